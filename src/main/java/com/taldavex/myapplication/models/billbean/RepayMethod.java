package com.taldavex.myapplication.models.billbean;

public class RepayMethod {
}
