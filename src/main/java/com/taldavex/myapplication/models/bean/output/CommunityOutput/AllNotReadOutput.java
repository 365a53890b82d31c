package com.taldavex.myapplication.models.bean.output.CommunityOutput;

public class AllNotReadOutput {
}
