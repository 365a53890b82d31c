/*
 * Describes one row of a loan list as a Serializable bean in which each field has a plain getter
 * and setter, with no validation or derived values. The installment position is num out of term.
 * Remaining debt is kept as text in owing_amount while money is a double, so callers comparing the
 * two must parse the string first.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;

/**
 * 
 * <p>Title: MyLoanList.java</p>  
 * <p>Description: 我的交易借款列表 </p> 
 */
public class MyLoanList implements Serializable {
	private int auto_id;
    /**
     * Nothing checks num against term; for example, num 3 with term 12 reads as installment 3 of
     * 12.
     */
    private int num;                // 借款期数
    private int term;               // 借款总期数
    private String imgPath;
    private double money;
    private String due_date;
    private String add_time;
    private int ppd_state;
    private String title;
    /**
     * Stored independently of auto_id; the two ids are never compared or linked here.
     */
    private int id;                 // loan_id
    private String owing_amount;    // 剩余待还金额
    /**
     * An int flag rather than a boolean, so any value is accepted as given.
     */
    private int mark;               // 是否逾期
    private String url;
    private String lType;
    
    public String getlType() {
		return lType;
	}
	public void setlType(String lType) {
		this.lType = lType;
	}
	public int getMark() {
		return mark;
	}
	public void setMark(int mark) {
		this.mark = mark;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getPpd_state() {
		return ppd_state;
	}
	public void setPpd_state(int ppd_state) {
		this.ppd_state = ppd_state;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getOwing_amount() {
		return owing_amount;
	}
	public void setOwing_amount(String owing_amount) {
		this.owing_amount = owing_amount;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getAuto_id() {
        return auto_id;
	}
	public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public int getTerm() {
		return term;
	}
	public void setTerm(int term) {
		this.term = term;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public String getDue_date() {
		return due_date;
	}
	public void setDue_date(String due_date) {
		this.due_date = due_date;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
