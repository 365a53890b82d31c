package com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans;

public class ShebaoListBean {
}
