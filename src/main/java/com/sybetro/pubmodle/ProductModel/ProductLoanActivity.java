/*
 * Runs a loan form where the user picks a term and an amount for the current product, has the
 * server calculate the figures, and submits an order. initData binds the views and inflates the
 * term wheel, then calls calculationMoney(0) for a first calculation. Each successful response
 * refills the term and item lists, may preset the term and amount, and stores the min and max
 * bounds, then a forInBack task shows the rate, payment and received amount and refreshes the
 * wheel's term names. Confirming a term on the wheel, or closing the keyboard after editing the
 * amount, sets loanTerm and loanMoney and recalculates. The next button sends uid, loanMoney,
 * product id and loanTerm, and on success opens a web view at the returned detail URL and closes
 * this screen.
 */
package com.sybetro.pubmodle.ProductModel;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Common.Commit;
import com.sybetro.pubmodle.Dialog.AlertDialogDoubleInterface;
import com.sybetro.pubmodle.Dialog.AlertDialogUtil;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.ProductBean.BaseKeyValue;
import com.sybetro.pubmodle.Model.Output.ProductLoanOutput;
import com.taldavex.myapplication.models.bean.ProductBean.ProductLoanResultOutput;
import com.sybetro.pubmodle.Model.TermKeyValue;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.SSDManager;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.view.WheelView;
import com.sybetro.pubmodle.services.HttpUtilForProductModel;
import com.taldavex.myapplication.utils.ToastUtil;
import com.wangyal.util.GsonUtil;
import com.sybetro.pubmodle.web.SSDWebViewForProductActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnLayoutChangeListener so onLayoutChange can watch llProductLoan, registered in
 * initData, for the keyboard closing.
 */
public class ProductLoanActivity extends BaseActivity implements View.OnLayoutChangeListener {
    private static final String TAG = "ProductLoanActivity";
    private Context context;
    private WheelView wheelView;
    private ArrayList<String> arrayList = new ArrayList<>();
    private View rootView;
    /**
     * Index last scrolled to in the open wheel dialog; -1 means no scroll since the last confirm
     * or cancel.
     */
    private int current = -1;
    /**
     * Index of the last confirmed term; stays -1 until a term is confirmed on the wheel.
     */
    private int termCurrent = -1;
    private SSDManager ssdManager;
    private List<BaseKeyValue> baseKeyList = new ArrayList<>();
    private List<TermKeyValue> termKeyList = new ArrayList<>();
    /**
     * Amount sent with both requests; 0 until the server presets one or onLayoutChange accepts
     * typed input.
     */
    private int loanMoney = 0;
    private int loanTerm = 0;
    /**
     * Bounds as strings from the server, parsed with Integer.parseInt in onLayoutChange; both are
     * null until the first successful calculation response.
     */
    private String maxMoney, minMoney;
    /**
     * Static reference set in initData to the most recently started instance.
     */
    public static ProductLoanActivity instance;
    //view
    TextView tvTitle, tvLoanTerm, tvLoanRate, tvLoanPay, tvLoanGetMoney, tvLoanTip, tvNext;
    EditText etLoanMoney;
    ImageView back;

    private int screenHeight = 0;
    private int keyHeight = 0;

    @Override
    protected int layoutId() {
        return R.layout.ssd_product_loan_activity;
    }

    @Override
    protected void initData() {
        context = this;
        instance = this;
        ssdManager = SSDManager.getInstance();
        // Must run before initDatas, the calculation callback and listener, since each of them
        // uses the view fields it fills.
        setfindview();
        initDatas();
        // First request goes out with term 0 and loanMoney still 0; the response supplies the term
        // list and any preset term or amount.
        calculationMoney(0);
        listener();

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // Threshold for the keyboard check, e.g. a 1920-pixel display gives keyHeight 640.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        llProductLoan.addOnLayoutChangeListener(this);
    }

    private LinearLayout llProductLoan;

    private void setfindview() {
        tvTitle = findViewById(R.id.center);
        tvLoanTerm = findViewById(R.id.tv_product_loan_term);
        etLoanMoney = findViewById(R.id.et_product_loan_money);
        tvLoanRate = findViewById(R.id.tv_product_loan_rate);
        tvLoanPay = findViewById(R.id.tv_product_loan_pay);
        tvLoanGetMoney = findViewById(R.id.tv_product_loan_get_money);
        tvLoanTip = findViewById(R.id.tv_product_loan_tip);
        back = findViewById(R.id.back);
        tvNext = findViewById(R.id.tv_product_next);
        llProductLoan = findViewById(R.id.ll_product_loan);
    }

    private void initDatas() {
        tvTitle.setText("选择金额");
        // Inflated once here and the same rootView is handed to every wheel dialog, so the wheel
        // keeps its listener and items between openings.
        rootView = LayoutInflater.from(context).inflate(R.layout.ssd_wheel_basic, null);
        wheelView = (WheelView) rootView.findViewById(R.id.basic_wheel);
    }

