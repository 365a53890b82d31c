package com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans;

import java.io.Serializable;

public class ProductRelationBean implements Serializable {
}
