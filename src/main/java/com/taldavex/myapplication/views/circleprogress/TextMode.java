package com.taldavex.myapplication.views.circleprogress;

public enum TextMode {
    TEXT,       // User provided text.
    PERCENT,    // Percentage value of progress.
    VALUE      // Progress value.
}
