/*
 * A loan summary result: a flat loan list, two lists of loan groups, counts, a money total, a
 * month total and an end time string. The counts and totals are independent fields, so nothing
 * here keeps allCount or the group counts in step with the lists' sizes.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Loan;

import java.util.List;

public class LoanListOutput extends BaseTowOutput {
	
	/**
	 * Fields that start with a capital letter differ from the setter parameters only by case, so
	 * the setters assign them without this, as in LoanList = loanList.
	 */
	private List<Loan> LoanList;
    private String loanEndTime;
	/**
	 * Each element is itself a list, a group of loans. An outer size of 3 means three groups, not
	 * three loans.
	 */
	private List<List<Loan>> NotGoodLoanList;
	private List<List<Loan>> GoodLoanList;

	private int allCount;

    private int NotGoodLoanListCount;

    private int GoodLoanListCount;

	/**
	 * A double total. Binary floating point can't hold most decimal fractions exactly (0.1 + 0.2
	 * gives 0.30000000000000004), so round or format it before display.
	 */
	private double allMoney;

	private int allMonth;

	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getAllMonth() {
		return allMonth;
	}

	public void setAllMonth(int allMonth) {
		this.allMonth = allMonth;
	}

	public double getAllMoney() {
		return allMoney;
	}

	public void setAllMoney(double allMoney) {
		this.allMoney = allMoney;
	}

	public List<Loan> getLoanList() {
		return LoanList;
	}

	public void setLoanList(List<Loan> loanList) {
		LoanList = loanList;
	}

	public String getLoanEndTime() {
		return loanEndTime;
	}

	public void setLoanEndTime(String loanEndTime) {
		this.loanEndTime = loanEndTime;
	}

	public List<List<Loan>> getNotGoodLoanList() {
        return NotGoodLoanList;
    }

    public void setNotGoodLoanList(List<List<Loan>> notGoodLoanList) {
        NotGoodLoanList = notGoodLoanList;
    }

    public List<List<Loan>> getGoodLoanList() {
        return GoodLoanList;
    }

    public void setGoodLoanList(List<List<Loan>> goodLoanList) {
        GoodLoanList = goodLoanList;
    }

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getNotGoodLoanListCount() {
		return NotGoodLoanListCount;
	}

	public void setNotGoodLoanListCount(int notGoodLoanListCount) {
		NotGoodLoanListCount = notGoodLoanListCount;
	}

	public int getGoodLoanListCount() {
		return GoodLoanListCount;
	}

	public void setGoodLoanListCount(int goodLoanListCount) {
		GoodLoanListCount = goodLoanListCount;
	}
}
