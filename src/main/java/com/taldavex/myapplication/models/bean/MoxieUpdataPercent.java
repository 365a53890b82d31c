/*
 * Carries a progress value and its message, both public and set together by the constructor.
 */
package com.taldavex.myapplication.models.bean;

/**
 * 
 * @ClassName: MoxieUpdataPercent
 * @Description: 魔蝎采集进度及提示信息
 *
 */
public class MoxieUpdataPercent {
	public int updataPercent;
	public String updataMsg;
	
	public MoxieUpdataPercent(int updataPercent, String updataMsg) {
		this.updataPercent = updataPercent;
		this.updataMsg = updataMsg;
	}

}
