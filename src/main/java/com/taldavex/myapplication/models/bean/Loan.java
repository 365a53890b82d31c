/*
 * Models one credit entry as a Serializable bean: bank, loan type, status flags, dates kept as
 * text, amounts as doubles and overdue month counts. Fields are read and written only through
 * plain getters and setters, with no validation or normalization on set. The one derived value is
 * getImageId, which reads the bank name through getBankName and maps it to an Android drawable
 * resource id for the bank icon. Whatever a setter stores is exactly what the icon lookup and
 * callers see.
 */
package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.R;

import java.io.Serializable;

public class Loan implements Serializable {
	
	/**
	 "BankName":"中国建设银行",  // 银行名称
	"LoanType":"信用卡资产," ,  //借款类型名称
	"ClearStatus":1,                      //是否结清
	"Isbad":2                              //不良资产的类型，1-不良负债，2-不良资产
	"BeginTime:"2012-02-01"  //开卡日期
	"EndTime":"2012-08-08",  // 销户日期
	"ExpirationTime":"2018-08-08", //到期日期
	"PaymentAmount":100000.0, //还款金额,单位为：元
	"Balance":20000.00,   //余额，单位：元
	"OverdueAmount":200.00,  //当前逾期金额，单位：元
	"OverMonthCount":2, 
	"OverMonthCount_90":2  
	 */
	
	private String BankName;
	/**
	 * Field names keep the capitalized key spelling listed in the block above; renaming one breaks
	 * that one-to-one correspondence.
	 */
	private String LoanType;
	/**
	 * Kept as a raw int with no constants defined here, so callers interpret the values
	 * themselves.
	 */
	private int ClearStatus;
	private int Isbad;
	/**
	 * All three dates are plain strings, stored as given and never parsed here, so any format
	 * check falls to the caller.
	 */
	private String BeginTime;
	private String EndTime;
	private String ExpirationTime;
	/**
	 * Amounts use double and so carry binary floating-point rounding; this class neither rounds
	 * nor formats them.
	 */
	private double PaymentAmount;
	private double Balance;
	private double OverdueAmount;
	private int OverMonthCount;
	private int OverMonthCount_90;
	
