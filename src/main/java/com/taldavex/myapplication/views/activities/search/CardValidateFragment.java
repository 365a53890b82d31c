package com.taldavex.myapplication.views.activities.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;

import java.util.HashMap;

/**
 * The debit-card tab of CardValidateActivity: the card number and the mobile number the bank holds
 * go with the session of the account being verified to V16/bankcardverify/cardverify.ashx; a card
 * the bank takes ends the identity check, as the UnionPay page does.
 */
public class CardValidateFragment extends Fragment {

    private View root;

    protected int getLayoutId() {
        return R.layout.fragment_card_validate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutId(), container, false);
        root.findViewById(R.id.btn_card_validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return root;
    }

    protected String text(int id) {
        return ((EditText) root.findViewById(id)).getText().toString().trim();
    }

    /** Puts the card's fields in params; false (after saying why) when one is missing. */
    protected boolean putCard(HashMap<String, Object> params) {
        if (text(R.id.et_card_no).length() < 16) {
            ToastUtil.show2(getActivity(), "请输入正确的银行卡号");
            return false;
        }
        if (text(R.id.et_card_phone).length() != 11) {
            ToastUtil.show2(getActivity(), "请输入银行预留手机号");
            return false;
        }
        params.put("cardtype", "1");
        params.put("cardno", text(R.id.et_card_no));
        params.put("phone", text(R.id.et_card_phone));
        return true;
    }

    private void submit() {
        final ZXApplication app = (ZXApplication) getActivity().getApplication();
        HashMap<String, Object> params = new HashMap<String, Object>();
        if (!putCard(params)) {
            return;
        }
        params.put("user_id", Utility.getAccount(getActivity()).getUserId());
        params.put("session_token", app.getValidateCode().getSessionToken());
        params.put("autoid", app.getAutoID(getActivity()));
        HttpUtil.getPlain(getActivity(), "https://api.example/V16/bankcardverify/cardverify.ashx", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                BaseTowOutput output = new Gson().fromJson(data.toString(), BaseTowOutput.class);
                if (output.getCode() != 0) {
                    AlertDialogUtil.getInstance().showDialog(getActivity(), "提示", output.getMsg());
                    return;
                }
                AlertDialogUtil.getInstance().showDialogWithListener(getActivity(), "提示", output.getMsg(), new AlertDialogInterface() {
                    @Override
                    public void onResult(Object result) {
                        if (ChooseActivity.instance != null) {
                            ChooseActivity.instance.finish();
                        }
                        app.setIsResetReport(true);
                        getActivity().finish();
                    }
                });
            }
        });
    }
}
