package com.sybetro.pubmodle.ProductModel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.models.bean.ProductBean.ProductBank;
import com.taldavex.myapplication.models.bean.ProductBean.ProductBankOutput;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The banks the product accepts; the chosen one goes back to the bank-card screen (result 11, extra "bank").
 */
public class ProductBankListActivity extends BaseActivity {

    private final List<ProductBank> banks = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.ssd_product_bank_list_activity;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.center)).setText("选择银行");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ListView list = (ListView) findViewById(R.id.lv_bank_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(11, new Intent().putExtra("bank", banks.get(position)));
                finish();
            }
        });
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", SSDManager.getInstance().getProductUid());
        params.put("productID", SSDManager.getInstance().getProductId());
        HttpUtilForProductModel.baseGetForProduct(this, ConstantURL.PRODUCT_BANK_LIST, params, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                ProductBankOutput output = GsonUtil.getClass(o.toString(), ProductBankOutput.class);
                if (output.getFlag()) {
                    banks.addAll(output.getData());
                    List<String> names = new ArrayList<>();
                    for (ProductBank bank : banks) {
                        names.add(bank.getBankname());
                    }
                    list.setAdapter(new ArrayAdapter<>(ProductBankListActivity.this, android.R.layout.simple_list_item_1, names));
                } else {
                    ToastUtil.show(ProductBankListActivity.this, output.getMsg());
                }
            }
        });
    }
}
