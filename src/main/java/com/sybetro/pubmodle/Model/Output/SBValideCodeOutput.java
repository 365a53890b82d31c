package com.sybetro.pubmodle.Model.Output;

import com.taldavex.myapplication.models.bean.output.BaseTowOutput;

public class SBValideCodeOutput extends BaseTowOutput {
}
