/*
 * Holds one credit card's account data as text, int and double fields with plain getters and
 * setters, and builds display values from them. getBankNameString joins the bank name, the label
 * from getCreditCardTypeString and the currency; getBankNameStr joins the bank name with the
 * account type; getImageId turns the exact bank name into a drawable resource id. All three read
 * through the getters. getImageId needs the bank name set first, while the two string builders
 * print an unset name as "null".
 */
package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.R;

import java.io.Serializable;

public class BankCard implements Serializable {
    /**
     * Plain numeric identifier; none of the derived methods read it, so it only matters to callers
     * of getId and setId.
     */
    private int id;

    /**
     * 卡种 （1 贷记卡 2 准贷记卡）
     */
    private int CreditCardType;

    /**
     * 有效期
     */
    private String EndTime;

    /**
     * 银行名称
     * String
     */
    private String BankName;

    /**
     * 卡地区
     * String
     */
    private String Area;

    /**
     * 币种
     * String
     */
    private String Currency;

    /**
     * 账户类型
     */
    private String AccountType;

    /**
     * Start date kept as text alongside EndTime; nothing here parses it or checks that it comes
     * before the end date.
     */
    private String BeginTime;

    /**
     * 授信额度
     */
    private double CreditLimit;

    /**
     * 可用额度
     */
    private double Balance;

    /**
     * 当前账单
     */
    private double UsedLimit;

    /**
     * Stored as a double like the other amounts, with no rounding or sign check on set.
     */
    private double OverdueAmount;

    /**
     * 逾期月份数
     */
    private int OverMonthCount_90;

    /**
     * 激活状态
     */
    private int ActivationState;

    /**
     * 呆账状态
     */
    private int IsBad;

    /**
     * 累计逾期月数
     */
    private int MonthCount;

    /**
     * Builds the name, type label and currency into one string. For example, bank "A", type 2 and
     * currency "C" give "A准贷记卡(C)"; with a type other than 1 or 2 the label is empty, giving
     * "A(C)".
     */
    public String getBankNameString() {
        // The left side is already a String when '(' is added, so the char is appended as text
        // rather than summed as a number.
        return getBankName() + getCreditCardTypeString() + '(' + getCurrency() + ')';
    }

    /**
     * Returns the bank name alone, or with the account type in parentheses when that type is set;
     * for example, "A" and "X" give "A(X)".
     */
    public String getBankNameStr() {
        String bName = getBankName();

        // Both null and "" skip the suffix; calling equals on the literal first means a null
        // account type cannot throw here.
        if (!"".equals(getAccountType()) && getAccountType() != null) {
            bName += "(" + getAccountType() + ")";
        }
        return bName;
    }

