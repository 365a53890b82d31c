/*
 * Runs the credit bill management screen. It pages the user's bill list from the server into one
 * of two fragments, keeps a push switch and a calendar reminder switch in step with server
 * settings, and shows code prompts for running bill update tasks. initCustomViews builds the
 * fragments and registers for EventBus events; initData then loads the first page, the add-bill
 * configuration and the calendar state. Each loaded page is merged in syncProgressList with the
 * task progress held by the application object, which opens, reuses or dismisses code dialogs
 * keyed by task id. Update events reload page 0, and the calendar switch runs a permission flow
 * that clears calendar events and rewrites them from the payment date list.
 */
package com.taldavex.myapplication.views.activities.creditbills;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.BillsAnalysisBean;
import com.taldavex.myapplication.models.MoxieAPIProgressListBean;
import com.taldavex.myapplication.models.MoxieBillRefreshMsg;
import com.taldavex.myapplication.models.MoxieUpdateProgressBean;
import com.taldavex.myapplication.models.ResultBean;
import com.taldavex.myapplication.models.bean.CalendarPayment;
import com.taldavex.myapplication.models.bean.CalendarState;
import com.taldavex.myapplication.models.bean.CheatUpdate;
import com.taldavex.myapplication.models.bean.MoxieUpdataPercent;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.billbean.BillChoseBean;
import com.taldavex.myapplication.models.billbean.BillsListLastProduct;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.CalendarReminderUtils;
import com.taldavex.myapplication.utils.CustomDialog;
import com.taldavex.myapplication.utils.DateUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.ThreadPoolProxyFactory;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.base.BaseFragmentActivity;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.fragment.FragmentControl;
import com.taldavex.myapplication.views.view.MoxieLoginCodeDIalog;
import com.taldavex.myapplication.views.view.MoxieLoginImgCodeDIalog;
import com.gyf.barlibrary.ImmersionBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.wangyal.util.GsonUtil;
import com.lanmevel.library.gjj.utils.NetworkUtils;
import com.lanmevel.uamodule.util.UACountUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Acts as its own OnCheckedChangeListener for rl_switch, the calendar switch. Code that changes
 * the switch detaches the listener first and reattaches it afterwards, so those calls skip
 * onCheckedChanged.
 */
