package com.taldavex.myapplication.views.activities;

import android.util.Log;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class GetZxReportActivity$8 extends JsonHttpResponseHandler {
    GetZxReportActivity activity;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            Log.d("GetZxReportActivity", response.toString());
            int code = this.activity.getCode(response);
            String msg = this.activity.getMsg(response);
            response.getInt("code");
            ToastUtil.show2(code == 0 ? this.activity : this.activity, msg);
        } catch (JSONException e) {
            ToastUtil.show2(this.activity, this.activity.getString(R.string.json_exception));
            Log.e("GetZxReportActivity", "There was an error packaging JSON", e);
        }
        this.activity.hideProgress();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.hideProgress();
        ToastUtil.show2(this.activity, this.activity.getString(R.string.server_fail));
        Log.e("GetZxReportActivity", "Error");
    }
}
