/*
 * Extends BaseTowOutput with a credit card summary. It holds card counts, overdue and bad debt
 * counts, overdue and not overdue card lists, guarantee figures, money totals as text, and a
 * nested title and url pair. Both this class and its inner urlConfig_newCard implement
 * Serializable, so the nested pair travels with the outer object under Java serialization.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.CardDetail;

import java.io.Serializable;
import java.util.List;

/**
 * @describe 信用卡明细
 */
public class CreditCardDetailOutPut extends BaseTowOutput implements Serializable{
	private int allCardNum;//持卡总数	(accountTotalNum)
	private int cancelCardNum;//取消信用卡数量	(discardedcreditCardTotalNum)
	private int allSeriousOverdue;//发生过90天以上严重逾期的信用卡总数	(severelycreditCardTotalNum)
	private int allAccumulateOverdue;//发生过30天以上逾期的信用卡总数	(overdueThirtycreditCardTotalNum)
	private int badDebt;//逾期12个月以上或拖欠超过5000的信用卡账户数
	/**
	 * Holds CardDetail entries; the counts above are separate fields and are not computed from
	 * these lists, so they may disagree with the list sizes.
	 */
	private List<CardDetail> overdueCardList;//逾期信用卡	(overdueCredit)
	private List<CardDetail> notOverdueCardList;//未逾期信用卡	(notOverdueCredit)
	private int guaranteeLoanNum;//为他人担保的贷款总数	(guaranteeLoanTotalNum)
	/**
	 * Typed as String even though it holds an amount, so callers must parse it before doing any
	 * arithmetic.
	 */
	private String guaranteeOverTime;//为他人担保的贷款总额逾期金额	(guaranteeLoanTotal)

	/**
	 * The three money fields are Strings too; a missing value reads null, not zero.
	 */
	private String allCardMoney;//信用卡总使用额度
	private String useCardMoney;//信用卡总已使用额度
	private String nowOverdue;//逾期总额
	/**
	 * The field has the same name as the inner class type; the accessors below write the type as
	 * CreditCardDetailOutPut.urlConfig_newCard.
	 */
	private urlConfig_newCard urlConfig_newCard;//页面跳转需要的数据


	public int getAllCardNum() {
		return allCardNum;
	}

	public void setAllCardNum(int allCardNum) {
		this.allCardNum = allCardNum;
	}

	public int getCancelCardNum() {
		return cancelCardNum;
	}

	public void setCancelCardNum(int cancelCardNum) {
		this.cancelCardNum = cancelCardNum;
	}

	public int getAllSeriousOverdue() {
		return allSeriousOverdue;
	}

	public void setAllSeriousOverdue(int allSeriousOverdue) {
		this.allSeriousOverdue = allSeriousOverdue;
	}

	public int getAllAccumulateOverdue() {
		return allAccumulateOverdue;
	}

	public void setAllAccumulateOverdue(int allAccumulateOverdue) {
		this.allAccumulateOverdue = allAccumulateOverdue;
	}

	public int getBadDebt() {
		return badDebt;
	}

	public void setBadDebt(int badDebt) {
		this.badDebt = badDebt;
	}

	public List<CardDetail> getOverdueCardList() {
		return overdueCardList;
	}

	public void setOverdueCardList(List<CardDetail> overdueCardList) {
		this.overdueCardList = overdueCardList;
	}

	public List<CardDetail> getNotOverdueCardList() {
		return notOverdueCardList;
	}

	public void setNotOverdueCardList(List<CardDetail> notOverdueCardList) {
		this.notOverdueCardList = notOverdueCardList;
	}

	public int getGuaranteeLoanNum() {
		return guaranteeLoanNum;
	}

	public void setGuaranteeLoanNum(int guaranteeLoanNum) {
		this.guaranteeLoanNum = guaranteeLoanNum;
	}

	public String getGuaranteeOverTime() {
		return guaranteeOverTime;
	}

	public void setGuaranteeOverTime(String guaranteeOverTime) {
		this.guaranteeOverTime = guaranteeOverTime;
	}

	public String getAllCardMoney() {
		return allCardMoney;
	}

	public void setAllCardMoney(String allCardMoney) {
		this.allCardMoney = allCardMoney;
	}

	public String getUseCardMoney() {
		return useCardMoney;
	}

	public void setUseCardMoney(String useCardMoney) {
		this.useCardMoney = useCardMoney;
	}

	public String getNowOverdue() {
		return nowOverdue;
	}

	public void setNowOverdue(String nowOverdue) {
		this.nowOverdue = nowOverdue;
	}

	public CreditCardDetailOutPut.urlConfig_newCard getUrlConfig_newCard() {
		return urlConfig_newCard;
	}

	public void setUrlConfig_newCard(CreditCardDetailOutPut.urlConfig_newCard urlConfig_newCard) {
		this.urlConfig_newCard = urlConfig_newCard;
	}

	/**
	 * A non-static inner class, so each instance is tied to an enclosing CreditCardDetailOutPut
	 * and must be created through one, as in outer.new urlConfig_newCard(). It keeps a hidden
	 * reference to that outer object, which is serialized along with it.
	 */
	public class urlConfig_newCard implements Serializable{
		private String title;
		private String url;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
