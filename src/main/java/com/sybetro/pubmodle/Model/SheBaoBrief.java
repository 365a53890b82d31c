package com.sybetro.pubmodle.Model;

public class SheBaoBrief {
    private String accidentInsuranceTotal;
    private String accidentStatus;
    private String birthday;
    private String cityName;
    private String company;
    private String endowmentInsuranceTotal;
    private String endowmentStatus;
    private String idCard;
    private String idCardAdd;
    private String idCardProp;
    private String lastPayTime;
    private int lastSeriesMonths;
    private String maternityInsuranceTotal;
    private String maternityStatus;
    private String medicalInsuranceTotal;
    private String medicareStatus;
    private String name;
    private String sex;
    private String shebaoId;
    private String unemploymentInsuranceTotal;
    private String unemploymentStatus;

    public String getAccidentInsuranceTotal() {
        return accidentInsuranceTotal;
    }

    public String getAccidentStatus() {
        return accidentStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompany() {
        return company;
    }

    public String getEndowmentInsuranceTotal() {
        return endowmentInsuranceTotal;
    }

    public String getEndowmentStatus() {
        return endowmentStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdCardAdd() {
        return idCardAdd;
    }

    public String getIdCardProp() {
        return idCardProp;
    }

    public String getLastPayTime() {
        return lastPayTime;
    }

    public int getLastSeriesMonths() {
        return lastSeriesMonths;
    }

    public String getMaternityInsuranceTotal() {
        return maternityInsuranceTotal;
    }

    public String getMaternityStatus() {
        return maternityStatus;
    }

    public String getMedicalInsuranceTotal() {
        return medicalInsuranceTotal;
    }

    public String getMedicareStatus() {
        return medicareStatus;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getShebaoId() {
        return shebaoId;
    }

    public String getUnemploymentInsuranceTotal() {
        return unemploymentInsuranceTotal;
    }

    public String getUnemploymentStatus() {
        return unemploymentStatus;
    }
}
