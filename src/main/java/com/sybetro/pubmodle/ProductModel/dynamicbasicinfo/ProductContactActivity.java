package com.sybetro.pubmodle.ProductModel.dynamicbasicinfo;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.ProductModelBeans.BaseInfoBean;
import com.sybetro.pubmodle.ProductModel.Adapter.ExpandableListViewAdapter;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The product's contacts requirement: one group of form rows per contact (as the server describes them),
 * saved together; a save the server accepts closes the screen with RESULT_OK.
 */
public class ProductContactActivity extends BaseActivity implements ExpandableListViewAdapter.TextValue {

    private List<List<BaseInfoBean.DatasBean>> groups = new ArrayList<>();
    private ExpandableListView lvContact;
    private ExpandableListViewAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.ssd_product_contact_activity;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.center)).setText("联系人信息");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_contact_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        lvContact = (ExpandableListView) findViewById(R.id.elv_contact);
        adapter = new ExpandableListViewAdapter(this, this);
        lvContact.setAdapter(adapter);
        HttpUtilForProductModel.baseGetForProduct(this, ConstantURL.CONTACT_INFO, params(), true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                JsonObject json = new JsonParser().parse(o.toString()).getAsJsonObject();
                if ("true".equals(json.get("flag").getAsString())) {
                    groups = new Gson().fromJson(json.get("datas"), new TypeToken<List<List<BaseInfoBean.DatasBean>>>() {
                    }.getType());
                    adapter.setData(groups);
                    for (int i = 0; i < groups.size(); i++) {
                        lvContact.expandGroup(i);
                    }
                } else {
                    ToastUtil.show(ProductContactActivity.this, json.get("msg").getAsString());
                }
            }
        });
    }

    @Override
    public void setTextValue(int groupPosition, int position, String textValue) {
        groups.get(groupPosition).get(position).setValue(textValue);
    }

    private HashMap<String, Object> params() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", SSDManager.getInstance().getProductUid());
        params.put("productID", SSDManager.getInstance().getProductId());
        params.put("version", "2");
        return params;
    }

    private void save() {
        List<Map<String, String>> contacts = new ArrayList<>();
        for (List<BaseInfoBean.DatasBean> group : groups) {
            Map<String, String> contact = new LinkedHashMap<>();
            for (BaseInfoBean.DatasBean row : group) {
                if (row.getColumn() == null) {
                    continue;
                }
                if (row.getValue() == null || row.getValue().trim().isEmpty()) {
                    ToastUtil.show(this, "请填写" + row.getTitle());
                    return;
                }
                contact.put(row.getColumn(), row.getValue().trim());
            }
            contacts.add(contact);
        }
        HashMap<String, Object> params = params();
        params.put("contactInfo", new Gson().toJson(contacts));
        HttpUtilForProductModel.basePost(this, ConstantURL.CONTACT_SAVE, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                JsonObject json = new JsonParser().parse(o.toString()).getAsJsonObject();
                if ("true".equals(json.get("flag").getAsString())) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.show(ProductContactActivity.this, json.get("msg").getAsString());
                }
            }
        });
    }
}
