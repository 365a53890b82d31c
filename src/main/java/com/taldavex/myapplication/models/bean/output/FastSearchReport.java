package com.taldavex.myapplication.models.bean.output;

public class FastSearchReport extends BaseTowOutput {
}
