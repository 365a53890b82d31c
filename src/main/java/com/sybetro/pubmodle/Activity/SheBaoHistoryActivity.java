/*
 * Shows a list of insurance history rows handed in by the launching Intent and, when a row is
 * tapped, fetches that type's payment details and opens SheBaoDetailActivity with them. initData
 * finds the views, attaches listeners, then fills the list; the listeners and setInitData both use
 * the views set up by setfindview. getHistoryDetail sends the user's ids from the SSDManager
 * singleton to the URL chosen by row position. It then parses a reply nested two levels deep and
 * either starts the detail screen or toasts the server message.
 */
package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Adapter.SBHistoryAdapter;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.Output.SBDetailOutput;
import com.sybetro.pubmodle.Model.Output.SBHistoryDetailOutput;
import com.sybetro.pubmodle.Model.SBDetail;
import com.sybetro.pubmodle.Model.ShebaoHistoryBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SheBaoHistoryActivity extends BaseActivity {
    ImageView imgBack;
    TextView tvTitle;
    NoScrollListView lvHistory;
    TextView tvShuoMing;
    private Context mContext;
    private SSDManager ssdManager;
    private SBHistoryAdapter sbHistoryAdapter;
    /**
     * Read from the "historylist" Intent extra and handed to SBHistoryAdapter as the same list
     * reference.
     */
    private List<ShebaoHistoryBean> SBHistory;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_shebao_history;
    }

    @Override
    protected void initData() {
        // Kept so the anonymous listener and HTTP callback have a Context for the Intent, toasts
        // and the adapter.
        mContext = this;
        ssdManager = SSDManager.getInstance();
        // Views must be found before setListener and setInitData touch them, or those calls hit
        // null fields.
        setfindview();
        setListener();
        setInitData();

    }

    private void setfindview() {
        imgBack = (ImageView) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.center);
        lvHistory = (NoScrollListView) findViewById(R.id.lv_shebao_history);
        tvShuoMing=(TextView) findViewById(R.id.tv_shuoming);
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row index picks a fixed endpoint, so the order of rows in "historylist" must
                // match this mapping; positions above 4 do nothing.
                switch (position) {
                    case 0:
                        //养老保险
                        getHistoryDetail(ConstantURL.ENDOWMENT_SHEBAO);
                        break;
                    case 1:
                        //失业保险
                        getHistoryDetail(ConstantURL.UNEMPLOYMENT_SHEBAO);
                        break;
                    case 2:
                        //工伤保险
                        getHistoryDetail(ConstantURL.ACCIDENT_SHEBAO);
                        break;
                    case 3:
                        //生育保险
                        getHistoryDetail(ConstantURL.MATERNITY_SHEBAO);
                        break;
                    case 4:
                        //医疗保险
                        getHistoryDetail(ConstantURL.MEDICARE_SHEBAO);
                        break;
                }


            }
        });
    }

    private void setInitData() {
        tvTitle.setText("历史缴纳记录");
        // SBHistoryAdapter calls size() on this list directly, so the launching screen must supply
        // the extra.
        SBHistory = (List<ShebaoHistoryBean>) getIntent().getSerializableExtra("historylist");
        // Defaults to 0 when the extra is absent, so the note then reads "最近0个月".
        int totalMonth=getIntent().getIntExtra("totalMonth",0);
        tvShuoMing.setText("说明：本栏目反映参保个人最近"+totalMonth+"个月的缴费情况");
        sbHistoryAdapter = new SBHistoryAdapter(mContext, SBHistory);
        lvHistory.setAdapter(sbHistoryAdapter);
    }


    private void getHistoryDetail(String url) {
        // Every detail request carries the same four identity parameters; only the URL differs by
        // insurance type.
        HashMap<String, Object> map = new HashMap<>();
        map.put("uid", ssdManager.getUserId());
        map.put("appid",ssdManager.getAppId());
        map.put("secret",ssdManager.getSign());
        map.put("accountId", ssdManager.getSbAccountId());
        HttpUtil.baseGet(mContext, url, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object entry) {
                // A null parse result is ignored silently, with no toast and no navigation.
                SBDetailOutput outPut = GsonUtil.getClass(entry.toString(), SBDetailOutput.class);
                if (outPut != null) {
                    if (outPut.getFlag()) {
                        // The outer reply's details field is itself JSON text, parsed a second
                        // time into the inner output whose own flag and message decide the
                        // outcome.
                        SBHistoryDetailOutput sbHistoryOutput = GsonUtil.getClass(outPut.getDetails(), SBHistoryDetailOutput.class);
                        if (sbHistoryOutput.getFlag()) {

                            List<SBDetail> sbDetailList = sbHistoryOutput.getDetails();
                            Intent it = new Intent(mContext, SheBaoDetailActivity.class);
                            // The list is cast to Serializable so it fits in an Intent extra,
                            // which the detail screen reads under "detaillist".
                            it.putExtra("detaillist", (Serializable) sbDetailList);
                            startActivity(it);
                        } else {
                            ToastUtil.show(mContext, sbHistoryOutput.getMsg());
                        }
                    } else {
                        ToastUtil.show(mContext, outPut.getMsg());
                    }
                }
            }
        });

    }


}
