package com.taldavex.myapplication.models.bean.output;

public class OrderIdOutput {
}
