/*
 * Lists the accounts returned by ConstantURL.SHEBAO_LIST and lets the user switch to one, refresh
 * one, delete one or add one through a web login page. initData reads the current account id from
 * the launching Intent, loads the list, and lets SwitchSBAdapter mark that account.
 * SwitchSBAdapter reports row actions through click(v) with the row position stored as the view's
 * tag. Every exit path, whether the back button or the back key, goes through finishActivity, so a
 * deletion of the current account is reported once, when the screen closes. A login returning
 * result code 11 changes the current account and reloads the list.
 */
package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybetro.pubmodle.Adapter.SwitchSBAdapter;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.BaseTowOutput;
import com.taldavex.myapplication.models.bean.ProductBean.SheBaoListOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelBeans.ShebaoListBean;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.views.view.XListView;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtil;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Picking an account, refreshing the current one, or leaving after deleting the current one
 * broadcasts "com.sybetro.message" to receivers in this app's package only.
 */
public class SwitchSheBaoActivity extends BaseActivity implements SwitchSBAdapter.Callback{
    ImageView imgBack;
    ImageView imgRight;
    TextView tvTitle;
    XListView lvSwitch;
    private Context mContext;
    /**
     * Null until the first successful list response, and replaced by each reload. Row positions
     * from clicks and tags index into it.
     */
    private List<ShebaoListBean> sheBaoSwitch;
    private SwitchSBAdapter switchSBAdapter;
    /**
     * Id of the account the caller treats as current; deletions and refreshes are compared against
     * it.
     */
    private int courrentAccountid;
    private SSDManager ssdManager;
    /**
     * Set when the current account is deleted, so that finishActivity broadcasts a replacement
     * account on exit.
     */
    private boolean isDelCourrent = false;

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_switch_shebao;
    }

    @Override
    protected void initData() {
        mContext = this;
        ssdManager = SSDManager.getInstance();
        setfindview();
        setListener();
        setInitData();
        // Pull-to-refresh and load-more are both turned off, so the list only changes through
        // explicit reloads.
        lvSwitch.setPullRefreshEnable(false);
        lvSwitch.setPullLoadEnable(false);
        imgRight.setImageResource(R.drawable.add);
        imgRight.setVisibility(View.VISIBLE);
    }

    private void setfindview() {
        imgBack = (ImageView) findViewById(R.id.back);
        tvTitle = (TextView) findViewById(R.id.center);
        lvSwitch = ((XListView) findViewById(R.id.lv_switch));
        imgRight = (ImageView) findViewById(R.id.right);

    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sbLogin();
            }
        });

        lvSwitch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // XListView may add header rows, so the raw position is shifted into list indexes;
                // clicks on a header become negative and are ignored.
                position = position - lvSwitch.getHeaderViewsCount();
                if (position >= 0) {
                    ShebaoListBean sbs = sheBaoSwitch.get(position);
                    Intent intent = new Intent();
                    intent.setAction("com.sybetro.message");
                    intent.setPackage(mContext.getPackageName());
                    // The account id is sent as a string, and the screen closes without setting a
                    // result; receivers get the choice only through this broadcast.
                    intent.putExtra("accountid", "" + sbs.getAccountID());
                    mContext.sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    private void sbLogin() {
        Intent i = new Intent(mContext, SSDWebViewActivity.class);
        String uid = ssdManager.getUserId();
        String appid = ssdManager.getAppId();
        String secret = ssdManager.getSign();
        // The login page receives uid, appid, secret and rbiId from SSDManager as query
        // parameters. Request code 1 is used here, but onActivityResult only checks the result
        // code.
        String shbLogin = ConstantURL.SHEBAO_LOGIN + "uid=" + uid + "&appid=" + appid + "&secret=" + secret + "&rbiId=" + ssdManager.getProductUid();
        i.putExtra("title", "登录");
        i.putExtra("url", shbLogin);
        startActivityForResult(i, 1);
        Commit.AgentControl(mContext, "SBDHOME-chaxun");
    }

    private void setInitData() {
        Intent i = getIntent();
        String accountId = i.getStringExtra("accountid");
        // The caller must pass "accountid" as a numeric string; a missing or non-numeric value
        // makes parseInt throw and the screen fails to open.
        courrentAccountid = Integer.parseInt(accountId);
        switchSBAdapter = new SwitchSBAdapter(mContext, this);
        tvTitle.setText("社保账号列表");
        lvSwitch.setAdapter(switchSBAdapter);
        getSheBaoList();
    }

    private void getSheBaoList() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", ssdManager.getUserId());
        map.put("appid", ssdManager.getAppId());
        map.put("secret", ssdManager.getSign());
        HttpUtilForProductModel.baseGetForProduct(mContext, ConstantURL.SHEBAO_LIST, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                SheBaoListOutput sheBaoListOutput = GsonUtil.getClass(o.toString(), SheBaoListOutput.class);
                if (sheBaoListOutput.getFlag()) {
                    sheBaoSwitch = sheBaoListOutput.getDatas();
                    // The adapter is given the current id so it can mark that row. sheBaoSwitch
                    // must keep the same row order as the adapter, because tagged positions index
                    // it.
                    switchSBAdapter.resetData(sheBaoListOutput.getDatas(), courrentAccountid);
                } else {
                    ToastUtil.show(mContext, sheBaoListOutput.getMsg());
                }
            }
        });
    }

    @Override
    public void click(View v) {
        // Both branches cast the view tag to int, so the adapter must tag these row views with
        // their position as an Integer.
        if (v.getId() == R.id.ll_delete_shebao) {
            AlertDialogUtil.getInstance().customDialogDouble(mContext, "", "确认删除？", new AlertDialogDoubleInterface() {
                @Override
                public void confirmClick(Object str) {
                    // The position is read when the user confirms, and the account id is looked up
                    // again from sheBaoSwitch at that moment.
                    int tag = (int) v.getTag();
                    int accountid = sheBaoSwitch.get(tag).getAccountID();
                    delSBid(accountid, tag);
                }

                @Override
                public void cancelClick(Object str) {

                }
            });
        } else if (v.getId() == R.id.ll_refresh_shebao) {
            int showPosition = (int) v.getTag();
            final ShebaoListBean sbSwitch = sheBaoSwitch.get(showPosition);
            String cityCode = sbSwitch.getCityCode();

            // The dialog is given the account's city code; on confirm, str holds the value that is
            // forwarded as "imgCode".
            AlertDialogUtil.getInstance().customGetSBcodeDialog(mContext, cityCode, new AlertDialogDoubleInterface() {
                @Override
                public void confirmClick(Object str) {
                    Commit.AgentControl(mContext, "SBDHOME-gengxin");
                    // The list is reloaded for every refresh, but only a refresh of the current
                    // account is broadcast, carrying refresh="true" and SSDManager's refresh
                    // token.
                    getSheBaoList();
                    if (courrentAccountid == sbSwitch.getAccountID()) {
                        Intent intent = new Intent();
                        intent.setAction("com.sybetro.message");
                        intent.setPackage(mContext.getPackageName());
                        intent.putExtra("accountid", "" + sbSwitch.getAccountID());
                        intent.putExtra("imgCode", str.toString());
                        intent.putExtra("session_token", ssdManager.getSbRefreshToken());
                        intent.putExtra("refresh", "true");
                        mContext.sendBroadcast(intent);
                    }
                }

                @Override
                public void cancelClick(Object str) {
                }
            });

        }
    }

    /**
     * On success, the row is removed locally rather than reloading the list. If it was the current
     * account, the notice is deferred to finishActivity.
     */
    private void delSBid(final int accountid, final int position) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", ssdManager.getUserId());
        map.put("appid", ssdManager.getAppId());
        map.put("secret", ssdManager.getSign());
        map.put("accountId", accountid + "");
        HttpUtil.baseGet(mContext, ConstantURL.DEL_SHEBAO, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                BaseTowOutput baseTowOutput = new Gson().fromJson(o.toString(), BaseTowOutput.class);
                if (baseTowOutput.getFlag()) {
                    // position is an int, so this removes by index, the row that was tapped, not
                    // by value.
                    sheBaoSwitch.remove(position);
                    switchSBAdapter.notifyDataSetChanged();
                    ToastUtil.show(mContext, "删除成功");
                    if (accountid == courrentAccountid) {
                        isDelCourrent = true;
                    }
                } else {
                    ToastUtil.show(mContext, baseTowOutput.getMsg());
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed on ACTION_DOWN so it takes the same path as the back button and
        // the deletion broadcast is not skipped.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finishActivity();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void finishActivity() {
        if (isDelCourrent) {
            Intent intent = new Intent();
            intent.setAction("com.sybetro.message");
            intent.setPackage(mContext.getPackageName());
            // If accounts remain, the first one becomes the new current account: deleting the
            // current one of three sends that account's id with allsize 2. An empty list sends ""
            // with allsize 0.
            if (sheBaoSwitch.size()==0){
                intent.putExtra("accountid", "");
            }else{
                intent.putExtra("accountid", ""+sheBaoSwitch.get(0).getAccountID());
            }
            intent.putExtra("allsize",sheBaoSwitch.size());
            mContext.sendBroadcast(intent);
        }
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. Code 11 must come with a non-null Intent whose extras
        // hold "accountid", otherwise data.getExtras() fails.
        switch (resultCode) {
            case 11:
                Bundle bundle = data.getExtras();
                String accountId = bundle.getString("accountid");
                // An empty id leaves the current account and the list unchanged; a valid one
                // becomes current and triggers a reload without any broadcast here.
                if (!TextUtils.isEmpty(accountId)) {
                    courrentAccountid = Integer.parseInt(accountId);
                    getSheBaoList();
                }
                break;
        }
    }
}
