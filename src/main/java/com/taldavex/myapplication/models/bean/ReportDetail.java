/*
 * Serializable holder of a result code and message, a details list, and several counts, each
 * paired with a list of detail strings. It declares no accessors, so its own code never exposes
 * these fields.
 */
package com.taldavex.myapplication.models.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 信用报告详细信息
 *
 *
 */
public class ReportDetail implements Serializable {

    private int code;
    private String msg;

    /**
     * The lists start as empty ArrayLists, so they are non-null on a fresh instance.
     */
    private List<String> details=new ArrayList<String>();
    /**
     * 10年逾期次数
     */
    private int leijiyuqicount;
    private List<String> leijiyuqicountDetail=new ArrayList<String>();

    /**
     * 39个月内成为呆账
     */
    private List<String> touzhiDetail_60;
    /**
     * touzhiDetail_60 above has no initialiser, unlike the other detail lists, so it starts null.
     */
    private int touzhi_60;

    /**
     * 近90天逾期次数
     */
    private int yiqucount90;
    private List<String> yiqucountDetail90=new ArrayList<String>();


    /**
     * 近一年内担(代)较频繁
     */
    private int daizhangcount;
    private List<String> daizhangcountDetail=new ArrayList<String>();

    /**
     * 潜在用户数>20
     */
    private int usercount;
    private List<String> usercountDetail=new ArrayList<String>();

    /**
     * 11个月内转呆账
     */
    private int xiaohucount;
    private List<String> xiaohuDetail=new ArrayList<String>();

    /**
     * 当前未激活贷记卡数>2
     */
    private int weijihuo;
    private List<String> weijihuoDetail=new ArrayList<String>();

    /**
     * 目前或曾经的逾期笔数
     */
    private int yiquCount;

    /**
     * 目前或曾经的逾期金额(元)
     */
    private int yiquAmount;

    private int creditCount;



}
