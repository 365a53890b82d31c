package com.taldavex.myapplication.models.bean.ProductBean;

public class BaseTowOutput {
}