    /**
     * Matches the bank name by exact string equality and returns an R.drawable id; a name with
     * extra spaces or any other spelling falls through to the default icon.
     */
    public int getImageId() {
        int bankIcon;
        // A String switch calls hashCode on its argument, so a null bank name throws
        // NullPointerException instead of reaching default.
        switch (getBankName()) {
            case "包商银行":
                bankIcon = R.drawable.ic_bank_baoshang;
                break;
            case "北京银行":
                bankIcon = R.drawable.ic_bank_beijing;
                break;
            case "重庆银行":
                bankIcon = R.drawable.ic_bank_chongqing;
                break;
            case "广发银行":
                bankIcon = R.drawable.ic_bank_guangfa;
                break;
            case "中国银行":
                bankIcon = R.drawable.ic_bank_zhongguo;
                break;
            case "农业银行":
                bankIcon = R.drawable.ic_bank_nongye;
                break;
            case "工商银行":
                bankIcon = R.drawable.ic_bank_gongshang;
                break;
            case "中信银行":
                bankIcon = R.drawable.ic_bank_zhongxin;
                break;
            case "上海银行":
                bankIcon = R.drawable.ic_bank_shanghai;
                break;
            case "浦发银行":
                bankIcon = R.drawable.ic_bank_pufa;
                break;
            case "华夏银行":
                bankIcon = R.drawable.ic_bank_huaxia;
                break;
            case "平安银行":
                bankIcon = R.drawable.ic_bank_pingan;
                break;
            case "兴业银行":
                bankIcon = R.drawable.ic_bank_xingye;
                break;
            case "光大银行":
                bankIcon = R.drawable.ic_bank_guangda;
                break;
            case "交通银行":
                bankIcon = R.drawable.ic_bank_jiaotong;
                break;
            case "建设银行":
                bankIcon = R.drawable.ic_bank_jianshe;
                break;
            case"招商银行":
                bankIcon = R.drawable.ic_bank_zhaoshang;
                break;
            case "邮政储蓄银行":
                bankIcon = R.drawable.ic_bank_youzheng;
                break;
            case "民生银行":
                bankIcon = R.drawable.ic_bank_minsheng;
                break;

            // 城市银行
            case "南昌银行":
                bankIcon = R.drawable.ic_bank_nanchang;
                break;
            case "九江银行":
                bankIcon = R.drawable.ic_bank_jiujiang;
                break;
            case "成都银行":
                bankIcon = R.drawable.ic_bank_chengdu;
                break;
            case "广州银行":
                bankIcon = R.drawable.ic_bank_guangzhou;
                break;
            case "哈尔滨银行":
                bankIcon = R.drawable.ic_bank_haerbing;
                break;
            case "杭州银行":
                bankIcon = R.drawable.ic_bank_hangzhou;
                break;
            case "河北银行":
                bankIcon = R.drawable.ic_bank_hebei;
                break;
            case "台州银行":
                bankIcon = R.drawable.ic_bank_taizhou;
                break;
            case "天津银行":
                bankIcon = R.drawable.ic_bank_tianjin;
                break;
            case "温州银行":
                bankIcon = R.drawable.ic_bank_weizhou;
                break;
            case "长沙银行":
                bankIcon = R.drawable.ic_bank_changsha;
                break;
            case "绍兴银行":
                bankIcon = R.drawable.ic_bank_shaoxing;
                break;
            case "宁夏银行":
                bankIcon = R.drawable.ic_bank_ningxia;
                break;
            case "宁波银行":
                bankIcon = R.drawable.ic_bank_ningbo;
                break;
            case "南京银行":
                bankIcon = R.drawable.ic_bank_naijing;
                break;
            case "青岛银行":
                bankIcon = R.drawable.ic_bank_qingdao;
                break;
            case "青海银行":
                bankIcon = R.drawable.ic_bank_qinghai;
                break;
            case "贵阳银行":
                bankIcon = R.drawable.ic_bank_guiyang;
                break;
            case "桂林银行":
                bankIcon = R.drawable.ic_bank_guilin;
                break;
            case "汉口银行":
                bankIcon = R.drawable.ic_bank_haikou;
                break;
            case "吉林银行":
                bankIcon = R.drawable.ic_bank_jilin;
                break;
            case "江苏银行":
                bankIcon = R.drawable.ic_bank_jiangsu;
                break;

            // 以下银行使用默认图标
            case "安吉农村商业银行":
            case "成都农村商业银行":
            case "大连银行":
            case "东莞银行":
            case "东亚银行":
            case "富滇银行":
            case "广东南粤银行":
            case "广东顺德农村商业银行":
            case "广州农村商业银行":
            case "杭州联合农村商业银行":
            case "湖州市商业银行":
            case "华融湘江银行":
            case "徽商银行":
            case "江苏省常熟农村商业银行":
            case "江苏省吴江农村商业银行":
            case "金华市商业银行":
            case "锦州银行":
            case "莱商银行":
            case "兰州银行":
            case "柳州市商业银行":
            case "龙江银行":
            case "南京市商业银行":
            case "南洋商业银行":
            case "宁波慈溪农村商业银行":
            case "宁波鄞州农村合作银行":
            case "宁波镇海农村商业银行":
            case "宁夏黄河农村商业银行":
            case "平顶山银行":
            case "商丘银行":
            case "上海农村商业银行":
            case "盛京银行":
            case "天津农村商业银行":
            case "潍坊银行":
            case "乌鲁木齐市商业银行":
            case "武义农村合作银行":
            case "玉溪市商业银行":
            case "原平安银行":
            case "浙江苍南农村商业银行":
            case "浙江稠州商业银行":
            case "浙江德清农村商业银行":
            case "浙江富阳农村商业银行":
            case "浙江禾城农村商业银行":
            case "浙江椒江农村合作银行":
            case "浙江金华成泰农村商业银行":
            case "浙江兰溪农村合作银行":
            case "浙江乐清农村商业银行":
            case "浙江龙湾农村商业银行":
            case "浙江鹿城农村商业银行":
            case "浙江民泰商业银行":
            case "浙江南浔农村商业银行":
            case "浙江瓯海农村商业银行":
            case "浙江普陀农村商业银行":
            case "浙江衢州柯城农村商业银行":
            case "浙江瑞安农村商业银行":
            case "浙江绍兴恒信农村合作银行":
            case "浙江绍兴瑞丰农村商业银行":
            case "浙江省长兴农村合作银行":
            case "浙江嵊州农村合作银行":
            case "浙江泰隆商业银行":
            case "浙江萧山农村商业银行":
            case "浙江新昌农村商业银行":
            case "浙江义乌农村商业银行":
            case "浙江永嘉农村商业银行":
            case "浙江余姚农村合作银行":
            case "浙江玉环农村合作银行":
            case "重庆农村商业银行":
            // The named labels above fall through to here, so they return the same id as any
            // unlisted name; they only change the result if given their own branch.
            default:
                bankIcon = R.drawable.ic_bank_1default;
                break;
        }
        // Every path assigns bankIcon before break, so the returned id is always one of the listed
        // drawables.
        return bankIcon;
    }

