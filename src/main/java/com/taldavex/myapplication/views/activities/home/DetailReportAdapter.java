/*
 * Supplies list rows for credit-data sources, each a UserRateDataBo. getView binds an icon, a
 * title and an HTML-formatted subtitle from the item's render object. It shows an update time only
 * when the rate data suggests an update and hides the divider on the last row. Tapping the
 * subtitle dispatches on the item type: SOCIAL, ACCUMULATION and PHONE record an event and open
 * the matching manager's web flow with the current user's id, BILL records one and starts
 * BillsManageActivity, and any other type does nothing.
 */
package com.taldavex.myapplication.views.activities.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.creditbills.BillsManageActivity;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;

public class DetailReportAdapter extends BaseAdapter {

    /**
     * The click handlers cast this to Activity for the SOCIAL, ACCUMULATION and PHONE rows, so it
     * has to be an Activity when such rows are shown.
     */
    private Context context;
    /**
     * Holds only the holder of the row most recently bound; each getView call overwrites it, so it
     * keeps no per-row state.
     */
    private ViewHolder viewHolder;
    /**
     * The caller's list is stored by reference, so changes the caller makes to it show up in
     * getCount and getView.
     */
    private ArrayList<UserRateDataBo> userRates;
    private ZXApplication app;

    public DetailReportAdapter(Context context, ArrayList<UserRateDataBo> object, ZXApplication app) {
        this.userRates = object;
        this.context = context;
        this.app = app;
    }

    @Override
    public int getCount() {
        return userRates.size();
    }

    @Override
    public UserRateDataBo getItem(int position) {
        return userRates.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses the holder kept in its tag and avoids repeated findViewById
        // lookups; a new row is inflated without a parent and tagged with a fresh holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_credit_info_check, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            viewHolder.updateTime = (TextView) convertView.findViewById(R.id.tv_update_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DetailReportAdapter.ViewHolder) convertView.getTag();
        }
        GlideUtils.loadImageWithPlaceholder(context, userRates.get(position).getUserRateRenderBO().getIcon(), viewHolder.icon);

        viewHolder.title.setText(userRates.get(position).getUserRateRenderBO().getTitle());
        // The subtitle is parsed as HTML, so markup in the render object's vice title styles the
        // text instead of showing as tags.
        viewHolder.state.setText(Html.fromHtml(userRates.get(position).getUserRateRenderBO().getViceTitle()));
        //设置更新时间
        boolean isSuggestedUpdate = userRates.get(position).getRateData().isSuggestedUpdate();
        if (isSuggestedUpdate) {
            viewHolder.updateTime.setVisibility(View.VISIBLE);
            // BILL rows show the score time as given, while other types put a label in front of
            // it.
            if (userRates.get(position).getUserRateRenderBO().getType().equals("BILL")) {
                viewHolder.updateTime.setText(userRates.get(position).getRateData().getGmtScoreStr());
            } else {
                viewHolder.updateTime.setText("更新时间" + userRates.get(position).getRateData().getGmtScoreStr());
            }
        } else {
            // The text is cleared as well as hidden so that a recycled row carries nothing over
            // from the item it showed before.
            viewHolder.updateTime.setVisibility(View.GONE);
            viewHolder.updateTime.setText("");
        }
        // Only the last position drops its divider: with 4 items, position 3 hides the line and
        // positions 0 to 2 show it.
        if (position == userRates.size() - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        // A new listener replaces the one left by the row's earlier position, and the final
        // position makes the handler act on the item this row was bound to.
        viewHolder.state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Types are compared case-sensitively, and only the first matching branch runs.
                if (userRates.get(position).getUserRateRenderBO().getType().equals("SOCIAL")) {
                    // 更新社保
                    UACountUtil.countEvent("1020301014000", "14", "建议更新(社保)", context);
                    SheBaoManager.setUid(Utility.getAccount(context).getUserId());
                    SheBaoManager.getInstance().openInsurancePage((Activity) context, "", "", "", "");
                } else if (userRates.get(position).getUserRateRenderBO().getType().equals("ACCUMULATION")) {
                   // 更新公积金
                    UACountUtil.countEvent("1020301015000", "15", "建议更新公积金", context);
                    GJJWebManager.getInstance().setUid(Utility.getAccount(context).getUserId());
                    GJJWebManager.getInstance().openAccumulationLink((Activity) context, "","","","");
                } else if (userRates.get(position).getUserRateRenderBO().getType().equals("PHONE")) {
                      // 更新电话风险
                        UACountUtil.countEvent("1020301016000", "16", "建议更新电话风险监测", context);
                        String accountIdPhoneRisk = app.getAccountIdPhoneRisk();
                        String phone = null;
                        // A phone-risk account id held by the application takes precedence; when
                        // it is null or empty, the logged-in account's phone is used instead.
                        if (TextUtils.isEmpty(accountIdPhoneRisk)) {
                            phone = Utility.getAccount(context).getPhone();
                        } else {
                            phone = accountIdPhoneRisk;
                        }
                        // The user id and mobile are set on the shared manager before the web view
                        // is opened, so the page starts with them.
                        MobileRiskManager.getInstance().setUserId(Utility.getAccount(context).getUserId());
                        MobileRiskManager.getInstance().setMobile(phone);
                        MobileRiskManager.getInstance().openRiskWebView((Activity) context, "", "", "", "");

                } else if (userRates.get(position).getUserRateRenderBO().getType().equals("BILL")) {
                    // 更新信用账单
                    UACountUtil.countEvent("1020301018000", "18", "建议更新信用账单(18)", context);
                    Intent intent = new Intent(context, BillsManageActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView state;
        TextView updateTime;
        ImageView icon;
        View line;
    }
}
