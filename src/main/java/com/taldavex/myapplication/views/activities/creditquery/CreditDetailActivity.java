/*
 * Shows one credit report's card summary: a progress ring of used over total credit, card counts
 * and amounts, and four overdue counts, each coloured and given an icon by whether it is zero. It
 * also shows two lists, one of overdue cards and one of cards that are not overdue. initViews
 * reads the CreditCardDetailOutPut from the launching intent, setupViews fills every bound view
 * from it and sizes both lists, and setListeners lets rows collapse and expand. Because the list
 * heights are set by hand, each toggle updates a per-list counter and calls adjustListViewHeight
 * again. The suggestion row opens a web page from the report's config, and back closes the screen.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.content.Intent;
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
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.circleprogress.CircleProgressView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

/**
 * View fields are package-visible rather than private because the binder in the same package
 * assigns them directly.
 */
public class CreditDetailActivity extends BaseFActivity {

    @InjectView(R.id.center)
    TextView tvTitle;

    @InjectView(R.id.tv_credit_detail_all_card_num)
    TextView tvAllCardNum;// 所有卡数量
    @InjectView(R.id.tv_credit_detail_cancel_card_num)
    TextView tvCancelCardNum;// 已销注
    @InjectView(R.id.tv_credit_detail_all_money)
    TextView tvAllMoney;// 总授信额度
    @InjectView(R.id.tv_credit_detail_use_money)
    TextView tvUseMoney;// 已用额度

    @InjectView(R.id.tv_credit_detail_serious_overdue_num)
    TextView tvSeriousOverdueNum;// 累计严重逾期
    @InjectView(R.id.tv_credit_detail_accumulate_overdue_num_overdue_num)
    TextView tvAccumulateOverdueNum;// 累计逾期
    @InjectView(R.id.tv_credit_detail_bad_debt_num)
    TextView tvBadDebtNum;// 当前坏帐
    @InjectView(R.id.tv_credit_detail_now_overdue_num)
    TextView tvNowOverdueNum;// 当前逾期
    @InjectView(R.id.img_credit_detail_serious_overdue)
    ImageView imgSeriousOverdue;//累计严重逾期
    @InjectView(R.id.img_credit_detail_accumulate_overdue)
    ImageView imgAccumulateOverdue;//累计逾期
    @InjectView(R.id.img_credit_detail_bad_debt)
    ImageView imgBadDebt;//当前坏账
    @InjectView(R.id.img_credit_detail_now_overdue)
    ImageView imgNowOverdue;//当前逾期

    @InjectView(R.id.ll_credit_detail_overdue_card)
    LinearLayout llOverdueCard;// 逾期卡
    @InjectView(R.id.ll_credit_detail_not_overdue_card)
    LinearLayout llNotOverdueCard;// 未逾期卡
    @InjectView(R.id.list_credit_detail_overdue_card)
    ListView listOverCard;
    /**
     * Adapter and counter for the overdue list. The counter goes up each time a row's detail is
     * hidden and down each time one is shown, and adjustListViewHeight turns it into a change in
     * height.
     */
    private CreditDetailListAdapter overdueCardAdapter;
    private int overdueExpandedCount = 0;
    @InjectView(R.id.list_credit_detail_not_overdue_card)
    ListView listNotOverCard;
    /**
     * Same pair for the not-overdue list, changed only by that list's own row toggles.
     */
    CreditDetailListAdapter notOverdueCardAdapter;
    int notOverdueExpandedCount = 0;

