/*
 * Extends BaseTowOutput with a bank card summary: repayment totals, a flat credit card list,
 * grouped good and bad card lists, and counts plus two int flags. Each list getter returns the
 * stored reference. No count is derived from a list, so count, NotGoodCount and CreditCount can
 * differ from the list sizes.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.BankCard;

import java.util.List;

public class BankCardListOutput extends BaseTowOutput{
    private int allMonth ;/*总呵呵月数*/
    private String creditEndTime;/*抵制到期时间*/
    private double allMoney;/*总还款金额*/
    private List<BankCard> CreditList;//信用贷款
    private int count;//总个数
    /**
     * A list of lists, so the cards arrive already grouped: the outer list holds the groups and
     * each inner list is one group.
     */
    private List<List<BankCard>> NotGoodList;//不良负债银行卡类型

    private List<List<BankCard>> GoodList;//良好负债银行卡类型

    private int NotGoodCount;//不良负债银行卡数

    private int CreditCount;//信用负债银行卡数

    /**
     * Kept as int rather than boolean, so what the flag means rests on the value sent; it reads 0
     * when never set.
     */
    private int Overdue;//是否存在逾期

    private int Overdrawn;//是否存在透支

    public int getAllMonth() {
        return allMonth;
    }

    public void setAllMonth(int allMonth) {
        this.allMonth = allMonth;
    }

    public String getCreditEndTime() {
        return creditEndTime;
    }

    public void setCreditEndTime(String creditEndTime) {
        this.creditEndTime = creditEndTime;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    public List<BankCard> getCreditList() {
        return CreditList;
    }

    /**
     * The field names start with a capital, so the setters assign without this; anything that maps
     * by field name sees the capitalized spelling.
     */
    public void setCreditList(List<BankCard> creditList) {
        CreditList = creditList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<List<BankCard>> getNotGoodList() {
        return NotGoodList;
    }

    public void setNotGoodList(List<List<BankCard>> notGoodList) {
        NotGoodList = notGoodList;
    }

    public List<List<BankCard>> getGoodList() {
        return GoodList;
    }

    public void setGoodList(List<List<BankCard>> goodList) {
        GoodList = goodList;
    }

    public int getNotGoodCount() {
        return NotGoodCount;
    }

    public void setNotGoodCount(int notGoodCount) {
        NotGoodCount = notGoodCount;
    }

    public int getCreditCount() {
        return CreditCount;
    }

    public void setCreditCount(int creditCount) {
        CreditCount = creditCount;
    }

    public int getOverdue() {
        return Overdue;
    }

    public void setOverdue(int overdue) {
        Overdue = overdue;
    }

    public int getOverdrawn() {
        return Overdrawn;
    }

    public void setOverdrawn(int overdrawn) {
        Overdrawn = overdrawn;
    }
}
