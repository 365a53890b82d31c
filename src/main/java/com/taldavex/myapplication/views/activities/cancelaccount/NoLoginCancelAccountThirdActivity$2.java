package com.taldavex.myapplication.views.activities.cancelaccount;

class NoLoginCancelAccountThirdActivity$2 implements Runnable {
    NoLoginCancelAccountThirdActivity activity;

    @Override
    public void run() {
        activity.tvTime.setText("10分00秒");
    }
}
