/*
 * Shows a loan breakdown built from two CreditCardDetailOutPut objects passed in the launching
 * intent. One feeds the summary texts, the percentage ring and the overdue and non-overdue lists;
 * the other feeds only the guarantee list. initViews reads both extras, then bindLoanData fills
 * the texts, status icons, ring and three lists, and setItemListeners attaches the row expand
 * toggles. Both extras must be present, because the bind step dereferences them without a null
 * check. Expanding or collapsing a row changes a per-list counter, and setListHeight turns that
 * counter into a height offset while sizing each list to show all its rows at once.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.bean.output.CreditCardDetailOutPut;
import com.taldavex.myapplication.views.activities.creditquery.adapter.CreditDetailListAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.circleprogress.CircleProgressView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

/**
 * 贷款明细界面
 */
public class LoanDetailActivity extends BaseFActivity {
    /**
     * Holds this activity as a Context and is set in initViews. The adapters and the analytics
     * calls use it, so it is null until initViews has run.
     */
    private Context context18;
    @InjectView(R.id.tv_credit_detail_all_loan_num)
    TextView tvAllLoanNum;
    @InjectView(R.id.tv_credit_detail_cancel_loan_num)
    TextView tvCancelLoanNum;
    @InjectView(R.id.tv_credit_detail_all_money)
    TextView tvAllMoney;
    @InjectView(R.id.tv_credit_detail_use_money)
    TextView tvUseMoney;
    @InjectView(R.id.tv_credit_detail_serious_overdue_num)
    TextView tvSeriousOverdueNum;
    @InjectView(R.id.tv_credit_detail_accumulate_overdue_num_overdue_num)
    TextView tvAccumulateOverdueNum;
    @InjectView(R.id.tv_credit_detail_bad_debt_num)
    TextView tvBadDebtNum;
    @InjectView(R.id.tv_credit_detail_now_overdue_num)
    TextView tvNowOverdueNum;
    @InjectView(R.id.img_credit_detail_serious_overdue)
    ImageView imgSeriousOverdue;
    @InjectView(R.id.img_credit_detail_accumulate_overdue)
    ImageView imgAccumulateOverdue;
    @InjectView(R.id.img_credit_detail_bad_debt)
    ImageView imgBadDebt;
    @InjectView(R.id.img_credit_detail_now_overdue)
    ImageView imgNowOverdue;
    @InjectView(R.id.ll_credit_detail_overdue_loan)
    LinearLayout llOverdueLoan;
    @InjectView(R.id.ll_credit_detail_not_overdue_loan)
    LinearLayout llNotOverdueLoan;
    @InjectView(R.id.ll_credit_detail_guarantee_loan)
    LinearLayout llGuarantee;
    @InjectView(R.id.list_credit_detail_overdue_loan)
    ListView listOverLoan;
    @InjectView(R.id.list_credit_detail_not_overdue_loan)
    ListView listNotOverLoan;
    @InjectView(R.id.list_credit_detail_guarantee_loan)
    ListView listGuarantee;
    @InjectView(R.id.credit_detail_circleView)
    CircleProgressView circleView;

    @InjectView(R.id.center)
    TextView tvTitle;


    /**
     * Both are read from intent extras in initViews. otherCardDetail drives the summary, the ring
     * and the first two lists; assureCardDetail drives only the guarantee list.
     */
    private CreditCardDetailOutPut otherCardDetail;
    private CreditCardDetailOutPut assureCardDetail;

    private CreditDetailListAdapter overdueAdapter;
    /**
     * One expand counter per list, each starting at 0. Every collapse adds one and every expand
     * subtracts one; for example, two expands from 0 leave -2. setListHeight uses this value to
     * shrink or grow its list.
     */
    private int overdueExpandState = 0;
    CreditDetailListAdapter notOverdueAdapter;
    int notOverdueExpandState = 0;
    CreditDetailListAdapter guaranteeAdapter;
    int guaranteeExpandState = 0;
    private ZXApplication app;


