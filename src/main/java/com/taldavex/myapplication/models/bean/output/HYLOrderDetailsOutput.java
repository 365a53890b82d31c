/*
 * Holds one order's details as plain data: a base-output subclass with five nested parts
 * (applicant identity, employment, a list of agency entries, the requested loan and asset or
 * credit extras) plus an update time string. Nothing is computed. Every accessor returns or stores
 * its field as given, so values stay null, or 0 for int fields, until a setter or other code fills
 * them. The nested types are non-static inner classes, so each instance needs an enclosing
 * HYLOrderDetailsOutput, created as outer.new workInfo(), and keeps a hidden reference to it.
 */
package com.taldavex.myapplication.models.bean.output;

import java.io.Serializable;
import java.util.List;

public class HYLOrderDetailsOutput extends BaseTowOutput {
    /**
     * The field and its nested type share one identifier: in expressions the bare name means the
     * field, and in type positions it means the class. The accessors below name the type through
     * the outer class, which means the same thing.
     */
    private userBaseInfo userBaseInfo;
    private workInfo workInfo;
    /**
     * The element type agencyList is one agency record, despite its plural-looking name. This
     * field holds a List of them and is null, not empty, until set.
     */
    private List<agencyList> agencyList;
    private loanInfo loanInfo;
    private extraInfo extraInfo;
    /**
     * The order-level update time is kept as a raw String, with no parsing or format check.
     */
    private String updateTime;

    public HYLOrderDetailsOutput.userBaseInfo getUserBaseInfo() {
        return userBaseInfo;
    }

    public void setUserBaseInfo(HYLOrderDetailsOutput.userBaseInfo userBaseInfo) {
        this.userBaseInfo = userBaseInfo;
    }

    public HYLOrderDetailsOutput.workInfo getWorkInfo() {
        return workInfo;
    }

