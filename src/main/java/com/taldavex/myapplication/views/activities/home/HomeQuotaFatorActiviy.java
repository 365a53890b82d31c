/*
 * Shows a user's credit report summary, or a tutorial view for users whose answer status is not 1,
 * under a banner of adverts fetched from the server. initViews drives everything: it reads the
 * HomeUser extra and binds the views that are not injected. It then starts the advert request and
 * either fills the card, loan and search tabs and hooks up their detail rows, or shows the
 * tutorial with its help icon. The tab listener swaps the visible detail layout, the tab icons and
 * the underline, and onDestroy stops the banner's cycling.
 */
package com.taldavex.myapplication.views.activities.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Advert;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.models.bean.output.AdvertOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.CommonUtil;
import com.taldavex.myapplication.views.activities.HelpActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.wangyal.util.GsonUtil;
import com.wangyal.view.CustomAnimation;

import java.util.HashMap;
import java.util.List;

/**
 * Fields marked with InjectView are filled by the companion injector, and the rest are bound by
 * hand in initViews21.
 */
public class HomeQuotaFatorActiviy extends BaseMainFActivity {
    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.ll_home_quota_factor)
    LinearLayout llHomeQuota;
    @InjectView(R.id.ll_home_study)
    LinearLayout llHomeStudy;
    @InjectView(R.id.img_ask_register)
    ImageView imgAsk;

    private ImageView cardArrow1;
    private ImageView cardArrow2;
    private ImageView cardArrow3;
    private ImageView cardArrow4;
    private ImageView cardArrow5;

    private ImageView loanArrow1;
    private ImageView loanArrow2;
    private ImageView loanArrow3;
    private ImageView loanArrow4;
    private ImageView loanArrow5;
    /**
     * Each Text label can receive a warning or bad icon, and each Count label a red number, when
     * its report value is above zero.
     */
    private TextView cardOverdueLjText;
    private TextView cardTotalText;
    private TextView cardOverdueText;
    private TextView cardOverdue90Text;
    private TextView cardBadText;
    private TextView cardOverdueLjCount;
    private TextView cardOverdueCount;
    private TextView cardOverdue90Count;
    private TextView cardBadCount;
    private TextView cardAllOverdueCount;

    private TextView loanOverdueLjText;
    private TextView loanTotalText;
    private TextView loanOverdueText;
    private TextView loanOverdue90Text;
    private TextView loanBadText;
    private TextView loanOverdueLjCount;
    private TextView loanOverdueCount;
    private TextView loanOverdue90Count;
    private TextView loanBadCount;
    private TextView loanAllOverdueCount;

    /**
     * Five search counts, filled from the first five entries of the search record's array.
     */
    private TextView searchCount1;
    private TextView searchCount2;
    private TextView searchCount3;
    private TextView searchCount4;
    private TextView searchCount5;

    private RadioGroup radioGroup;
    private RadioButton cardRadio;
    private RadioButton loanRadio;
    private RadioButton searchRadio;
    private LinearLayout radioUnderline;
    private LinearLayout searchDetailLayout;
    private LinearLayout loanDetailLayout;
    private LinearLayout cardDetailLayout;
    private LinearLayout searchEntryLayout;
    /**
     * Read from the launching intent and used by showReportSummary and by every detail click
     * handler.
     */
    private HomeUser homeUser;
    private SliderLayout slider;//轮询广告
    /**
     * Holds the most recent non-empty advert list returned by the banner request.
     */
    private List<Advert> advertList;
    private ZXApplication app;
    private Context context;
    private String pageTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_quota_fator;
    }

    @Override
    protected void initViews() {
        app = (ZXApplication) getApplication();
        context = HomeQuotaFatorActiviy.this;
        // Precondition: the launching intent must carry extras holding a HomeUser under
        // "homeUser". Without extras, getExtras returns null and this line throws.
        homeUser = (HomeUser) getIntent().getExtras().getSerializable("homeUser");
        // Views must be bound before loadAdvert, whose callback writes to slider, and before
        // showReportSummary fills them.
        initViews21();
        loadAdvert();

        // Status 1 shows the report summary and tabs. Any other value shows the tutorial layout
        // and help icon and leaves the tabs without data or a change listener.
        if (homeUser.getAnswerStatus() == 1) {
            llHomeQuota.setVisibility(View.VISIBLE);
            llHomeStudy.setVisibility(View.GONE);
            imgAsk.setVisibility(View.GONE);
            pageTitle = "影响您信用额度因素";
            showReportSummary();
            // The listener is attached after showReportSummary has already checked the card tab,
            // so that first check does not run the listener's layout, icon and underline changes.
            setTabListener();
        } else {
            llHomeStudy.setVisibility(View.VISIBLE);
            llHomeQuota.setVisibility(View.GONE);
            imgAsk.setVisibility(View.VISIBLE);
            pageTitle = "短信验证教程";
        }
        titleTextView.setText(pageTitle);
    }

    /**
     * Looks up the views the injector does not cover, then sizes the advert banner from the
     * display width.
     */
    private void initViews21() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        cardRadio = (RadioButton) findViewById(R.id.radio_button_xyk);
        loanRadio = (RadioButton) findViewById(R.id.radio_button_dk);
        searchRadio = (RadioButton) findViewById(R.id.radio_button_cxjl);
        radioUnderline = (LinearLayout) findViewById(R.id.radio_group_underline);
        searchDetailLayout = (LinearLayout) findViewById(R.id.radio_detail_cxjl);
        loanDetailLayout = (LinearLayout) findViewById(R.id.radio_detail_dk);
        cardDetailLayout = (LinearLayout) findViewById(R.id.radio_detail_xyk);
        searchEntryLayout = (LinearLayout) findViewById(R.id.cx_detail_layout);

        cardBadCount = (TextView) findViewById(R.id.xyk_dai_count);
        cardAllOverdueCount = (TextView) findViewById(R.id.xyk_jl_count);
        cardOverdueLjCount = (TextView) findViewById(R.id.xyk_yuqi_lj_count);
        cardOverdueCount = (TextView) findViewById(R.id.xyk_yuqi_count);
        cardOverdue90Count = (TextView) findViewById(R.id.xyk_yuqi_yz_count);
        cardBadText = (TextView) findViewById(R.id.xyk_dai_text);
        cardTotalText = (TextView) findViewById(R.id.xyk_jl_text);
        cardOverdueLjText = (TextView) findViewById(R.id.xyk_yuqi_lj_text);
        cardOverdueText = (TextView) findViewById(R.id.xyk_yuqi_text);
        cardOverdue90Text = (TextView) findViewById(R.id.xyk_yuqi_yz_text);

        loanBadCount = (TextView) findViewById(R.id.daikuan_dai_count);
        loanAllOverdueCount = (TextView) findViewById(R.id.daikuan_jl_count);
        loanOverdueLjCount = (TextView) findViewById(R.id.daikuan_yuqi_lj_count);
        loanOverdueCount = (TextView) findViewById(R.id.daikuan_yuqi_count);
        loanOverdue90Count = (TextView) findViewById(R.id.daikuan_yuqi_yz_count);
        loanBadText = (TextView) findViewById(R.id.daikuan_dai_text);
        loanTotalText = (TextView) findViewById(R.id.daikuan_jl_text);
        loanOverdueLjText = (TextView) findViewById(R.id.daikuan_yuqi_lj_text);
        loanOverdueText = (TextView) findViewById(R.id.daikuan_yuqi_text);
        loanOverdue90Text = (TextView) findViewById(R.id.daikuan_yuqi_yz_text);

        cardArrow1 = (ImageView) findViewById(R.id.img_right_arrow_11);
        cardArrow2 = (ImageView) findViewById(R.id.img_right_arrow_12);
        cardArrow3 = (ImageView) findViewById(R.id.img_right_arrow_13);
        cardArrow4 = (ImageView) findViewById(R.id.img_right_arrow_14);
        cardArrow5 = (ImageView) findViewById(R.id.img_right_arrow_15);

        loanArrow1 = (ImageView) findViewById(R.id.img_right_arrow_21);
        loanArrow2 = (ImageView) findViewById(R.id.img_right_arrow_22);
        loanArrow3 = (ImageView) findViewById(R.id.img_right_arrow_23);
        loanArrow4 = (ImageView) findViewById(R.id.img_right_arrow_24);
        loanArrow5 = (ImageView) findViewById(R.id.img_right_arrow_25);

        searchCount1 = (TextView) findViewById(R.id.cx_1);
        searchCount2 = (TextView) findViewById(R.id.cx_2);
        searchCount3 = (TextView) findViewById(R.id.cx_3);
        searchCount4 = (TextView) findViewById(R.id.cx_4);
        searchCount5 = (TextView) findViewById(R.id.cx_5);

        slider = (SliderLayout) findViewById(R.id.slider_layout);
        // The height is width × 16 / 75 in integer arithmetic, giving a 75:16 strip. A 1080 px
        // wide display gives 17280 / 75 = 230 px, with the fraction dropped.
        int sliceHeight = getWindowManager().getDefaultDisplay().getWidth()
                * 16 / 75;
        Log.d("HomeQuotaFatorActiviy", "===图片的高度==" + sliceHeight);
        // These params assume the slider sits inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                sliceHeight);
        slider.setLayoutParams(lp);
    }

    /**
     * Fills the three tabs from the first card, loan and search entries of homeUser. Each list
     * must hold at least one entry, or get(0) throws.
     */
    private void showReportSummary() {
        List<HomeUser.CardReport> cardReportList = homeUser.getCardReportList();
        HomeUser.CardReport cardReport = cardReportList.get(0);
        List<HomeUser.LoanReport> loanReportList = homeUser.getLoanReportList();
        final HomeUser.LoanReport loanReport = loanReportList.get(0);
        List<HomeUser.SearchRecord> searchList = homeUser.getSearchList();
        final HomeUser.SearchRecord searchRecord = searchList.get(0);

        // The card and loan arrays must hold at least six values and the search array at least
        // five, because the code below reads up to index 5 and index 4.
        final int[] cardReports = cardReport.getCardReports();
        final int[] loanReports = loanReport.getLoanReports();
        final int[] records = searchRecord.getSearchRecords();
        // Bounds are set because setCompoundDrawables draws with the drawable's existing bounds,
        // and unset bounds would give a zero-size icon.
        Drawable drawableBad = context.getResources().getDrawable(R.drawable.ic_state_bad);
        if (drawableBad != null)
            drawableBad.setBounds(0, 0, drawableBad.getMinimumWidth(), drawableBad.getMinimumHeight());
        Drawable drawableWarn = context.getResources().getDrawable(R.drawable.ic_state_warn);
        if (drawableWarn != null)
            drawableWarn.setBounds(0, 0, drawableWarn.getMinimumWidth(), drawableWarn.getMinimumHeight());

        // A count of zero or less leaves the row untouched. Only a positive count sets the number,
        // turns it red, adds an icon and shows the row's arrow.
        if (cardReport.getCardOverdueAccountSum() > 0) {
            cardOverdueText.setCompoundDrawables(drawableWarn, null, null, null);
            cardOverdueCount.setText(cardReport.getCardOverdueAccountSum() + "");
            cardOverdueCount.setTextColor(Color.RED);
            cardArrow1.setVisibility(View.VISIBLE);

        }
        // The bad-account and 90-day overdue rows use the bad icon, while the plain and
        // accumulated overdue rows use the warning icon.
        if (cardReport.getCardBadAccountSum() > 0) {
            cardBadText.setCompoundDrawables(drawableBad, null, null, null);
            cardBadCount.setText(cardReport.getCardBadAccountSum() + "");
            cardBadCount.setTextColor(Color.RED);
            cardArrow2.setVisibility(View.VISIBLE);
        }

        if (cardReport.getCardOverdueMonthSum_90() > 0) {
            cardOverdue90Text.setCompoundDrawables(drawableBad, null, null, null);
            cardOverdue90Count.setText(cardReport.getCardOverdueMonthSum_90() + "");
            cardOverdue90Count.setTextColor(Color.RED);
            cardArrow3.setVisibility(View.VISIBLE);
        }

        if (cardReport.getCardAccumulatedOverdue_5Sum() > 0) {
            cardOverdueLjText.setCompoundDrawables(drawableWarn, null, null, null);
            cardOverdueLjCount.setText(cardReport.getCardAccumulatedOverdue_5Sum() + "");
            cardOverdueLjCount.setTextColor(Color.RED);
            cardArrow4.setVisibility(View.VISIBLE);
        }
        // The total label always shows the account count, even zero, but its number is set only
        // when some account is overdue.
        cardTotalText.setText("您总共" + cardReport.getAllCardCount() + "个账户中有不良记录的账户数");
        if (cardReport.getCardAllOverdueCardSum() > 0) {
            cardTotalText.setCompoundDrawables(drawableWarn, null, null, null);
            cardAllOverdueCount.setText(cardReport.getCardAllOverdueCardSum() + "");
            cardAllOverdueCount.setTextColor(Color.RED);
        }
        // The fifth arrow depends on the total account count, not on the overdue count.
        if (cardReport.getAllCardCount() > 0)
            cardArrow5.setVisibility(View.VISIBLE);

        if (loanReport.getLoanOverdueAccountSum() > 0) {
            loanOverdueText.setCompoundDrawables(drawableWarn, null, null, null);
            loanOverdueCount.setText(loanReport.getLoanOverdueAccountSum() + "");
            loanOverdueCount.setTextColor(Color.RED);
            loanArrow1.setVisibility(View.VISIBLE);
        }
        if (loanReport.getLoanBadAccountSum() > 0) {
            loanBadText.setCompoundDrawables(drawableBad, null, null, null);
            loanBadCount.setText(loanReport.getLoanBadAccountSum() + "");
            loanBadCount.setTextColor(Color.RED);
            loanArrow2.setVisibility(View.VISIBLE);
        }

        if (loanReport.getLoanOverdueMonthSum_90() > 0) {
            loanOverdue90Text.setCompoundDrawables(drawableBad, null, null, null);
            loanOverdue90Count.setText(loanReport.getLoanOverdueMonthSum_90() + "");
            loanOverdue90Count.setTextColor(Color.RED);
            loanArrow3.setVisibility(View.VISIBLE);
        }

        if (loanReport.getLoanAccumulatedOverdue_5Sum() > 0) {
            loanOverdueLjText.setCompoundDrawables(drawableWarn, null, null, null);
            loanOverdueLjCount.setText(loanReport.getLoanAccumulatedOverdue_5Sum() + "");
            loanOverdueLjCount.setTextColor(Color.RED);
            loanArrow4.setVisibility(View.VISIBLE);
        }
        loanTotalText.setText("您总共" + loanReport.getAllloanAccountCount() + "个账户中有不良记录的账户数");
        if (loanReport.getLoanAllOverdueAccountSum() > 0) {
            loanTotalText.setCompoundDrawables(drawableWarn, null, null, null);
            loanAllOverdueCount.setText(loanReport.getLoanAllOverdueAccountSum() + "");
            loanAllOverdueCount.setTextColor(Color.RED);
        }
        if (loanReport.getAllloanAccountCount() > 0)
            loanArrow5.setVisibility(View.VISIBLE);

        // Each of the five search counts turns red only when it is positive, and a zero leaves the
        // label as it was.
        if (records[0] > 0) {
            searchCount1.setText(records[0] + "");
            searchCount1.setTextColor(Color.RED);
        }
        if (records[1] > 0) {
            searchCount2.setText(records[1] + "");
            searchCount2.setTextColor(Color.RED);
        }
        if (records[2] > 0) {
            searchCount3.setText(records[2] + "");
            searchCount3.setTextColor(Color.RED);
        }
        if (records[3] > 0) {
            searchCount4.setText(records[3] + "");
            searchCount4.setTextColor(Color.RED);
        }
        if (records[4] > 0) {
            searchCount5.setText(records[4] + "");
            searchCount5.setTextColor(Color.RED);
        }

        // Captured as final so every click listener below can pass the same report number.
        final String reportNo = homeUser.getReportNo();

        // Only even i does anything: i = 0, 2, 4, 6, 8 maps through i / 2 to items 0 to 4 and to
        // child i of each detail layout. For example, i = 6 gives item 3, so child 6 becomes
        // clickable when reports[3] > 0 and reports[5] > 0.
        for (int i = 0; i < 9; i++) {
            // item is declared inside the loop, so each listener keeps its own row index instead
            // of the last one.
            final int item = i / 2;
            if (i % 2 == 0) {
                // Item 4 is the total row and needs no positive count of its own. Every row, item
                // 4 included, needs a positive value at index 5. Rows failing the test get no
                // listener at all.
                if ((cardReports[item] > 0 || item == 4) && cardReports[5] > 0) { // 第5项不要求自身计数大于0
                    cardDetailLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // The total row opens ReportDetailXykJlActivity, and items 0 to 3 open
                            // ReportDetailXykActivity.
                            if (item == 4) {
                                intent.setClass(context, ReportDetailXykJlActivity.class);
                            } else {
                                intent.setClass(context, ReportDetailXykActivity.class);
                            }

                            // The detail screen receives the report number, the type "xyk" and the
                            // row index 0 to 4.
                            intent.putExtra("reportNo", reportNo);
                            intent.putExtra("type", "xyk");
                            intent.putExtra("item", item);
                            context.startActivity(intent);
                        }
                    });
                }
                // Same rule as the card rows, applied to the loan array, with type "dk" and the Dk
                // detail activities.
                if ((loanReports[item] > 0 || item == 4) && loanReports[5] > 0) {
                    loanDetailLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (item == 4) {
                                intent.setClass(context, ReportDetailDkJlActivity.class);
                            } else {
                                intent.setClass(context, ReportDetailDkActivity.class);
                            }
                            intent.putExtra("reportNo", reportNo);
                            intent.putExtra("type", "dk");
                            intent.putExtra("item", item);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }

        // The search entry is clickable regardless of the counts, and it passes the whole search
        // record along with the report number.
        searchEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchRecordActivity.class);
                intent.putExtra("reportNo", reportNo);
                intent.putExtra("searchRecord", searchRecord);
                context.startActivity(intent);
            }
        });
        // Selects the card tab as the starting tab, matching the card layout being the one filled
        // first.
        radioGroup.check(R.id.radio_button_xyk);
    }

    /**
     * The injector's debounced click listener on the same icon also calls this.
     */
    @OnClick(R.id.img_ask_register)
    public void showHelp(){
        startActivity(new Intent(this, HelpActivity.class));
    }
    /**
     * On each tab change, all three icons are reset first, then the chosen tab's detail layout,
     * selected icon and underline segment are shown.
     */
    private void setTabListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                resetTabIcons();
                switch (i) {
                    case R.id.radio_button_xyk:
                        searchDetailLayout.setVisibility(View.GONE);
                        loanDetailLayout.setVisibility(View.GONE);
                        cardDetailLayout.setVisibility(View.VISIBLE);
                        Drawable img = getResources().getDrawable(R.drawable.home_report_card_select);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        cardRadio.setCompoundDrawables(null, img, null, null);
                        // Underline indexes are not in button order: card uses 1, loan uses 0 and
                        // search uses 2.
                        selectTab(1);
                        break;
                    case R.id.radio_button_dk:
                        searchDetailLayout.setVisibility(View.GONE);
                        loanDetailLayout.setVisibility(View.VISIBLE);
                        cardDetailLayout.setVisibility(View.GONE);
                        img = getResources().getDrawable(R.drawable.home_report_loan_select);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        loanRadio.setCompoundDrawables(null, img, null, null);
                        selectTab(0);
                        break;
                    case R.id.radio_button_cxjl:
                        searchDetailLayout.setVisibility(View.VISIBLE);
                        loanDetailLayout.setVisibility(View.GONE);
                        cardDetailLayout.setVisibility(View.GONE);
                        img = getResources().getDrawable(R.drawable.home_report_history_select);
                        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                        searchRadio.setCompoundDrawables(null, img, null, null);
                        selectTab(2);
                        break;
                }
            }
        });
    }

    /**
     * Closes through the base class's closeWithAnimation, and the View argument is not read.
     */
    public void back(View v) {
        closeWithAnimation();
    }

    @Override
    protected void onDestroy() {
        // Stops the banner's automatic paging before the base class tears the activity down.
        slider.stopAutoCycle();
        super.onDestroy();
    }

    /**
     * Colours underline child index in main_blue and the other two in home_bg_middle.
     * radioUnderline needs at least three children, and index should be 0 to 2.
     */
    private void selectTab(int index) {
        for (int i = 0; i < 3; ++i) {
            if (i == index)
                radioUnderline.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.main_blue));
            else
                radioUnderline.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.home_bg_middle));
        }
    }

    /**
     * Restores the unselected icons on all three buttons, so only the newly checked tab ends up
     * with a selected icon. Without this, the previously chosen tab would keep its selected look.
     */
    private void resetTabIcons() {
        Drawable img1 = getResources().getDrawable(R.drawable.home_report_card);
        Drawable img2 = getResources().getDrawable(R.drawable.home_report_loan);
        Drawable img3 = getResources().getDrawable(R.drawable.home_report_history);

        img1.setBounds(0, 0, img1.getMinimumWidth(), img1.getMinimumHeight());
        img2.setBounds(0, 0, img2.getMinimumWidth(), img2.getMinimumHeight());
        img3.setBounds(0, 0, img3.getMinimumWidth(), img3.getMinimumHeight());

        cardRadio.setCompoundDrawables(null, img1, null, null);
        loanRadio.setCompoundDrawables(null, img2, null, null);
        searchRadio.setCompoundDrawables(null, img3, null, null);
    }

    /**
     * Requests the advert list with ad type 61 and rebuilds the banner when the response arrives
     * through onDataUpdated.
     */
    private void loadAdvert() {
        HashMap<String, Object> mParams = new HashMap<String, Object>();
        mParams.put("e.adType", 61);
        HttpUtil.getBbs(this, "/zxbbs/getIndexAdImg.action", mParams, false, new UpdateDataInterface() {

            @Override
            public void onDataUpdated(Object advertObj) {
                // The response object is converted back to a string and parsed as AdvertOutput.
                AdvertOutput homeBean = GsonUtil.fromJson(advertObj.toString(), AdvertOutput.class);
                // A null or empty content list hides the banner instead of showing an empty
                // slider.
                if (homeBean.getContent() != null && homeBean.getContent().size() > 0) {
                    advertList = homeBean.getContent();
                    slider.setVisibility(View.VISIBLE);
                    // Existing slides are cleared first, so a repeated response replaces the
                    // banner rather than appending duplicates.
                    slider.removeAllSliders();
                    for (int i = 0; i < advertList.size(); i++) {
                        // advert is declared per slide, so each click opens the advert that slide
                        // was built from.
                        final Advert advert = advertList.get(i);
                        TextSliderView textSliderView = new TextSliderView(context);
                        textSliderView
                                .description(advert.getDesc1())
                                .setScaleType(BaseSliderView.ScaleType.Fit)
                                .image(advert.getPicture())
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView baseSliderView) {
                                        CommonUtil.openAdvert(context, advert);
                                    }
                                });
                        slider.addSlider(textSliderView);
                    }
                    // The transformer, indicator, animation and 3000 ms duration are applied once,
                    // after all slides have been added.
                    slider.setPresetTransformer(SliderLayout.Transformer.Default);
                    slider.setCustomIndicator((PagerIndicator) findViewById(R.id.custom_indicator));
                    slider.setCustomAnimation(new CustomAnimation());
                    slider.setDuration(3000);
                } else {
                    slider.setVisibility(View.GONE);
                }
            }
        });
    }
}
