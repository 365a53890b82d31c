package com.taldavex.myapplication.views.activities.search;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CardValidateActivity$1 extends UpdateDataInterface {
    CardValidateActivity activity;

    CardValidateActivity$1() {
    }

    @Override  
    public void onDataUpdated(Object result) {
        JSONObject obj = null;
        try {
            obj = new JSONObject(result.toString());
            int code = obj.getInt("code");
            String msg = obj.getString("msg");

            if(code==0){

                int bankCredit = obj.getInt("bankCredit");
                if(bankCredit ==0)
                    activity.xykCanUse = true;

                CardValidateActivity.ready = true;

                String bankSessionToken = obj.getString("banksession_token");
                String sessionToken = obj.getString("session_token");

                activity.app.setSessionToken(sessionToken);
                activity.app.setBankSessionToken(bankSessionToken);
                activity.switchTab(1);

            }else{
                ToastUtil.show2(activity,msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