public class BillsManageActivity extends BaseFragmentActivity implements
    CompoundButton.OnCheckedChangeListener {

  /**
   * The view fields are package-private so the generated injector can assign them. They are null
   * before injection and after its reset.
   */
  @InjectView(R.id.tv_back)
  TextView mTvBack;
  @InjectView(R.id.rl_title_view)
  RelativeLayout mRlTitleView;
  @InjectView(R.id.tv_center)
  TextView mTvCenter;
  @InjectView(R.id.tv_more)
  TextView mTvMore;
  @InjectView(R.id.tv_manage_push)
  TextView mTvManagePush;
  @InjectView(R.id.switch_znts)
  SwitchButton push_switch;
  @InjectView(R.id.switch_rlts)
  SwitchButton rl_switch;
  @InjectView(R.id.rl_add_card_bill)
  RelativeLayout rlAddCardBill;
  @InjectView(R.id.rl_add_loan_bill)
  RelativeLayout mRlAddLoanBill;
  @InjectView(R.id.rl_apply_new_card)
  RelativeLayout rlApplyNewCard;
  @InjectView(R.id.rl_manage_push)
  RelativeLayout rlManagePush;
  @InjectView(R.id.rl_deleted_bill)
  RelativeLayout rlDeletedBill;
  @InjectView(R.id.pop_more_all)
  LinearLayout popMoreAll;
  @InjectView(R.id.iv_bg)
  ImageView ivBg;
  @InjectView(R.id.rl_error)
  RelativeLayout rlError;
  @InjectView(R.id.tv_reload)
  TextView tvErrorRefresh;
  @InjectView(R.id.view_dot)
  View topDotView;
  @InjectView(R.id.view_dot_bottom)
  View bottomDotView;

  /**
   * Zero-based index of the next page that loadBills will request. loadBills sends the current
   * value and then increments it, so while a response is handled, pageIndex equals the requested
   * index plus one.
   */
  private int pageIndex = 0;
  /**
   * Page count from the last bill list response. Loading more stays enabled while pageIndex is
   * below it.
   */
  private int totalPage = 0;
  private int pageSize = 15;

  private ZXApplication app;

  /**
   * Updated by FragmentControl each time the shown fragment changes.
   */
  private String currentFragmentTag = "";

  /**
   * Mirrors whether popMoreAll is visible. Every path that hides the menu also resets this flag.
   */
  private boolean moreMenuShowing = false;
  /**
   * Last push state confirmed by the server, taken from the bill list or from a successful
   * pushSwitch call. A tap on the switch requests the opposite of this value.
   */
  private boolean pushStatus = false;
  private boolean hasBills = false;

  private Context context = null;
  /**
   * Last bill list response. The apply-card button, the add-loan button and the web add-card path
   * do nothing until this is set.
   */
  private BillsAnalysisBean billsAnalysisBean = null;
  /**
   * Add-bill configuration. When its credit link type is NATIVE, the add-card button opens the
   * native picker instead of the web page.
   */
  private BillChoseBean billChoseBean;
  private FragmentControl fragmentControl = null;
  private NoBillsFragment noBillsFragment = null;
  private BillsAnalysisFragment billsAnalysisFragment = null;
  private CustomDialog customDialog;
  /**
   * Rows handed to the analysis fragment: bill rows from every loaded page plus rows for running
   * update tasks. The list is rebuilt from the start whenever page 0 loads.
   */
  private List<MoxieUpdateProgressBean> progressList = new ArrayList<>();
  /**
   * Holds at most one open code dialog per task id. Each dismissal here also removes the entry,
   * which lets a later sync open a fresh dialog for the same task.
   */
  private Map<String, MoxieLoginCodeDIalog> codeDialogs = new HashMap<>();
  private Map<String, MoxieLoginImgCodeDIalog> imgCodeDialogs = new HashMap<>();


  /**
   * Lets other code choose the next page index before it calls loadBills.
   */
  public void setPageIndex(int pageIndex) {
    this.pageIndex = pageIndex;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_bills_manage;
  }

  @Override
  public void initFinalState() {
  }

  @Override
  public void initStatusBar() {
    // Uses dark status bar icons where supported. Otherwise it keeps light icons and applies 0.3
    // status bar alpha over the same colour.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      ImmersionBar.with(this).statusBarColor(R.color.cl_FAFAFA).fitsSystemWindows(true).statusBarDarkFont(true).init();
    } else {
      ImmersionBar.with(this).statusBarColor(R.color.cl_FAFAFA).fitsSystemWindows(true).statusBarDarkFont(false).statusBarAlpha(0.3f).init();
    }
  }

  @Override
  public void initCustomViews() {
    context = this;
    app = (ZXApplication) getApplication();
    // Registered here and unregistered in onDestroy. The @Subscribe methods below receive events
    // only in between.
    EventBus.getDefault().register(context);
    mTvCenter.setText("账单管理");
    popMoreAll.setVisibility(View.GONE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Both fragments are assigned only inside addFragments. initData and every response handler
    // dereference them, so they must exist before data loads.
    fragmentControl = new FragmentControl(R.id.bills_content_view) {
      @Override
      public void addFragments() {
        noBillsFragment = new NoBillsFragment();
        billsAnalysisFragment = new BillsAnalysisFragment();
        fragmentControl.addFragment(noBillsFragment, "noData");
        fragmentControl.addFragment(billsAnalysisFragment, "billsAnalysis");
      }

      @Override
      public void onSelectedChanged(String tag) {
        currentFragmentTag = tag;
      }
    };
    fragmentControl.init();

    // A stored value of 0 means the more button has never been tapped, so the top dot shows. The
    // first tap of that button stores 1.
    if ((int) Utility.getPreferenceValue(this, "bill_cal_notify", 0) == 0) {
      topDotView.setVisibility(View.VISIBLE);
    } else {
      topDotView.setVisibility(View.GONE);
    }

    if ((int) Utility.getPreferenceValue(this, "bill_cal_notify", 0) == 0) {
      topDotView.setVisibility(View.VISIBLE);
    } else {
      topDotView.setVisibility(View.GONE);
    }

    // Same rule for the dot beside the calendar switch, which the first onCheckedChanged clears.
    if ((int) Utility.getPreferenceValue(this, "bill_cal_bottomnotify", 0)
        == 0) {
      bottomDotView.setVisibility(View.VISIBLE);
    } else {
      bottomDotView.setVisibility(View.GONE);
    }

  }

  @Override
  public void initData() {
    // Resets paging so the first request asks for page 0. A response seen with pageIndex 1 is then
    // treated as the first page.
    billsAnalysisFragment.enableLoadMore(true);
    pageIndex = 0;
    loadBills(true);
    // The three requests run independently, and each callback fills only its own field.
    loadAddConfig();
    loadCalendarState();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The error panel reflects connectivity at resume time only. A successful bill list response
    // also hides it.
    if (NetworkUtils.isNetworkAvailable(context)) {
      rlError.setVisibility(View.GONE);
    } else {
      rlError.setVisibility(View.VISIBLE);
    }
    UACountUtil.trackEvent("enter_page", "账单管理页", "信用账单");
  }

  @Override
  protected void onPause() {
    super.onPause();
    UACountUtil.trackEvent("leave_page", "账单管理页", "信用账单");
  }

  @Override
  public void initListeners() {
    tvErrorRefresh.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Repeats the page-0 reload and the config load from initData, but not the calendar state
        // request.
        billsAnalysisFragment.enableLoadMore(true);
        pageIndex = 0;
        loadBills(true);
        loadAddConfig();
      }
    });


    mTvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mTvMore.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UACountUtil.trackEvent("1020221400000", "", "汉堡包按钮(14)");

        // The first tap of the more button hides the top dot permanently by storing 1.
        if ((int) Utility.getPreferenceValue(BillsManageActivity.this, "bill_cal_notify", 0) == 0) {
          topDotView.setVisibility(View.GONE);
          Utility.savePreferenceValue(BillsManageActivity.this, "bill_cal_notify", 1);
        }

        // moreMenuShowing must change together with the visibility, so that the next tap goes the
        // other way.
        if (moreMenuShowing) {
          moreMenuShowing = false;
          popMoreAll.setVisibility(View.GONE);
        } else {
          moreMenuShowing = true;
          popMoreAll.setVisibility(View.VISIBLE);
        }
      }
    });

    rlApplyNewCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UACountUtil.trackEvent("1020221410000", "", "办理新卡(10)");
        // Ignored until a bill list has loaded, because the apply-card URL comes from that
        // response. The menu closes before the web page opens.
        if (billsAnalysisBean != null) {
          moreMenuShowing = false;
          popMoreAll.setVisibility(View.GONE);
          Intent intent = new Intent(context, WebViewActivity.class);
          intent.putExtra("url", billsAnalysisBean.getApplyCardUrl());
          intent.putExtra("rightOpen", false);
          startActivity(intent);
        }
      }
    });

    // Tapping the background behind the menu closes it.
    ivBg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        moreMenuShowing = false;
        popMoreAll.setVisibility(View.GONE);
      }
    });

    rlDeletedBill.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        moreMenuShowing = false;
        popMoreAll.setVisibility(View.GONE);
        Intent intent = new Intent(BillsManageActivity.this, DeletedBillActivity.class);
        // Uses request code 101. When this screen returns RESULT_OK with the calendar switch on,
        // onActivityResult checks calendar permission again.
        startActivityForResult(intent, 101);
      }
    });

    push_switch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Requests the opposite of the confirmed state. This code sets the switch only from the
        // response callbacks.
        requestPushSwitch(!pushStatus);
      }
    });

    // Stays disabled until loadCalendarState gets a response, which also attaches the change
    // listener.
    rl_switch.setEnabled(false);

    rlAddCardBill.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UACountUtil.trackEvent("1020221100000+1", "", "添加账单+账单类型(11)");

        // Picks the target in order: the native picker when the config says NATIVE, else the web
        // add-credit page from the bill list, else nothing when neither has loaded. Both targets
        // use request code 104.
        if (billChoseBean != null && "NATIVE"
            .equals(billChoseBean.getCreditLinkType())) {
          Intent intent = new Intent(context, BillChoseMoXie.class);
          intent.putExtra("addhandurl", billChoseBean.getAddHandUrl());
          startActivityForResult(intent, 104);
        } else if (billsAnalysisBean != null) {
          Intent intent = new Intent(context, WebViewActivity.class);
          intent.putExtra("url", billsAnalysisBean.getAddCreditUrl());
          intent.putExtra("rightOpen", false);
          startActivityForResult(intent, 104);
        } else {
          return;
        }
      }
    });

    mRlAddLoanBill.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UACountUtil.trackEvent("1020221100000+2", "", "添加账单+账单类型(11)");
        // Opens the add-bill web page once the bill list has loaded. A 104 result checks calendar
        // permission again.
        if (billsAnalysisBean != null) {
          Intent intent = new Intent(context, WebViewActivity.class);
          intent.putExtra("url", billsAnalysisBean.getAddBillUrl());
          intent.putExtra("rightOpen", false);
          startActivityForResult(intent, 104);
        } else {
          return;
        }
      }
    });
  }

  /**
   * Only state 0 (no bills) and state 2 (bill analysis) switch fragments. Any other value leaves
   * the current fragment shown.
   */
  public void showFragmentByState(int state) {
    switch (state) {
      case 0:
        UACountUtil.trackEvent("1020221000000", "", "未添加卡片引导图(10)");
        fragmentControl.showFragment(getSupportFragmentManager(), "noData");
        break;
      case 2:
        fragmentControl.showFragment(getSupportFragmentManager(), "billsAnalysis");
        break;
    }
  }

  private void loadAddConfig() {
    final HashMap<String, String> params = new HashMap<>();
    // Fixed codes select the add-bill configuration. The response only replaces billChoseBean, and
    // an error keeps the previous value.
    params.put("channelCode", "CREDIT_BUTLER");
    params.put("instanceCode", "CREDIT_BILL_PAGE");
    params.put("function", "BILL_ADD_CONFIG");
    OkHttpClientUtils.getWithCallback(this,
        "https://api.billcenter.example/mapi/bsappconfig/parameter/getByCode.json", params,
        false, new DataResponseIsHaveInterface() {
          @Override
          public void onResponse(String response) throws JSONException {
            billChoseBean = GsonUtil.fromJson(response, BillChoseBean.class);
          }

          @Override
          public void onError(String msg) {
          }
        });

  }

  public void loadBills(final boolean withLoading) {
    HashMap<String, String> params = new HashMap<>();
    // Sends the current index and increments it before the response arrives. For example,
    // pageIndex 0 sends "0" and leaves 1, so pageIndex == 1 below marks a first-page response.
    params.put("pageIndex", "" + pageIndex++);
    params.put("pageSize", "" + pageSize);

    OkHttpClientUtils
        .getWithCallback((Activity) context,
            "https://api.billcenter.example/mapi/cspuser/bill/list.json", params, withLoading,
            new DataResponseIsHaveInterface() {
              @Override
              public void onResponse(String response) throws JSONException {
                // Every response hides the error panel. A bean that parses to null changes nothing
                // else and leaves pageIndex advanced.
                billsAnalysisBean = new Gson()
                    .fromJson(response, BillsAnalysisBean.class);
                rlError.setVisibility(View.GONE);

                if(billsAnalysisBean != null) {
                  totalPage = billsAnalysisBean.getTotalPage();
                  pushStatus = billsAnalysisBean.isPushStatus();

                  // Sets the switch without tracking, because a server value is not a user change.
                  updatePushSwitch(pushStatus, false);

                  // An empty first page shows the no-bills fragment with its default images. A
                  // later page always goes to the analysis branch.
                  if (pageIndex == 1 && billsAnalysisBean.getTotalCount() == 0) {
                    hasBills = false;
                    showFragmentByState(0);
                    noBillsFragment.addImageUrls(billsAnalysisBean.getDefaultImgList());
                  } else {
                    hasBills = true;
                    showFragmentByState(2);
                    // A first page replaces the rows and later pages append, so repeated loads of
                    // page 0 do not duplicate bills.
                    if (pageIndex == 1) {
                      progressList.clear();
                      }
                    progressList.addAll(billsAnalysisBean.getBillList());
                    // Merges running update tasks into the rows before the fragment receives them.
                    syncProgressList();
                    billsAnalysisFragment
                        .setPromptInfo(billsAnalysisBean.getNoticeContent(),
                            billsAnalysisBean.getInteractionMode(),
                            billsAnalysisBean.getInteractionContent(),
                            billsAnalysisBean.isDisplayMode(),
                            billsAnalysisBean.getNoticeMark(),
                            billsAnalysisBean.getNoticeMd5()
                        );
                    Utility.saveBillAnalysis(context, false);
                    billsAnalysisFragment.setMarqueeUrl(billsAnalysisBean.getReportUrl());
                    // With totalPage 3, after page 0 pageIndex is 1, so loading more stays on.
                    // After page 2 pageIndex is 3, so the first product is fetched and loading
                    // more turns off.
                    if (pageIndex < totalPage) {
                      billsAnalysisFragment.setProducts(false, null);
                      billsAnalysisFragment.enableLoadMore(true);
                    } else {
                      loadFirstProduct();
                      billsAnalysisFragment.finishLoading();
                      billsAnalysisFragment.enableLoadMore(false);
                    }
                  }
                }
              }

              @Override
              public void onNoData() {
                // A response with no data is handled the same way as an error.
                onError(null);
              }

              @Override
              public void onError(String msg) {
                // Undoes the increment, so the next loadBills asks for the same page again.
                pageIndex--;
                billsAnalysisFragment.finishLoading();
              }
            });
  }


  private void requestPushSwitch(final boolean status) {

    HashMap<String, String> params = new HashMap<>();
    params.put("status", String.valueOf(status));

    OkHttpClientUtils.postWithSuccessCallback(
        (Activity) context,
        "https://api.billcenter.example/mapi/cspuser/bill/pushSwitch.json",
        params,
        false,
        new DataResponseIsHaveInterface() {
          @Override
          public void onResponse(String response) throws JSONException {
            ResultBean resultBean = JSONArray
                .parseObject(response, ResultBean.class);
            // On success pushStatus takes the requested status and the switch is updated with
            // tracking. On failure nothing changes; on error the switch is reset to pushStatus.
            if (resultBean != null && resultBean.getResult().isSuccess()) {
              pushStatus = status;
              updatePushSwitch(pushStatus, true);
            }
          }

          @Override
          public void onNoData() {
            updatePushSwitch(pushStatus, false);
          }

          @Override
          public void onError(String msg) {
          }
        });
  }

  /**
   * @param status 当前开关状态
   * @param needLog 是否需要记录日志
   */
  private void updatePushSwitch(boolean status, boolean needLog) {
    // needLog is true only after a user-requested change succeeds, so loading the list sets the
    // switch without tracking. The early returns skip only the tracking call.
    if (status) {
      push_switch.setChecked(true);
      if (!needLog) {
        return;
      }
      UACountUtil.trackEvent("1020221412000", "", "开启推送(12)");
    } else {
      push_switch.setChecked(false);
      if (!needLog) {
        return;
      }
      UACountUtil.trackEvent("1020221411000", "", "关闭推送(11)");
    }
  }

  /**
   * Called only after the last page has loaded. It shows a single product, while earlier pages
   * pass setProducts(false, null).
   */
  private void loadFirstProduct() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("channelCode", "CREDIT_BUTLER");
    params.put("sceneCode", "CREDIT_BILL_PRODUCT");
    params.put("template", "CORNER_VERSION_1");
    // Sends the application's current city along with the request.
    params.put("location", app.getCityNow());

    RequestUtils.getInstance().requestData(
        "https://api.billcenter.example/mfabric/cspadve/v2/product/getFirstProduct.json", params,
        2, new AbRequestResultListener() {
          @Override
          public void success(String url, String responseInfo) {
            super.success(url, responseInfo);
            BillsListLastProduct lastProduct = GsonUtil
                .fromJson(responseInfo, BillsListLastProduct.class);
            List<ProductMsgDetail> alllastProduct = new ArrayList<>();
            // Wraps the single product in the list form that setProducts takes.
            alllastProduct.add(lastProduct.getProductMsgDetailBO());
            billsAnalysisFragment.setProducts(true, alllastProduct);
          }

          @Override
          public void errorData(String url, String code, String responseInfo) {
            super.errorData(url, code, responseInfo);
          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void msgUpdatePercent(MoxieUpdataPercent msgUpdatePercent) {
    // Progress shows only while the application holds an update bill id. Values above 100 are
    // dropped.
    if (!TextUtils.isEmpty(app.getUpdateBillId())) {
      if(msgUpdatePercent.updataPercent <= 100) {
        billsAnalysisFragment.showUpdateState(msgUpdatePercent.updataPercent, msgUpdatePercent.updataMsg);
      }
    }

  }

  /**
   * 进度条作弊
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void cheatUpdate(CheatUpdate cheatUpdate) {
    // Shows the event's progress with an empty message and skips the checks that msgUpdatePercent
    // applies.
    int progress = cheatUpdate.getProgress();
    billsAnalysisFragment.showUpdateState(progress, "");
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refresh(MoxieBillRefreshMsg msg) {
    if (msg.isAddSuccess) {
      // Waits one second before refreshHandler runs the reload. Each such event posts its own
      // message.
      refreshHandler.sendEmptyMessageDelayed(1, 1000);
    }
  }

  @SuppressLint("HandlerLeak")
  private Handler refreshHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 1) {
        pageIndex = 0;
        loadBills(false);
      }
    }
  };


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void setProgressList(MoxieAPIProgressListBean msgLoadPhase) {
    if (msgLoadPhase != null) {
      // Only events flagged as progress updates reload page 0.
      if (msgLoadPhase.isMoxieUpdateProgress) {
        pageIndex = 0;
        loadBills(false);
      }
    }

  }

  /**
   * Merges the application's task progress entries into progressList in three steps. First it
   * opens code dialogs for tasks waiting for input; then it updates or retires rows that match an
   * entry; finally it puts unmatched entries at the top. Both branches end by giving progressList
   * to the analysis fragment.
   */
  public void syncProgressList() {
    if (app.getListProgressBean() != null
        && app.getListProgressBean().size() > 0) {
      List<MoxieUpdateProgressBean> moxieUpdateProgressBeans = new ArrayList<>();
      // Works on a copy, so matched entries can be removed without changing the application's
      // list.
      moxieUpdateProgressBeans.addAll(app.getListProgressBean());

      for (MoxieUpdateProgressBean moxieProgress : moxieUpdateProgressBeans) {
        // Only LOGIN tasks in WAIT_CODE need a dialog. An input type of sms opens an SMS code
        // dialog; any other value opens an image code dialog.
        if ("LOGIN".equals(moxieProgress.getPhase()) && "WAIT_CODE"
            .equals(moxieProgress.getPhaseStatus())) {

          if ("sms".equals(moxieProgress.getInputType())) {
            // A task that already has a dialog in the map is left alone, so repeated syncs never
            // stack dialogs for one task.
            boolean isCreateNew = true;
            if (codeDialogs != null && codeDialogs.size() > 0) {
              if (codeDialogs.get(moxieProgress.getTaskId()) != null) {
                isCreateNew = false;
              }
            }

            if (isCreateNew) {
              final MoxieLoginCodeDIalog codeDIalog = new MoxieLoginCodeDIalog(
                  context, R.style.NoBackGroundDialog,
                  moxieProgress.getTaskId());

              codeDIalog.setListener(
                  new MoxieLoginCodeDIalog.BtnCLickListener() {
                    @Override
                    public void onGetCodeClick(String taskId) {
                      refreshCode("SMS", taskId);
                    }

                    @Override
                    public void onCloseClick(String taskId) {
                      showExitDialog(taskId);
                    }

                    @Override
                    public void onConfirmClick(String code, String taskId) {
                      inputCode(code, taskId);
                    }
                  });

              // The map checks here repeat the one above, so a new dialog is always stored under
              // its task id. It is shown and its input cleared unless it is already showing.
              if (codeDialogs != null && codeDialogs.size() > 0) {
                if (codeDialogs.get(moxieProgress.getTaskId()) == null) {
                  if (!codeDIalog.isShowing()) {
                    codeDIalog.show();
                    codeDIalog.clearCodeInput();
                  }
                  codeDialogs.put(moxieProgress.getTaskId(), codeDIalog);
                }
              } else {
                if (!codeDIalog.isShowing()) {
                  codeDIalog.show();
                  codeDIalog.clearCodeInput();
                }
                codeDialogs.put(moxieProgress.getTaskId(), codeDIalog);
              }

              if (!TextUtils.isEmpty(moxieProgress.getBankName())) {
                codeDIalog.showTip(moxieProgress.getBankName());
              }

              // A non-zero wait starts the dialog's countdown with that many seconds.
              if (moxieProgress.getInputWaitSeconds() != 0) {
                codeDIalog.startCountdown(moxieProgress.getInputWaitSeconds());
              }
            }
          } else {
            boolean isCreateNew = true;
            if (imgCodeDialogs != null && imgCodeDialogs.size() > 0) {
              if (imgCodeDialogs.get(moxieProgress.getTaskId()) != null) {
                isCreateNew = false;
              }
            }

            if (isCreateNew) {
              final MoxieLoginImgCodeDIalog imgCodeDIalog = new MoxieLoginImgCodeDIalog(
                  context, R.style.NoBackGroundDialog,
                  moxieProgress.getTaskId());

              imgCodeDIalog.setListener(
                  new MoxieLoginImgCodeDIalog.BtnCLickListener() {
                    @Override
                    public void onRefreshClick(String taskId) {
                      refreshCode("IMG", taskId);
                    }

                    @Override
                    public void onCloseClick(String taskId) {
                      showExitDialog(taskId);
                    }

                    @Override
                    public void onConfirmClick(String code, String taskId) {
                      inputCode(code, taskId);
                    }
                  });

              if (imgCodeDialogs != null && imgCodeDialogs.size() > 0) {
                if (imgCodeDialogs.get(moxieProgress.getTaskId()) == null) {
                  if (!imgCodeDIalog.isShowing()) {
                    imgCodeDIalog.show();
                    imgCodeDIalog.clearCodeInput();
                  }
                  imgCodeDialogs.put(moxieProgress.getTaskId(), imgCodeDIalog);
                }
              } else {
                if (!imgCodeDIalog.isShowing()) {
                  imgCodeDIalog.show();
                  imgCodeDIalog.clearCodeInput();
                }
                imgCodeDialogs.put(moxieProgress.getTaskId(), imgCodeDIalog);
              }

              if (!TextUtils.isEmpty(moxieProgress.getBankName())) {
                imgCodeDIalog.showTip(moxieProgress.getBankName());
              }

              // The entry's input value carries the image as Base64 text, which is decoded to
              // bytes for the dialog.
              if (!TextUtils.isEmpty(moxieProgress.getInputValue())) {
                byte[] decodedString = Base64
                    .decode(moxieProgress.getInputValue(), Base64.DEFAULT);
                imgCodeDIalog.showImage(decodedString);
              }
            }
          }
        }
      }


      // Second pass: each row is matched against the remaining entries.
      for (int i = 0; i < progressList.size(); i++) {
        MoxieUpdateProgressBean bean = progressList.get(i);
        int updateIndex = -1;
        for (int j = 0; j < moxieUpdateProgressBeans.size(); j++) {
          MoxieUpdateProgressBean moxieUpdateProgressBean = moxieUpdateProgressBeans
              .get(j);
          // A row without a bill id matches an entry with the same task id. It also matches an
          // entry whose bill id equals the row's id, and in that case the row takes over the
          // entry's task id. If several entries match, only the last index is recorded.
          if (TextUtils.isEmpty(bean.getBillId()) && !TextUtils
              .isEmpty(bean.getTaskId()) && bean.getTaskId()
              .equals(moxieUpdateProgressBean.getTaskId())) {
            bean.setMoxieProgress(moxieUpdateProgressBean.getMoxieProgress());
            bean.setCurrentProgress(
                moxieUpdateProgressBean.getCurrentProgress());
            bean.setPhase(moxieUpdateProgressBean.getPhase());
            bean.setPhaseStatus(moxieUpdateProgressBean.getPhaseStatus());
            updateIndex = j;

          } else if (TextUtils.isEmpty(bean.getBillId()) && !TextUtils
              .isEmpty(bean.getId()) && !TextUtils
              .isEmpty(moxieUpdateProgressBean.getBillId()) && bean.getId()
              .equals(moxieUpdateProgressBean.getBillId())) {
            bean.setTaskId(moxieUpdateProgressBean.getTaskId());
            bean.setMoxieProgress(moxieUpdateProgressBean.getMoxieProgress());
            bean.setCurrentProgress(
                moxieUpdateProgressBean.getCurrentProgress());
            bean.setPhase(moxieUpdateProgressBean.getPhase());
            bean.setPhaseStatus(moxieUpdateProgressBean.getPhaseStatus());
            updateIndex = j;
          }
        }

        // The matched entry is removed from the copy, so it is not added again as a new row at the
        // end.
        if (updateIndex > -1) {
          moxieUpdateProgressBeans.remove(updateIndex);
        } else if (updateIndex == -1 && !TextUtils.isEmpty(bean.getTaskId())) {
          if (codeDialogs != null && codeDialogs.size() > 0) {
            if (codeDialogs.get(bean.getTaskId()) != null) {
              codeDialogs.get(bean.getTaskId()).dismiss();
              codeDialogs.remove(bean.getTaskId());
            }
          }


          if (imgCodeDialogs != null && imgCodeDialogs.size() > 0) {
            if (imgCodeDialogs.get(bean.getTaskId()) != null) {
              imgCodeDialogs.get(bean.getTaskId()).dismiss();
              imgCodeDialogs.remove(bean.getTaskId());
            }
          }

          if (TextUtils.isEmpty(bean.getId())) {
            progressList.remove(i);
            // Steps back, so the element that shifted into index i is not skipped.
            i--;
          } else {
            bean.setTaskId("");
            bean.setMoxieProgress(0);
            bean.setCurrentProgress(0);
          }
        }
      }

      // Entries that matched no row become new rows at the top, in the copy's order.
      if (moxieUpdateProgressBeans.size() > 0) {
        progressList.addAll(0, moxieUpdateProgressBeans);
      }
    } else {
      // Without progress entries no task is running: rows without id are removed, and rows with id
      // have their task cleared.
      // No code is awaited either, so code dialogs that a stale entry reopened close.
      for (MoxieLoginCodeDIalog codeDIalog : codeDialogs.values()) {
        codeDIalog.dismiss();
      }
      codeDialogs.clear();
      for (MoxieLoginImgCodeDIalog imgCodeDIalog : imgCodeDialogs.values()) {
        imgCodeDIalog.dismiss();
      }
      imgCodeDialogs.clear();
      for (int i = 0; i < progressList.size(); i++) {
        MoxieUpdateProgressBean bean = progressList.get(i);
        if (TextUtils.isEmpty(bean.getId())) {
          progressList.remove(i);
          i--;
        } else if (!TextUtils.isEmpty(bean.getId()) && !TextUtils
            .isEmpty(bean.getTaskId())) {
          bean.setTaskId("");
          bean.setMoxieProgress(0);
          bean.setCurrentProgress(0);
        }
      }

    }

    // Both branches reach this line, so the fragment gets the list even when nothing changed.
    billsAnalysisFragment.setProgressList(progressList);
  }

  /**
   * type is SMS or IMG, set by the dialog listener that calls this method. On success the task's
   * dialogs close and leave the maps, so a later sync that still sees WAIT_CODE opens a new one. A
   * failure that carries a message shows it as a toast.
   */
  private void refreshCode(String type, final String taskId) {
    HashMap<String, String> params = new HashMap<>();
    params.put("taskId", taskId);
    params.put("type", type);
    OkHttpClientUtils
        .postWithSuccessCallback(this,
            "https://api.billcenter.example/mdurian/bill/task/refreshCode.json", params, true,
            new DataResponseIsHaveInterface() {
              @Override
              public void onResponse(String response) throws JSONException {
                ResultBean resultBean = GsonUtil
                    .fromJson(response, ResultBean.class);

                if (resultBean != null && resultBean.getResult().isSuccess()) {
                  if (codeDialogs != null && codeDialogs.size() > 0) {
                    if (codeDialogs.get(taskId) != null) {
                      codeDialogs.get(taskId).dismiss();
                      codeDialogs.remove(taskId);
                    }
                  }

                  if (imgCodeDialogs != null && imgCodeDialogs.size() > 0) {
                    if (imgCodeDialogs.get(taskId) != null) {
                      imgCodeDialogs.get(taskId).dismiss();
                      imgCodeDialogs.remove(taskId);
                    }
                  }

                } else if (resultBean != null
                    && resultBean.getResult() != null && !TextUtils
                    .isEmpty(resultBean.getResult().getMessage())) {
                  ToastUtil.show2(context, resultBean.getResult().getMessage());
                }

              }

              @Override
              public void onError(String msg) {
              }
            });
  }

  private void showExitDialog(final String taskId) {
    // Allows only one exit confirmation at a time. A tap while it is showing does nothing.
    if ((customDialog != null) && customDialog.isShowing()) {
      return;
    }

    customDialog = AlertDialogUtil.getInstance()
        .createConfirmDialog(this, "当前正在更新中，您确定要退出进程？", "继续", "退出",
            new AlertDialogInterface() {
              @Override
              public void onResult(Object value) {
                // Only the negative result cancels the task. The positive result does nothing
                // further.
                switch ((Integer) value) {
                  case DialogInterface.BUTTON_NEGATIVE:
                    cancelTask(taskId);
                    break;
                  case DialogInterface.BUTTON_POSITIVE:
                    break;
                }
              }
            });
    customDialog.show();
  }

  /**
   * Sends the typed code for the task. Success closes that task's dialogs the same way refreshCode
   * does, and a failure that carries a message shows it as a toast.
   */
  private void inputCode(String codeValue, final String taskId) {
    HashMap<String, String> params = new HashMap<>();
    params.put("taskId", taskId);
    params.put("input", codeValue);
    OkHttpClientUtils
        .postWithSuccessCallback(this,
            "https://api.billcenter.example/mdurian/bill/task/inputCode.json", params, true,
            new DataResponseIsHaveInterface() {
              @Override
              public void onResponse(String response) throws JSONException {
                ResultBean resultBean = GsonUtil
                    .fromJson(response, ResultBean.class);

                if (resultBean != null && resultBean.getResult().isSuccess()) {
                  if (codeDialogs != null && codeDialogs.size() > 0) {
                    if (codeDialogs.get(taskId) != null) {
                      codeDialogs.get(taskId).dismiss();
                      codeDialogs.remove(taskId);
                    }
                  }

                  if (imgCodeDialogs != null && imgCodeDialogs.size() > 0) {
                    if (imgCodeDialogs.get(taskId) != null) {
                      imgCodeDialogs.get(taskId).dismiss();
                      imgCodeDialogs.remove(taskId);
                    }
                  }
                } else if (resultBean != null
                    && resultBean.getResult() != null && !TextUtils
                    .isEmpty(resultBean.getResult().getMessage())) {
                  ToastUtil.show2(context, resultBean.getResult().getMessage());
                }
              }

              @Override
              public void onError(String msg) {
              }
            });
  }

  /**
   * Cancels the task on the server. Its dialogs close only when the server reports success.
   */
  private void cancelTask(final String taskId) {
    HashMap<String, String> params = new HashMap<>();
    params.put("taskId", taskId);
    OkHttpClientUtils
        .postWithSuccessCallback(this,
            "https://api.billcenter.example/mdurian/bill/task/cancel.json", params, true,
            new DataResponseIsHaveInterface() {
              @Override
              public void onResponse(String response) throws JSONException {
                ResultBean resultBean = GsonUtil
                    .fromJson(response, ResultBean.class);

                if (resultBean != null && resultBean.getResult().isSuccess()) {
                  if (codeDialogs != null && codeDialogs.size() > 0) {
                    if (codeDialogs.get(taskId) != null) {
                      codeDialogs.get(taskId).dismiss();
                      codeDialogs.remove(taskId);
                    }
                  }

                  if (imgCodeDialogs != null && imgCodeDialogs.size() > 0) {
                    if (imgCodeDialogs.get(taskId) != null) {
                      imgCodeDialogs.get(taskId).dismiss();
                      imgCodeDialogs.remove(taskId);
                    }
                  }

                } else if (resultBean != null
                    && resultBean.getResult() != null && !TextUtils
                    .isEmpty(resultBean.getResult().getMessage())) {
                  ToastUtil.show2(context, resultBean.getResult().getMessage());
                }

              }

              @Override
              public void onError(String msg) {
              }
            });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the registration in initCustomViews, since context holds this activity.
    EventBus.getDefault().unregister(context);
  }


  /**
   * Last calendar setting read from the server. It stays null until loadCalendarState gets a
   * response.
   */
  CalendarState calendarState;

  /**
   * Request code for the calendar permission. The listener ignores every other code.
   */
  private final int REQUEST_CODE_WRITE_CALENDAR = 103;

  /**
   * Receives AndPermission results for the calendar request, which are told apart by request code.
   */
  private PermissionListener permissionListener = new PermissionListener() {
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
      // 权限申请成功回调。
      // 这里的requestCode就是申请时设置的requestCode。
      if (requestCode == REQUEST_CODE_WRITE_CALENDAR) {
        // With permission granted, the server setting goes ON and the payment dates are written to
        // the calendar again.
        updateCalendarPush(true);
        importCalendarPayments();
      }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
      // 权限申请失败回调。
      if (requestCode == REQUEST_CODE_WRITE_CALENDAR && !AndPermission.hasAlwaysDeniedPermission(BillsManageActivity.this, deniedPermissions)) {
        // A denial asks again right away, unless it is a lasting one.
        requestCalendarPermission();
      }
      // A lasting denial turns the switch off without running onCheckedChanged, tells the server
      // OFF, and offers the app's system settings page.
      if (AndPermission.hasAlwaysDeniedPermission(BillsManageActivity.this, deniedPermissions)) {
        // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
        rl_switch.setOnCheckedChangeListener(null);
        rl_switch.setChecked(false);
        updateCalendarPush(false);
        rl_switch.setOnCheckedChangeListener(BillsManageActivity.this);
        AlertDialogUtil.getInstance().showConfirmDialog(BillsManageActivity.this, "",
            "为了让信用管家更好地为您服务，请开启程序相关权限。", "前往开启", new AlertDialogInterface() {
              @Override
              public void onResult(Object value) {
                // Builds a package: URI so the settings screen opens on this app's details.
                Uri uri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                startActivity(intent);
              }
            });
      }
    }
  };

  /**
   * Called by the switch handlers and by onActivityResult, and always starts a new permission
   * request.
   */
  private void checkCalendarPermission(){
    requestCalendarPermission();
  }

  /**
   * 请求日历权限。
   */
  private void requestCalendarPermission() {
    // Asks for write and read calendar access together, with results going to permissionListener
    // under code 103.
    AndPermission.with(this)
        .requestCode(REQUEST_CODE_WRITE_CALENDAR)
        .permission(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        .callback(permissionListener)
        .rationale(new RationaleListener() {
          @Override
          public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AlertDialogUtil.getInstance().showTwoButtonDialog(BillsManageActivity.this,
                "您已经拒绝过我们的申请授权，请您同意授权，否则功能无法正常使用！", "取消", "继续", new AlertDialogInterface() {
                  @Override
                  public void onResult(Object value) {
                    // The negative result resumes the paused request. The positive result drops
                    // the request, turns the switch off without running onCheckedChanged, and
                    // tells the server OFF.
                    switch ((Integer) value) {
                      case DialogInterface.BUTTON_NEGATIVE:
                          rationale.resume();
                          break;
                      case DialogInterface.BUTTON_POSITIVE:
                      {
                        rl_switch.setOnCheckedChangeListener(null);
                        rl_switch.setChecked(false);
                        updateCalendarPush(false);
                        rl_switch.setOnCheckedChangeListener(BillsManageActivity.this);
                      }
                        break;
                    }
                  }
                });
          }
        })
        .start();
  }

  public void importCalendarPayments() {
    // The clear of existing reminders is submitted to the worker pool before the payment list
    // request starts.
    clearCalendarReminders();
    HashMap<String, String> params = new HashMap<>();
    OkHttpClientUtils.getWithCallback(this,
        "https://api.billcenter.example/mapi/cspuser/bill/paymentDateList.json", params,
        false, new DataResponseIsHaveInterface() {
          @Override
          public void onResponse(String response) throws JSONException {
            final CalendarPayment payment = JSONObject.parseObject(response,
                CalendarPayment.class);
            if (payment != null && payment.getList() != null) {
              // Records that an import has happened. loadCalendarState reads this flag.
              Utility.savePreferenceValue(BillsManageActivity.this, "haveimported", 1);
              // Calendar inserts run on the thread pool instead of the main thread.
              ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                  for (int i = 0; i < payment.getList().size(); i++) {
                    int accountBookID = 0;
                    // Type "1" keeps account book 0, and any other type uses 2.
                    if (!payment.getList().get(i).getType().equals("1")) {
                      accountBookID = 2;
                    }
                    // Each reminder starts at 10:00:00 on its payment date. A date that parses to
                    // 0 is skipped.
                    long startTime = DateUtil.parseToMillis(payment.getList().get(i).getDate() + " 10:00:00");
                    if (startTime != 0) {
                      CalendarReminderUtils.addCalendarEvent(
                          BillsManageActivity.this,
                          payment.getList().get(i).getName() + "\t",
                          "立即开启「信用管家」查看详情：\n" + payment.getUrl(),
                          startTime, accountBookID);
                    }
                  }
                }
              });
            }
          }
          @Override
          public void onError(String msg) {
          }
        });
  }

  public void clearCalendarReminders() {
    ThreadPoolProxyFactory.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        CalendarReminderUtils.deleteCalendarEvents(BillsManageActivity.this);
      }
    });
  }

  public void loadCalendarState() {
    HashMap<String, String> params = new HashMap<>();
    OkHttpClientUtils.getWithCallback(this,
        "https://api.billcenter.example/mapi/cspuser/bill/getCalendarPush.json", params,
        false, new DataResponseIsHaveInterface() {
          @Override
          public void onResponse(String response) throws JSONException {
            Log.i("", response);
            calendarState = JSONObject.parseObject(response, CalendarState.class);
            if (calendarState != null) {
              // OFF leaves the switch unchecked, and any other value checks it.
              if (calendarState.getPushSwitch().equals("OFF")) {
                rl_switch.setChecked(false);
              } else {
                //只有在没有开启过的情况下才开启此回调
                if (((int) Utility.getPreferenceValue(BillsManageActivity.this,
                    "haveimported", 0)) == 0) {
                  rl_switch.setOnCheckedChangeListener(BillsManageActivity.this);
                }
                // If the listener was attached just above, this check can run onCheckedChanged and
                // with it the permission and import flow. Once an import has happened, the
                // listener is not attached at this point.
                rl_switch.setChecked(true);

              }
              // From here the user can toggle the switch, and each change goes to
              // onCheckedChanged.
              rl_switch.setEnabled(true);

              rl_switch.setOnCheckedChangeListener(BillsManageActivity.this);
            }
          }
          @Override
          public void onError(String msg) {
          }
        });
  }

  /**
   * Reports ON or OFF to the server. The response and any error are ignored, so the switch is
   * never rolled back from here.
   */
  public void updateCalendarPush(boolean open) {
    HashMap<String, String> params = new HashMap<>();
    params.put("pushSwitch", open ? "ON" : "OFF");
    OkHttpClientUtils
        .postWithCallback(this,
            "https://api.billcenter.example/mapi/cspuser/bill/updateCalendarPush.json", params, false,
            new DataResponseIsHaveInterface() {
              @Override
              public void onResponse(String response) throws JSONException {

              }
              @Override
              public void onError(String msg) {

              }
            });
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    // The first change of the calendar switch hides the bottom dot and stores 1.
    if ((int) Utility.getPreferenceValue(this, "bill_cal_bottomnotify", 0)
        == 0) {
      bottomDotView.setVisibility(View.GONE);
      Utility.savePreferenceValue(this, "bill_cal_bottomnotify", 1);
    }

    if (isChecked) {
      UACountUtil.trackEvent("1020221010000+开启", "", "日历提醒");
      // The explanation dialog appears only on the first check. The flag is stored right after the
      // dialog is shown, whichever button is chosen later.
      if (((int) Utility.getPreferenceValue(this, "haveShowCalNotify", 0))
          == 0) {
        AlertDialogUtil
            .getInstance()
            .showNamedDoubleButtonDialog(
                this,
                "",
                "将账单提醒写入日历，可以让您摆脱推送和短信消息的干扰，更好地获知账单动态。该项目可关闭和清空日历。\n\n" + "开启需要您允许「日历」相关权限",
                "取消", "开启",
                new AlertDialogDoubleInterface() {
                  @Override
                  public void onPositive(Object value) {
                    UACountUtil
                        .trackEvent("1020221011000", "", "第一次日历权限弹框点开启");

                    checkCalendarPermission();
                  }

                  @Override
                  public void onNegative(Object value) {
                    UACountUtil
                        .trackEvent("1020221012000", "", "第一次日历权限弹框点取消");
                    // Unchecking with the listener detached keeps this method from running again
                    // for the same change.
                    rl_switch.setOnCheckedChangeListener(null);
                    rl_switch.setChecked(false);
                    updateCalendarPush(false);
                    rl_switch.setOnCheckedChangeListener(BillsManageActivity.this);
                  }
                });
        Utility.savePreferenceValue(this, "haveShowCalNotify", 1);
      } else {
        checkCalendarPermission();
      }
    } else {
      UACountUtil.trackEvent("1020221010000+关闭", "", "日历提醒");
      updateCalendarPush(false);
      // Existing reminders are cleared only when write access to the calendar is not denied.
      if (!isPermissionDenied(this, "android.permission.WRITE_CALENDAR")) {
        try {
          clearCalendarReminders();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns true only when the permission check returns PERMISSION_DENIED.
   */
  private static boolean isPermissionDenied(Context context, String permission) {
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
      return true;
    }

    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 101 and 102 check again only on RESULT_OK, while code 104 checks on any result. In
    // every case the check runs only while the calendar switch is on, so a grant imports the
    // payment dates again.
    if (requestCode == 101 || requestCode == 102) {
      if (resultCode == RESULT_OK) {
        if (rl_switch.isChecked()) {
          checkCalendarPermission();
        }
      }
    } else if (requestCode == 104) {
      if (rl_switch.isChecked()) {
        checkCalendarPermission();
      }
    }

  }
}