    public void setWorkInfo(HYLOrderDetailsOutput.workInfo workInfo) {
        this.workInfo = workInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes to it shows up in
     * this object.
     */
    public List<HYLOrderDetailsOutput.agencyList> getAgencyList() {
        return agencyList;
    }

    /**
     * Stores the caller's list reference as is. Later changes to that list are visible here, and
     * null is accepted.
     */
    public void setAgencyList(List<HYLOrderDetailsOutput.agencyList> agencyList) {
        this.agencyList = agencyList;
    }

    public HYLOrderDetailsOutput.loanInfo getLoanInfo() {
        return loanInfo;
    }

    public void setLoanInfo(HYLOrderDetailsOutput.loanInfo loanInfo) {
        this.loanInfo = loanInfo;
    }

    public HYLOrderDetailsOutput.extraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(HYLOrderDetailsOutput.extraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Applicant identity and contact fields, all Strings with no validation, so empty, null or
     * malformed values pass through unchanged. The class is Serializable but is an inner class, so
     * serializing it also writes the enclosing HYLOrderDetailsOutput, which then has to be
     * serializable as well.
     */
    public class userBaseInfo implements Serializable {
        private String location;
        private String mobile;
        private String marriage;
        private String  education;
        private String name;
        private String idCard;
        private String householdType;

        public String getHouseholdType() {
            return householdType;
        }

        public void setHouseholdType(String householdType) {
            this.householdType = householdType;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }

    /**
     * Employment fields. monthlyIncome and workingTime are Strings, not numbers, so comparing or
     * summing them needs parsing first, and parsing fails on non-numeric text.
     */
    public class workInfo implements Serializable {
        private String workingTime;
        private String monthlyIncome;
        private String companyName;
        private String jobType;
        private String payrollForm;

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getPayrollForm() {
            return payrollForm;
        }

        public void setPayrollForm(String payrollForm) {
            this.payrollForm = payrollForm;
        }

        public String getWorkingTime() {
            return workingTime;
        }

        public void setWorkingTime(String workingTime) {
            this.workingTime = workingTime;
        }

        public String getMonthlyIncome() {
            return monthlyIncome;
        }

        public void setMonthlyIncome(String monthlyIncome) {
            this.monthlyIncome = monthlyIncome;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }

    /**
     * One agency entry, used as the element type of the outer agencyList field. id and state are
     * ints and read 0 when absent, which can't be told apart from a real 0, while the String
     * fields read null instead.
     */
    public class agencyList implements Serializable {
        private int id;
        private String addTime;
        /**
         * A per-agency update time, separate from the order-level updateTime field of the outer
         * class.
         */
        private String updateTime;
        /**
         * An int code whose values get no meaning here. 0 is also its default when never set.
         */
        private int state;
        private String logo;
        private String name;
        private String tel;
        private String agencyKey;
        private String serviceRegion;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAgencyKey() {
            return agencyKey;
        }

        public void setAgencyKey(String agencyKey) {
            this.agencyKey = agencyKey;
        }

        public String getServiceRegion() {
            return serviceRegion;
        }

        public void setServiceRegion(String serviceRegion) {
            this.serviceRegion = serviceRegion;
        }
    }

    /**
     * The requested loan. loanAmount is an int, so it holds whole units only and nothing above
     * 2,147,483,647. Term, use and the use icon stay Strings.
     */
    public class loanInfo implements Serializable {
        /**
         * The lower-case t carries into getLoanterm/setLoanterm, so bean-property lookups name
         * this loanterm, not loanTerm.
         */
        private String loanterm;
        private int loanAmount;
        private String loanUse;

        private String loanUseIcon;

        public int getLoanAmount() {
            return loanAmount;
        }

        public void setLoanAmount(int loanAmount) {
            this.loanAmount = loanAmount;
        }

        public String getLoanUse() {
            return loanUse;
        }

        public void setLoanUse(String loanUse) {
            this.loanUse = loanUse;
        }

        public String getLoanterm() {
            return loanterm;
        }

        public void setLoanterm(String loanterm) {
            this.loanterm = loanterm;
        }

        public String getLoanUseIcon() {
            return loanUseIcon;
        }

        public void setLoanUseIcon(String loanUseIcon) {
            this.loanUseIcon = loanUseIcon;
        }
    }

    /**
     * Thirteen String fields about property, car, credit report, social security and public fund.
     * None of them is parsed or checked here.
     */
    public class extraInfo implements Serializable {
        private String propertyMortgage;

        private String houseProperty;

        /**
         * A String, not a date type, so ordering or date arithmetic needs parsing first. The
         * lower-case t gives the accessors getCarBuytime/setCarBuytime.
         */
        private String carBuytime;

        private String carProperty;

        private String carMortgage;

        private String creditReport;

        private String socialSecurity;

        private String carPay;

        private String licencePlate;

        private String propertyAddress;

        private String propertyPerson;

        private String propertyStatus;

        public String getPropertyStatus() {
            return propertyStatus;
        }

        public void setPropertyStatus(String propertyStatus) {
            this.propertyStatus = propertyStatus;
        }

        /**
         * Declared after the propertyStatus accessors, which is legal because source order of
         * fields has no effect on access. The lower-case f gives the accessors
         * getPublicfund/setPublicfund.
         */
        private String publicfund;

        public String getCarPay() {
            return carPay;
        }

        public void setCarPay(String carPay) {
            this.carPay = carPay;
        }

        public String getCreditReport() {
            return creditReport;
        }

        public void setCreditReport(String creditReport) {
            this.creditReport = creditReport;
        }

        public String getCarMortgage() {
            return carMortgage;
        }

        public void setCarMortgage(String carMortgage) {
            this.carMortgage = carMortgage;
        }

        public String getCarProperty() {
            return carProperty;
        }

        public void setCarProperty(String carProperty) {
            this.carProperty = carProperty;
        }

        public String getSocialSecurity() {
            return socialSecurity;
        }

        public void setSocialSecurity(String socialSecurity) {
            this.socialSecurity = socialSecurity;
        }

        public String getLicencePlate() {
            return licencePlate;
        }

        public void setLicencePlate(String licencePlate) {
            this.licencePlate = licencePlate;
        }

        public String getPropertyAddress() {
            return propertyAddress;
        }

        public void setPropertyAddress(String propertyAddress) {
            this.propertyAddress = propertyAddress;
        }

        public String getPublicfund() {
            return publicfund;
        }

        public void setPublicfund(String publicfund) {
            this.publicfund = publicfund;
        }

        public String getPropertyMortgage() {
            return propertyMortgage;
        }

        public void setPropertyMortgage(String propertyMortgage) {
            this.propertyMortgage = propertyMortgage;
        }

        public String getHouseProperty() {
            return houseProperty;
        }

        public void setHouseProperty(String houseProperty) {
            this.houseProperty = houseProperty;
        }

        public String getCarBuytime() {
            return carBuytime;
        }

        public void setCarBuytime(String carBuytime) {
            this.carBuytime = carBuytime;
        }

        public String getPropertyPerson() {
            return propertyPerson;
        }

        public void setPropertyPerson(String propertyPerson) {
            this.propertyPerson = propertyPerson;
        }
    }

}