    /**
     * Every id bound by the injector must exist in this layout, or injection fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_details;
    }

    @Override
    protected void initViews() {
        // context18 and app must be set before bindLoanData runs, because that method builds the
        // adapters with context18.
        context18 = this;
        app = (ZXApplication) getApplication();
        // getSerializableExtra returns null when the key is missing. The cast throws if the extra
        // holds another type.
        otherCardDetail = (CreditCardDetailOutPut) getIntent().getSerializableExtra("otherCreditCardDetailOutPut");
        assureCardDetail = (CreditCardDetailOutPut) getIntent().getSerializableExtra("assureCreditCardDetailOutPut");
        // Order matters here: bindLoanData creates the adapters and sizes the lists before the
        // item listeners that resize them are attached.
        bindLoanData();
        setItemListeners();
    }

    /**
     * 绑定贷款数据
     */
    private void bindLoanData() {
        // All three adapters get the same Context, and each is attached to its list before its
        // data is set.
        tvTitle.setText("贷款详情");
        overdueAdapter = new CreditDetailListAdapter(context18);
        notOverdueAdapter = new CreditDetailListAdapter(context18);
        guaranteeAdapter = new CreditDetailListAdapter(context18);

        listOverLoan.setFocusable(false);
        listNotOverLoan.setFocusable(false);
        listGuarantee.setFocusable(false);


        //绑定数据
        listOverLoan.setAdapter(overdueAdapter);
        listNotOverLoan.setAdapter(notOverdueAdapter);
        listGuarantee.setAdapter(guaranteeAdapter);


        //绑定详细数据
        overdueAdapter.setDetails(otherCardDetail.getOverdueCardList(), true, true);
        notOverdueAdapter.setDetails(otherCardDetail.getNotOverdueCardList(), false, true);
        guaranteeAdapter.setDetails(assureCardDetail.getOverdueCardList(), true, true);
        guaranteeAdapter.setDetails(assureCardDetail.getNotOverdueCardList(), false, true);


        //动态设置ListView的高度
        setListHeight(listOverLoan, overdueExpandState, overdueAdapter);
        setListHeight(listNotOverLoan, notOverdueExpandState, notOverdueAdapter);
        setListHeight(listGuarantee, guaranteeExpandState, guaranteeAdapter);

        // Skipping the ring when the total amount is the string "0" avoids dividing by zero. Only
        // that exact string is caught: any other non-integer text makes Integer.valueOf throw
        // NumberFormatException.
        if (!otherCardDetail.getAllCardMoney().equals("0")) {
            // The cast to double comes before the division, so the ratio keeps its fraction, and
            // the result is the unused share as a whole percent. For example, a total of "5000"
            // and used "2000" gives (5000-2000)/5000.0*100 = 60.0, which truncates to 60 and is
            // passed to setProgressAnimated.
            int t = (int) ((double) (Integer.valueOf(otherCardDetail.getAllCardMoney()) - Integer.valueOf(otherCardDetail.getUseCardMoney())) / Integer.valueOf(otherCardDetail.getAllCardMoney()) * 100);
            circleView.setProgressAnimated(t, 1500L);
        }

        //绑定数据
        tvAllLoanNum.setText(Html.fromHtml("共计<font color=\"#00aaee\">" + otherCardDetail.getAllCardNum() + "</font>笔"));
        // Html.fromHtml renders the count inside a font tag, so only the number takes the
        // highlight color between the fixed words.
        tvCancelLoanNum.setText(Html.fromHtml("已还清<font color=\"#00aaee\">" + otherCardDetail.getCancelCardNum() + "</font>笔"));
        tvAllMoney.setText(otherCardDetail.getAllCardMoney());
        // tvUseMoney shows total minus used, the same difference the ring uses: "5000" and "2000"
        // show 3000. Unlike the ring, this line runs even when the total is "0", and parseInt
        // throws on any non-integer text.
        int availableMoney = Integer.parseInt(otherCardDetail.getAllCardMoney()) - Integer.parseInt(otherCardDetail.getUseCardMoney());
        tvUseMoney.setText("" + availableMoney);
        // Three of these counts arrive as ints, but the current-overdue value is a String. The
        // last check below therefore compares text, not a number.
        int seriousOverdue = otherCardDetail.getAllSeriousOverdue();
        int accumulateOverdue = otherCardDetail.getAllAccumulateOverdue();
        int badDeBt = otherCardDetail.getBadDebt();
        String nowOverdueCard = otherCardDetail.getNowOverdue();

        // All four blocks follow one rule. Zero shows the value in grey with the pass_credit icon;
        // anything else shows it in red with a warning icon, which is serious here and worse for
        // the other three.
        if (seriousOverdue == 0) {
            tvSeriousOverdueNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">"
                    + seriousOverdue + "</font>个月"));
            imgSeriousOverdue.setImageResource(R.drawable.pass_credit);

        } else {
            tvSeriousOverdueNum.setText(Html.fromHtml("<font color=\"#ff0000\">"
                    + seriousOverdue + "</font>个月"));
            imgSeriousOverdue.setImageResource(R.drawable.serious);

        }

        if (accumulateOverdue == 0) {
            tvAccumulateOverdueNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">"
                    + accumulateOverdue + "</font>个月"));
            imgAccumulateOverdue.setImageResource(R.drawable.pass_credit);

        } else {
            tvAccumulateOverdueNum.setText(Html.fromHtml("<font color=\"#ff0000\">"
                    + accumulateOverdue + "</font>个月"));
            imgAccumulateOverdue.setImageResource(R.drawable.worse);

        }

        if (badDeBt == 0) {
            tvBadDebtNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">"
                    + badDeBt + "</font>笔"));
            imgBadDebt.setImageResource(R.drawable.pass_credit);

        } else {
            tvBadDebtNum.setText(Html.fromHtml("<font color=\"#ff0000\">"
                    + badDeBt + "</font>笔"));
            imgBadDebt.setImageResource(R.drawable.worse);

        }

        // This is an exact text comparison, so "00" or " 0" fall into the red branch, and a null
        // value throws.
        if (nowOverdueCard.equals("0")) {
            tvNowOverdueNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">"
                    + nowOverdueCard + "</font>笔"));
            imgNowOverdue.setImageResource(R.drawable.pass_credit);

        } else {
            tvNowOverdueNum.setText(Html.fromHtml("<font color=\"#ff0000\">"
                    + nowOverdueCard + "</font>笔"));
            imgNowOverdue.setImageResource(R.drawable.worse);

        }


        // A section is hidden only when its list is empty. size() throws if the getter returns
        // null.
        if (otherCardDetail.getOverdueCardList().size() == 0) {
            llOverdueLoan.setVisibility(View.GONE);
        }
        if (otherCardDetail.getNotOverdueCardList().size() == 0) {
            llNotOverdueLoan.setVisibility(View.GONE);
        }
        // The guarantee section stays visible if either guarantee list has entries, since both
        // were passed to the same adapter.
        if (assureCardDetail.getOverdueCardList().size() == 0 && assureCardDetail.getNotOverdueCardList().size() == 0) {
            llGuarantee.setVisibility(View.GONE);
        }
    }

    /**
     * Each expand toggle is attached to a row's info area inside that row's item click, and that
     * item click runs it once, so the first tap on a row already toggles its details. Later taps on
     * the info area go to the toggle itself; each item click replaces the previous toggle listener.
     */
    private void setItemListeners() {
        // This list is the only one of the three that also logs an analytics event when a row
        // expands.
        listOverLoan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The ids are looked up inside the tapped row, so the row layout the adapter
                // builds must contain all three.
                final ImageView ivMore = (ImageView) view.findViewById(R.id.img_credit_detail_item_now_overdue);
                final LinearLayout llDetail = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue_detail);
                LinearLayout llInfo = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue);
                llInfo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //当展开的详细信息可见的时候，点击则隐藏；反之亦然
                        if (llDetail.getVisibility() == View.VISIBLE) {
                            // Collapsing raises the counter, and setListHeight subtracts it as a
                            // multiple of 39 divider heights, so the list shrinks. The arrow
                            // switches to ic_arrow_up.
                            overdueExpandState++;//收起
                            ivMore.setImageResource(R.drawable.ic_arrow_up);
                            llDetail.setVisibility(View.GONE);
                            setListHeight(listOverLoan, overdueExpandState, overdueAdapter);
                        } else {
                            // Expanding lowers the counter. A negative value adds 39 divider
                            // heights per net expand, so the list grows to fit the opened details.
                            overdueExpandState--;//展开
                            ivMore.setImageResource(R.drawable.ic_arrow_down);
                            llDetail.setVisibility(View.VISIBLE);
                            setListHeight(listOverLoan, overdueExpandState, overdueAdapter);
                            // The same event name goes to two analytics services, and only on
                            // expand, never on collapse.
                            MobclickAgent.onEvent(context18, "XYGJ-JD-daikuanyuqi");
                            UACountUtil.trackButtonClick("XYGJ-JD-daikuanyuqi",context18);
                        }


                    }
                });
                // Runs the toggle immediately, so the tap that selected the row also expands or
                // collapses it.
                llInfo.performClick();
            }
        });

        // Uses the same toggle as the overdue list, but setListHeight runs once after either
        // branch, and no analytics event is sent.
        listNotOverLoan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final ImageView ivMore = (ImageView) view.findViewById(R.id.img_credit_detail_item_now_overdue);
                final LinearLayout llDetail = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue_detail);
                LinearLayout llInfo = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue);
                llInfo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //当展开的详细信息可见的时候，点击则隐藏；反之亦然
                        if (llDetail.getVisibility() == View.VISIBLE) {
                            notOverdueExpandState++;//收起
                            ivMore.setImageResource(R.drawable.ic_arrow_up);
                            llDetail.setVisibility(View.GONE);
                        } else {
                            notOverdueExpandState--;//展开
                            ivMore.setImageResource(R.drawable.ic_arrow_down);
                            llDetail.setVisibility(View.VISIBLE);
                        }
                        setListHeight(listNotOverLoan, notOverdueExpandState, notOverdueAdapter);
                    }
                });
                // As with the overdue list, the first tap on a row toggles it immediately.
                llInfo.performClick();
            }
        });

        // Guarantee rows toggle the same way, and their counter is independent of the other two
        // lists.
        listGuarantee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                final ImageView ivMore = (ImageView) view.findViewById(R.id.img_credit_detail_item_now_overdue);
                final LinearLayout llDetail = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue_detail);
                LinearLayout llInfo = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue);
                llInfo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //当展开的详细信息可见的时候，点击则隐藏；反之亦然
                        if (llDetail.getVisibility() == View.VISIBLE) {
                            guaranteeExpandState++;//收起
                            ivMore.setImageResource(R.drawable.ic_arrow_up);
                            llDetail.setVisibility(View.GONE);
                        } else {
                            guaranteeExpandState--;//展开
                            ivMore.setImageResource(R.drawable.ic_arrow_down);
                            llDetail.setVisibility(View.VISIBLE);
                        }
                        setListHeight(listGuarantee, guaranteeExpandState, guaranteeAdapter);
                    }
                });
                llInfo.performClick();
            }
        });


    }


    /**
     * 动态设置ListView的高度
     *
     * @param listView
     */
    public void setListHeight(ListView listView, int openFlag, CreditDetailListAdapter adapter) {
        // With no adapter, the list's layout is left unchanged.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built fresh with a null convertView, so this sizes every data item, not only
        // the rows on screen. Each call costs one getView per item.
        for (int i = 0, len = adapter.getCount(); i < len; i++) { // adapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            // A measure spec of 0 is UNSPECIFIED with size 0, so each row is measured at its
            // natural size with no width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three 100 px rows with a 2 px divider give 300 + 2*2 = 304. With openFlag -1
        // the height is 304 + 39*2 = 382, and with openFlag 1 it is 304 - 78 = 226. At 0 both
        // branches give the same result, and with zero rows the divider term becomes negative.
        if (openFlag != 0) {
            params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1)
                    - openFlag * (39 * listView.getDividerHeight());
        } else {
            params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);

        }
        // The params must be set back on the view to request a new layout; changing the object
        // alone does not trigger one.
        listView.setLayoutParams(params);
        // Asks the list to redraw its rows after the height change; the data itself is unchanged.
        adapter.notifyDataSetChanged();
    }


    /**
     * 处理返回事件
     */
    @OnClick(R.id.back)
    public void onBackClick() {
        // Called by the debounced listener the injector installs on R.id.back; finish closes this
        // activity.
        finish();
    }
}
