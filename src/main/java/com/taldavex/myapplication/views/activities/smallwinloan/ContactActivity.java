package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.SWUserContactOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;

import java.util.HashMap;

/**
 * Small-win loan step 2: two emergency contacts (relation, name, phone) sent with the flow's id; on success the
 * phone carrier step (PhoneNumActivity) follows with the same flowId.
 */
public class ContactActivity extends BaseFActivity {
    public static ContactActivity instance;
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.img_sw3)
    ImageView imgSw3;
    @InjectView(R.id.img_sw4)
    ImageView imgSw4;
    @InjectView(R.id.et_small_win_contact_relation)
    EditText etRelation;
    @InjectView(R.id.et_small_win_contact_name)
    EditText etName;
    @InjectView(R.id.et_small_win_contact_phone)
    EditText etPhone;
    @InjectView(R.id.et_small_win_contact_other_relation)
    EditText etOtherRelation;
    @InjectView(R.id.et_small_win_contact_other_name)
    EditText etOtherName;
    @InjectView(R.id.et_small_win_contact_other_phone)
    EditText etOtherPhone;
    @InjectView(R.id.tv_small_win_contact_sub)
    TextView tvSub;
    private String flowId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_win_contact;
    }

    @Override
    protected void initViews() {
        instance = this;
        flowId = getIntent().getStringExtra("flowId");
        tvTitle.setText("紧急联系人");
        imgSw3.setImageDrawable(getResources().getDrawable(R.drawable.phone));
        imgSw4.setImageDrawable(getResources().getDrawable(R.drawable.card));
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick(R.id.tv_small_win_contact_sub)
    public void onNextClick() {
        String[] values = {etRelation.getText().toString(), etName.getText().toString(), etPhone.getText().toString(),
                etOtherRelation.getText().toString(), etOtherName.getText().toString(), etOtherPhone.getText().toString()};
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                ToastUtil.show2(context, "请填写完整的联系人信息!");
                return;
            }
        }
        if (!CommonUtil.isValidPhone(values[2]) || !CommonUtil.isValidPhone(values[5])) {
            ToastUtil.show2(context, "请输入正确的手机号码!");
            return;
        }
        tvSub.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", Utility.getAccount(context).getPhone());
        params.put("flowId", flowId);
        params.put("relation1", values[0]);
        params.put("name1", values[1]);
        params.put("phone1", values[2]);
        params.put("relation2", values[3]);
        params.put("name2", values[4]);
        params.put("phone2", values[5]);
        HttpUtil.getBaseLong(context, "https://loan.example/mobile/xykd/submitContact.do", params, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object data) {
                tvSub.setEnabled(true);
                SWUserContactOutPut output = new Gson().fromJson(data.toString(), SWUserContactOutPut.class);
                if (output != null && output.getFlag()) {
                    Intent intent = new Intent(context, PhoneNumActivity.class);
                    intent.putExtra("flowId", flowId);
                    startActivity(intent);
                } else if (output != null) {
                    ToastUtil.show2(context, output.getMsg());
                }
            }
        });
    }
}
