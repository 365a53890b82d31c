/*
 * Shows a user's loan figures from the HomeUser in the fragment arguments: three loan totals, a
 * record or no-record layout chosen from the first loan report, and the loan detail page in a
 * bridge web view. Messages from that page open WebViewActivity and get a reply. onCreateView
 * binds the views before onActivityCreated fills them, and the go button opens a web page.
 */
package com.taldavex.myapplication.views.activities.creditloan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.creditloan.CreditAnalycesActivity;
import com.taldavex.myapplication.views.activities.creditloan.CreditDetailActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.sybetro.pubmodle.wangyal.view.NumberTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanAnalycesFragment extends Fragment {

    @InjectView(R.id.text_all)
    TextView allTextView;
    @InjectView(R.id.text_left)
     TextView leftTextView;
    @InjectView(R.id.text_right)
    TextView rightTextView;
    @InjectView(R.id.number_all)
    NumberTextView allNumber;
    @InjectView(R.id.number_left)
    NumberTextView leftNumber;
    @InjectView(R.id.number_right)
    NumberTextView rightNumber;
    @InjectView(R.id.ll_has_record)
    LinearLayout hasRecordLayout;
    @InjectView(R.id.ll_no_record)
    LinearLayout noRecordLayout;
    @InjectView(R.id.go_btn)
    TextView goBtnTextView;
    @InjectView(R.id.go_btn_iv)
    ImageView goBtnImageView;
    @InjectView(R.id.tv_credit_detail)
    TextView tvCreditDetail;
    @InjectView(R.id.bridge_web_view)
    BridgeWebView bridgeWebView;
    private ZXApplication app;
    private HomeUser homeUser;
    private CreditAnalycesActivity activity;
	private String detailLink;
	/**
	 * initData replaces this with the "reportno" argument, or null when that key is absent; the
	 * empty start value matters only before initData runs.
	 */
	private String reportNo = "";
	/**
	 * From the "autoid" argument; a missing key leaves 0.
	 */
	private int autoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_detail_activity, container, false);
        // Must run before initData, which writes to the bound views.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must be a CreditAnalycesActivity, or this cast throws.
        activity = (CreditAnalycesActivity) getActivity();
        app = (ZXApplication) activity.getApplication();
        initData();
        bindCreditDetailClick();
    }
    
    private void bindCreditDetailClick() {
    	// The listener reads reportNo and autoId at tap time, after initData has stored them.
    	tvCreditDetail.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, CreditDetailActivity.class);
				intent.putExtra("reportNo", reportNo);
				intent.putExtra("autoId", autoId);
				startActivity(intent);
			}
		});
	}

    /**
     * 初始化数据
     */
    private void initData() {
        // The arguments must exist and carry a HomeUser under "homeuser", or the first getter call
        // below throws NullPointerException.
        homeUser = (HomeUser) getArguments().getSerializable("homeuser");
        reportNo = getArguments().getString("reportno");
        autoId = getArguments().getInt("autoid");
        allNumber.setPoint(2);
        leftNumber.setPoint(2);
        rightNumber.setPoint(2);
        detailLink = homeUser.getLoanDetailLink();
        allTextView.setText("贷款总额度(元)");
        leftTextView.setText("已结清额度(元)");
        rightTextView.setText("贷款余额(元)");
        allNumber.showNumber((float)homeUser.getLoanPaymentAmountCount());
        leftNumber.showNumber((float)homeUser.getLoanSettledCount());
        rightNumber.showNumber((float)homeUser.getLoanBalanceCount());
        goBtnTextView.setText("去贷款");
        goBtnImageView.setImageResource(R.drawable.ic_report_daikuan);
        // get(0) needs a non-empty loan report list. Example: an allloanAccountCount of 0 shows
        // only the no-record layout, while a count of 2 shows the record layout and the total.
        // tvCreditDetail is set to GONE in both branches, so it stays hidden either way.
        if (homeUser.getLoanReportList().get(0).getAllloanAccountCount() == 0) {
			allNumber.setVisibility(View.GONE);
			tvCreditDetail.setVisibility(View.GONE);
			hasRecordLayout.setVisibility(View.GONE);
			noRecordLayout.setVisibility(View.VISIBLE);
		} else {
			allNumber.setVisibility(View.VISIBLE);
			tvCreditDetail.setVisibility(View.GONE);
			hasRecordLayout.setVisibility(View.VISIBLE);
			noRecordLayout.setVisibility(View.GONE);
		}
        bridgeWebView.loadUrl(detailLink);
        // Handles page messages sent without a handler name; each must be JSON with string title
        // and url fields.
        bridgeWebView.setDefaultHandler(new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				Log.i("LoanAnalycesFragment", "handler = goWeb, data from web = " + data);
				try {
					JSONObject jsonObject = new JSONObject(data);
					//获取属于web键值为title的内容
					String title = jsonObject.getString("title");
					//获取属于web键值为url的内容
					String url = jsonObject.getString("url");
					Log.d("LoanAnalycesFragment", "==启动==" + url);
					Intent intent = new Intent(activity, WebViewActivity.class);
					intent.putExtra("title", title);
					intent.putExtra("url", url);
					startActivity(intent);
					// Tells the page the launch worked; this line is reached only after
					// startActivity returns without throwing.
					function.onCallBack("success with android !");
				} catch (JSONException e) {
					// A payload missing title or url, such as {"title":"A"}, ends here: nothing
					// opens and the page gets the error reply.
					e.printStackTrace();
					function.onCallBack("error with android !");
				}
			}
		});
    }

    /**
     * 去贷款
     */
    @OnClick(R.id.go_btn_ll)
    public void onDoCardClick() {
        // Reached through the go_btn_ll click set up by the view injector, and uses the HomeUser
        // do-card title and link.
        openWebPage(homeUser.getDoCardTitle(), homeUser.getDoCardLink());
    }

    /**
     * 打开网页
     */
    private void openWebPage(String title, String uri) {
        // A null or empty uri fails this check, so a toast shows and no activity starts.
        if (!TextUtils.isEmpty(uri)) {
            Intent intent = new Intent();
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("url", uri);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            ToastUtil.show2(activity, "访问的网页地址不能为空...");
        }
    }
}
