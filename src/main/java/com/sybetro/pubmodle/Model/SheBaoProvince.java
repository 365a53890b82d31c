package com.sybetro.pubmodle.Model;

public class SheBaoProvince {
}
