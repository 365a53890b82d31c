/*
 * Shows one credit report summary for the HomeUser passed in the starting intent: a score gauge,
 * credit-card and loan overdue counts, and enquiry counts, split into panels chosen with a radio
 * group. initViews reads the intent extras, looks up the views, picks the opening panel from the
 * card count, fills the count rows, and attaches listeners that open detail screens with the
 * report number. The menu opened by clickTab can end this screen with a result code and data that
 * tell the caller to refresh, switch user or add one, or it can open a history report. Fields set
 * in initViews, such as context, homeUser and userNames, are read later by the click handlers and
 * by selectTab.
 */
package com.taldavex.myapplication.views.activities.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;
import com.sybetro.pubmodle.wangyal.view.CreditScoreView;

public class HomeReportDetailActivity extends BaseMainFActivity {

    /**
     * Filled by HomeReportDetailActivity$$ViewInjector, whose reset nulls these four fields again.
     */
    @InjectView(R.id.center)
    TextView titleTextView;
    @InjectView(R.id.credit_score_view)
    CreditScoreView creditScoreView;
    @InjectView(R.id.search_time)
    TextView searchTimeTextView;
    @InjectView(R.id.tv_user_name)
    TextView userNameTv;

    private String reportTitle = "报告解读";
    /**
     * Set to this activity in initViews before the first selectTab call, because selectTab and
     * every listener read colours and start screens through it.
     */
    private Context context;
    private ZXApplication application;
    private RadioGroup radioGroup;
    private LinearLayout tabUnderlineLayout;
    private LinearLayout cxjlDetailLayout;
    private LinearLayout dkDetailLayout;
    private LinearLayout xykDetailLayout;
    private LinearLayout cxDetailLayout;

    private HomeUser homeUser;
    /**
     * Names offered in the switch-user dialog, taken from the "user" extra; null or a single entry
     * hides that option.
     */
    private String[] userNames;
    private String defaultFlag = "no";
    /**
     * Number of a history report taken from the intent; when it is null or empty, the menu hides
     * the open-history option.
     */
    private String historyReportNo = "";
    /**
     * Read with a default of -1 when the extra is missing, and passed on as a string.
     */
    private int historyReportAutoId;
    /**
     * Kept between menu openings as the preselected row of the switch-user list.
     */
    private int selectedUserIndex = 0;

    /**
     * Count views for the credit-card panel; each keeps its layout text unless its count is
     * positive.
     */
    private TextView xykBadCountTv;
    private TextView xykOverdueCountTv;
    private TextView xykOverdue90CountTv;
    private TextView xykAccumOverdueCountTv;
    private TextView xykAllOverdueCountTv;

    /**
     * Labels that receive the warning or bad icon when the matching count is positive.
     */
    private TextView xykBadTextTv;
    private TextView xykOverdueTextTv;
    private TextView xykOverdue90TextTv;
    private TextView xykAccumOverdueTextTv;
    private TextView xykCardCountTextTv;

    private TextView loanBadCountTv;
    private TextView loanOverdueCountTv;
    private TextView loanOverdue90CountTv;
    private TextView loanAccumOverdueCountTv;
    private TextView loanAllOverdueCountTv;

    private TextView loanBadTextTv;
    private TextView loanOverdueTextTv;
    private TextView loanOverdue90TextTv;
    private TextView loanAccumOverdueTextTv;
    private TextView loanCountTextTv;

    /**
     * Arrows that are made visible only for rows that have something to open.
     */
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
     * Enquiry counts, filled from the first five entries of the search record array.
     */
    private TextView searchCount1Tv;
    private TextView searchCount2Tv;
    private TextView searchCount3Tv;
    private TextView searchCount4Tv;
    private TextView searchCount5Tv;

    /**
     * Builds the whole screen from the intent. homeUser must be present and its card, loan and
     * search lists must be non-empty, since the first item of each is used without checks. The
     * injected view fields must already be set, because the title is written first.
     */
    @Override
    protected void initViews() {
        titleTextView.setText(reportTitle);

        application = (ZXApplication) getApplication();
        context = this;
        homeUser = (HomeUser) getIntent().getSerializableExtra("homeUser");
        searchTimeTextView.setText("查询时间：" + homeUser.getReportTime());
        userNameTv.setText(homeUser.getUserName());
        userNames = getIntent().getStringArrayExtra("user");
        // The value is -1 when the caller passes no id.
        historyReportAutoId = getIntent().getIntExtra("historyReportAutoId", -1);
        historyReportNo = getIntent().getStringExtra("historyReportNo");

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);