    private ZXApplication app;
    private Context context;
    /**
     * Shared by setupViews and onSuggestClick, and both use it without a null check.
     */
    private CreditCardDetailOutPut creditCardDetail;
    @InjectView(R.id.credit_detail_circleView)
    CircleProgressView circleView;

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        // The extra must be present under this key; if it is missing, this stays null and
        // setupViews throws on its first use.
        creditCardDetail = (CreditCardDetailOutPut) getIntent().getSerializableExtra("creditCardDetailOutPut");
        setupViews();
        setListeners();
    }

    /**
     * Fills the views in order: adapters first, then the ring, the summary texts, the overdue rows
     * and the section visibility. Both card lists in the report must be non-null, since they go to
     * the adapters and are later asked for their size.
     */
    private void setupViews() {
        tvTitle.setText("信用卡详情");
        overdueCardAdapter = new CreditDetailListAdapter(context);
        notOverdueCardAdapter = new CreditDetailListAdapter(context);
        listOverCard.setFocusable(false);
        listNotOverCard.setFocusable(false);
        listOverCard.setAdapter(overdueCardAdapter);
        listNotOverCard.setAdapter(notOverdueCardAdapter);
        // The second argument is true only for the overdue adapter; the third is false for both.
        overdueCardAdapter.setDetails(creditCardDetail.getOverdueCardList(), true, false);
        notOverdueCardAdapter.setDetails(creditCardDetail.getNotOverdueCardList(), false, false);
        // Both counters are still 0 here, so each list gets its full measured height.
        adjustListViewHeight(listOverCard, overdueExpandedCount, overdueCardAdapter);
        adjustListViewHeight(listNotOverCard, notOverdueExpandedCount, notOverdueCardAdapter);

        // The amounts are compared as strings, so only an exact "0" skips this block, and the ring
        // keeps its initial value. Otherwise both must parse as whole numbers, or Integer.valueOf
        // throws NumberFormatException.
        if (!creditCardDetail.getUseCardMoney().equals("0") && !creditCardDetail.getAllCardMoney().equals("0")) {
            Integer use = Integer.valueOf(creditCardDetail.getUseCardMoney());
            Integer all = Integer.valueOf(creditCardDetail.getAllCardMoney());
            // use is widened to double before dividing, so the ratio is not truncated. For
            // example, use 3000 and all 10000 give 0.3, then 30.0, then p = 30; the int cast drops
            // any fraction of a percent.
            double percent = (double) use / all;
            double i = percent * 100;
            int p = (int) i;
            // Animates the ring to p over 1500 ms.
            circleView.setProgressAnimated(p, 1500L);
        }

        // Html.fromHtml shows the count in colour #00aaee inside fixed text; the value is inserted
        // as it comes, without escaping.
        tvAllCardNum.setText(Html.fromHtml("共计<font color=\"#00aaee\">" + creditCardDetail.getAllCardNum() + "</font>张"));
        tvCancelCardNum.setText(Html.fromHtml("已注销<font color=\"#00aaee\">" + creditCardDetail.getCancelCardNum() + "</font>张"));
        // Both amounts are shown as the raw strings from the report.
        tvAllMoney.setText(creditCardDetail.getAllCardMoney());
        tvUseMoney.setText(creditCardDetail.getUseCardMoney());

        // Three counts arrive as ints, but the current overdue count arrives as a String, so its
        // zero test below compares strings.
        int allSeriousOverdue = creditCardDetail.getAllSeriousOverdue();
        int allAccumulateOverdue = creditCardDetail.getAllAccumulateOverdue();
        int badDebt = creditCardDetail.getBadDebt();
        String nowOverdue = creditCardDetail.getNowOverdue();

        // All four rows follow one rule: zero gives a grey number and the pass_credit icon, any
        // other value a red number and a warning icon. Only this row uses the serious icon; the
        // other three use worse.
        if (allSeriousOverdue == 0) {
            tvSeriousOverdueNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">" + allSeriousOverdue + "</font>个月"));
            imgSeriousOverdue.setImageResource(R.drawable.pass_credit);
        } else {
            tvSeriousOverdueNum.setText(Html.fromHtml("<font color=\"#ff0000\">" + allSeriousOverdue + "</font>个月"));
            imgSeriousOverdue.setImageResource(R.drawable.serious);
        }

        if (allAccumulateOverdue == 0) {
            tvAccumulateOverdueNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">" + allAccumulateOverdue + "</font>个月"));
            imgAccumulateOverdue.setImageResource(R.drawable.pass_credit);
        } else {
            tvAccumulateOverdueNum.setText(Html.fromHtml("<font color=\"#ff0000\">" + allAccumulateOverdue + "</font>个月"));
            imgAccumulateOverdue.setImageResource(R.drawable.worse);
        }
        if (badDebt == 0) {
            tvBadDebtNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">" + badDebt + "</font>笔"));
            imgBadDebt.setImageResource(R.drawable.pass_credit);
        } else {
            tvBadDebtNum.setText(Html.fromHtml("<font color=\"#ff0000\">" + badDebt + "</font>笔"));
            imgBadDebt.setImageResource(R.drawable.worse);
        }
        // Only the exact text "0" counts as zero, so "00" takes the red branch, and a null value
        // throws here.
        if (nowOverdue.equals("0")) {
            tvNowOverdueNum.setText(Html.fromHtml("<font color=\"#BEBEBE\">" + nowOverdue + "</font>笔"));
            imgNowOverdue.setImageResource(R.drawable.pass_credit);
        } else {
            tvNowOverdueNum.setText(Html.fromHtml("<font color=\"#ff0000\">" + nowOverdue + "</font>笔"));
            imgNowOverdue.setImageResource(R.drawable.worse);
        }

        // An empty list hides its whole section, so the height set for that list earlier no longer
        // shows.
        if (creditCardDetail.getOverdueCardList().size() == 0) {
            llOverdueCard.setVisibility(View.GONE);
        }
        if (creditCardDetail.getNotOverdueCardList().size() == 0) {
            llNotOverdueCard.setVisibility(View.GONE);
        }

    }

    /**
     * Tapping a row attaches a toggle to that row's header and runs it once, so the first tap
     * already toggles the detail; later taps on the header go to the toggle itself. Each further
     * row tap replaces the header's listener.
     */
    private void setListeners() {
        // In overdue rows, expanding logs an analytics event, and each branch recomputes the
        // height itself.
        listOverCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ids are looked up inside the tapped row view, so that row's layout must
                // contain all three. The listener below captures these row-specific views.
                final ImageView imgOverdue = (ImageView) view.findViewById(R.id.img_credit_detail_item_now_overdue);
                final LinearLayout llNowOverdue = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue_detail);

                LinearLayout llNowOverples = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue);

                llNowOverples.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // If the detail is visible, the tap collapses it: the detail is hidden,
                        // the arrow points up and the row counts as one more collapsed. The else
                        // branch does the reverse.
                        if (llNowOverdue.getVisibility() == View.VISIBLE) {
                            // The counter can drop below zero. Showing a detail that was hidden
                            // when the row was first drawn gives -1, and adjustListViewHeight then
                            // adds 39 divider heights.
                            overdueExpandedCount++;
                            imgOverdue.setImageResource(R.drawable.ic_arrow_up);
                            llNowOverdue.setVisibility(View.GONE);
                            adjustListViewHeight(listOverCard, overdueExpandedCount, overdueCardAdapter);
                        } else {
                            overdueExpandedCount--;
                            imgOverdue.setImageResource(R.drawable.ic_arrow_down);
                            llNowOverdue.setVisibility(View.VISIBLE);
                            adjustListViewHeight(listOverCard, overdueExpandedCount, overdueCardAdapter);
                            // Both trackers get the same event id, and only when a row expands.
                            MobclickAgent.onEvent(context, "XYGJ-JD-xinyongkayuqi");
                            UACountUtil.trackButtonClick("XYGJ-JD-xinyongkayuqi", context);
                        }
                    }
                });
                llNowOverples.performClick();

            }
        });
        // Not-overdue rows use the same header and detail ids as overdue rows but log no event.
        listNotOverCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final ImageView imgNotoOverdue = (ImageView) view.findViewById(R.id.img_credit_detail_item_now_overdue);
                final LinearLayout llNotNowOverdue = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue_detail);

                LinearLayout llNowOverdue = (LinearLayout) view.findViewById(R.id.ll_credit_detail_item_now_overdue);

                llNowOverdue.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (llNotNowOverdue.getVisibility() == View.VISIBLE) {
                            notOverdueExpandedCount++;
                            imgNotoOverdue.setImageResource(R.drawable.ic_arrow_up);
                            llNotNowOverdue.setVisibility(View.GONE);
                        } else {
                            notOverdueExpandedCount--;
                            imgNotoOverdue.setImageResource(R.drawable.ic_arrow_down);
                            llNotNowOverdue.setVisibility(View.VISIBLE);
                        }
                        // The height is recomputed once after either branch, which gives the same
                        // result as the per-branch calls in the overdue list.
                        adjustListViewHeight(listNotOverCard, notOverdueExpandedCount, notOverdueCardAdapter);
                    }
                });
                llNowOverdue.performClick();
            }
        });
    }

    /**
     * Sizes a ListView to show every row without scrolling. Each row is built with adapter.getView
     * and measured with no constraints, the heights are summed, and one divider is added between
     * each pair of rows; count then removes a fixed amount per collapsed row. For example, three
     * rows of 120 px with a 2 px divider give 2 * 2 + 360 = 364, and count 1 turns that into 364 -
     * 1 * 2 * 39 = 286. The list must already have layout params, since they are read and written
     * back.
     */
    public void adjustListViewHeight(ListView listView, int count, CreditDetailListAdapter adapter) {
        // A null adapter leaves the list's height unchanged.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {

            // Passing null as convertView asks for a new row instead of reusing one of the list's
            // own rows.
            View item = adapter.getView(i, null, listView);

            // 计算子项View 的宽高
            item.measure(0, 0);

            // 计算所有子项的高度
            totalHeight += item.getMeasuredHeight();

        }
        // 得到listView的布局参数
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();

        int height = listView.getDividerHeight() * (adapter.getCount() - 1) + totalHeight;
        // each collapsed item shrinks the list by 39 divider heights
        if (count != 0) {
            // The amount removed scales with the divider height, so a list with a zero divider
            // height ignores count entirely.
            height = height - count * (listView.getDividerHeight() * 39);
        }
        // Setting the changed params back on the list triggers a new layout at this height.
        layoutParams.height = height;

        listView.setLayoutParams(layoutParams);
        // Makes the list rebind its rows after the resize.
        adapter.notifyDataSetChanged();
    }

    /**
     * The binder attaches this to the suggestion row. It logs the event to both trackers and opens
     * WebViewActivity with the title and url of the report's new-card config, which must be
     * non-null.
     */
    @OnClick(R.id.ll_credit_detail_suggest)
    public void onSuggestClick() {
        MobclickAgent.onEvent(context, "XYGJ-JD-xinyongkajianyi");
        UACountUtil.trackButtonClick("XYGJ-JD-xinyongkajianyi", context);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", creditCardDetail.getUrlConfig_newCard().getTitle());
        intent.putExtra("url", creditCardDetail.getUrlConfig_newCard().getUrl());
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    /**
     * This layout must contain every id that CreditDetailActivity$$ViewInjector requires.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_details;
    }
}
