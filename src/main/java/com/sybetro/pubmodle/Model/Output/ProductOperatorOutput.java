package com.sybetro.pubmodle.Model.Output;

public class ProductOperatorOutput {

    public static class Operator {
    }
}