        tabUnderlineLayout = (LinearLayout) findViewById(R.id.radio_group_underline);
        cxjlDetailLayout = (LinearLayout) findViewById(R.id.radio_detail_cxjl);
        dkDetailLayout = (LinearLayout) findViewById(R.id.radio_detail_dk);
        xykDetailLayout = (LinearLayout) findViewById(R.id.radio_detail_xyk);
        cxDetailLayout = (LinearLayout) findViewById(R.id.cx_detail_layout);

        xykBadCountTv = (TextView) findViewById(R.id.xyk_dai_count);
        xykAllOverdueCountTv = (TextView) findViewById(R.id.xyk_jl_count);
        xykAccumOverdueCountTv = (TextView) findViewById(R.id.xyk_yuqi_lj_count);
        xykOverdueCountTv = (TextView) findViewById(R.id.xyk_yuqi_count);
        xykOverdue90CountTv = (TextView) findViewById(R.id.xyk_yuqi_yz_count);

        xykBadTextTv = (TextView) findViewById(R.id.xyk_dai_text);
        xykCardCountTextTv = (TextView) findViewById(R.id.xyk_jl_text);
        xykAccumOverdueTextTv = (TextView) findViewById(R.id.xyk_yuqi_lj_text);
        xykOverdueTextTv = (TextView) findViewById(R.id.xyk_yuqi_text);
        xykOverdue90TextTv = (TextView) findViewById(R.id.xyk_yuqi_yz_text);

        loanBadCountTv = (TextView) findViewById(R.id.daikuan_dai_count);
        loanAllOverdueCountTv = (TextView) findViewById(R.id.daikuan_jl_count);
        loanAccumOverdueCountTv = (TextView) findViewById(R.id.daikuan_yuqi_lj_count);
        loanOverdueCountTv = (TextView) findViewById(R.id.daikuan_yuqi_count);
        loanOverdue90CountTv = (TextView) findViewById(R.id.daikuan_yuqi_yz_count);

        loanBadTextTv = (TextView) findViewById(R.id.daikuan_dai_text);
        loanCountTextTv = (TextView) findViewById(R.id.daikuan_jl_text);
        loanAccumOverdueTextTv = (TextView) findViewById(R.id.daikuan_yuqi_lj_text);
        loanOverdueTextTv = (TextView) findViewById(R.id.daikuan_yuqi_text);
        loanOverdue90TextTv = (TextView) findViewById(R.id.daikuan_yuqi_yz_text);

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

        searchCount1Tv = (TextView) findViewById(R.id.cx_1);
        searchCount2Tv = (TextView) findViewById(R.id.cx_2);
        searchCount3Tv = (TextView) findViewById(R.id.cx_3);
        searchCount4Tv = (TextView) findViewById(R.id.cx_4);
        searchCount5Tv = (TextView) findViewById(R.id.cx_5);

        // Only the first report of each list is shown. The card and loan arrays must hold at least
        // six counts and the search array at least five, as they are indexed below.
        HomeUser.CardReport cardReport = homeUser.getCardReportList().get(0);
        HomeUser.LoanReport loanReport = homeUser.getLoanReportList().get(0);
        final HomeUser.SearchRecord searchRecord = homeUser.getSearchList().get(0);
        int[] cardCounts = cardReport.getCardReports();
        int[] loanCounts = loanReport.getLoanReports();
        int[] searchCounts = searchRecord.getSearchRecords();

        // The enquiry panel starts hidden. The opening panel is credit cards if any card exists
        // and loans otherwise; for example, getAllCardCount() == 0 shows the loan panel and
        // underlines tab 1.
        cxjlDetailLayout.setVisibility(View.GONE);

        if (cardReport.getAllCardCount() > 0) {
            xykDetailLayout.setVisibility(View.VISIBLE);
            dkDetailLayout.setVisibility(View.GONE);
            selectTab(0);
        } else {
            xykDetailLayout.setVisibility(View.GONE);
            dkDetailLayout.setVisibility(View.VISIBLE);
            selectTab(1);
        }

