/*
 * Shows the credit-bill list under a header that holds spending bars, a scrolling message strip, a
 * banner strip and an optional notice bar, and handles the bill actions raised by the list
 * adapter's callbacks. Public setters such as setProgressList, setProducts, setPromptInfo and
 * showUpdateState take data from outside, while pull-to-refresh and load-more call back into the
 * host as BillsManageActivity. Update and import taps go through checkUpdateUser, which either
 * opens a web page or posts EventBus events. Repayment runs as a chain: requestRepayLink,
 * loadRepayMethods, the method dialog, the amount dialog and the pay app, then a delayed handler
 * message asks whether payment finished and records it through repayBill. selectedBill, payType,
 * payUrl, shouldMoney, leastMoney, repayType and partAmount carry state between these steps.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.bumptech.glide.Glide;
import com.wangyal.util.GsonUtil;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.interfaces.HaveBillsItemInterface;
import com.taldavex.myapplication.models.BillAnalysisHeadBean;
import com.taldavex.myapplication.models.BillsAnalysisBean;
import com.taldavex.myapplication.models.CardDiscountBannerBean;
import com.taldavex.myapplication.models.DialogInfoBean;
import com.taldavex.myapplication.models.MoxieAPINeedUpdateBillInfo;
import com.taldavex.myapplication.models.MoxieBillRefreshMsg;
import com.taldavex.myapplication.models.MoxieUpdateOrAdd;
import com.taldavex.myapplication.models.MoxieUpdateProgressBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.VerticalBannerBean;
import com.taldavex.myapplication.models.bean.BillCheatCountDown;
import com.taldavex.myapplication.models.bean.BillGetReadyCountDown;
import com.taldavex.myapplication.models.bean.BillUserMsgBean;
import com.taldavex.myapplication.models.bean.CreditUpdateInfoBean;
import com.taldavex.myapplication.models.bean.MoxieUpdataBean;
import com.taldavex.myapplication.models.bean.MoxieUpdataPercent;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.billbean.OverduleBill;
import com.taldavex.myapplication.models.billbean.RepayMethod;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.AppKeyBoardMgr;
import com.taldavex.myapplication.utils.MapUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.LetterCreditDialog;
import com.taldavex.myapplication.views.activities.SelectBankActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.BillsAnalysisListAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.adapter.RepayMethodAdapter;
import com.taldavex.myapplication.views.adapter.VerticalBannerAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.taldavex.myapplication.views.view.BDMultiChooseDialog;
import com.taldavex.myapplication.views.view.GroupHistogramView;
import com.taldavex.myapplication.views.view.OverduleNotifyDialog;
import com.taldavex.myapplication.views.view.VerticalBannerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.moxie.client.manager.MoxieSDK;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.NetworkUtils;
import com.lanmevel.library.gjj.view.MarqueeView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BillsAnalysisFragment extends BaseFragment {

	/**
	 * Built on the first overdue query and reused after that; each later query refills it with the
	 * new bill.
	 */
	private OverduleNotifyDialog overdueDialog;
	private OverduleBill overdueBill;
	/**
	 * Backing list for the banner adapter; loadBanners clears and refills this same instance, so
	 * the adapter keeps pointing at it.
	 */
	private List<VerticalBannerBean> bannerList;
	/**
	 * Last header statistics response; stays null until loadBillStatistic gets a parsable reply.
	 */
	private BillAnalysisHeadBean headBean;
	/**
	 * Application object holding shared update state (bill id, position, silent-update flag,
	 * current Moxie mode), read and written by the update and import paths.
	 */
	private ZXApplication app;
	@InjectView(R.id.bills_listview)
	XRecyclerView mXRecyclerView;
	/**
	 * Inflated in initView and added to the list as its header in initData; the view fields below
	 * are found inside it.
	 */
	private View headView;
	private RelativeLayout allLayout;
	private RelativeLayout stateLayout;
	private GroupHistogramView histogramView;
	private MarqueeView marqueeView;
	private ImageView stateIcon;
	private TextView stateText;
	private RelativeLayout bannerLayout;
	private VerticalBannerView bannerView;
	private VerticalBannerAdapter bannerAdapter;
	@InjectView(R.id.rl_prompt)
	RelativeLayout rlPrompt;
	@InjectView(R.id.tv_prompt)
	TextView tvPrompt;
	@InjectView(R.id.rl_cancle_prompt)
	RelativeLayout rlCanclePrompt;
	/**
	 * Notice bar settings stored by setPromptInfo. Only updatePromptView, called from initData,
	 * turns them into view state, and closePrompt sends noticeMd5 back to the server.
	 */
	private String promptText;
	private String promptType;
	private String promptContent;
	private boolean promptCancelable;
	private String noticeMd5;
	private String promptId;

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public List<MoxieUpdateProgressBean> getProgressList() {
		return progressList;
	}

	/**
	 * Before initData builds the adapter, this only stores the list, which initData then hands
	 * over. Afterwards it also reloads the header statistics, pushes the list into the adapter and
	 * ends any refresh or load-more indicator.
	 */
	public void setProgressList(List<MoxieUpdateProgressBean> progressList) {
		this.progressList = progressList;
		if(listAdapter!=null){
			loadBillStatistic();
			listAdapter.setData(progressList);
			finishLoading();
		}

	}

	public void setMarqueeUrl(String marqueeUrl) {
		this.marqueeUrl = marqueeUrl;
	}



	/**
	 * Ends both the pull-refresh and load-more indicators; does nothing before the views are
	 * bound.
	 */
	public void finishLoading(){
		if(mXRecyclerView!=null){
			mXRecyclerView.refreshComplete();
			mXRecyclerView.loadMoreComplete();
		}
	}


	/**
	 * 设置加载更多的属性，当false, 不显示上拉加载更多视图，当为true,显示上拉加载更多视图
	 */
	public void enableLoadMore(boolean enable){
		if(mXRecyclerView!=null){
			mXRecyclerView.setLoadingMoreEnabled(enable);
		}

	}


	/**
	 * The adapter's onToggle callback passes its lock flag straight through to this method.
	 */
	public void enablePullRefresh(boolean enable){
		if(mXRecyclerView!=null){
			mXRecyclerView.setPullRefreshEnabled(enable);
		}

	}



	/**
	 * A non-empty state marks an update as running and schedules handler message 3, which after
	 * three seconds sets the adapter's progress to refreshing. An empty state only clears the
	 * flag. If the adapter exists, it gets the position and state either way.
	 */
	public void showUpdateState(int position,String state) {
		if (!TextUtils.isEmpty(state)){
			isUpdating = true;
			handler.sendEmptyMessageDelayed(3, 3000);
		}else{
			isUpdating = false;
		}
		//更新当前状态
		if(listAdapter!=null){
			listAdapter.updateProgress(position,state);
		}
	}

	/**
	 * Needs listAdapter, so it may only be called after initData. The advert footer appears only
	 * when hasProduct is true and the list is non-empty; for example, (true, empty list) clears
	 * the adverts and sets footer mode 0. hasProducts also stops load-more from fetching more
	 * bills.
	 */
	public void setProducts(final boolean hasProduct, final List<ProductMsgDetail> adverts) {
		this.hasProducts = hasProduct;
		if((this.hasProducts)&&adverts!=null&&adverts.size()>0){
			listAdapter.setAdverts(adverts);
			listAdapter.setFooterMode(R.layout.hava_bills_slider_layout);
		}else{
			listAdapter.setFooterMode(0);
			listAdapter.setAdverts(null);
		}
	}

	/**
	 * Only stores the values. The bar is drawn from them when updatePromptView runs in initData,
	 * so a call made later does not by itself change what is on screen.
	 */
	public void setPromptInfo(String  promptText,
							  String promptType,
							  String promptContent,
							  boolean promptCancelable,
							  String promptId,
							  String noticeMd5
	){
		this.promptText = promptText;
		this.promptType = promptType;
		this.promptContent = promptContent;
		this.promptCancelable = promptCancelable;
		this.promptId = promptId;
		this.noticeMd5 = noticeMd5;

	}



	/**
	 * Created in initData; code that uses it without a null check needs initData to have run
	 * first.
	 */
	BillsAnalysisListAdapter listAdapter;
	private Context context;
	/**
	 * Request code for the web page opened from the BANG_PAY repayment method.
	 */
	private final int requestCodeWeb = 2018;
	/**
	 * Starts empty, so initData always has a list to give the adapter.
	 */
	private List<MoxieUpdateProgressBean> progressList = new ArrayList<>();
	private String updateUrl = "";
	private boolean hasProducts = false;
	/**
	 * Must run before initData, which adds headView and resizes stateLayout, both found here. Also
	 * registers the keyboard listener on the activity's decor view; onDestroyView removes it.
	 */
	@Override
	public void initView() {
		context = getContext();
		bannerList = new ArrayList<>();
		app = (ZXApplication) getActivity().getApplication();
		mXRecyclerView.setLoadingMoreProgressStyle(2);
		mXRecyclerView.setFootViewText("正在加载中","");
		mXRecyclerView.setRefreshProgressStyle(2);
		headView = LayoutInflater.from(mContext).inflate(R.layout.headview_bill_analysis,null,false);
		allLayout=headView.findViewById(R.id.head_rl_all);
		stateLayout=headView.findViewById(R.id.head_rl_state);
		histogramView=headView.findViewById(R.id.head_histogram_view);
		marqueeView = headView.findViewById(R.id.head_tv_analysis);
		stateIcon=headView.findViewById(R.id.head_iv_state);
		stateText=headView.findViewById(R.id.head_tv_state);
		bannerLayout=headView.findViewById(R.id.head_rl_bannner);
		bannerView=headView.findViewById(R.id.head_vb_bannner);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mXRecyclerView.setLayoutManager(layoutManager);
		keyboardListener = new KeyboardOnGlobalChangeListener();
		getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
	}

	/**
	 * Builds the adapter and header, then starts five independent requests. updatePromptView runs
	 * here, so prompt values set before this point show up.
	 */
	@Override
	public void initData() {
		mXRecyclerView.addHeaderView(headView);
		listAdapter = new BillsAnalysisListAdapter(getContext());
		listAdapter.setData(getProgressList());
		// Change animations are switched off on the next line, so updating one item's progress
		// redraws it in place instead of cross-fading.
		mXRecyclerView.setAdapter(listAdapter);
		((SimpleItemAnimator) mXRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		// The header state row is sized from the screen width: a 1080-pixel-wide screen gives 1080
		// / 6.98 = 154.7, which is truncated to 154 pixels.
		int heigth = (int) (DensityUtils.getScreenWidth(getActivity())/6.98);
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)stateLayout.getLayoutParams();
		layoutParams.height=heigth;
		stateLayout.setLayoutParams(layoutParams);
		loadAbbrMsgs();
		updatePromptView();
		loadBillStatistic();
		loadBanners();
		loadPromptConfig();
	}

	private TextView titleText;
	String payType;

	/**
	 * Resumes the image loads paused in onPause. The whole list is hidden when there is no
	 * network, and it shows again on a later resume that has a connection.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Glide.with(context).resumeRequests();
	    if (NetworkUtils.isNetworkAvailable(getContext())){
			mXRecyclerView.setVisibility(View.VISIBLE);
		}else {
			mXRecyclerView.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses listAdapter and marqueeView, so it must run after both initView and initData.
	 */
	@Override
	public void initListener() {
		// The close button asks the server to dismiss the notice; the bar hides only if that call
		// reports success.
		rlCanclePrompt.setOnClickListener(v -> closePrompt());
		// Tapping the notice text either opens promptContent as a web page (jumpLink) or shows it
		// in a one-button dialog (popUp). Any other type only records the tracking event.
		tvPrompt.setOnClickListener(v -> {
			UACountUtil.trackEvent("1020221910000+" + promptId, "", "点击文字公告位");
			switch (promptType) {
				case "jumpLink":
					Intent intent = new Intent(context, WebViewActivity.class);
					intent.putExtra("url", promptContent);
					startActivity(intent);
					break;
				case "popUp":
					AlertDialogUtil.getInstance().showConfirmDialog(context, "", promptContent, "知道了"
					,new AlertDialogInterface() {
								@Override
								public void onResult(Object param) {

								}
							});
					break;
			}
		});
		marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
			@Override
			public void onItemClick(int position, TextView textView) {
				UACountUtil.trackEvent("1020222200000", "", "深度分析入口");
				// Without a URL the tap is tracked but opens nothing.
				if (!TextUtils.isEmpty(marqueeUrl)){
					Intent intent = new Intent(getActivity(), WebViewActivity.class);
					intent.putExtra("url", marqueeUrl);
					intent.putExtra("rightOpen", false);
					startActivity(intent);
				}
			}
		});
		// Paging state lives in the host activity, so these callbacks cast it to
		// BillsManageActivity; the fragment must be hosted there.
		mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			// Refresh resets the host's page index to 0 before loading and turns load-more back
			// on.
			@Override
			public void onRefresh() {
				((BillsManageActivity)getActivity()).setPageIndex(0);
				((BillsManageActivity)getActivity()).loadBills(false);
				enableLoadMore(true);
			}
			@Override
			public void onLoadMore() {
				// While the product footer is showing, load-more fetches nothing and just stops
				// the spinner.
				if(!hasProducts){
					((BillsManageActivity)getActivity()).loadBills(false);
				}else{
					finishLoading();
				}
			}
		});
		// Tapping a bill opens its detail screen. The activity, not this fragment, starts it for
		// result with code 102, so the result goes to the activity's onActivityResult.
		listAdapter.setItemCallback(new RecyclerItemCallback<MoxieUpdateProgressBean, BillsAnalysisListAdapter.ViewHolder>(){
			@Override
			public void onItemClick(int position, MoxieUpdateProgressBean data, int action, BillsAnalysisListAdapter.ViewHolder holder) {
				super.onItemClick(position, data, action, holder);
				Bundle bundle=new Bundle();
				bundle.putString("id", data.getId());
				bundle.putInt("position", position);
				Intent intent = new Intent(getActivity(), BillDetailActivity.class);
				intent.putExtras(bundle);
				getActivity().startActivityForResult(intent, 102);
			}
		});
		listAdapter.setListener(new HaveBillsItemInterface<MoxieUpdateProgressBean, BillsAnalysisListAdapter.ViewHolder>(){
			@Override
			public void onToggle(boolean lock) {
				super.onToggle(lock);
				enablePullRefresh( lock);
			}

			@Override
			public void onRefresh(boolean refresh) {
				super.onRefresh(refresh);
				// The adapter reports whether an update is in progress; onDestroy reads isUpdating
				// to decide whether to clear the app's update bill id.
				isUpdating = refresh;
			}
			@Override
			public void onItemChange(int position, MoxieUpdateProgressBean data, int action, BillsAnalysisListAdapter.ViewHolder holder) {
				super.onItemChange(position, data, action, holder);
				UACountUtil.trackEvent("1020221800000+"+data.getId(), "", "账单列表页急速更新按钮(18)");
				// In API mode, bills with import type "2" are refreshed by posting an event. Every
				// other case asks the server through checkUpdateUser with fromType 1.
				if ("API".equals(app.getMoxieCurrentMode()) && "2".equals(data.getImprotType())) {
					EventBus.getDefault().post(new MoxieAPINeedUpdateBillInfo(data.getId(), false));
				}else {
					checkUpdateUser(data.getId(), data.getImprotType(),position,1);
				}
			}

			@Override
			public void onItemClick(int position, MoxieUpdateProgressBean data) {
				super.onItemClick(position, data);
				// Tapping the mail tip dismisses that notice on the server and then refreshes the
				// row.
				closeMailTip(data.getId(),position);
			}

			@Override
			public void onItemLongClick(int position, MoxieUpdateProgressBean data) {
				super.onItemLongClick(position, data);
				UACountUtil.trackEvent("1020222410000+" + data.getId(), "", "点击「影响征信」");
				// Both the icon and the tip text are needed; if either is empty, no dialog is
				// shown.
				if(TextUtils.isEmpty(data.getLetterCreditIcon())||TextUtils.isEmpty(data.getLetterCreditTip()))
					return;
				LetterCreditDialog dialog=new LetterCreditDialog(getContext(),R.style.NoBackGroundDialog,data.getLetterCreditIcon(),data.getLetterCreditTip());
				dialog.show();
			}

			@Override
			public void onItemInput(int position, MoxieUpdateProgressBean data, String success) {
				super.onItemInput(position, data, success);
				UACountUtil.trackEvent("1020222413000+" + data.getId(), "", "点击「标记或绑网银」");
				showChooseDialog(data,position,success);
			}

			// Picks one of three responses: bill type "2" opens the overdue query, type "ALERT"
			// shows action as a plain message, and anything else offers the import or mark-repaid
			// choice with action as its message.
			@Override
			public void onItemUpdate(int position,String action,String type,MoxieUpdateProgressBean data,int actionSubtype,BillsAnalysisListAdapter.ViewHolder holder) {
				super.onItemUpdate(position, action, type, data, actionSubtype, holder);
				String id = data.getId();
				UACountUtil.trackEvent("1020221720000+" + data.getBillType() + "+" + data.getImprotType(), "", "？按钮查看逾期提示(20)");
				if ("2".equals(data.getBillType())) {
					showOverdueDialog(id);
				} else if ("ALERT".equals(type)) {
					AlertDialogUtil.getInstance().showKnownDialog(getActivity(), action, new AlertDialogInterface() {
						@Override
						public void onResult(Object param) {
						}
					});
				} else {
					showChooseDialog(data,position,action);
				}
			}

			@Override
			public void onItemSwipe(int position, MoxieUpdateProgressBean data) {
				super.onItemSwipe(position, data);
				// requestRepayLink and the later repayment steps read the bill from selectedBill,
				// so it must be set first.
				selectedBill = data;
				UACountUtil.trackEvent("1020221701000+" + data.getId(), "", "还款/已还");
				requestRepayLink();
			}

			@Override
			public void onItemDelete(int position, MoxieUpdateProgressBean data) {
				super.onItemDelete(position, data);
				UACountUtil.trackEvent("1020221810000", "", "标记还款项异常提示点击");
				// Does something only once loadPromptConfig has filled dialogInfo with a title;
				// otherwise the tap is only tracked.
				if (dialogInfo != null && !TextUtils.isEmpty(dialogInfo.getTitle())) {
					AlertDialogUtil.getInstance().showTwoButtonDialog(context, dialogInfo.getTitle() + "\n\n" + dialogInfo.getSubTitle(),
							dialogInfo.getLeftButton(), dialogInfo.getRightButton(), new AlertDialogInterface() {
								@Override
								public void onResult(Object param) {
									// Result -1 stores a preference to stop showing the bill tip
									// and redraws every row. Other results do nothing.
									switch ((int) param) {
										case -1:
											Utility.savePreferenceBoolean(context, "isNotShowBillTip", true);
											listAdapter.notifyDataSetChanged();
											break;
										default:
											break;
									}
								}
							});
				}
			}
		});
	}

	/**
	 * Offers import, mark-repaid and cancel for one bill; message is the text shown in the dialog,
	 * and data and position are captured by the callbacks.
	 */
	private void showChooseDialog(MoxieUpdateProgressBean data, int position, String message) {
		BDMultiChooseDialog chooseDialog = new BDMultiChooseDialog(getActivity(), R.style.reportdialog);
		chooseDialog.show();
		chooseDialog.setMessage(message);
		chooseDialog.setClickListener(new BDMultiChooseDialog.ClickListener() {
			@Override
			public void onImportClick() {
				UACountUtil.trackEvent("1020221720100+" + data.getBillType() + "+" + data.getImprotType(), "", "导入网银账单(10)");
				// API mode sends the user to bank selection. Otherwise the import is refused with
				// a toast while the app holds a non-empty update bill id.
				if ("API".equals(app.getMoxieCurrentMode())) {
					getActivity().startActivity(new Intent(getActivity(), SelectBankActivity.class));
				} else {
					if (!TextUtils.isEmpty(app.getUpdateBillId())) {
						ToastUtil.showToast(context, "请在所有项目更新完成后再操作...");
						return;
					} else {
						// A running silent Moxie update is stopped and its flag cleared before the
						// new import starts through checkUpdateUser with fromType 2.
						if (MoxieSDK.getInstance().isDoing() && app.isSilenceUpdate()) {
							MoxieSDK.getInstance().finish();
							app.setSilenceUpdate(false);
						}
						checkUpdateUser(data.getId(), data.getImprotType(),position,2);
					}
				}
			}

			@Override
			public void onSignClick() {
				UACountUtil.trackEvent("1020221720110+" + data.getBillType() + "+" + data.getImprotType(), "", "还款或标记已还(11)");
				// Unlike an item tap, this opens the detail screen from the fragment without a
				// result, passing isSign and the current update URL.
				Intent intent = new Intent(getActivity(), BillDetailActivity.class);
				intent.putExtra("isSign", true);
				intent.putExtra("id", data.getId());
				intent.putExtra("position", position);
				intent.putExtra("updateUrl", getUpdateUrl());
				startActivity(intent);
			}

			@Override
			public void onCancelClick() {
				UACountUtil.trackEvent("1020221720120+" + data.getBillType() + "+" + data.getImprotType(), "", "？按钮查看逾期提示(邮箱账单)(20)取消(12)");
			}
		});
	}


	/**
	 * Expects a JSON array of strings and feeds it to the marquee. If the marquee is already
	 * flipping, the new list is dropped instead of restarting it. Errors are ignored.
	 */
	private void loadAbbrMsgs(){
		Map<String, String> params = new HashMap<>();
		OkHttpClientUtils.getWithCallback(getActivity(),
				"https://api.creditbills.example/mapi/cspuser/bill/getAbbrMsg.json",
				params, true, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						JSONArray jsonArray = JSONArray.parseArray(response);
						List<String> msgs = new ArrayList<>();
						for (int i=0;i<jsonArray.size();i++){
							msgs.add(jsonArray.getString(i));
						}
						if (!marqueeView.isFlipping()) {
							marqueeView.startWithList(msgs);
						}
					}

					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	/**
	 * A null or empty promptText hides the whole bar and skips the display tracking. Otherwise the
	 * close button shows only when promptCancelable is true.
	 */
	private void updatePromptView(){
		if ( TextUtils.isEmpty(promptText)){
			rlPrompt.setVisibility(View.GONE);
		}else {
			UACountUtil.trackEvent("1020221900000", "", "展示文字公告位");
			rlPrompt.setVisibility(View.VISIBLE);
			tvPrompt.setText(promptText);
			if (promptCancelable){
				rlCanclePrompt.setVisibility(View.VISIBLE);
			}else {
				rlCanclePrompt.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取用户数据更新信息
	 *
	 * @param billId
	 */
	public void checkUpdateUser(final String billId, final String importType, final int position, final int fromType) {
		// fromType 1 comes from an item's update button and 2 from the import choice; position -1
		// means no row position is recorded.
		Map<String, String> params = new HashMap<>();
		params.put("billId", billId);
		OkHttpClientUtils.getWithCallback(getActivity(),
				"https://api.creditbills.example/mapi/cspuser/billUser/getUpdateUser.json",
				params, true, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						CreditUpdateInfoBean creditUpdateInfoBean = JSONObject.parseObject(response, CreditUpdateInfoBean.class);
						String creditLinkType = "";
						// A reply that parses to null is handled like onNoData: both post
						// BillGetReadyCountDown(false) and a zero-percent error message.
						if (creditUpdateInfoBean != null) {
							creditLinkType = creditUpdateInfoBean.getCreditLinkType();
							// For the H5 link type, the URL is kept in updateUrl (later passed to
							// the sign screen) and opened in a web view, whatever fromType is.
							if ("H5".equals(creditLinkType)) {
								setUpdateUrl(creditUpdateInfoBean.getAddCreditUrl());
								Intent intent = new Intent(getActivity(), WebViewActivity.class);
								intent.putExtra("url", creditUpdateInfoBean.getAddCreditUrl());
								intent.putExtra("rightOpen", false);
								startActivity(intent);
							} else {
								if(fromType == 1){
									// For an update, the app records which bill is updating, and
									// showChooseDialog refuses imports while that id is set. The
									// position is stored only when it is not -1.
									app.setUpdateBillId(billId);
									if(position!=-1){
										app.setUpdateBillPosition(position);
									}

									// isUpdate "1" starts the countdown and posts the user
									// message: a one-item list built from the server's VO when
									// there is one, otherwise just the import type. Any other
									// value posts BillCheatCountDown instead.
									if ("1".equals(creditUpdateInfoBean.getIsUpdate())) {
										EventBus.getDefault().post(new BillGetReadyCountDown(true));
										BillUserMsgBean userMsgBean = new BillUserMsgBean();
										userMsgBean.setAutoList(false);
										if (creditUpdateInfoBean.getBillUserMsgVO() != null) {
											List<MoxieUpdataBean> moxieUpdataBeanList = new ArrayList<>();
											moxieUpdataBeanList.add(creditUpdateInfoBean.getBillUserMsgVO());
											userMsgBean.setBillUserMsgVOList(moxieUpdataBeanList);
										}else {
											userMsgBean.setImprotType(importType);
										}
										EventBus.getDefault().post(userMsgBean);
									} else {
										EventBus.getDefault().post(new BillCheatCountDown(true));
									}
								}else{
									// For an import, the first row's progress is cleared and
									// MoxieUpdateOrAdd(false, 1) is posted.
									if(listAdapter!=null){
										listAdapter.updateProgress(0,"");
									}
									EventBus.getDefault().post(new MoxieUpdateOrAdd(false, 1));
								}
							}
						} else {
							EventBus.getDefault().post(new BillGetReadyCountDown(false));
							EventBus.getDefault().post(new MoxieUpdataPercent(0,"数据获取错误"));
						}
					}

					@Override
					public void onNoData() {
						super.onNoData();
						EventBus.getDefault().post(new BillGetReadyCountDown(false));
						EventBus.getDefault().post(new MoxieUpdataPercent(0,"数据获取错误"));
					}

					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	/**
	 * One dialog instance is reused. The show event is tracked only when the dialog was not
	 * already showing, and the OK callback is replaced on every reply.
	 */
	public void showOverdueDialog(final String id) {
		Map<String, String> map = new HashMap<>();
		map.put("id", id);
		OkHttpClientUtils.getWithCallback(getActivity(),
				"https://api.creditbills.example/mapi/cspuser/bill/queryOverdue.json",
				map, true, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						overdueBill= JSONObject.parseObject(response, OverduleBill.class);
						if (overdueDialog == null) {
							overdueDialog = new OverduleNotifyDialog(context);
						}
						overdueDialog.showBill(overdueBill);
						if (!overdueDialog.isShowing()) {
							UACountUtil.trackEvent("1020221500000", "", "最长已逾期提示展开(15)");
							overdueDialog.show();
						}
						overdueDialog.setCallback(new OverduleNotifyDialog.CliclOkCallBack() {
							@Override
							public void onOkClick() {
								UACountUtil.trackEvent("1020221510000", "", "好的按钮(10)");
							}
						});
					}
					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	/**
	 * Sends the noticeMd5 stored by setPromptInfo; on failure the server's message is shown and
	 * the bar stays.
	 */
	public void closePrompt(){
		Map<String, String> params = new HashMap<>();
		params.put("noticeMd5", noticeMd5);
		OkHttpClientUtils.postWithSuccessCallback(getActivity(),
				"https://api.creditbills.example/mapi/cspuser/bill/noticeClose.json",
				params, true, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						ResultBean bean = JSONArray.parseObject(response, ResultBean.class);
						if (bean.getResult().isSuccess()){
							rlPrompt.setVisibility(View.GONE);
						}else {
							ToastUtil.showToast(context, bean.getResult().getMessage());
						}
					}

					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	/**
	 * 忽略邮箱账单更新异常信息
	 */
	public void closeMailTip(final String billId,final int position) {
		// position must still point at the same row when the reply arrives, because the refresh
		// uses it and not billId.
		Map<String, String> params = new HashMap<>();
		params.put("id",billId);
		OkHttpClientUtils.postWithSuccessCallback(getActivity(),
				"https://api.creditbills.example/mapi/cspuser/bill/closeMailTip.json",
				params, true, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						ResultBean bean = JSONArray.parseObject(response, ResultBean.class);
						if (bean.getResult().isSuccess()){
							listAdapter.refreshProgressItem(position);
						}else {
							ToastUtil.showToast(context, bean.getResult().getMessage());
						}
					}

					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	/**
	 * Fills the header from the statistics reply. The block shows only when there is at least one
	 * bar, the icon hides when its URL is empty, and the message keeps its previous text when the
	 * new one is empty. A null reply leaves the header untouched.
	 */
	private void loadBillStatistic(){
		HashMap<String, String> map = new HashMap<>();
		OkHttpClientUtils.getWithCallback(getActivity(),
				"https://api.creditbills.example/mapi/cspuser/billStatistic/queryRecentlyList.json",
				map, false, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						headBean = GsonUtil.getClass(response, BillAnalysisHeadBean.class);
						if(headBean!=null){
							if(headBean.getBarGraphList()!=null&&headBean.getBarGraphList().size()>0){
								allLayout.setVisibility(View.VISIBLE);
								if(headBean.getTips()!=null){
									if(!TextUtils.isEmpty(headBean.getTips().getIcon())){
										stateIcon.setVisibility(View.VISIBLE);
										GlideUtils.loadImageWithPlaceholder(getContext(),headBean.getTips().getIcon(),stateIcon);
									}else{
										stateIcon.setVisibility(View.GONE);
									}
									if(!TextUtils.isEmpty(headBean.getTips().getMessage())){
										stateText.setText(headBean.getTips().getMessage());
									}
								}
								if(headBean.getBarGraphList()!=null){
									WindowManager wm = getActivity().getWindowManager();
									DisplayMetrics outMetrics = new DisplayMetrics();
									wm.getDefaultDisplay().getMetrics(outMetrics);
									histogramView.setWindowWidth(outMetrics.widthPixels);
									// The bar scale is 1.25 times the max amount, rounded, then
									// raised to the next multiple of 300. Example: 1000 gives
									// 1250; 1250 % 300 = 50; 1250 + 250 = 1500. A value already on
									// a multiple gains a full step: 240 gives 300, then 600. A max
									// of 0 passes 0 through.
									if (headBean.getMaxAmount() != 0){
										int value = MapUtil.getInstance().roundToInt(headBean.getMaxAmount() * 1.25);
										int left = value % 300;
										histogramView.setMaxHistogramHeight(value + (300 - left));
									}else {
										histogramView.setMaxHistogramHeight(0);
									}
									histogramView.setDataList(headBean.getBarGraphList());
								}else{
									allLayout.setVisibility(View.GONE);
								}
							}else{
								allLayout.setVisibility(View.GONE);
							}
						}
					}
					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	/**
	 * Empties the shared list and stops scrolling, then requests banners near the app's stored
	 * longitude and latitude. The strip hides on an error or an empty list.
	 */
	private void loadBanners() {
		if (bannerView != null) {
			bannerList.clear();
			bannerView.stop();
		}
		HashMap map = new HashMap();
		map.put("longitude", app.getLongitude() + "");
		map.put("latitude", app.getLatitude() + "");
		OkHttpClientUtils.getWithCallback(getActivity(),
				"https://api.creditbills.example/mdurian/cardDiscount/activity/queryBannerList.json",
				map, false, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						CardDiscountBannerBean bean = GsonUtil.getClass(response, CardDiscountBannerBean.class);
						if (bean.getBannerList().size() > 0) {
							bannerLayout.setVisibility(View.VISIBLE);
							bannerList.addAll(bean.getBannerList());
							// The adapter is created once and given the same list on later loads.
							if (bannerAdapter == null) {
								bannerAdapter = new VerticalBannerAdapter(bannerList, getContext());
								bannerView.setAdapter(bannerAdapter);
							} else {
								bannerAdapter.setData(bannerList);
							}
							bannerView.start();
						} else {
							bannerLayout.setVisibility(View.GONE);
						}
					}

					@Override
					public void onError(String erroMessage) {
						bannerLayout.setVisibility(View.GONE);
					}
				});
	}


	/**
	 * Each repayment dialog is built on first use and then reused; the inner view fields below are
	 * set when it is built.
	 */
	private Dialog repayMethodDialog;
	private Dialog repayDetailDialog;
	private Dialog partDialog;
	private AutoHeightListview methodList;
	private LinearLayout lineYh, lineWh;
	private RepayMethodAdapter repayMethodAdapter;
	/**
	 * Needs repayMethodAdapter from loadRepayMethods, which calls this after each reply. The
	 * adapter is set again on every call because loadRepayMethods replaces it. Does nothing
	 * without a selected bill id.
	 */
	public void showRepayMethodDialog() {
		if (selectedBill != null) {
			if (TextUtils.isEmpty(selectedBill.getId()))
				return;
			if (repayMethodDialog == null) {
				View view = getLayoutInflater().inflate(R.layout.dialog_repaymethod, null);
				repayMethodDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
				initDialogWindow(repayMethodDialog, view);
				methodList = view.findViewById(R.id.list_repaymethod);
				lineYh = view.findViewById(R.id.line_yh);
				lineWh = view.findViewById(R.id.line_wh);
				methodList.setAdapter(repayMethodAdapter);
				methodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The method code chooses the path. BANG_PAY opens its web URL for result,
						// or toasts its reminder if it has none. ALIPAY and WEIXIN_PAY treat
						// androidUrl as a package name and go on to the amount dialog only if that
						// package is installed. Other codes do nothing.
						if (repayMethodAdapter.getItem(position).getCode().equals("BANG_PAY")) {
							if (!TextUtils.isEmpty(repayMethodAdapter.getItem(position).getAndroidUrl())) {
								Bundle bundle = new Bundle();
								bundle.putString("url", repayMethodAdapter.getItem(position).getAndroidUrl());
								Intent intent = new Intent(getActivity(), WebViewActivity.class);
								intent.putExtras(bundle);
								startActivityForResult(intent, requestCodeWeb);
							} else {
								ToastUtil.showToast(getActivity(), "" + repayMethodAdapter.getItem(position).getRemind());
							}
						} else if (repayMethodAdapter.getItem(position).getCode().equals("ALIPAY")) {
							payType = "ali";
							payUrl = repayMethodAdapter.getItem(position).getAndroidUrl();
							if (isAppInstalled(payUrl)) {
								repayMethodDialog.dismiss();
								showRepayDetailDialog();
							} else {
								ToastUtil.showToast(getActivity(), repayMethodAdapter.getItem(position).getRemind());
							}
						} else if (repayMethodAdapter.getItem(position).getCode().equals("WEIXIN_PAY")) {
							payType = "weixin";
							payUrl = repayMethodAdapter.getItem(position).getAndroidUrl();
							if (isAppInstalled(payUrl)) {
								repayMethodDialog.dismiss();
								showRepayDetailDialog();
							} else {
								ToastUtil.showToast(getActivity(), repayMethodAdapter.getItem(position).getRemind());
							}
						}
					}
				});
				view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						repayMethodDialog.dismiss();
					}
				});
				view.findViewById(R.id.line_all).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Full repayment posts status "1". The part option opens the amount
						// dialog, which posts status "3" with an amount.
						repayBill("1", "");
						repayMethodDialog.dismiss();
					}
				});
				view.findViewById(R.id.line_part).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						repayMethodDialog.dismiss();
						showPartRepayDialog();
					}
				});
				lineWh.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// This row posts status "2"; it and lineYh swap visibility according to
						// repayStatus below.
						repayBill("2", "");
						repayMethodDialog.dismiss();
					}
				});
			}
			methodList.setAdapter(repayMethodAdapter);
			// repayStatus comes from the last loadRepayMethods reply: true shows lineWh and hides
			// lineYh, and false does the reverse.
			if (repayStatus){
				lineWh.setVisibility(View.VISIBLE);
				lineYh.setVisibility(View.GONE);
			}else {
				lineWh.setVisibility(View.GONE);
				lineYh.setVisibility(View.VISIBLE);
			}
			if (!repayMethodDialog.isShowing()) {
				repayMethodDialog.show();
			}
		}
	}

	private boolean repayStatus;

	/**
	 * Scans every installed package for a case-insensitive name match; a null name matches nothing
	 * and gives false.
	 */
	public boolean isAppInstalled(String appPackage) {
		List<PackageInfo> packageInfos = getActivity().getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packageInfos.size(); i++) {
			if (packageInfos.get(i).packageName.equalsIgnoreCase(appPackage)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The title must be removed before setContentView, because the platform requires window
	 * features to be requested before content is added. The window is full width, wraps its
	 * height, has y set to the display height and closes on an outside touch.
	 */
	public void initDialogWindow(Dialog dialog, View view) {
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Does nothing without a selected bill id, and amount is sent only when non-empty. Every
	 * successful reply posts MoxieBillRefreshMsg.
	 */
	public void repayBill(String type, String monery) {
		if (selectedBill != null) {
			if (TextUtils.isEmpty(selectedBill.getId()))
				return;
			Map<String, String> map = new HashMap<>();
			map.put("billBasicId", selectedBill.getId());
			map.put("status", type);
			if (!TextUtils.isEmpty(monery))
				map.put("amount", monery);
			OkHttpClientUtils.postWithCallback(getActivity(),
					"https://api.creditbills.example/mapi/cspuser/repay/repayBill.json",
					map, true, new DataResponseIsHaveInterface() {
						@Override
						public void onResponse(String response) throws JSONException {
							EventBus.getDefault().post(new MoxieBillRefreshMsg(true));
							// A reply carrying a non-empty usdAmountText asks a follow-up
							// question; its positive button sends status "5" for the same bill in
							// a second call.
							if (response != null && response.contains("usdAmountText")) {
								org.json.JSONObject object = new org.json.JSONObject(response);
								String usdAmountText = object.getString("usdAmountText");
								if (TextUtils.isEmpty(usdAmountText)) {
									return;
								}
								AlertDialogUtil.getInstance().showNamedDoubleButtonDialog(
										getActivity(), usdAmountText, "", "未还", "已还清",
										new AlertDialogDoubleInterface() {
											@Override
											public void onPositive(Object param) {
												repayBill("5", "");
											}

											@Override
											public void onNegative(Object param) {

											}
										});
							}
						}

						@Override
						public void onError(String erroMessage) {
						}
					});
		}
	}


	/**
	 * Fetches the config entry for the four codes below, as JSON, into dialogInfo, which
	 * onItemDelete uses later. Errors leave dialogInfo as it was.
	 */
	private void loadPromptConfig(){
		HashMap<String, String> infoMap = new HashMap();
		infoMap.put("channelCode", "CREDIT_BUTLER");
		infoMap.put("instanceCode", "CREDIT_BILL_PAGE");
		infoMap.put("keyCode", "LOAN_UPDATE_TEXT");
		infoMap.put("function", "JSON");
		OkHttpClientUtils.getWithCallback(getActivity(),
				"https://api.creditbills.example/mapi/bsappconfig/key/getByCode.json",
				infoMap, false, new DataResponseIsHaveInterface() {
					@Override
					public void onResponse(String response) throws JSONException {
						dialogInfo = GsonUtil.getClass(response, DialogInfoBean.class);
					}

					@Override
					public void onError(String erroMessage) {
					}
				});
	}

	private DialogInfoBean dialogInfo;

	/**
	 * Asks whether the bill has a direct repayment link. An empty result, or a linkType other than
	 * URL, falls back to loadRepayMethods; URL opens linkContent in a web view. A reply missing
	 * either key throws JSONException, which is only printed, so nothing opens.
	 */
	public void requestRepayLink() {
		HashMap<String, Object> infoMap = new HashMap();
		infoMap.put("billId", selectedBill.getId());

		RequestUtils.getInstance().requestData("https://api.creditbills.example/mdurian/bill/v2/immediateRepayment/getLinkUrl.json",infoMap,new AbRequestResultListener(){
			@Override
			public void success(String code, String result) {
				super.success(code, result);
				if(TextUtils.isEmpty(result)){
					loadRepayMethods();
				}else{
					try {
						org.json.JSONObject jsonObject = new org.json.JSONObject(result);
						String linkType = jsonObject.getString("linkType");
						String linkContent = jsonObject.getString("linkContent");
						if("URL".equals(linkType)){
							Intent intent = new Intent(context, WebViewActivity.class);
							intent.putExtra("url", linkContent);
							intent.putExtra("rightOpen", false);
							context.startActivity(intent);
						}else{
							loadRepayMethods();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

			@Override
			public void errorData(String code, String message, String url) {
				super.errorData(code, message, url);
				// Server errors show up as a toast with the server's message.
				ToastUtil.showToast(context,message);
			}
		});
	}

	/**
	 * Replaces repayMethodAdapter with the methods in the reply and stores the status flag before
	 * showing the method dialog.
	 */
	public void loadRepayMethods() {
		if (selectedBill != null) {
			if (TextUtils.isEmpty(selectedBill.getId()))
				return;
			Map<String, String> map = new HashMap<>();
			map.put("id", selectedBill.getId());
			OkHttpClientUtils.getWithCallback(getActivity(), "https://api.creditbills.example/mapi/cspuser/repay/queryList.json",
					map, false, new DataResponseIsHaveInterface() {
						@Override
						public void onResponse(String response) throws JSONException {
							org.json.JSONObject object = new org.json.JSONObject(response);
							repayStatus = object.getBoolean("status");
							String repayList = object.getString("repayList");
							List<RepayMethod> repayMethods = JSONObject.parseArray(repayList, RepayMethod.class);
							repayMethodAdapter = new RepayMethodAdapter(getActivity(), repayMethods, R.layout.listitem_repaymethod);
							showRepayMethodDialog();
						}

						@Override
						public void onError(String erroMessage) {
						}
					});
		}
	}


	/**
	 * Amounts shown and copied in the detail dialog; they start at "0" and are recomputed from
	 * selectedBill each time showRepayDetailDialog runs.
	 */
	private String shouldMoney = "0";
	private String leastMoney = "0";
	private TextView shouldMoneyText;
	private TextView leastMoneyText;
	private Button repayButton;
	/**
	 * Package name of the chosen pay app, taken from the method's androidUrl.
	 */
	private String payUrl = "";

	/**
	 * Set by the copy buttons and read by handler message 0 to decide which status repayBill
	 * sends.
	 */
	String  repayType="all";
	String partAmount="";

	/**
	 * Reads selectedBill's item list, working on a copy so the bill's own list is left unchanged.
	 */
	public void showRepayDetailDialog() {
		if (selectedBill != null) {
			if (TextUtils.isEmpty(selectedBill.getId()))
				return;
			List<BillsAnalysisBean.BillListBean.ItemListBean> listBeans = new ArrayList<>();
			listBeans.addAll(selectedBill.getItemList());
			for(int i=0;i<listBeans.size();i++){
				BillsAnalysisBean.BillListBean.ItemListBean itemMsgDetailBean=listBeans.get(i);
					// Items whose text and value are both empty are dropped, and i steps back so
					// the next item is not skipped.
					if(TextUtils.isEmpty(itemMsgDetailBean.getItemText())&&TextUtils.isEmpty(itemMsgDetailBean.getItemValue())){
						listBeans.remove(itemMsgDetailBean);
						i--;
					}
					// Status "1" gives the amount due. A value with "$" but no line break gives
					// "0"; one with "$" and a line break keeps the first line, so
					// "1200.00\n$35.00" gives "1200.00"; any other value is used whole. Status "7"
					// gives the minimum amount.
					if(itemMsgDetailBean.getItemStatus().equals("1")){
						if(itemMsgDetailBean.getItemValue().contains("$")&&!itemMsgDetailBean.getItemValue().contains("\n")){
							shouldMoney = "0";
						}else if(itemMsgDetailBean.getItemValue().contains("$")){
							shouldMoney = itemMsgDetailBean.getItemValue().split("\n")[0];
						}else{
							shouldMoney = ""+itemMsgDetailBean.getItemValue();
						}
					}
					if(itemMsgDetailBean.getItemStatus().equals("7")){
						leastMoney = ""+itemMsgDetailBean.getItemValue();
					}
			}


			// Built once. Its click handlers read payType, payUrl and the money fields when
			// clicked, so later calls only refresh the texts.
			if (repayDetailDialog == null) {
				View view = getLayoutInflater().inflate(R.layout.dialog_repaydetail, null);
				repayDetailDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
				initDialogWindow(repayDetailDialog, view);

				shouldMoneyText = view.findViewById(R.id.text_shouldmoney);
				leastMoneyText = view.findViewById(R.id.text_leastmoney);
				titleText = view.findViewById(R.id.text_title);
				repayButton = view.findViewById(R.id.btn_torepay);
				view.findViewById(R.id.img_back).setOnClickListener(v -> repayDetailDialog.dismiss());
				// Copying the full amount marks the payment as full.
				view.findViewById(R.id.text_pasteyh).setOnClickListener(v -> {
					copyToClipboard(shouldMoney);

					ToastUtil.showToast(getContext(),"复制金额成功");

					repayType  = "all";
					switch (payType) {
						case "weixin":

							break;
						case "ali":
							break;
					}
				});
				// Copying the minimum marks the payment as partial, with partAmount set to
				// leastMoney.
				view.findViewById(R.id.text_pastezd).setOnClickListener(v -> {
					copyToClipboard(leastMoney);

					repayType  = "part";
					partAmount =leastMoney;

					ToastUtil.showToast(getContext(),"复制金额成功");

					switch (payType) {
						case "weixin":

							break;
						case "ali":
							break;
					}
				});
				// Leaves for the pay app; launchApp then schedules the completion question.
				repayButton.setOnClickListener(v -> {
					if (repayDetailDialog.isShowing())
						repayDetailDialog.dismiss();
					switch (payType){
						case "weixin":

							break;
						case "ali":

							break;
					}
					launchApp(payUrl);
				});
			}
			// Bill type "2" hides the minimum-payment label, amount and copy button.
			int leastVisibility = selectedBill.getBillType().equals("2") ? View.GONE : View.VISIBLE;
			repayDetailDialog.findViewById(R.id.text_zd).setVisibility(leastVisibility);
			repayDetailDialog.findViewById(R.id.text_leastmoney).setVisibility(leastVisibility);
			repayDetailDialog.findViewById(R.id.text_pastezd).setVisibility(leastVisibility);
			// The title follows payType; a null payType keeps the previous texts.
			if (payType != null) {
				if (payType.equals("ali")) {
					titleText.setText("支付宝还款");
					repayButton.setText("去支付宝还款");
				} else if (payType.equals("weixin")) {
					titleText.setText("微信还款");
					repayButton.setText("去微信还款");
				}
			}
			shouldMoneyText.setText(shouldMoney);
			leastMoneyText.setText(leastMoney);
			if (!repayDetailDialog.isShowing()) {
				repayDetailDialog.show();
			}
		}
	}

	/**
	 * Soft input is set to no resize and starts hidden, before the window setup; the keyboard
	 * listener resizes bottomView instead. The hint uses shouldMoney from the last detail dialog,
	 * or "0" if none has run.
	 */
	public void showPartRepayDialog() {
		if (partDialog == null) {
			View view = getLayoutInflater().inflate(R.layout.dialog_repaypart, null);
			partDialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
			partDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			initDialogWindow(partDialog, view);
			moneyEdit = view.findViewById(R.id.edit_money);
			bottomView = view.findViewById(R.id.view_bottom);
			view.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					moneyEdit.setText("");
					partDialog.dismiss();
				}
			});
			view.findViewById(R.id.text_ensure).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Blank input only shows a toast. Otherwise status "3" is sent with the
					// trimmed amount, and the field is cleared and the keyboard hidden before the
					// dialog closes.
					if (TextUtils.isEmpty(moneyEdit.getText().toString().trim())) {
						ToastUtil.showToast(getContext(), "请输入还款金额");
					} else {
						repayBill("3", moneyEdit.getText().toString().trim());
						moneyEdit.setText("");
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(moneyEdit.getWindowToken(), 0);
						AppKeyBoardMgr.hideKeyboardDelayed(moneyEdit);

						partDialog.dismiss();
					}
				}
			});
		}
		moneyEdit.setHint("当前应还金额" + shouldMoney + "元");
		if (!partDialog.isShowing()) {
			partDialog.show();
		}
	}

	private EditText moneyEdit;
	private View bottomView;
	private KeyboardOnGlobalChangeListener keyboardListener;

	/**
	 * Puts the text on the clipboard as plain text with no label.
	 */
	public void copyToClipboard(String text) {
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}

	/**
	 * Starts the pay app for result. Two seconds later, handler message 0 asks whether the
	 * repayment finished, whether or not the user has come back.
	 */
	public void launchApp(String packageName) {
		startActivityForResult(getActivity().getPackageManager().getLaunchIntentForPackage(packageName), requestCodePayApp);
		handler.sendEmptyMessageDelayed(0, 2000);
	}

	/**
	 * Request code for the launched pay app.
	 */
	private final int requestCodePayApp = 2019;
	/**
	 * Bound to the thread that creates the fragment. Message 0 is the repayment check from
	 * launchApp, and message 3 is the progress refresh from showUpdateState.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				AlertDialogUtil.getInstance().showNamedDoubleButtonDialog(getContext(), "",
						"是否已成功完成还款操作？", "取消", "已完成还款",
						new AlertDialogDoubleInterface() {
							@Override
							public void onPositive(Object param) {
								// Full payment sends status "1". Partial payment sends "3" with
								// partAmount, but falls back to "1" when partAmount is "0" or
								// empty. Example: copying a leastMoney of "500" and then
								// confirming sends ("3", "500").
								switch (repayType){
									case "all":
										repayBill("1","");
										break;
									case "part":
										if(partAmount.equals("0")||partAmount.equals("")){
											repayBill("1","");
										}else{
											repayBill("3",partAmount);
										}
										break;
								}
								switch (payType) {
									case "weixin":
										break;
									case "ali":
										break;
								}
							}

							@Override
							public void onNegative(Object param) {
								switch (payType) {
									case "weixin":
										break;
									case "ali":
										break;
								}
							}
						});
			}else if(msg.what==3){
				listAdapter.setProgressRefreshing(true);
			}
		}
	};

	/**
	 * True while a bill update runs; set by showUpdateState and by the adapter's onRefresh.
	 */
	private boolean isUpdating=false;

	@Override
	public void onFirstVisible() {


	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_havabills_layout;
	}

	/**
	 * Pauses Glide requests for this context; onResume resumes them.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Glide.with(context).pauseRequests();
	}

	/**
	 * Removes the keyboard listener before the view goes away, then nulls it so a second call
	 * skips the removal.
	 */
	@Override
	public void onDestroyView() {
		if (keyboardListener != null && getActivity() != null) {
			getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
			keyboardListener = null;
		}
		super.onDestroyView();
	}

	/**
	 * Stops the banner and marquee. If an update was still running, clears the app's update bill
	 * id and resets its position to -1.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bannerView != null) bannerView.stop();
		if (marqueeView != null) marqueeView.stopFlipping();
		if(isUpdating){
			if(!TextUtils.isEmpty(app.getUpdateBillId())){
				app.setUpdateBillId("");
				app.setUpdateBillPosition(-1);
			}
		}
	}

	//软键盘监听
	private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

		/**
		 * A gap below the visible frame larger than a fifth of the screen height counts as an open
		 * keyboard. On a 1920-pixel screen the threshold is 384; a visible bottom of 1100 gives a
		 * diff of 820, so bottomView becomes 820 pixels plus 20 dp tall. With the keyboard closed
		 * it returns to 170 dp. bottomView is set only when partDialog is built, so its null check
		 * also covers partDialog.
		 */
		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			int diff = DensityUtils.getScreenHeight(getActivity()) - r.bottom;
			if (Math.abs(diff) > DensityUtils.getScreenHeight(getActivity()) / 5) {
				//软键盘显示
				if (bottomView != null && partDialog.isShowing()) {
					ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
					layoutParams.height = diff + DensityUtils.dip2px(getActivity(), 20);
					bottomView.setLayoutParams(layoutParams);
				}
			} else {
				//软键盘隐藏
				if (bottomView != null && partDialog.isShowing()) {
					ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
					layoutParams.height = DensityUtils.dip2px(getActivity(), 170);
					bottomView.setLayoutParams(layoutParams);
				}
			}
		}
	}

	private String marqueeUrl;
	/**
	 * The bill for the current repayment flow; set on swipe and read by the repayment steps that
	 * follow.
	 */
	private MoxieUpdateProgressBean selectedBill=null;

}
