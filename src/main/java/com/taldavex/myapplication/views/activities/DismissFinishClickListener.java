package com.taldavex.myapplication.views.activities;

import android.app.AlertDialog;
import android.view.View;

class DismissFinishClickListener implements View.OnClickListener {
    AlertDialog dialog;
    IdAuthActivity activity;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
