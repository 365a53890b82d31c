/*
 * Shows a loan product's detail screen and drives the applicant through its required-information
 * steps to an application. initData reads the product bean and name from the launching intent,
 * binds views, fills the title and agreement titles, and wires the click handlers. Each onResume
 * calls getProductCondition, which sends identifiers held in SSDManager plus any pending
 * info/htmlInfo pair to the server, then refreshes the condition list and the submit button.
 * Tapping a condition opens a native screen chosen by its infoNO, or a web page. Results come back
 * through onActivityResult or a callback and are sent on the next refresh. Submit opens a
 * server-given link, the loan screen, or places the order through done().
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Activity.SwitchSheBaoActivity;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Dialog.LVDialogInterface;
import com.sybetro.pubmodle.Interface.CallBackInterface;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ProductBean.BaseKeyValue;
import com.taldavex.myapplication.models.bean.ProductBean.ProductLoanResultOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductRequiredOutput;
import com.taldavex.myapplication.models.bean.ProductBean.SheBaoListOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductDetailBean;
import com.taldavex.myapplication.models.bean.ProductBean.ProductModelRequired;
import com.sybetro.pubmodle.ProductModel.Adapter.ProductConditionAdapter;
import com.sybetro.pubmodle.ProductModel.OcrInformation.OcrActivity;
import com.sybetro.pubmodle.ProductModel.OcrInformation.OcrCreditCardActivity;
import com.sybetro.pubmodle.ProductModel.dynamicbasicinfo.ProductBasicInfoActivity;
import com.sybetro.pubmodle.ProductModel.dynamicbasicinfo.ProductContactActivity;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.sybetro.pubmodle.View.BaseActivity;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewActivity;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;
import com.google.gson.Gson;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 产品详情页面
 */
public class ProductDetailActivity extends BaseActivity {

    TextView tvTitle;

    NoScrollListView listCondition;

    TextView tvSub;

    AnimCheckBox cbDetails;

    LinearLayout llAgreement;

    ImageView imgBack;

    TextView tvRight;

    /**
     * Comes from the "productdetail" extra; findview and initDatas dereference it at once, so the
     * launching intent must supply it.
     */
    private ProductDetailBean productDetail;
    private LinearLayout llAgreementShow;
    private SSDManager ssdManager;
    private Context context;
    /**
     * Assigned only after a successful quota response, and it is the same list handed to the
     * adapter, so list positions index it directly.
     */
    private List<ProductModelRequired> requiredList;
    /**
     * Last parsed quota response; until the first one arrives, the submit click does nothing.
     */
    private ProductRequiredOutput productRequiredOutput;
    private ProductConditionAdapter mAdapter;
    /**
     * Titles shown in the agreement dialog, in the same order as productDetail's agreements, so a
     * dialog position maps back to the matching entry.
     */
    private List<String> agreements = new ArrayList<>();

    /**
     * Value sent under the "info_" + htmlInfo key; set by a result from a web page or by the
     * identity-check callback.
     */
    private String info = "";
    /**
     * infoNO of the last web or identity step opened, kept as a string; for example, infoNO 7
     * makes the next request carry key "info_7".
     */
    private String htmlInfo = "";
    private String productName = "";
    /**
     * Only the exact string "false" sends submit to done(); any other value, including null before
     * the first response, opens ProductLoanActivity.
     */
    private String isShowPreCal;

    @Override
    protected int layoutId() {
        return R.layout.ssd_product_details_activity;
    }

    @Override
    protected void initData() {
        // Assigned first because the helpers below use context for adapters, intents and toasts.
        context = this;
        ssdManager = SSDManager.getInstance();
        productDetail = (ProductDetailBean) getIntent().getSerializableExtra("productdetail");
        productName = getIntent().getStringExtra("productName");
        // findview must run before initDatas, which writes into the bound views; listeners are
        // attached last, once the views and adapter exist.
        findview();
        initDatas();
        setListener();
    }

