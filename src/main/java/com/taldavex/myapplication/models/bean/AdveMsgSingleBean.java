/*
 * Holds one public ProductMsgDetail field, null until assigned, without accessors.
 */
package com.taldavex.myapplication.models.bean;

import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;

public class AdveMsgSingleBean {

    public ProductMsgDetail adveMsgSingleBO;

}
