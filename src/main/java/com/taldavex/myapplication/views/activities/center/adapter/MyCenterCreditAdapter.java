/*
 * Shows one row per ZxUserInfotList credit account, with its user name, real name, creation time
 * and report count, plus a manage button. Tapping the button records an analytics event and opens
 * OtherFunctionActivity. The activity receives, as a Serializable extra, a HomeUser built from the
 * row's autoId, user name and password. Rows are reused through a ViewHolder stored in the view
 * tag, and every bind installs a new listener, so the button always acts on the item currently
 * shown.
 */
package com.taldavex.myapplication.views.activities.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.ZxUserInfotList;
import com.taldavex.myapplication.views.activities.home.OtherFunctionActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCenterCreditAdapter extends BaseAdapter {

    private Context context;

    private ViewHolder viewHolder;

    /**
     * Starts empty, so the list shows no rows until setCredits is called.
     */
    private List<ZxUserInfotList> credits = new ArrayList<>();

    public MyCenterCreditAdapter(Context context) {
        this.context = context;
    }

    public void setCredits(List<ZxUserInfotList> credits) {
        this.credits = credits;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return credits.size();
    }

    @Override
    public Object getItem(int i) {
        return credits.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_center_credit_item, null);
            viewHolder.userNameView = (TextView) convertView.findViewById(R.id.tv_credit_name);
            viewHolder.trueNameView = (TextView) convertView.findViewById(R.id.tv_real_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_credit_time);
            viewHolder.reportView = (TextView) convertView.findViewById(R.id.tv_credit_report);
            viewHolder.manageView = (TextView) convertView.findViewById(R.id.tv_guanli);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below captures the item bound on this call; when
        // the row is reused, the next bind replaces the listener along with the item.
        final ZxUserInfotList credit = credits.get(i);
        ZXApplication zxApplication = (ZXApplication) context.getApplicationContext();
        viewHolder.userNameView.setText(credit.getUserName());
        viewHolder.trueNameView.setText(credit.getTrueName());
        viewHolder.timeView.setText(credit.getCreateTime());
        // For example, a credit number of 3 produces "该账号有3份报告" (this account has 3 reports).
        viewHolder.reportView.setText("该账号有" + credit.getCreditNum() + "份报告");

        // setOnClickListener replaces any listener from an earlier bind of this row, so one tap
        // starts only one activity.
        viewHolder.manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //友盟
                UACountUtil.countEvent("XYGJ-center-zhengxingl", context);
                // The same event key is recorded through both UACountUtil and MobclickAgent.
                MobclickAgent.onEvent(context, "XYGJ-center-zhengxingl");
                Intent intent = new Intent(context, OtherFunctionActivity.class);
                Bundle bundle = new Bundle();
                // If this check fails, the activity is still started but without the "homeUser"
                // extra.
                if (credits.size() != 0 && null != credit) {
                    HomeUser homeUser = new HomeUser();
                    homeUser.setAutoId(credit.getAutoId());
                    homeUser.setUserName(credit.getUserName());
                    homeUser.setPassWord(credit.getPassWord());
                    bundle.putSerializable("homeUser", homeUser);
                    intent.putExtras(bundle);
                }
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView userNameView;
        TextView trueNameView;
        TextView timeView;
        TextView reportView;
        TextView manageView;
    }
}