    private void listener() {
        tvLoanTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelViewDialog(arrayList, tvLoanTerm);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commit.AgentControl(context, "91-loan-" + ssdManager.getProductId() + "-sub");
                // The term is checked before the amount, so only one toast shows per tap.
                if (TextUtils.isEmpty(tvLoanTerm.getText().toString())) {
                    ToastUtil.show(context, "请选择贷款期限!");
                }else if(TextUtils.isEmpty(etLoanMoney.getText().toString())){
                    ToastUtil.show(context, "请输入贷款额度!");
                }else {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("uid", ssdManager.getProductUid());
                    // Sends loanMoney, the last amount accepted when the keyboard closed or preset
                    // by the server, not the raw text in etLoanMoney.
                    map.put("amount", loanMoney);
                    map.put("productID", ssdManager.getProductId());
                    map.put("term", loanTerm);
                    HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_ORDER_SUB, map, true, new UpdateDataInterface() {
                        @Override
                        public void updateData(Object ob) {
                            ProductLoanResultOutput productLoan = GsonUtil.getClass(ob.toString(), ProductLoanResultOutput.class);
                            if (productLoan.getFlag()) {
                                String mUrl;
                                // The uid is appended as an extra query parameter, e.g. "…/detail"
                                // becomes "…/detail?rbiId=uid" and "…/detail?a=1" becomes
                                // "…/detail?a=1&rbiId=uid".
                                if(productLoan.getData().getLoanDetailUrl().contains("?")){
                                    mUrl = productLoan.getData().getLoanDetailUrl() + "&rbiId=" + ssdManager.getProductUid();
                                }else {
                                    mUrl = productLoan.getData().getLoanDetailUrl() + "?rbiId=" + ssdManager.getProductUid();
                                }
                                Intent intent = new Intent(context, SSDWebViewForProductActivity.class);
                                intent.putExtra("title", productLoan.getData().getTitle());
                                intent.putExtra("url", mUrl);
                                startActivity(intent);
                                // Closing this screen after starting the web view means going back
                                // from the web view skips the form.
                                finish();
                            } else {
                                ToastUtil.show(context, productLoan.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /*计算*/
    private void calculationMoney(int term) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("amount", loanMoney);
        map.put("productID", ssdManager.getProductId());
        // term is passed in rather than read from loanTerm, so initData can request with 0 and the
        // wheel can request with the value it just set.
        map.put("term", term);
        HttpUtilForProductModel.baseGetForProduct(context, ConstantURL.PRODUCT_MONEY_CALCULATION, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object ob) {
                ProductLoanOutput productLoan = GsonUtil.getClass(ob.toString(), ProductLoanOutput.class);
                if (productLoan.getFlag()) {
                    // Clearing before addAll replaces the previous terms and items instead of
                    // appending to them.
                    termKeyList.clear();
                    baseKeyList.clear();
                    termKeyList.addAll(productLoan.getData().getTermList());
                    baseKeyList.addAll(productLoan.getData().getItem());

                    // A term of 0 leaves the current label and loanTerm unchanged.
                    if (productLoan.getData().getTerm() != 0) {
                        tvLoanTerm.setText(productLoan.getData().getTerm() + "");
                        loanTerm = productLoan.getData().getTerm();
                    }
                    // A positive server amount is shown and adopted; otherwise the field stays as
                    // typed and its hint shows the min-max range.
                    if (productLoan.getData().getAmount() > 0) {
                        etLoanMoney.setText(productLoan.getData().getAmount() + "");
                        loanMoney = productLoan.getData().getAmount();
                    } else {
                        etLoanMoney.setHint("请输入借款金额("+productLoan.getData().getMinAmount()+"-"+productLoan.getData().getMaxAmount()+")");
                    }
                    maxMoney = productLoan.getData().getMaxAmount();
                    minMoney = productLoan.getData().getMinAmount();

                    tvLoanTip.setText(productLoan.getData().getTip());//提示语
                    // The lists are refilled before the task runs, and the task reads copies of
                    // them.
                    new forInBack(new ArrayList<>(baseKeyList), new ArrayList<>(termKeyList)).execute();
                } else {
                    ToastUtil.show(context, productLoan.getMsg());
                }
            }
        });
    }

    /**
     * The generic parameters are unused: execute() passes no arguments and doInBackground returns
     * null; the results travel through the rate, mouthPay and getMoney fields instead.
     */
    private class forInBack extends AsyncTask<List<String>, List<String>, List<String>> {
        private List<BaseKeyValue> baseKeyList;
        private String rate, mouthPay, getMoney;
        private List<TermKeyValue> termKeyList;

        /**
         * The shared term names are replaced on the UI thread in onPostExecute.
         */
        public forInBack(List<BaseKeyValue> baseKeyList, List<TermKeyValue> termKeyList) {
            this.baseKeyList = baseKeyList;
            this.termKeyList = termKeyList;
        }

        @Override
        protected List<String> doInBackground(List<String>... lists) {
            // Picks item contents by exact title match; if a title appears more than once the last
            // match wins, and a title that is absent leaves its field null.
            for (int i = 0; i < baseKeyList.size(); i++) {
                if ("贷款费率".equals(baseKeyList.get(i).getTitle())) {
                    rate = baseKeyList.get(i).getContent();
                }

                if ("每期应还".equals(baseKeyList.get(i).getTitle())) {
                    mouthPay = baseKeyList.get(i).getContent();
                }

                if ("到账金额".equals(baseKeyList.get(i).getTitle())) {
                    getMoney = baseKeyList.get(i).getContent();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(List<String> s) {
            super.onPostExecute(s);
            // arrayList is the same list later passed to showWheelViewDialog, so the wheel shows
            // the new term names the next time it opens.
            arrayList.clear();
            for (int i = 0; i < termKeyList.size(); i++) {//期限
                arrayList.add(termKeyList.get(i).getName());
            }
            // The contents are parsed as HTML, so markup sent by the server is rendered as styled
            // text.
            tvLoanRate.setText(Html.fromHtml(rate));
            tvLoanPay.setText(Html.fromHtml(mouthPay));
            tvLoanGetMoney.setText(Html.fromHtml(getMoney));
        }
    }

    //底部显示dialog,弹出窗口
    private void showWheelViewDialog(final ArrayList<String> arrayList, final TextView tv) {
        // Items are reset on each opening and the wheel starts at the first entry, matching the
        // current == -1 branch on confirm.
        wheelView.setWheelItemList(arrayList);
        wheelView.setCurrentItem(0);//设置位置
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int position, String location) {
                // Only the index is kept; the name passed in is ignored, because arrayList and
                // termKeyList share indexes.
                current = position;
            }
        });

        AlertDialogUtil.getInstance().customDialogWheel(context, rootView, "确定", "取消", new AlertDialogDoubleInterface() {
            @Override
            public void confirmClick(Object obj) {
                // current goes back to -1 after each confirm, so reopening and confirming without
                // scrolling takes the first item. termCurrent keeps the last confirmed index.
                if (termKeyList.isEmpty() || arrayList.isEmpty()) return;
                // Confirming without scrolling picks index 0, the item the wheel was reset to.
                if (current == -1) {//未滑动选择时取第一项
                    termCurrent = 0;
                    // termKeyList and arrayList are parallel, so index i gives both the value sent
                    // as term and the name shown.
                    loanTerm = termKeyList.get(0).getValue();
                    calculationMoney(loanTerm);
                    tv.setText(arrayList.get(0));
                } else {
                    termCurrent = current;
                    tv.setText(arrayList.get(termCurrent));
                    loanTerm = termKeyList.get(termCurrent).getValue();
                    calculationMoney(loanTerm);
                    current = -1;
                }
            }

            @Override
            public void cancelClick(Object obj) {
                // Resetting keeps a scroll in a cancelled dialog from being used by a later
                // confirm.
                current = -1;
            }
        });
    }

    /*监听软键盘收起后重新计算*/
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass, and the bottom must
        // grow by more than keyHeight; e.g. oldBottom 1100 to bottom 1900 is 800 > 640, so this
        // counts as the keyboard closing.
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            String lastMoney = etLoanMoney.getText().toString().trim();
            // Uses the term last confirmed on the wheel, or the first term if none was.
            // Nothing is done until a calculationMoney response has filled termKeyList.
            if (termKeyList.isEmpty() || maxMoney == null) return;
            // The term is set here even when the amount check below returns early without
            // recalculating.
            loanTerm = termKeyList.get(termCurrent != -1 ? termCurrent : 0).getValue();
            if (TextUtils.isEmpty(lastMoney)) {//不输入的情况下则不计算
                return;
            } else {
                // A text longer than maxMoney is treated as out of range before any parsing, e.g.
                // max "50000" with input "123456" goes straight to the reset branch.
                if (lastMoney.length() <= maxMoney.length()) {
                    // An unchanged amount skips the request, which also stops repeated layout
                    // events from recalculating.
                    if (Integer.parseInt(lastMoney) == loanMoney) return;//输入值一样时不计算
                    // Bounds are inclusive, e.g. with min 1000 and max 50000, input 1000 is
                    // accepted while 800 shows a toast and is replaced by 50000.
                    if (Integer.parseInt(lastMoney) >= Integer.parseInt(minMoney) && Integer.parseInt(lastMoney) <= Integer.parseInt(maxMoney)) {
                        loanMoney = Integer.parseInt(lastMoney);
                    } else {
                        ToastUtil.show(context, "请输入在贷款额度内的金额");
                        etLoanMoney.setText(maxMoney + "");
                        loanMoney = Integer.parseInt(maxMoney);
                    }
                }else {
                    ToastUtil.show(context, "请输入在贷款额度内的金额");
                    etLoanMoney.setText(maxMoney + "");
                    loanMoney = Integer.parseInt(maxMoney);
                }
                // Reached for both accepted and clamped amounts, so the figures always match the
                // amount left in the field.
                calculationMoney(loanTerm);
            }
        }
    }
}
