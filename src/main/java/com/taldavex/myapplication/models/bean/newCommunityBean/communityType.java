package com.taldavex.myapplication.models.bean.newCommunityBean;

public class communityType {
}
