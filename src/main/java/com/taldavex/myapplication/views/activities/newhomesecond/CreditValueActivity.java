/*
 * Shows the user's estimated credit quota and a progress bar in a ListView header. Below that are
 * four data-source rows (credit, social, accumulation, phone risk), then recommended loan products
 * as list items, with a "more" footer. initViews builds the header and footer and wires every
 * click. Each onResume fetches the valuation and the recommendations through HttpUtil, and their
 * callbacks fill valuation, the four bound flags and recommendList. Tapping an unbound row records
 * a behavior code. If the valuation reports incomplete basic info, the tap first opens
 * PerfectUserInfoActivity, and a RESULT_OK return goes back through onActivityResult to the same
 * row's handler. Every row handler reads its data from valuation's rate list by a fixed index, 0
 * to 3.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.UserRateDataBOListBean;
import com.taldavex.myapplication.models.bean.UserRecommends;
import com.taldavex.myapplication.models.bean.WealthHotList;
import com.taldavex.myapplication.models.bean.output.BaseResultOutput;
import com.taldavex.myapplication.models.bean.output.CreditValuationOutput;
import com.taldavex.myapplication.models.bean.output.GetByCodeOutput;
import com.taldavex.myapplication.models.bean.wealthBean.DetailBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.LoanActivity;
import com.taldavex.myapplication.views.activities.creditquery.CreditHomeActivity;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.wealth.adapter.NewWealthLoanAdapter;
import com.taldavex.myapplication.views.activities.web.creditweb.webforgjj.GJJWebManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webformobilerisk.MobileRiskManager;
import com.taldavex.myapplication.views.activities.web.creditweb.webforshebao.SheBaoManager;
import com.taldavex.myapplication.views.view.MyPopDialog.MyPopShowRemind;
import com.taldavex.myapplication.views.view.SearchZXDialog;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditValueActivity extends BaseFActivity {

	/**
	 * CreditValueActivity$$ViewInjector.inject sets this field. initHeadView adds the header,
	 * footer and adapter to it, so injection has to be done before initViews runs.
	 */
	@InjectView(R.id.lv_credit_recommend)
	ListView lvCreditRecommend;
	private RelativeLayout backLayout;
	private RelativeLayout questionLayout;
	private ImageView questionIcon;
	private RelativeLayout moreLayout;
	private TextView moneyText;
	private TextView synchroText;
	private LinearLayout synchroLayout;
	private TextView maxQuotaText;
	private TextView maxDaysText;
	private SeekBar quotaSeekBar;
	private View creditLayout;
	private View socialLayout;
	private View accumulationLayout;
	private View phoneRiskLayout;
	private ImageView creditIcon;
	private ImageView socialIcon;
	private ImageView accumulationIcon;
	private ImageView phoneRiskIcon;
	private TextView creditTitle;
	private TextView socialTitle;
	private TextView accumulationTitle;
	private TextView phoneRiskTitle;
	private TextView creditRemark;
	private TextView socialRemark;
	private TextView accumulationRemark;
	private TextView phoneRiskRemark;
	/**
	 * These four request codes each send a PerfectUserInfoActivity result back to one row:
	 * creditRequest to credit, initViews to social, accumulationRequest to accumulation and
	 * initHeadView to phone risk.
	 */
	private final int creditRequest = 100;
	private final int initViews = 101;
	private final int accumulationRequest = 102;
	private final int initHeadView = 103;
	/**
	 * These flags are copied from rate entries 0 to 3 in updateRateItems. They stay false until a
	 * successful load that returns at least four entries. A false flag makes a row tap record a
	 * behavior code, and onCreditClick also reads its flag.
	 */
	private boolean creditBound;
	private boolean socialBound;
	private boolean accumulationBound;
	private boolean phoneRiskBound;

	private View headView;
	private View footView;

	/**
	 * The anonymous listeners and callbacks use this field, because inside them "this" is the
	 * listener, not the activity.
	 */
	private Activity activity = this;


	private NewWealthLoanAdapter adapter;

	/**
	 * Nothing in this class changes page, so loadRecommends always sees 1 and replaces the list.
	 */
	private int page = 1;
	private ZXApplication app;
	private Typeface dinTypeface;
	/**
	 * Set to the popup's checkbox state when either popup button is pressed. Once true,
	 * showTipsPopup shows nothing more for this activity instance.
	 */
	private boolean tipsShown = false;
	/**
	 * Stays null until the first successful CREDIT_VALUATION response. Every handler and the tips
	 * popup check it first and do nothing while it is null.
	 */
	private CreditValuationOutput valuation = null;
	/**
	 * Holds the code of the unbound row that was just tapped. submitBehavior sends whatever value
	 * is here, so the click handlers assign it immediately before calling submitBehavior.
	 */
	private String behavior = "";

	/**
	 * 推荐贷款产品列表
	 */
	private List<DetailBean.DataBean> recommendList = new ArrayList<>();


	@Override
	protected int getLayoutId() {
		return R.layout.activity_credit_value;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK continues the original tap. If the user leaves PerfectUserInfoActivity
		// without finishing, nothing else opens.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case creditRequest:
					onCreditClick();
					break;
				case initViews:
					onSocialClick();
					break;
				case accumulationRequest:
					onAccumulationClick();
					break;
				case initHeadView:
					onPhoneRiskClick();
					break;
				default:
					break;
			}
		}
	}

	@Override
	protected void initViews() {
		// context is set first because initHeadView, the click listeners and the HTTP calls all
		// use it.
		context = this;
		app = (ZXApplication) this.getApplication();
		// The font is loaded once here and applied to the quota text each time bindValuation runs.
		dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINMittelschrift.otf");

		// bindClickListeners dereferences the views that initHeadView looks up, so this order is
		// required.
		initHeadView();
		bindClickListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Both requests run on every resume, so the quota, the rows and the products refresh when
		// the user returns from a binding, detail or link page.
		loadValuation();
		loadRecommends();
	}

	private void initHeadView() {
		// Inflated with no parent because the ListView attaches it as a header view.
		headView = LayoutInflater.from(context).inflate(R.layout.credit_value_activity_head, null);
		backLayout = (RelativeLayout) headView.findViewById(R.id.rl_back);
		questionLayout = (RelativeLayout) headView.findViewById(R.id.rl_question);
		questionIcon = (ImageView) headView.findViewById(R.id.iv_question);
		moneyText = (TextView) headView.findViewById(R.id.tv_money);
		synchroText = (TextView) headView.findViewById(R.id.tv_synchro);
		synchroLayout = (LinearLayout) headView.findViewById(R.id.ly_synchro);
		maxQuotaText = (TextView) headView.findViewById(R.id.tv_max_quota);
		maxDaysText = (TextView) headView.findViewById(R.id.tv_max_days);
		quotaSeekBar = (SeekBar) headView.findViewById(R.id.seekbar_quota);

		creditLayout = headView.findViewById(R.id.layout_credit);
		// The four rows share one row layout with the same child ids, so each child is looked up
		// inside its own container rather than in headView. The local icon set here is replaced by
		// the server icon when showRateItem runs for an unbound row.
		creditIcon = (ImageView) creditLayout.findViewById(R.id.iv_icon);
		creditTitle = (TextView) creditLayout.findViewById(R.id.tv_title);
		creditRemark = (TextView) creditLayout.findViewById(R.id.tv_remark);
		creditIcon.setImageResource(R.drawable.ic_funflat_czz);

		socialLayout = headView.findViewById(R.id.layout_sb);
		socialIcon = (ImageView) socialLayout.findViewById(R.id.iv_icon);
		socialTitle = (TextView) socialLayout.findViewById(R.id.tv_title);
		socialRemark = (TextView) socialLayout.findViewById(R.id.tv_remark);
		socialIcon.setImageResource(R.drawable.ic_funflat_csb);

		accumulationLayout = headView.findViewById(R.id.layout_gjj);
		accumulationIcon = (ImageView) accumulationLayout.findViewById(R.id.iv_icon);
		accumulationTitle = (TextView) accumulationLayout.findViewById(R.id.tv_title);
		accumulationRemark = (TextView) accumulationLayout.findViewById(R.id.tv_remark);
		accumulationIcon.setImageResource(R.drawable.ic_funflat_cgjj);

		phoneRiskLayout = headView.findViewById(R.id.layout_phone_risk);
		phoneRiskIcon = (ImageView) phoneRiskLayout.findViewById(R.id.iv_icon);
		phoneRiskTitle = (TextView) phoneRiskLayout.findViewById(R.id.tv_title);
		phoneRiskRemark = (TextView) phoneRiskLayout.findViewById(R.id.tv_remark);
		phoneRiskIcon.setImageResource(R.drawable.ic_funflat_cxdk);

		footView = LayoutInflater.from(context).inflate(R.layout.credit_value_activity_foot, null);
		moreLayout = (RelativeLayout) footView.findViewById(R.id.rl_more);
		adapter = new NewWealthLoanAdapter(activity);
		// Header and footer are added before setAdapter, which older Android versions require for
		// ListView.
		lvCreditRecommend.addHeaderView(headView);
		lvCreditRecommend.addFooterView(footView);
		lvCreditRecommend.setAdapter(adapter);
	}

	private void bindClickListeners() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeActivity();
			}
		});
		moreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, LoanActivity.class);
				intent.putExtra("detail", "loan");
				intent.putExtra("toback", true);
				startActivity(intent);
				UACountUtil.countEvent("1020121014100","10","查看全部贷款",context);
			}
		});
		lvCreditRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long ll) {
				try {
					// The ListView counts the header in position. With one header, tapping the
					// first product gives 1, which becomes index 0. Tapping the header gives -1
					// and tapping the footer gives recommendList.size(); get throws on both, and
					// the catch below ignores the tap.
					position = position  - lvCreditRecommend.getHeaderViewsCount();
					final int id = recommendList.get(position).getId();
					// Stored in seconds, not milliseconds.
					app.setLastClickTime(System.currentTimeMillis() / 1000);
					// The label ends with the product id and its 1-based rank. For example, id 57
					// at index 0 ends in "+57+1".
					UACountUtil.countEvent("1020121014000+"+recommendList.get(position).getId()+"+"+(position+1),"","贷款产品",context);
					// Products flagged to show a detail page open it by id. All others open their
					// link directly, using a WealthHotList holding the identification, URL type,
					// platform name and link copied from the bean.
					if (recommendList.get(position).isIsShowDetail()){
						WealthUtil.openDetail(activity,id,"l_h_p_" + recommendList.get(position).getBllType(),"0","0");
					}else{
						UACountUtil.countClick("l_h_p_" + recommendList.get(position).getBllType(), activity);
						DetailBean.DataBean data = recommendList.get(position);
						WealthHotList wealthHotList = new WealthHotList();
						wealthHotList.setIdentification(data.getIdentification());
						wealthHotList.setUrltype(data.getUrltype());
						wealthHotList.setPlatformName(data.getPlatformName());
						wealthHotList.setLink(data.getLink());
						WealthUtil.openLink(activity, wealthHotList, recommendList.get(position).getBllType());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		questionIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.countEvent("1020121015000","15","预估额度旁提示",context);
				showTipsPopup();
			}
		});
		// Tapping the whole question area shows the same popup as the icon but records no event.
		questionLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTipsPopup();
			}
		});
		creditLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.countEvent("1020121010000","10","人行征信",context);
				// The behavior code is sent only while the row is unbound. The sending request
				// runs independently and does not hold up the navigation below.
				if (!creditBound) {
					behavior = "CR";
					submitBehavior();
				}
				// When valuation is still null, this goes straight to onCreditClick, which then
				// returns without opening anything. The social, accumulation and phone-risk rows
				// follow the same pattern with their own request code and handler.
				if (valuation != null && !valuation.getValuationCalculationBO().isBasicStatus()) {
					UACountUtil.countEvent("1024000000000","13","首次加载基本信息完善页",context);
					Intent intent = new Intent(context, PerfectUserInfoActivity.class);
					startActivityForResult(intent, creditRequest);
				} else {
					onCreditClick();
				}
			}
		});
		socialLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.countEvent("1020121011000","11","社保",context);
				if (!socialBound) {
					behavior = "SO";
					submitBehavior();
				}
				if (valuation != null && !valuation.getValuationCalculationBO().isBasicStatus()) {
					UACountUtil.countEvent("1024000000000","13","首次加载基本信息完善页",context);
					Intent intent = new Intent(context, PerfectUserInfoActivity.class);
					startActivityForResult(intent, initViews);
				} else {
					onSocialClick();
				}
			}
		});
		accumulationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.countEvent("1020121012000","12","公积金",context);
				if (!accumulationBound) {
					behavior = "AC";
					submitBehavior();
				}
				if (valuation != null && !valuation.getValuationCalculationBO().isBasicStatus()) {
					UACountUtil.countEvent("1024000000000","13","首次加载基本信息完善页",context);
					Intent intent = new Intent(context, PerfectUserInfoActivity.class);
					startActivityForResult(intent, accumulationRequest);
				} else {
					onAccumulationClick();
				}
			}
		});
		phoneRiskLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UACountUtil.countEvent("1020121013000","13","电话风险监测",context);
				if (!phoneRiskBound) {
					behavior = "PH";
					submitBehavior();
				}
				if (valuation != null && !valuation.getValuationCalculationBO().isBasicStatus()) {
					UACountUtil.countEvent("1024000000000","13","首次加载基本信息完善页",context);
					Intent intent = new Intent(context, PerfectUserInfoActivity.class);
					startActivityForResult(intent, initHeadView);
				} else {
					onPhoneRiskClick();
				}
			}
		});
	}

	private void closeActivity() {
		finish();
	}

	private void showTipsPopup() {
		// Does nothing until a valuation has loaded. After that it shows only non-empty tips text,
		// and only while tipsShown is false.
		if (valuation == null) {
			return;
		}
		String tipsText = valuation.getValuationCalculationBO().getTipsText();
		if (!TextUtils.isEmpty(tipsText) && !tipsShown) {
			// The popup is anchored to the list. Only its two button callbacks matter here, and
			// both store the checkbox state.
			MyPopShowRemind tipsPopup = new MyPopShowRemind(context, activity, lvCreditRecommend) {
				@Override
				protected void onCancelClick(boolean checked) {
					tipsShown = checked;
				}

				@Override
				protected void onConfirmClick(boolean checked) {
					tipsShown = checked;
				}

				@Override
				public void onCancel() {}

				@Override
				public void onConfirm() {}
			};
			tipsPopup.showRemind("", tipsText, "", "确定");
		}
	}

	private void loadValuation() {
		final Map<String, Object> rateAccountOutput = new HashMap<String, Object>();
		rateAccountOutput.put("userId", Utility.getUserInfo(context).getUserId());
		// Sends only the userId. On success the response is parsed, saved in valuation, and drives
		// both the quota display and the rate rows.
		HttpUtil.post(context, ConstantURL.CREDIT_VALUATION, rateAccountOutput, true,
				new UpdateDataInterface() {

					@Override
					public void onDataUpdated(Object o) {

						CreditValuationOutput temp = new Gson().fromJson(o.toString(), CreditValuationOutput.class);
						if (temp.getResult().getSuccess()) {
							valuation = temp;
							bindValuation();
							updateRateItems();
						}else {
							ToastUtil.show(context,temp.getResult().getMessage());
						}
					}
				});
	}

	private void bindValuation() {
		// An empty quota leaves the text that was already shown.
		if (!TextUtils.isEmpty(valuation.getValuationCalculationBO().getQuota())) {
			moneyText.setText(valuation.getValuationCalculationBO().getQuota());
		}
		moneyText.setTypeface(dinTypeface);
		// barScale is read as a fraction and scaled by 100. For example, 0.456 becomes 45.6, and
		// intValue truncates it to progress 45.
		final double barScale = valuation.getValuationCalculationBO().getBarScale()*100;
		quotaSeekBar.setProgress(new Double(barScale).intValue());
	}

	private void updateRateItems() {
		if (valuation != null) {
			List<UserRateDataBOListBean> list = valuation.getUserRateDataBOList();
			// Entries are positional: 0 credit, 1 social, 2 accumulation, 3 phone risk. With fewer
			// than four entries nothing is updated and the flags keep their previous values.
			if (list != null && list.size() >= 4) {
				creditBound = list.get(0).getUserRateRenderBO().isRelation();
				socialBound = list.get(1).getUserRateRenderBO().isRelation();
				accumulationBound = list.get(2).getUserRateRenderBO().isRelation();
				phoneRiskBound = list.get(3).getUserRateRenderBO().isRelation();
				// The sync prompt is hidden only when all four sources are bound. Otherwise it
				// shows the server's moreText.
				if(creditBound && socialBound && accumulationBound && phoneRiskBound){
					synchroText.setVisibility(View.GONE);
					synchroLayout.setVisibility(View.GONE);
				}else{
					synchroText.setText(valuation.getValuationCalculationBO().getMoreText());
					synchroText.setVisibility(View.VISIBLE);
					synchroLayout.setVisibility(View.VISIBLE);
				}

				// A row changes only when its entry has the expected type. A bound source hides
				// its row, an unbound one shows it with server data, and a type mismatch leaves
				// the row's visibility as it was.
				if (list.get(0) != null && "CREDIT".equals(list.get(0).getUserRateRenderBO().getType())) {
					if (creditBound) {
						creditLayout.setVisibility(View.GONE);
					} else {
						creditLayout.setVisibility(View.VISIBLE);
						showRateItem(creditIcon, creditTitle, creditRemark, list.get(0));
					}
				}
				if (list.get(1) != null && "SOCIAL".equals(list.get(1).getUserRateRenderBO().getType())) {
					if (socialBound) {
						socialLayout.setVisibility(View.GONE);
					} else {
						socialLayout.setVisibility(View.VISIBLE);
						showRateItem(socialIcon, socialTitle, socialRemark, list.get(1));
					}
				}
				if (list.get(2) != null && "ACCUMULATION".equals(list.get(2).getUserRateRenderBO().getType())) {
					if (accumulationBound) {
						accumulationLayout.setVisibility(View.GONE);
					} else {
						accumulationLayout.setVisibility(View.VISIBLE);
						showRateItem(accumulationIcon, accumulationTitle, accumulationRemark, list.get(2));
					}
				}
				if (list.get(3) != null && "PHONE".equals(list.get(3).getUserRateRenderBO().getType())) {
					if (phoneRiskBound) {
						phoneRiskLayout.setVisibility(View.GONE);
					} else {
						phoneRiskLayout.setVisibility(View.VISIBLE);
						showRateItem(phoneRiskIcon, phoneRiskTitle, phoneRiskRemark, list.get(3));
					}
				}
			}
		}
	}

	private void showRateItem(ImageView iconView, TextView titleView, TextView remarkView, UserRateDataBOListBean data) {
		// Fills one row from the entry's render data: the icon is loaded from its URL through
		// GlideUtils, the title goes in the title view and the vice title in the remark view.
		GlideUtils.loadImage(context, data.getUserRateRenderBO().getIcon(), iconView);
		titleView.setText(data.getUserRateRenderBO().getTitle());
		remarkView.setText(data.getUserRateRenderBO().getViceTitle());
	}

	private void submitBehavior() {
		final Map<String, Object> rateAccountOutput = new HashMap<String, Object>();
		rateAccountOutput.put("userId", Utility.getUserInfo(context).getUserId());
		// Sends the code most recently stored in behavior.
		rateAccountOutput.put("behavior", behavior);
		HttpUtil.post(context, ConstantURL.RECORD_BEHAVIOR, rateAccountOutput, false,
				new UpdateDataInterface() {

					@Override
					public void onDataUpdated(Object o) {
						BaseResultOutput output = new Gson().fromJson(o.toString(), BaseResultOutput.class);
						// Success has no visible effect; only a failure message is shown.
						if (!output.getResult().getSuccess()) {
							ToastUtil.show(context,output.getResult().getMessage());
						}
					}
				});
	}

	/**
	 * 获取推荐贷款产品信息
	 */
	public void loadRecommends() {
		final Map<String, Object> rateAccountOutput = new HashMap<String, Object>();
		rateAccountOutput.put("userId", Utility.getUserInfo(context).getUserId());
		HttpUtil.post(context, ConstantURL.USER_RECOMMENDS, rateAccountOutput, false,
				new UpdateDataInterface() {
					@Override
					public void onDataUpdated(Object o) {
						// The response is parsed with GsonUtil into UserRecommends, not with Gson
						// like the other calls.
						UserRecommends recommends = GsonUtil.fromJson(o.toString(), UserRecommends.class);
						if (recommends.isFlag()) {
							// The list is cleared only for page 1, which is what makes each reload
							// replace the products rather than add to them.
							if (page == 1) {
								recommendList.clear();
							}
							recommendList.addAll(recommends.getData());
							// The adapter is handed recommendList itself, and notifyDataSetChanged
							// redraws the list with the new items.
							adapter.setData(recommendList);
							adapter.notifyDataSetChanged();
						}else{
							// On failure a toast shows the server's message and the list keeps its
							// previous items.
							ToastUtil.show(activity,recommends.getMsg());
						}
					}
				});
	}

	private boolean isKeyOnline() {
		GetByCodeOutput output = app.getByCodeOutput();
		// Returns true only when the application holds a code output, that output has a
		// KeyOnlineBO, and its control flag is set.
		return output != null && output.getKeyOnlineBO() != null && output.getKeyOnlineBO().isControl();
	}

	private void onCreditClick() {
		if (valuation != null && valuation.getUserRateDataBOList().size() > 0) {
			UserRateDataBOListBean userRateDataBOListBean = valuation.getUserRateDataBOList().get(0);
			// Without rate data for the credit entry, the tap does nothing.
			if (userRateDataBOListBean.getRateData() == null) {
				return;
			}
			// For example, if the source is unbound and lordCount is 0, the search dialog opens.
			// If lordCount is 3, or the source is bound, CreditHomeActivity opens.
			int lordCount = userRateDataBOListBean.getRateData().getLordCount();
			// 未关联且 lordCount 不大于 0 时弹出查询对话框
			if (!creditBound && lordCount <= 0) {
				SearchZXDialog searchZXDialog = new SearchZXDialog(this);
				searchZXDialog.setCanceledOnTouchOutside(true);
				searchZXDialog.show();
			} else { // 跳入人行征信汇总页面
				startActivity(new Intent(activity, CreditHomeActivity.class));
			}
		}
	}

	private void onSocialClick() {
		if (valuation != null && valuation.getUserRateDataBOList().size() > 1) {
			UserRateDataBOListBean userRateDataBOListBean = valuation.getUserRateDataBOList().get(1);
			UserRateDataBOListBean.RateDataBean rateDataBean = userRateDataBOListBean.getRateData();
			if(rateDataBean!=null){
				// The state defaults to hidden with empty text and tips. It becomes "show", with
				// the social text and tips, only when key-online is on, lordCount is above 0, no
				// social account is stored in the application, and a code output exists.
				String state = "hide";
				String text = "";
				String tips = "";
				if (isKeyOnline()) { // 开启重点上线
					if (rateDataBean.getLordCount() > 0) {
						if (TextUtils.isEmpty(app.getSheBaoAccount())) {
							GetByCodeOutput output = app.getByCodeOutput();
							if (output != null) { // 存在数据才弹窗
								state = "show";
								text = output.getKeyOnlineBO().getSocialText();
								tips = output.getKeyOnlineBO().getSocialTips();
							}
						}
					}
				}
				SheBaoManager.getInstance();
				SheBaoManager.setUserId(Utility.getUserInfo(context).getUserId());
				// The manager opens with the user id set, and the computed state, text and tips
				// are passed in, whether the prompt is hidden or shown.
				SheBaoManager.getInstance().open(activity, state, text, tips, "isMainAccount");
			}

		}
	}

	private void onAccumulationClick() {
		if (valuation != null && valuation.getUserRateDataBOList().size() > 2) {
			UserRateDataBOListBean userRateDataBOListBean = valuation.getUserRateDataBOList().get(2);
			UserRateDataBOListBean.RateDataBean rateDataBean = userRateDataBOListBean.getRateData();
			if(rateDataBean!=null){
				String state = "hide";
				String text = "";
				String tips = "";
				// Follows the same rules as the social row, but checks the stored accumulation
				// account and uses the accumulation text and tips.
				if (isKeyOnline()) { // 开启重点上线
					if (rateDataBean.getLordCount() > 0) {
						if (TextUtils.isEmpty(app.getGjjAccount())) {
							GetByCodeOutput output = app.getByCodeOutput();
							if (output != null) { // 存在数据才弹窗
								state = "show";
								text = output.getKeyOnlineBO().getAccumulationText();
								tips = output.getKeyOnlineBO().getAccumulationTips();
							}
						}
					}
				}
				GJJWebManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
				// The user id is set first, then open receives the computed state, text and tips.
				GJJWebManager.getInstance().open(activity, state, text, tips, "isMainAccount");
			}

		}
	}

	private void onPhoneRiskClick() {
		if (valuation != null && valuation.getUserRateDataBOList().size() > 3) {
			UserRateDataBOListBean userRateDataBOListBean = valuation.getUserRateDataBOList().get(3);
			UserRateDataBOListBean.RateDataBean rateDataBean = userRateDataBOListBean.getRateData();
			if(rateDataBean!=null){
				String state = "hide";
				String text = "";
				String tips = "";
				if (isKeyOnline()) { // 开启重点上线
					if (rateDataBean.getLordCount() > 0) {
						if (TextUtils.isEmpty(app.getPhoneRiskAccount())) {
							GetByCodeOutput output = app.getByCodeOutput();
							if (output != null) { // 存在数据才弹窗
								state = "show";
								text = output.getKeyOnlineBO().getPhoneText();
								tips = output.getKeyOnlineBO().getPhoneTips();
							}
						}
					}
				}
				// The phone number comes from the stored phone-risk account, or from the user's
				// profile phone when no account is stored.
				String phone = app.getPhoneRiskAccount();
				if (TextUtils.isEmpty(phone)) {
					phone = Utility.getUserInfo(context).getPhone();
				}
				MobileRiskManager.getInstance().setUserId(Utility.getUserInfo(context).getUserId());
				MobileRiskManager.getInstance().setPhone(phone);
				// When lordCount is 0 or less, openRiskPage gets 2 and empty strings, so the
				// computed state is ignored. Otherwise it gets 1 along with the state, text and
				// tips built above.
				if (rateDataBean.getLordCount() <= 0) {
					MobileRiskManager.getInstance().openRiskPage(2, "", "", "", "");
				} else {
					MobileRiskManager.getInstance().openRiskPage(1, state, text, tips, "isMainAccount");
				}
			}
		}
	}
}
