package com.taldavex.myapplication.models.bean.wealthBean;

public class SelectedItemBean {
}
