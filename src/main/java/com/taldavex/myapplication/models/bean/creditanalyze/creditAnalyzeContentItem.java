package com.taldavex.myapplication.models.bean.creditanalyze;

public class creditAnalyzeContentItem {
}
