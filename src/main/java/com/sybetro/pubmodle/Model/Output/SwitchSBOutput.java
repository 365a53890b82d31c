package com.sybetro.pubmodle.Model.Output;

public class SwitchSBOutput {
}
