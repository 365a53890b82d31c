/*
 * Fills each repayment-method row of a CommenAdapter list by passing the method's icon and context
 * to the holder's setImageUrl for img_logo and its text to text_name.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.billbean.RepayMethod;

import java.util.List;

/**
 * 还款平台适配器
 */
public class RepayMethodAdapter extends CommenAdapter<RepayMethod>{
    public RepayMethodAdapter(Context context, List<RepayMethod> list, int itemViewResourceId) {
        super(context, list, itemViewResourceId);
    }

    @Override
    public void bindItem(ViewHolder holder, RepayMethod item) {
        holder.setImageUrl(R.id.img_logo, item.getIcon(), context);
        holder.setText2(R.id.text_name, item.getText());
    }
}
