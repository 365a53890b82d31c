package com.sybetro.pubmodle.information;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.models.bean.UserContact;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.util.HashMap;

/**
 * The loan information step "联系人": two contacts (relation, name, 11-digit phone), saved for the user;
 * a saved step returns its id with result code 4.
 */
public class LoanContactActivity extends BaseActivity {

    private static final int[][] FIELDS = {
            {R.id.et_contact_relation_1, R.id.et_contact_name_1, R.id.et_contact_phone_1},
            {R.id.et_contact_relation_2, R.id.et_contact_name_2, R.id.et_contact_phone_2}};

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_loan_contact;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.center)).setText("联系人");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_contact_sub).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        if (!getIntent().getBooleanExtra("isShowNext", false)) {
            ((TextView) findViewById(R.id.tv_contact_sub)).setText("保存");
        }
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void save() {
        final HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < FIELDS.length; i++) {
            String relation = text(FIELDS[i][0]), name = text(FIELDS[i][1]), phone = text(FIELDS[i][2]);
            if (TextUtils.isEmpty(relation) || TextUtils.isEmpty(name)) {
                ToastUtil.show(this, "请填写联系人" + (i + 1) + "的关系和姓名!");
                return;
            }
            if (phone.length() != 11) {
                ToastUtil.show(this, "请输入联系人" + (i + 1) + "正确的手机号!");
                return;
            }
            map.put("relation" + (i + 1), relation);
            map.put("name" + (i + 1), name);
            map.put("phone" + (i + 1), phone);
        }
        UserContact contact = (UserContact) getIntent().getSerializableExtra("contact");
        if (contact != null) {
            map.put("id", contact.getId());
        }
        map.put("appId", SSDManager.getInstance().getUserId());
        HttpUtil.basePost(this, ConstantURL.CONTACT_URL, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                BaseTowOutput output = GsonUtil.getClass(o.toString(), BaseTowOutput.class);
                if (output.getFlag()) {
                    setResult(4, new Intent().putExtra("id", output.getId()));
                    finish();
                }
                ToastUtil.show(LoanContactActivity.this, output.getMsg());
            }
        });
    }
}