	/**
	 * Picks the icon by switching on the bank name. A String switch compares with equals, so only
	 * an exact, case- and whitespace-sensitive match of a listed full name selects a bank-specific
	 * drawable. For example, a name equal to a case label returns that label's ic_bank_ resource,
	 * while the same name with a trailing space falls to default. A null name makes the String
	 * switch throw NullPointerException before any case is tried.
	 */
	public int getImageId(){
		//依据银行名称确定银行图标
		switch (getBankName()) {
		case "中国包商银行":
			return R.drawable.ic_bank_baoshang;
		case "中国北京银行":
			return R.drawable.ic_bank_beijing;
		case "中国长沙银行":
			return R.drawable.ic_bank_changsha;
		case "中国成都银行":
			return R.drawable.ic_bank_chengdu;
		case "中国工商银行":
			return R.drawable.ic_bank_gongshang;
		case "中国光大银行":
			return R.drawable.ic_bank_guangda;
		case "中国广发银行":
			return R.drawable.ic_bank_guangfa;
		case "中国广州银行":
			return R.drawable.ic_bank_guangzhou;
		case "中国贵阳银行":
			return R.drawable.ic_bank_guiyang;
		case "中国桂林银行":
			return R.drawable.ic_bank_guilin;
		case "中国哈尔滨银行":
			return R.drawable.ic_bank_haerbing;
		case "中国汉口银行":
			return R.drawable.ic_bank_haikou;
		case "中国杭州银行":
			return R.drawable.ic_bank_hangzhou;
		case "中国河北银行":
			return R.drawable.ic_bank_hebei;
		case "中国华夏银行":
			return R.drawable.ic_bank_huaxia;
		case "中国吉林银行":
			return R.drawable.ic_bank_jilin;
		case "中国建设银行":
			return R.drawable.ic_bank_jianshe;
		case "中国江苏银行":
			return R.drawable.ic_bank_jiangsu;
		case "中国交通银行":
			return R.drawable.ic_bank_jiaotong;
		case "中国九江银行":
			return R.drawable.ic_bank_jiujiang;
		case "中国民生银行":
			return R.drawable.ic_bank_minsheng;
		case "中国南昌银行":
			return R.drawable.ic_bank_nanchang;
		case "中国南京银行":
			return R.drawable.ic_bank_naijing;
		case "中国宁波银行":
			return R.drawable.ic_bank_ningbo;
		case "中国宁夏银行":
			return R.drawable.ic_bank_ningxia;
		case "中国农业银行":
			return R.drawable.ic_bank_nongye;
		case "中国平安银行":
			return R.drawable.ic_bank_pingan;
		case "中国浦发银行":
			return R.drawable.ic_bank_pufa;
		case "中国青岛银行":
			return R.drawable.ic_bank_qingdao;
		case "中国青海银行":
			return R.drawable.ic_bank_qinghai;
		case "中国上海银行":
			return R.drawable.ic_bank_shanghai;
		case "中国绍兴银行":
			return R.drawable.ic_bank_shaoxing;
		case "中国台州银行":
			return R.drawable.ic_bank_taizhou;
		case "中国天津银行":
			return R.drawable.ic_bank_tianjin;
		case "中国温州银行":
			return R.drawable.ic_bank_weizhou;
		case "中国兴业银行":
			return R.drawable.ic_bank_xingye;
		case "中国邮政储蓄银行":
			return R.drawable.ic_bank_youzheng;
		case "中国招商银行":
			return R.drawable.ic_bank_zhaoshang;
		case "中国银行":
			return R.drawable.ic_bank_zhongguo;
		case "中国中信银行":
			return R.drawable.ic_bank_zhongxin;
		case "中国重庆银行":
			return R.drawable.ic_bank_chongqing;
		// These labels have no return of their own and fall through to default, so each yields the
		// generic icon just like an unlisted name.
		case "中国安吉农村商业银行":
		case "中国成都农村商业银行":
		case "中国大连银行":
		case "中国东莞银行":
		case "中国东亚银行":
		case "中国富滇银行":
		case "中国广东南粤银行":
		case "中国广东顺德农村商业银行":
		case "中国广州农村商业银行":
		case "中国杭州联合农村商业银行":
		case "中国湖州市商业银行":
		case "中国华融湘江银行":
		case "中国徽商银行":
		case "中国江苏省常熟农村商业银行":
		case "中国江苏省吴江农村商业银行":
		case "中国金华市商业银行":
		case "中国锦州银行":
		case "中国莱商银行":
		case "中国兰州银行":
		case "中国柳州市商业银行":
		case "中国龙江银行":
		case "中国南京市商业银行":
		case "中国南洋商业银行":
		case "中国宁波慈溪农村商业银行":
		case "中国宁波鄞州农村合作银行":
		case "中国宁波镇海农村商业银行":
		case "中国宁夏黄河农村商业银行":
		case "中国平顶山银行":
		case "中国商丘银行":
		case "中国上海农村商业银行":
		case "中国盛京银行":
		case "中国天津农村商业银行":
		case "中国潍坊银行":
		case "中国乌鲁木齐市商业银行":
		case "中国武义农村合作银行":
		case "中国玉溪市商业银行":
		case "中国原平安银行":
		case "中国浙江苍南农村商业银行":
		case "中国浙江稠州商业银行":
		case "中国浙江德清农村商业银行":
		case "中国浙江富阳农村商业银行":
		case "中国浙江禾城农村商业银行":
		case "中国浙江椒江农村合作银行":
		case "中国浙江金华成泰农村商业银行":
		case "中国浙江兰溪农村合作银行":
		case "中国浙江乐清农村商业银行":
		case "中国浙江龙湾农村商业银行":
		case "中国浙江鹿城农村商业银行":
		case "中国浙江民泰商业银行":
		case "中国浙江南浔农村商业银行":
		case "中国浙江瓯海农村商业银行":
		case "中国浙江普陀农村商业银行":
		case "中国浙江衢州柯城农村商业银行":
		case "中国浙江瑞安农村商业银行":
		case "中国浙江绍兴恒信农村合作银行":
		case "中国浙江绍兴瑞丰农村商业银行":
		case "中国浙江省长兴农村合作银行":
		case "中国浙江嵊州农村合作银行":
		case "中国浙江泰隆商业银行":
		case "中国浙江萧山农村商业银行":
		case "中国浙江新昌农村商业银行":
		case "中国浙江义乌农村商业银行":
		case "中国浙江永嘉农村商业银行":
		case "中国浙江余姚农村合作银行":
		case "中国浙江玉环农村合作银行":
		case "中国重庆农村商业银行":
		// Any name not matched above, including the empty string, ends here.
		default:
			return R.drawable.ic_bank_1default;
		}
	}
	
	/**
	 * Read by getImageId, so the value set here also decides the icon.
	 */
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public String getLoanType() {
		return LoanType;
	}
	public void setLoanType(String loanType) {
		LoanType = loanType;
	}
	public int getClearStatus() {
		return ClearStatus;
	}
	public void setClearStatus(int clearStatus) {
		ClearStatus = clearStatus;
	}
	/**
	 * Besides the two values described in the block above, any other int is stored unchanged.
	 */
	public int getIsbad() {
		return Isbad;
	}
	public void setIsbad(int isbad) {
		Isbad = isbad;
	}
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	public String getExpirationTime() {
		return ExpirationTime;
	}
	public void setExpirationTime(String expirationTime) {
		ExpirationTime = expirationTime;
	}
	public double getPaymentAmount() {
		return PaymentAmount;
	}
	public void setPaymentAmount(double paymentAmount) {
		PaymentAmount = paymentAmount;
	}
	public double getBalance() {
		return Balance;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public double getOverdueAmount() {
		return OverdueAmount;
	}
	public void setOverdueAmount(double overdueAmount) {
		OverdueAmount = overdueAmount;
	}
	/**
	 * Two separate counters; nothing here relates one to the other or checks them against each
	 * other.
	 */
	public int getOverMonthCount() {
		return OverMonthCount;
	}
	public void setOverMonthCount(int overMonthCount) {
		OverMonthCount = overMonthCount;
	}
	public int getOverMonthCount_90() {
		return OverMonthCount_90;
	}
	public void setOverMonthCount_90(int overMonthCount_90) {
		OverMonthCount_90 = overMonthCount_90;
	}
	
	
	
}
