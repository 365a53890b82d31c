package com.sybetro.pubmodle.Model.ProductModelBeans;

public class ProductPhotoBean {
}
