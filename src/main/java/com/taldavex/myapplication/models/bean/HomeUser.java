/*
 * Holds one user's account data and credit summary: identity strings, an integer score, card and
 * loan totals, link and title strings, and three lists of nested report objects. All of it is
 * plain get/set state with no validation and no checks between fields. The only derived values are
 * getScoreStr, which maps score to one of six labels, and the nested classes' array methods, which
 * pack their counters into fixed-order int arrays. CardReport, LoanReport, SearchRecord and
 * SearchDetail are non-static inner classes, so each instance needs an enclosing HomeUser. Every
 * class here implements Serializable.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.List;

public class HomeUser implements Serializable {
    /**
     * These String fields stay null until their setters run; nothing here checks their format or
     * content.
     */
    private String userName;            //用户名
    private String passWord;            //密码
    private String trueName;            //真实姓名
    private String identityCard;        //身份证
    /**
     * Defaults to 0 when never set, which getScoreStr puts in its lowest band.
     */
    private int score;                  //信用分
    private int autoId;
    private String userId;              //用户userId
    /**
     * These double totals default to 0.0 and are only stored and returned, never computed from the
     * report lists below.
     */
    private double CardLimitCount;      //信用卡额度
    private double loanBalanceCount;   //未还贷款余额
    private double loanPaymentAmountCount;  //月还款/月消费
    private double CardUsedLimitCount;  //已用信用卡额度
    private int lord;
    /**
     * The three lists are null until set, and the object keeps whatever list reference it is
     * given.
     */
    private List<CardReport> cardReportList;
    private List<LoanReport> loanReportList;
    private List<SearchRecord> SearchList;
    private int answerStatus;
    /**
     * Kept as a String exactly as set; nothing here parses or orders it.
     */
    private String reportTime;
    private double CardNotActivatedCount;   //未激活信用卡数
    private double loanSettledCount;           //已清贷款数
    /**
     * The link and title strings are stored as given, with no pairing enforced between a link and
     * its title.
     */
    private String cardDetailLink;
    private String loanDetailLink;
    private  String doCardLink;
    private  String doLoanLink;
    private  String doCardTitle;
    private  String doLoanTitle;
    private String reportNo;

    /**
     * Chooses one of six fixed labels using half-open score bands: below 40, 40–59, 60–79, 80–89,
     * 90–99, and 100 or more. Each upper bound is exclusive, so 80 gets the fourth label and 79
     * gets the third. Negative scores fall in the first band.
     */
    public String getScoreStr(){
        String result;
        if(score < 40){
            result = "信用糟糕";
        }else if(score >= 40 && score < 60){
            result = "信用堪忧";
        }else if(score >= 60 && score < 80){
            result = "信用尚可";
        }else if(score >= 80 && score < 90){
            result = "信用良好";
        }else if(score >= 90 && score < 100){
            result = "信用优秀";
        }else {
            result = "信用极好";
        }
        return result;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * This field is declared after its accessors; field order does not affect access in Java. Like
     * the other strings, it defaults to null.
     */
    private String notice;

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }


    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getLord() {
        return lord;
    }

    public void setLord(int lord) {
        this.lord = lord;
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public double getCardLimitCount() {
        return CardLimitCount;
    }

    /**
     * The backing field starts with an uppercase letter, so it differs from the lowercase
     * parameter and can be assigned without this.
     */
    public void setCardLimitCount(double cardLimitCount) {
        CardLimitCount = cardLimitCount;
    }

    public double getCardUsedLimitCount() {
        return CardUsedLimitCount;
    }

    public void setCardUsedLimitCount(double cardUsedLimitCount) {
        CardUsedLimitCount = cardUsedLimitCount;
    }

    public double getLoanPaymentAmountCount() {
        return loanPaymentAmountCount;
    }

    public void setLoanPaymentAmountCount(double loanPaymentAmountCount) {
        this.loanPaymentAmountCount = loanPaymentAmountCount;
    }

    public double getLoanBalanceCount() {

        return loanBalanceCount;
    }

    public void setLoanBalanceCount(double loanBalanceCount) {
        this.loanBalanceCount = loanBalanceCount;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this object. The result is null if the list was never set.
     */
    public List<CardReport> getCardReportList() {
        return cardReportList;
    }

    public void setCardReportList(List<CardReport> cardReportList) {
        this.cardReportList = cardReportList;
    }

    public List<LoanReport> getLoanReportList() {
        return loanReportList;
    }

    public void setLoanReportList(List<LoanReport> loanReportList) {
        this.loanReportList = loanReportList;
    }

    public List<SearchRecord> getSearchList() {
        return SearchList;
    }

    /**
     * The parameter is lowercase but the field is SearchList, so both names refer to the same
     * stored reference.
     */
    public void setSearchList(List<SearchRecord> searchList) {
        this.SearchList = searchList;
    }


    public double getCardNotActivatedCount() {
        return CardNotActivatedCount;
    }

    public void setCardNotActivatedCount(double cardNotActivatedCount) {
        CardNotActivatedCount = cardNotActivatedCount;
    }

    public double getLoanSettledCount() {
        return loanSettledCount;
    }

    public void setLoanSettledCount(double loanSettledCount) {
        this.loanSettledCount = loanSettledCount;
    }

    public String getCardDetailLink() {
        return cardDetailLink;
    }

    public void setCardDetailLink(String cardDetailLink) {
        this.cardDetailLink = cardDetailLink;
    }

    public String getLoanDetailLink() {
        return loanDetailLink;
    }

    public void setLoanDetailLink(String loanDetailLink) {
        this.loanDetailLink = loanDetailLink;
    }

    public String getDoCardLink() {
        return doCardLink;
    }

    public void setDoCardLink(String doCardLink) {
        this.doCardLink = doCardLink;
    }

    public String getDoLoanLink() {
        return doLoanLink;
    }

    public void setDoLoanLink(String doLoanLink) {
        this.doLoanLink = doLoanLink;
    }

    public String getDoCardTitle() {
        return doCardTitle;
    }

    public void setDoCardTitle(String doCardTitle) {
        this.doCardTitle = doCardTitle;
    }

    public String getDoLoanTitle() {
        return doLoanTitle;
    }

    public void setDoLoanTitle(String doLoanTitle) {
        this.doLoanTitle = doLoanTitle;
    }

    /**
     * Holds six loan counters, all 0 until set. Because the class is an inner class, an instance
     * is created as user.new LoanReport(). It keeps a reference to that HomeUser, which Java
     * serialization writes out along with it.
     */
    public  class LoanReport implements Serializable{
        private int LoanOverdueAccountSum;  //贷款当前逾期数
        private int LoanAccumulatedOverdue_5Sum;  //贷款累计逾期超过5次
        private int LoanOverdueMonthSum_90;  //贷款逾期超过90天的账户数
        private int LoanBadAccountSum;   //被标记为坏账的贷款账户数
        private int LoanAllOverdueAccountSum; //贷款逾期账户总数
        private int AllloanAccountCount; //贷款总数

        public int getLoanOverdueAccountSum() {
            return LoanOverdueAccountSum;
        }

        /**
         * Builds a new six-element array on each call, in this order: LoanOverdueAccountSum,
         * LoanBadAccountSum, LoanOverdueMonthSum_90, LoanAccumulatedOverdue_5Sum,
         * LoanAllOverdueAccountSum, AllloanAccountCount. This order differs from the field
         * declaration order, so callers that read by index depend on it; index 1 is the
         * bad-account count. Writing to the array leaves the fields unchanged.
         */
        public int[] getLoanReports(){
            return new int[]{getLoanOverdueAccountSum(),getLoanBadAccountSum(),getLoanOverdueMonthSum_90(),getLoanAccumulatedOverdue_5Sum(),getLoanAllOverdueAccountSum(),getAllloanAccountCount()};
        }

        public void setLoanOverdueAccountSum(int loanOverdueAccountSum) {
            LoanOverdueAccountSum = loanOverdueAccountSum;
        }

        public int getLoanAccumulatedOverdue_5Sum() {
            return LoanAccumulatedOverdue_5Sum;
        }

        public void setLoanAccumulatedOverdue_5Sum(int loanAccumulatedOverdue_5Sum) {
            LoanAccumulatedOverdue_5Sum = loanAccumulatedOverdue_5Sum;
        }

        public int getLoanOverdueMonthSum_90() {
            return LoanOverdueMonthSum_90;
        }

        public void setLoanOverdueMonthSum_90(int loanOverdueMonthSum_90) {
            LoanOverdueMonthSum_90 = loanOverdueMonthSum_90;
        }

        public int getLoanBadAccountSum() {
            return LoanBadAccountSum;
        }

        public void setLoanBadAccountSum(int loanBadAccountSum) {
            LoanBadAccountSum = loanBadAccountSum;
        }

        public int getLoanAllOverdueAccountSum() {
            return LoanAllOverdueAccountSum;
        }

        public void setLoanAllOverdueAccountSum(int loanAllOverdueAccountSum) {
            LoanAllOverdueAccountSum = loanAllOverdueAccountSum;
        }

        public int getAllloanAccountCount() {
            return AllloanAccountCount;
        }

        public void setAllloanAccountCount(int allloanAccountCount) {
            AllloanAccountCount = allloanAccountCount;
        }


    }

    /**
     * The card counterpart of LoanReport: six int counters, all 0 until set, created through an
     * enclosing HomeUser.
     */
    public  class CardReport implements  Serializable{
        private int CardBadAccountSum; //被标记为坏账的信用卡账户数
        private int CardOverdueMonthSum_90; //信用卡逾期超过90天的账户数
        private int CardAccumulatedOverdue_5Sum;  //信用卡账户累计逾期超过5次
        private int CardOverdueAccountSum;  //信用卡当前逾期总数
        private int CardAllOverdueCardSum;  //逾期信用卡张数
        private int AllCardCount;   //信用卡张数

        public int getCardBadAccountSum() {
            return CardBadAccountSum;
        }

        /**
         * Uses the same slot order as getLoanReports, so one index means the same kind of count
         * for cards and loans. Index 0 is CardOverdueAccountSum, index 1 is CardBadAccountSum, and
         * the last index is AllCardCount. A new array is returned on each call.
         */
        public int[] getCardReports(){
            return new int[]{getCardOverdueAccountSum(),getCardBadAccountSum(),getCardOverdueMonthSum_90(),getCardAccumulatedOverdue_5Sum(),getCardAllOverdueCardSum(),getAllCardCount()};
        }


        public void setCardBadAccountSum(int cardBadAccountSum) {
            CardBadAccountSum = cardBadAccountSum;
        }

        public int getCardOverdueMonthSum_90() {
            return CardOverdueMonthSum_90;
        }

        public void setCardOverdueMonthSum_90(int cardOverdueMonthSum_90) {
            CardOverdueMonthSum_90 = cardOverdueMonthSum_90;
        }

        public int getCardAccumulatedOverdue_5Sum() {
            return CardAccumulatedOverdue_5Sum;
        }

        public void setCardAccumulatedOverdue_5Sum(int cardAccumulatedOverdue_5Sum) {
            CardAccumulatedOverdue_5Sum = cardAccumulatedOverdue_5Sum;
        }

        public int getCardOverdueAccountSum() {
            return CardOverdueAccountSum;
        }

        public void setCardOverdueAccountSum(int cardOverdueAccountSum) {
            CardOverdueAccountSum = cardOverdueAccountSum;
        }

        public int getCardAllOverdueCardSum() {
            return CardAllOverdueCardSum;
        }

        public void setCardAllOverdueCardSum(int cardAllOverdueCardSum) {
            CardAllOverdueCardSum = cardAllOverdueCardSum;
        }

        public int getAllCardCount() {
            return AllCardCount;
        }

        public void setAllCardCount(int allCardCount) {
            AllCardCount = allCardCount;
        }


    }

    /**
     * Pairs each of five query counts with a list of SearchDetail entries. Counts and lists are
     * set separately, and nothing keeps a count equal to the size of its list.
     */
    public  class SearchRecord implements  Serializable{
        private int credit_card_pproval_count;  //信用卡审批
        private int loan_management_count;      //贷款审批 (贷款管理后审)
        private int loan_approval_count;        //贷款审批 (贷款审批)
        private int person_count;               //本人查询
        private int person_guarantee_count;     //担保资格审查
        private List<SearchDetail> credit_card_pproval_str;  //信用卡审批详情
        private List<SearchDetail> loan_management_str;      //贷款审批 (贷款管理后审) 详情
        private List<SearchDetail> loan_approval_str;      //贷款审批 (贷款审批)详情
        private List<SearchDetail> person_str;      //本人查询详情
        private List<SearchDetail> person_guarantee_str;    //担保资格审查详情

        /**
         * Returns five counts in this order: credit card approval, loan approval, loan management,
         * person, person guarantee. Loan approval comes before loan management here, the reverse
         * of their declaration order. The detail lists are not included.
         */
        public int[] getSearchRecords(){
            return new int[]{getCredit_card_pproval_count(),getLoan_approval_count(),getLoan_management_count(),getPerson_count(),getPerson_guarantee_count()};
        }


        public int getCredit_card_pproval_count() {
            return credit_card_pproval_count;
        }

        public void setCredit_card_pproval_count(int credit_card_pproval_count) {
            this.credit_card_pproval_count = credit_card_pproval_count;
        }

        public int getLoan_management_count() {
            return loan_management_count;
        }

        public void setLoan_management_count(int loan_management_count) {
            this.loan_management_count = loan_management_count;
        }

        public int getLoan_approval_count() {
            return loan_approval_count;
        }

        public void setLoan_approval_count(int loan_approval_count) {
            this.loan_approval_count = loan_approval_count;
        }

        public int getPerson_count() {
            return person_count;
        }

        public void setPerson_count(int person_count) {
            this.person_count = person_count;
        }

        public int getPerson_guarantee_count() {
            return person_guarantee_count;
        }

        public void setPerson_guarantee_count(int person_guarantee_count) {
            this.person_guarantee_count = person_guarantee_count;
        }

        /**
         * Like the other list getters here, this returns the stored reference, or null if the list
         * was never set.
         */
        public List<SearchDetail> getCredit_card_pproval_str() {
            return credit_card_pproval_str;
        }

        public void setCredit_card_pproval_str(List<SearchDetail> credit_card_pproval_str) {
            this.credit_card_pproval_str = credit_card_pproval_str;
        }

        public List<SearchDetail> getLoan_management_str() {
            return loan_management_str;
        }

        public void setLoan_management_str(List<SearchDetail> loan_management_str) {
            this.loan_management_str = loan_management_str;
        }

        public List<SearchDetail> getLoan_approval_str() {
            return loan_approval_str;
        }

        public void setLoan_approval_str(List<SearchDetail> loan_approval_str) {
            this.loan_approval_str = loan_approval_str;
        }

        public List<SearchDetail> getPerson_str() {
            return person_str;
        }

        public void setPerson_str(List<SearchDetail> person_str) {
            this.person_str = person_str;
        }

        public List<SearchDetail> getPerson_guarantee_str() {
            return person_guarantee_str;
        }

        public void setPerson_guarantee_str(List<SearchDetail> person_guarantee_str) {
            this.person_guarantee_str = person_guarantee_str;
        }
    }

    /**
     * One query entry with three String fields, kept as given; searchtime is not parsed.
     */
    public  class SearchDetail implements Serializable{
        private String searchtime;         //查询时间
        private String searchoperator;     //查询机构
        private String searchreason;       //查询原因

        public String getSearchtime() {
            return searchtime;
        }

        public void setSearchtime(String searchtime) {
            this.searchtime = searchtime;
        }

        public String getSearchoperator() {
            return searchoperator;
        }

        public void setSearchoperator(String searchoperator) {
            this.searchoperator = searchoperator;
        }

        public String getSearchreason() {
            return searchreason;
        }

        public void setSearchreason(String searchreason) {
            this.searchreason = searchreason;
        }
    }
}