    /**
     * Maps 1 and 2 to their labels; every other value, including 0 from an unset field, yields an
     * empty string rather than null, so concatenation never prints "null" for the type.
     */
    public String getCreditCardTypeString() {
        String cardTypeStr;
        switch (getCreditCardType()) {
            case 1:
                cardTypeStr = "贷记卡";
                break;
            case 2:
                cardTypeStr = "准贷记卡";
                break;
            default:
                cardTypeStr = "";
                break;
        }
        return cardTypeStr;
    }

    public int getCreditCardType() {
        return CreditCardType;
    }

    /**
     * Accepts any int; only 1 and 2 produce a label in getCreditCardTypeString.
     */
    public void setCreditCardType(int creditCardType) {
        CreditCardType = creditCardType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getBankName() {
        return BankName;
    }

    /**
     * This value drives getImageId, which needs it non-null and spelled exactly as one of its case
     * labels to get a specific icon.
     */
    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public String getCurrency() {
        return Currency;
    }

    /**
     * Placed verbatim between the parentheses by getBankNameString; null shows as "(null)".
     */
    public void setCurrency(String currency) {
        Currency = currency;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public double getCreditLimit() {
        return CreditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        CreditLimit = creditLimit;
    }

    public double getBalance() {
        return Balance;
    }

    /**
     * No relation between CreditLimit, Balance and UsedLimit is enforced; each setter stores its
     * value independently.
     */
    public void setBalance(double balance) {
        Balance = balance;
    }

    public double getUsedLimit() {
        return UsedLimit;
    }

    public void setUsedLimit(double usedLimit) {
        UsedLimit = usedLimit;
    }

    public double getOverdueAmount() {
        return OverdueAmount;
    }

    public void setOverdueAmount(double overdueAmount) {
        OverdueAmount = overdueAmount;
    }

    /**
     * Returns 0 when never set, like every other int field here.
     */
    public int getOverMonthCount_90() {
        return OverMonthCount_90;
    }

    public void setOverMonthCount_90(int overMonthCount_90) {
        OverMonthCount_90 = overMonthCount_90;
    }

    public int getActivationState() {
        return ActivationState;
    }

    public void setActivationState(int activationState) {
        ActivationState = activationState;
    }

    /**
     * An int status returned as stored; setIsBad checks no value range.
     */
    public int getIsBad() {
        return IsBad;
    }

    public void setIsBad(int isBad) {
        IsBad = isBad;
    }

    public int getMonthCount() {
        return MonthCount;
    }

    public void setMonthCount(int monthCount) {
        MonthCount = monthCount;
    }

    public String getAccountType() {
        return AccountType;
    }

    /**
     * Null or "" here makes getBankNameStr return the bank name without a suffix.
     */
    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public int getId() {
        return id;
    }

    /**
     * This setter needs this.id because the parameter shares the field's name; the capitalised
     * fields need no qualifier, since their parameters are lower-case.
     */
    public void setId(int id) {
        this.id = id;
    }
}