    private void findview() {
        tvTitle = (TextView) findViewById(R.id.center);
        listCondition = (NoScrollListView) findViewById(R.id.list_product_details_condition);
        tvSub = (TextView) findViewById(R.id.tv_product_details_sub);
        cbDetails = (AnimCheckBox) findViewById(R.id.cb_product_details);
        llAgreement = (LinearLayout) findViewById(R.id.ll_agreement);
        imgBack = (ImageView) findViewById(R.id.back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        llAgreementShow = (LinearLayout) findViewById(R.id.ll_agreement_show);
        // Agreement section is shown or hidden from the product bean, not from the agreements list
        // built later.
        if (productDetail.getAgreement().isVisible()) {
            llAgreementShow.setVisibility(View.VISIBLE);
        } else {
            llAgreementShow.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The clicked position is used by switchAll as an index into requiredList.
        listCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                switchAll(position);
            }
        });

        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting is blocked until the agreement checkbox is ticked; a toast explains
                // why.
                if (!cbDetails.isChecked()) {
                    ToastUtil.show(context, "请先勾选协议！");
                    return;
                }

                // With no quota response yet, the tap is ignored without feedback.
                if (productRequiredOutput == null || productRequiredOutput.getData() == null) {
                    return;
                }
                // Event name joins a fixed prefix, the product id and the action label with no
                // separators.
                uaCount("1020191010000" + ssdManager.getProductId() + "立即申请",
                        tvTitle.getText().toString() + "-" + "立即申请");
                Intent intent = new Intent();
                // An empty apply link means the flow stays native; a non-empty one opens that link
                // with the button's title. Both paths that start a new screen close this one, so
                // back does not return here.
                if (TextUtils.isEmpty(productRequiredOutput.getData().getApplyBtn().getLink())) {
                    if ("false".equals(isShowPreCal)) {
                        done();
                    } else {
                        intent.setClass(context, ProductLoanActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    intent.setClass(context, SSDWebViewForProductActivity.class);
                    intent.putExtra("url", productRequiredOutput.getData().getApplyBtn().getLink());
                    intent.putExtra("title", productRequiredOutput.getData().getApplyBtn().getTitle());
                    startActivity(intent);
                    finish();
                }

            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the product's FAQ link in the product web view.
                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                intent.putExtra("url", productDetail.getIssues().getLink());
                intent.putExtra("title", "常见问题");
                startActivity(intent);
            }
        });

        llAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the submit event, this name puts "+" between prefix, product id and
                // label.
                uaCount("1020191010000+" + SSDManager.getInstance().getProductId() + "+" + "协议",
                        tvTitle.getText().toString() + "-" + "协议");
                AlertDialogUtil.getInstance().customListViewDialog(context, agreements, new LVDialogInterface() {
                    @Override
                    public void dialogItemClick(int position) {
                        // Uses the dialog position to index the product's agreements, relying on
                        // the agreements title list having been built in the same order.
                        String link = productDetail.getAgreement().getAgreements().get(position).getContent();
                        String title = productDetail.getAgreement().getAgreements().get(position).getTitle();
                        Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                        intent.putExtra("url", link);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void sbLogin() {
        Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
        // User id is turned into a string by concatenation.
        String uid = ssdManager.getUserId() + "";
        String appId = ssdManager.getAppId();
        String secret = ssdManager.getSign();
        // Query parameters are appended straight after SHEBAO_LOGIN, with the product uid as
        // rbiId.
        String url = ConstantURL.SHEBAO_LOGIN + "uid=" + uid + "&appid=" + appId + "&secret=" + secret + "&rbiId=" + ssdManager.getProductUid();
        intent.putExtra("title", "登录");
        intent.putExtra("url", url);
        // Request code 1 makes a "msg" result land in onActivityResult, where it becomes info.
        startActivityForResult(intent, 1);

        // Records a usage event for this login step.
        Commit.AgentControl(context, "SBDHOME-chaxun");
    }

    private void switchAll(int position) {
        // Assumes the list has loaded; the adapter shows requiredList, so a visible row's position
        // is a valid index.
        ProductModelRequired item = requiredList.get(position);
        String name = item.getTitle();
        UACountUtil.trackEventWithContext("1020191010000+" + ssdManager.getProductId() + "+" + name, name,
                tvTitle.getText().toString() + "-" + name, context);
        // Native items branch on infoNO; any other item opens its link, and htmlInfo is set first
        // so a returned "msg" is sent under that item's number.
        if (item.isNative()) {
            switchNative(item);
        } else {
            htmlInfo = item.getInfoNO() + "";
            Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
            intent.putExtra("url", item.getLink());
            intent.putExtra("title", item.getTitle());
            startActivityForResult(intent, 1);
        }
    }

    private void switchNative(final ProductModelRequired item) {

        //infoNo不同，跳的页面也不同
        switch (item.getInfoNO()) {
            case 1:
                HashMap<String, Object> args = new HashMap<>();
                args.put("uid", ssdManager.getUserId());
                args.put("appid", ssdManager.getAppId());
                args.put("secret", ssdManager.getSign());
                // Looks up the user's accounts. If the flag is set and the list is not empty, the
                // first account's ID is stored in SSDManager, which getProductCondition later
                // sends as shebaoAccountID. An empty list goes to sbLogin. A false flag shows the
                // server message.
                HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.SHEBAO_LIST, args, true, new UpdateDataInterface() {
                    @Override
                    public void updateData(Object o) {
                        SheBaoListOutput shebaoOutput = new Gson().fromJson(o.toString(), SheBaoListOutput.class);
                        if (shebaoOutput.getFlag()) {
                            if (shebaoOutput.getDatas().size() != 0) {
                                Intent intent = new Intent(context, SwitchSheBaoActivity.class);
                                ssdManager.setSbAccountId(shebaoOutput.getDatas().get(0).getAccountID() + "");
                                intent.putExtra("accountid", ssdManager.getSbAccountId());
                                startActivity(intent);
                            } else {
                                sbLogin();
                            }
                        } else {
                            ToastUtil.show(context, shebaoOutput.getMsg());
                        }
                    }
                });
                break;
            case 2:
                // Photo step receives the item's infoID under "idcardinfoid".
                Intent ocrIntent = new Intent(context, ProductPhotoActivity.class);
                ocrIntent.putExtra("idcardinfoid", item.getInfoID());
                startActivity(ocrIntent);
                break;
            case 3://基本信息
                Intent basic = new Intent(context, ProductBasicInfoActivity.class);
                // Same screen as case 10, told apart by type 0 here and type 1 there.
                basic.putExtra("type", 0);
                startActivity(basic);
                break;
            case 4:
                Intent bank = new Intent(context, ProductBankActivity.class);
                startActivity(bank);
                break;
            case 5:
                Intent phone = new Intent(context, ProductPhoneActivity.class);
                startActivity(phone);
                break;

            case 6:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9://联系人信息
                Intent contact = new Intent(context, ProductContactActivity.class);
                startActivity(contact);
                break;
            case 10:
                Intent infoIntent = new Intent(context, ProductBasicInfoActivity.class);
                infoIntent.putExtra("type", 1);
                startActivity(infoIntent);
                break;
            case 11:
                // Case 11 uses the plain web activity, not the product one, and no result is
                // requested.
                Intent videoIntent = new Intent(context, SSDWebViewActivity.class);
                videoIntent.putExtra("url", item.getLink());
                videoIntent.putExtra("title", item.getTitle());
                startActivity(videoIntent);
                break;
            case 12://OCR
                startActivity(new Intent(context, OcrActivity.class));
                break;
            case 13: //信用卡
                Intent creditCardIntent = new Intent(context, OcrCreditCardActivity.class);
                // Passes the product uid and the credit-card ID already stored in SSDManager.
                creditCardIntent.putExtra("uid", ssdManager.getProductUid());
                creditCardIntent.putExtra("creditCardID", ssdManager.getCreditCardID());
                startActivity(creditCardIntent);
                break;
            case 201://身份验证
                // htmlInfo is set before starting the identity flow; the callback's string goes
                // into info and is sent as "info_201" on the next getProductCondition.
                htmlInfo = item.getInfoNO() + "";
                ssdManager.getIdentinterface().start(this, new CallBackInterface() {
                    @Override
                    public void callBack(String str) {
                        info = str;
                    }
                });
                break;
        }
    }

    private void initDatas() {
        tvTitle.setText(productName);
        if (productDetail.getIssues().isVisible()) {
            tvRight.setText("常见问题");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        mAdapter = new ProductConditionAdapter(context);
        listCondition.setAdapter(mAdapter);

        // Titles are collected only when the agreement section is visible and has entries;
        // otherwise the dialog list stays empty.
        if (productDetail.getAgreement().isVisible() && productDetail.getAgreement().getAgreements().size() > 0) {
            for (BaseKeyValue keyValue : productDetail.getAgreement().getAgreements()) {
                agreements.add(keyValue.getTitle());
            }
        }
    }

    private void getProductCondition() {
        // Request built from SSDManager state, so values saved by sub-screens (phone success id,
        // account ids, credit card) reach the server on each refresh.
        HashMap<String, Object> args = new HashMap<>();
        args.put("uid", ssdManager.getProductUid());
        args.put("productID", ssdManager.getProductId());
        args.put("operatorDetailID", ssdManager.getPhoneSuccessId());
        // Key name depends on the last step opened; the same info is resent on every refresh until
        // a later step replaces it.
        args.put("info_" + htmlInfo, info);
        args.put("version", 2 + "");
        args.put("shebaoAccountID", ssdManager.getSbAccountId());
        args.put("appId", ssdManager.getGJJAppId());
        args.put("sbAppId", ssdManager.getSbAppid());
        args.put("appUserId", ssdManager.getAppUserId());
        args.put("creditCardID", ssdManager.getCreditCardID());
        // reportNo is sent only when a credit report number is present.
        if (!TextUtils.isEmpty(ssdManager.getCreditReportNo()))
            args.put("reportNo", ssdManager.getCreditReportNo()); //征信报告编号
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_QUOTA, args, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                // On success, the list, the button text, the enabled state and isShowPreCal all
                // come from the server; on failure, the previous list and button stay as they were
                // and the message is shown.
                productRequiredOutput = GsonUtil.getClass(o.toString(), ProductRequiredOutput.class);
                if (productRequiredOutput.getFlag()) {
                    requiredList = productRequiredOutput.getData().getRequiredInfo();
                    mAdapter.resetData(requiredList);
                    tvSub.setText(productRequiredOutput.getData().getApplyBtn().getText());
                    tvSub.setEnabled(productRequiredOutput.getData().getApplyBtn().isClick());
                    isShowPreCal = productRequiredOutput.getData().getIsShowPreCal();
                } else {
                    ToastUtil.show(context, productRequiredOutput.getMsg());
                }
            }
        });
    }


    /**
     * Places the order and opens the returned loan-detail page, closing this screen on success.
     */
    public void done() {
        HashMap<String, Object> args = new HashMap<>();
        args.put("uid", ssdManager.getProductUid());
        args.put("productID", ssdManager.getProductId());
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_ORDER_SUB, args, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                ProductLoanResultOutput result = GsonUtil.getClass(o.toString(), ProductLoanResultOutput.class);
                if (result.getFlag()) {
                    String url1 = result.getData().getLoanDetailUrl();
                    // Adds rbiId with "&" when the URL already has a query and with "?" otherwise;
                    // for example, a URL ending "detail" becomes "detail?rbiId=" followed by the
                    // product uid.
                    String url = url1.contains("?") ? url1 + "&rbiId=" + ssdManager.getProductUid() : url1 + "?rbiId=" + ssdManager.getProductUid();
                    Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                    intent.putExtra("title", result.getData().getTitle());
                    intent.putExtra("url", url);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any step screen reloads the condition statuses
        // and resends pending info.
        getProductCondition();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so both web launches made with request code 1
        // can set info from the "msg" extra.
        switch (resultCode) {
            case 1:
                info = data.getStringExtra("msg");
                break;
            default:
                break;
        }
    }

    public void uaCount(String countname, String value) {
        // Logs the event with the current screen title as its second argument.
        UACountUtil.trackEventWithContext(countname, tvTitle.getText().toString(), value, context);
    }

}
