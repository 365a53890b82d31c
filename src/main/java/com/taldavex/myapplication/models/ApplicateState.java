/*
 * Holds one loan application as a flat, mutable record. Each private field has a get/set pair that
 * reads or writes it directly, with no validation, conversion or cross-field checks. A new
 * instance has every String field null and loanAmount at 0 until a setter runs. Accessor names
 * follow JavaBean naming, so a bean-based mapper would derive property names such as "loanAmount"
 * or "appPhoneNumber" from them, and renaming a method changes that name.
 */
package com.taldavex.myapplication.models;

/**
 * @Description: 申请进度
 */

public class ApplicateState {

    /**
     * status : 申请状态
     * id : 申请id
     * appUserId : 用户id
     * name : 姓名
     * card : 身份证
     * phoneNumber : 电话
     * location : 借款城市
     * marriage : 婚姻状况
     * householdType : 户口类型
     * workUnit : 工作单位
     * workingTime: 参加工作日期
     * loanAmount : 贷款金额
     * monthlyIncome : 月收入
     * loanTerm :  贷款期限
     * loanUse : 贷款用途
     * propertyAddress  房产地址
     * propertyPerson : 房产所有人
     * propertyMortgage : 房产是不是抵押
     * houseSituation :  住宅信息描述
     * houseStatus : 住房状况
     * vehicleSituation:   车辆信息描述
     * vehiclePay : 车辆国家年检时间和交强险时间
     * licencePlate : 车牌号
     * vehicleMortgage : 车辆是不是抵押
     * vehicleBuytime : 车辆购买时间
     * socialSituation : 社保情况
     * payrollForm : 代发渠道
     * fundSituation : 公积金情况
     * creditSituation :  信用卡情况
     * education : 学历
     * careerType : 职业
     * infoType:  信息类型
     * haveCredit : 是否征信
     */

    private String status;
    /**
     * Kept as a String, so ids compare by equals and no numeric range is enforced.
     */
    private String id;
    private String appUserId;
    private String name;
    private String card;
    /**
     * phoneNumber and appPhoneNumber are separate fields; setting one never changes the other.
     */
    private String phoneNumber;
    private String location;
    private String marriage;
    private String householdType;
    private String workUnit;
    private String workingTime;
    private String loanUse;
    private String propertyAddress;
    private String propertyPerson;
    private String propertyMortgage;
    private String houseSituation;
    private String houseStatus;
    private String vehicleSituation;
    private String vehiclePay;
    private String licencePlate;
    private String vehicleMortgage;
    private String vehicleBuytime;
    private String socialSituation;
    private String payrollForm;
    private String fundSituation;
    private String creditSituation;
    private String education;
    private String careerType;
    /**
     * loanTerm and monthlyIncome are Strings while loanAmount is an int, so any arithmetic on them
     * needs the caller to parse, and a non-numeric value only fails at that point.
     */
    private String loanTerm;
    private String monthlyIncome;
    /**
     * A primitive int, so an amount that was never set reads as 0, and 0 cannot tell "absent" from
     * a real zero; the String fields stay null instead.
     */
    private int loanAmount;
    /**
     * Stored beside phoneNumber with no link between the two; each needs its own setter call.
     */
    private String appPhoneNumber;
    private String infoType;
    /**
     * A String rather than a boolean, so it holds whatever text the setter received; no yes/no
     * mapping happens here.
     */
    private String haveCredit;
    /**
     * Set separately from location: changing location leaves locationCode as it was, so a caller
     * updating one must update the other to keep them matching.
     */
    private String locationCode;

    /**
     * Returns 0 both before any setLoanAmount call and after setLoanAmount(0).
     */
    public int getLoanAmount() {
        return loanAmount;
    }

    /**
     * Accepts any int, including negatives; no range check is made.
     */
    public void setLoanAmount(int loanAmount) {
        this.loanAmount = loanAmount;
    }

    /**
     * Returns null until setLocation is called.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLoanUse() {
        return loanUse;
    }

    public void setLoanUse(String loanUse) {
        this.loanUse = loanUse;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getVehicleSituation() {
        return vehicleSituation;
    }

    public void setVehicleSituation(String vehicleSituation) {
        this.vehicleSituation = vehicleSituation;
    }

    public String getPayrollForm() {
        return payrollForm;
    }

    public void setPayrollForm(String payrollForm) {
        this.payrollForm = payrollForm;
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

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(String workingTime) {
        this.workingTime = workingTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHouseSituation() {
        return houseSituation;
    }

    public void setHouseSituation(String houseSituation) {
        this.houseSituation = houseSituation;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getVehicleBuytime() {
        return vehicleBuytime;
    }

    public void setVehicleBuytime(String vehicleBuytime) {
        this.vehicleBuytime = vehicleBuytime;
    }

    public String getSocialSituation() {
        return socialSituation;
    }

    public void setSocialSituation(String socialSituation) {
        this.socialSituation = socialSituation;
    }

    public String getFundSituation() {
        return fundSituation;
    }

    public void setFundSituation(String fundSituation) {
        this.fundSituation = fundSituation;
    }

    public String getLoanTerm() {
        return loanTerm;
    }

    public void setLoanTerm(String loanTerm) {
        this.loanTerm = loanTerm;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public void setHouseholdType(String householdType) {
        this.householdType = householdType;
    }

    /**
     * Status is free text with no checked set of values, so comparisons need the exact string the
     * setter received.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Stores the reference as given; passing null clears the status.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreditSituation() {
        return creditSituation;
    }

    public void setCreditSituation(String creditSituation) {
        this.creditSituation = creditSituation;
    }

    public String getVehiclePay() {
        return vehiclePay;
    }

    public void setVehiclePay(String vehiclePay) {
        this.vehiclePay = vehiclePay;
    }

    public String getPropertyMortgage() {
        return propertyMortgage;
    }

    public void setPropertyMortgage(String propertyMortgage) {
        this.propertyMortgage = propertyMortgage;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getVehicleMortgage() {
        return vehicleMortgage;
    }

    public void setVehicleMortgage(String vehicleMortgage) {
        this.vehicleMortgage = vehicleMortgage;
    }

    public String getAppPhoneNumber() {
        return appPhoneNumber;
    }

    public void setAppPhoneNumber(String appPhoneNumber) {
        this.appPhoneNumber = appPhoneNumber;
    }

    public String getCareerType() {
        return careerType;
    }

    public void setCareerType(String careerType) {
        this.careerType = careerType;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getPropertyPerson() {
        return propertyPerson;
    }

    public void setPropertyPerson(String propertyPerson) {
        this.propertyPerson = propertyPerson;
    }

    public String getHaveCredit() {
        return haveCredit;
    }

    public void setHaveCredit(String haveCredit) {
        this.haveCredit = haveCredit;
    }

    /**
     * Returns null until setLocationCode runs, even when location has been set.
     */
    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }
}