        // Each radio button shows its own panel, hides the other two and moves the underline to
        // the same index; any other id leaves the panels unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_xyk:
                        cxjlDetailLayout.setVisibility(View.GONE);
                        dkDetailLayout.setVisibility(View.GONE);
                        xykDetailLayout.setVisibility(View.VISIBLE);
                        selectTab(0);
                        break;
                    case R.id.radio_button_dk:
                        cxjlDetailLayout.setVisibility(View.GONE);
                        dkDetailLayout.setVisibility(View.VISIBLE);
                        xykDetailLayout.setVisibility(View.GONE);
                        selectTab(1);
                        break;
                    case R.id.radio_button_cxjl:
                        cxjlDetailLayout.setVisibility(View.VISIBLE);
                        dkDetailLayout.setVisibility(View.GONE);
                        xykDetailLayout.setVisibility(View.GONE);
                        selectTab(2);
                        break;
                }
            }
        });

        // The gauge animates to the user's score, and clickProgress replays the same animation.
        int score = homeUser.getScore();
        creditScoreView.showProgressWithAnimation(score);

        // setCompoundDrawables draws a drawable within its own bounds, so each icon gets bounds
        // from its minimum size here. Without them the icon would have zero size and would not
        // appear.
        Drawable badIcon = context.getResources().getDrawable(R.drawable.ic_state_bad);
        if (badIcon != null) {
            badIcon.setBounds(0, 0, badIcon.getMinimumWidth(), badIcon.getMinimumHeight());
        }
        Drawable warnIcon = context.getResources().getDrawable(R.drawable.ic_state_warn);
        if (warnIcon != null) {
            warnIcon.setBounds(0, 0, warnIcon.getMinimumWidth(), warnIcon.getMinimumHeight());
        }

        // Each card row changes only when its count is positive: the number turns red, the label
        // gets the warning or bad icon, and the row's arrow shows. A count of 0 leaves the
        // layout's text in place.
        if (cardReport.getCardOverdueAccountSum() > 0) {
            xykOverdueTextTv.setCompoundDrawables(warnIcon, null, null, null);
            xykOverdueCountTv.setText(cardReport.getCardOverdueAccountSum() + "");
            xykOverdueCountTv.setTextColor(Color.RED);
            cardArrow1.setVisibility(View.VISIBLE);
        }
        if (cardReport.getCardBadAccountSum() > 0) {
            xykBadTextTv.setCompoundDrawables(badIcon, null, null, null);
            xykBadCountTv.setText(cardReport.getCardBadAccountSum() + "");
            xykBadCountTv.setTextColor(Color.RED);
            cardArrow2.setVisibility(View.VISIBLE);
        }
        if (cardReport.getCardOverdueMonthSum_90() > 0) {
            xykOverdue90TextTv.setCompoundDrawables(badIcon, null, null, null);
            xykOverdue90CountTv.setText(cardReport.getCardOverdueMonthSum_90() + "");
            xykOverdue90CountTv.setTextColor(Color.RED);
            cardArrow3.setVisibility(View.VISIBLE);
        }
        if (cardReport.getCardAccumulatedOverdue_5Sum() > 0) {
            xykAccumOverdueTextTv.setCompoundDrawables(warnIcon, null, null, null);
            xykAccumOverdueCountTv.setText(cardReport.getCardAccumulatedOverdue_5Sum() + "");
            xykAccumOverdueCountTv.setTextColor(Color.RED);
            cardArrow4.setVisibility(View.VISIBLE);
        }

        // The label always states the total card count, so 3 cards puts 3 into the sentence. Its
        // arrow depends on that total, not on the overdue sum.
        xykCardCountTextTv.setText("您总共" + cardReport.getAllCardCount() + "个账户中有不良记录的账户数");
        if (cardReport.getCardAllOverdueCardSum() > 0) {
            xykCardCountTextTv.setCompoundDrawables(warnIcon, null, null, null);
            xykAllOverdueCountTv.setText(cardReport.getCardAllOverdueCardSum() + "");
            xykAllOverdueCountTv.setTextColor(Color.RED);
        }
        if (cardReport.getAllCardCount() > 0) {
            cardArrow5.setVisibility(View.VISIBLE);
        }

        // Loan rows follow the same rules as the card rows above, using the loan report's sums.
        if (loanReport.getLoanOverdueAccountSum() > 0) {
            loanOverdueTextTv.setCompoundDrawables(warnIcon, null, null, null);
            loanOverdueCountTv.setText(loanReport.getLoanOverdueAccountSum() + "");
            loanOverdueCountTv.setTextColor(Color.RED);
            loanArrow1.setVisibility(View.VISIBLE);
        }
        if (loanReport.getLoanBadAccountSum() > 0) {
            loanBadTextTv.setCompoundDrawables(badIcon, null, null, null);
            loanBadCountTv.setText(loanReport.getLoanBadAccountSum() + "");
            loanBadCountTv.setTextColor(Color.RED);
            loanArrow2.setVisibility(View.VISIBLE);
        }
        if (loanReport.getLoanOverdueMonthSum_90() > 0) {
            loanOverdue90TextTv.setCompoundDrawables(badIcon, null, null, null);
            loanOverdue90CountTv.setText(loanReport.getLoanOverdueMonthSum_90() + "");
            loanOverdue90CountTv.setTextColor(Color.RED);
            loanArrow3.setVisibility(View.VISIBLE);
        }
        if (loanReport.getLoanAccumulatedOverdue_5Sum() > 0) {
            loanAccumOverdueTextTv.setCompoundDrawables(warnIcon, null, null, null);
            loanAccumOverdueCountTv.setText(loanReport.getLoanAccumulatedOverdue_5Sum() + "");
            loanAccumOverdueCountTv.setTextColor(Color.RED);
            loanArrow4.setVisibility(View.VISIBLE);
        }

        // As with cards, the total loan account count goes into the label, and the arrow shows
        // whenever that total is positive.
        loanCountTextTv.setText("您总共" + loanReport.getAllloanAccountCount() + "个账户中有不良记录的账户数");
        if (loanReport.getLoanAllOverdueAccountSum() > 0) {
            loanCountTextTv.setCompoundDrawables(warnIcon, null, null, null);
            loanAllOverdueCountTv.setText(loanReport.getLoanAllOverdueAccountSum() + "");
            loanAllOverdueCountTv.setTextColor(Color.RED);
        }
        if (loanReport.getAllloanAccountCount() > 0) {
            loanArrow5.setVisibility(View.VISIBLE);
        }

        // Enquiry counts get no icon or arrow; a positive value only replaces the text and turns
        // it red.
        if (searchCounts[0] > 0) {
            searchCount1Tv.setText(searchCounts[0] + "");
            searchCount1Tv.setTextColor(Color.RED);
        }
        if (searchCounts[1] > 0) {
            searchCount2Tv.setText(searchCounts[1] + "");
            searchCount2Tv.setTextColor(Color.RED);
        }
        if (searchCounts[2] > 0) {
            searchCount3Tv.setText(searchCounts[2] + "");
            searchCount3Tv.setTextColor(Color.RED);
        }
        if (searchCounts[3] > 0) {
            searchCount4Tv.setText(searchCounts[3] + "");
            searchCount4Tv.setTextColor(Color.RED);
        }
        if (searchCounts[4] > 0) {
            searchCount5Tv.setText(searchCounts[4] + "");
            searchCount5Tv.setTextColor(Color.RED);
        }

        // Held as final so that the click listeners below can send it.
        final String reportNo = homeUser.getReportNo();
        // Even child indexes are the clickable rows; odd ones are separators
        for (int i = 0; i < 9; i++) {
            // Maps each child index to a row: i = 0, 2, 4, 6, 8 gives rows 0 to 4, and col is 1 at
            // the odd separator indexes.
            final int row = i / 2;
            int col = i % 2;
            // A card row gets a listener only if its own count is positive or it is row 4, and
            // only when cardCounts[5] is positive; with cardCounts[5] == 0 no row opens anything.
            // Row 4 opens ReportDetailXykJlActivity, and rows 0 to 3 open ReportDetailXykActivity
            // with the row as item, so child 6 sends item 3.
            if (col == 0 && (cardCounts[row] > 0 || row == 4) && cardCounts[5] > 0) {
                xykDetailLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(row == 4 ? context : context, row == 4 ? ReportDetailXykJlActivity.class : ReportDetailXykActivity.class);
                        intent.putExtra("reportNo", reportNo);
                        intent.putExtra("type", "xyk");
                        intent.putExtra("item", row);
                        context.startActivity(intent);
                    }
                });
            }
            // Loan rows use the same test on loanCounts; row 4 opens ReportDetailDkJlActivity and
            // the other rows open ReportDetailDkActivity.
            if (col == 0 && (loanCounts[row] > 0 || row == 4) && loanCounts[5] > 0) {
                dkDetailLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(row == 4 ? context : context, row == 4 ? ReportDetailDkJlActivity.class : ReportDetailDkActivity.class);
                        intent.putExtra("reportNo", reportNo);
                        intent.putExtra("type", "dk");
                        intent.putExtra("item", row);
                        context.startActivity(intent);
                    }
                });
            }
        }

        // The enquiry panel opens SearchRecordActivity with the report number and the first search
        // record.
        cxDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SearchRecordActivity.class);
                intent.putExtra("reportNo", reportNo);
                intent.putExtra("searchRecord", searchRecord);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Closes this screen through the base class's closing animation.
     */
    public void back(View view) {
        closeWithAnimation();
    }

    /**
     * Opens HomeDetailActivity for the same homeUser with type "xyk"; clickDetailLoan differs only
     * in sending "dk".
     */
    @OnClick(R.id.home_detail_credit)
    public void clickDetailCredit() {
        Intent intent = new Intent(this, HomeDetailActivity.class);
        intent.putExtra("homeUser", homeUser);
        intent.putExtra("type", "xyk");
        startActivity(intent);
    }

    @OnClick(R.id.home_detail_loan)
    public void clickDetailLoan() {
        Intent intent = new Intent(this, HomeDetailActivity.class);
        intent.putExtra("homeUser", homeUser);
        intent.putExtra("type", "dk");
        startActivity(intent);
    }

    /**
     * Restarts the score gauge animation when the gauge is tapped.
     */
    @OnClick(R.id.credit_score_view)
    public void clickProgress() {
        creditScoreView.showProgressWithAnimation(homeUser.getScore());
    }

    /**
     * Builds and shows a full-screen translucent menu. Confirmed refresh returns result 13 with
     * homeUser, switch returns 11 with the chosen name, and add returns 12 with no data; each of
     * these closes the activity. Opening a history report or tapping the background only dismisses
     * the menu.
     */
    @OnClick(R.id.img_more_report)
    public void clickTab() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);

        final LinearLayout refreshLayout = (LinearLayout) dialog.findViewById(R.id.ll_refresh_dialog);
        View line2 = dialog.findViewById(R.id.view_refresh_lines_dialog);
        refreshLayout.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only onPositive acts; choosing the negative button leaves the menu open.
                AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(context, "提示", "征信信用报告按月更新，请不要频繁查询，建议您两个月查一次。", "现在更新", "取消更新", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object o) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("homeUser", homeUser);
                        setResult(13, intent);
                        finish();
                    }

                    @Override
                    public void onNegative(Object o) {

                    }
                });
            }
        });

        // The history option and its divider appear only with a non-empty historyReportNo.
        // ReportActivity receives the number and the id as strings, so id -1 becomes "-1".
        LinearLayout getReportLayout = (LinearLayout) dialog.findViewById(R.id.ll_get_report_dialog);
        View line1 = dialog.findViewById(R.id.view_switch_lines_dialog);
        if (historyReportNo != null && !historyReportNo.equals("")) {
            getReportLayout.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            getReportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("reportNo", historyReportNo);
                    bundle.putString("autoId", historyReportAutoId + "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        } else {
            getReportLayout.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        LinearLayout switchLayout = (LinearLayout) dialog.findViewById(R.id.ll_switch_dialog);
        // Switching needs a list that is not null and does not hold exactly one name; otherwise
        // the row is hidden.
        if (userNames == null || userNames.length == 1) {
            switchLayout.setVisibility(View.GONE);
            dialog.dismiss();
        } else {
            switchLayout.setVisibility(View.VISIBLE);
            switchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A one-item array is used so the click listener below can write the picked
                    // name. If no item is tapped, it holds the preselected name.
                    final String[] ss = {""};
                    // The last matching entry wins. If no entry matches, the index from the
                    // previous opening (0 the first time) stays selected.
                    for (int i = 0; i < userNames.length; i++) {
                        // Each entry is the user name, three spaces and the true name, so this
                        // matches the whole user name before the spaces.
                        if (userNames[i].startsWith(homeUser.getUserName() + "   ")) {
                            selectedUserIndex = i;
                        }
                    }
                    ss[0] = userNames[selectedUserIndex];
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeReportDetailActivity.this.context);
                    // Tapping an item only records its name in ss[0]. Nothing is returned until
                    // the button that sends result 11 is pressed.
                    builder.setSingleChoiceItems(userNames, selectedUserIndex, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ss[0] = userNames[which];
                        }
                    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        // Returns the picked name as a one-element String array under "result"
                        // with code 11, dismisses the menu and ends the activity.
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("result", ss);
                            setResult(11, intent);
                            dialog.dismiss();
                            finish();
                        }
                    }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        // Closes only the menu; this activity stays open.
                        public void onClick(DialogInterface dialogInterface, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        }

        LinearLayout addLayout = (LinearLayout) dialog.findViewById(R.id.ll_add_dialog);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 12 carries no intent data.
                setResult(12);
                dialog.dismiss();
                finish();
            }
        });

        // Tapping the menu's background dismisses it.
        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.rl_background);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Colours underline child position with main_blue and the other two with home_bg_middle. The
     * underline layout must have at least three children, and context must already be set.
     */
    private void selectTab(int position) {
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                tabUnderlineLayout.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.main_blue));
            } else {
                tabUnderlineLayout.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.home_bg_middle));
            }
        }
    }

    /**
     * Returns the layout resource id used for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.home_report_detail_activity;
    }
}
