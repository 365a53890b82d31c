package com.taldavex.myapplication.views.activities.search;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;

import java.util.HashMap;

/**
 * The credit-card tab of CardValidateActivity: besides the number and the mobile number, the
 * card's expiry (MMYY) and the three digits on its back.
 */
public class CardXyValidateFragment extends CardValidateFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_xy_validate;
    }

    @Override
    protected boolean putCard(HashMap<String, Object> params) {
        if (!super.putCard(params)) {
            return false;
        }
        if (text(R.id.et_card_expire).length() != 4 || text(R.id.et_card_cvn2).length() != 3) {
            ToastUtil.show2(getActivity(), "请输入信用卡有效期和背面后三位");
            return false;
        }
        params.put("cardtype", "2");
        params.put("expire", text(R.id.et_card_expire));
        params.put("cvn2", text(R.id.et_card_cvn2));
        return true;
    }
}
