package com.sybetro.pubmodle.Model;

public class Operator {
}
