/*
 * Binds each HomeUser to a list row that shows the person's name, the report time and then either
 * a prompt (no report yet, or identity not verified) or, when the answer status is 1, a detail
 * panel with score gauges, card and loan summaries and query counts. getView inflates a row once,
 * caches its views in a ViewHolder kept in the view's tag, and on each bind sets the row's
 * visibilities, texts and colours from the item at that position. Taps open report, history,
 * detail or query-record activities, passing the item's report number and ids as extras. The
 * check-now button and a confirmed search-again both pass the user's credentials to the
 * ButtonClick callback given at construction. Tab switches in the detail panel toggle three child
 * layouts and recolour an underline strip through highlightTab, while resetCount puts a count row
 * back to defaults captured when the row was first inflated.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.models.bean.HomeUser;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.ReportHistoryActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailDkActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailDkJlActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailXykActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailXykJlActivity;
import com.taldavex.myapplication.views.activities.home.SearchRecordActivity;

import java.util.List;
import java.util.Locale;

/**
 * Rows are read from the list given to the constructor through ArrayAdapter's getItem.
 */
public class HomeUserAdapter extends ArrayAdapter<HomeUser> {

    /**
     * Layout inflated for each new row; it must contain every id that getView looks up, since the
     * views it goes on to use are called without null checks.
     */
    private int layoutId;
    /**
     * Used to start activities, read resources and show the update dialog; getContext from the
     * superclass is used only for inflating.
     */
    private Context context;
    /**
     * Receives update requests from the check-now button and from the positive button of the
     * search-again dialog.
     */
    private ButtonClick buttonClick;
    /**
     * Holder of the row most recently bound; every getView call overwrites it, so a listener that
     * runs after the call must copy it to a local first, as the tab listener does with
     * detailHolder.
     */
    ViewHolder holder;

    /**
     * Callback for re-fetching one user's report; all four values arrive as strings, with the
     * numeric autoId turned into text by concatenation, so autoId 12 arrives as "12".
     */
    public interface ButtonClick {
        void onUpdate(String userName, String passWord, String userId, String autoId);
    }

    /**
     * Passes a null context and layout 0 to ArrayAdapter and leaves this class's fields at their
     * defaults; getView relies on the fields that the other constructor sets.
     */
    protected HomeUserAdapter() {
        super(null, 0);
    }

    /**
     * Stores what getView needs beyond the list itself: the context for intents and resources, the
     * row layout, and the update callback.
     */
    public HomeUserAdapter(Context context, int layoutId, List<HomeUser> users, ButtonClick buttonClick) {
        super(context, layoutId, users);
        this.context = context;
        this.layoutId = layoutId;
        this.buttonClick = buttonClick;
    }

    /**
     * Works in three stages: it sets click handlers that capture this position's item, then the
     * header and status prompt, and, only for status 1, the detail panel with score, amounts,
     * per-category counts and drill-down handlers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so that the click listeners created below capture this row's item rather than
        // looking it up again when tapped.
        final HomeUser item = getItem(position);
        View view;
        // A null convertView means no row is being recycled, so the layout is inflated and each
        // view is looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(layoutId, null);

            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.searchTimeLayout = (LinearLayout) view.findViewById(R.id.ll_search_time);
            holder.reportTime = (TextView) view.findViewById(R.id.tv_report_time);
            holder.reportInfo1 = (TextView) view.findViewById(R.id.tv_report_info_1);
            holder.reportInfo2 = (TextView) view.findViewById(R.id.tv_report_info_2);
            holder.reportInfo3 = (TextView) view.findViewById(R.id.tv_report_info_3);
            holder.reportInfo4 = (TextView) view.findViewById(R.id.tv_report_info_4);

            holder.reportLayout = (RelativeLayout) view.findViewById(R.id.rl_report);
            holder.personInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_person_info);
            holder.noReportLayout = (RelativeLayout) view.findViewById(R.id.rl_report_without_conent);

            holder.noReportText = (TextView) view.findViewById(R.id.tv_no_report);
            holder.noReportContentText = (TextView) view.findViewById(R.id.tv_report_without_content);
            holder.checkNowLayout = (RelativeLayout) view.findViewById(R.id.rl_check_now);
            holder.checkCodeText = (TextView) view.findViewById(R.id.tv_check_code);

            // 浮层明细
            holder.searchAgainText = (TextView) view.findViewById(R.id.search_again);
            holder.reportDetailLayout = (LinearLayout) view.findViewById(R.id.layout_report_detail);
            holder.radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
            holder.radioGroupUnderline = (LinearLayout) view.findViewById(R.id.radio_group_underline);
            holder.cxjlDetailLayout = (LinearLayout) view.findViewById(R.id.radio_detail_cxjl);
            holder.dkDetailLayout = (LinearLayout) view.findViewById(R.id.radio_detail_dk);
            holder.xykDetailLayout = (LinearLayout) view.findViewById(R.id.radio_detail_xyk);
            holder.cxDetailLayout = (LinearLayout) view.findViewById(R.id.cx_detail_layout);

            holder.xykLimitText = (TextView) view.findViewById(R.id.xyk_limit);
            holder.xykNotText = (TextView) view.findViewById(R.id.xyk_not);
            holder.xykLimitUseText = (TextView) view.findViewById(R.id.xyk_limit_use);
            holder.dkLimitText = (TextView) view.findViewById(R.id.daikuan_limit);
            holder.dkSettleText = (TextView) view.findViewById(R.id.daikuan_settle);
            holder.dkBalanceText = (TextView) view.findViewById(R.id.daikuan_balance);

            holder.xykBadCountText = (TextView) view.findViewById(R.id.xyk_dai_count);
            holder.xykAllOverdueCountText = (TextView) view.findViewById(R.id.xyk_jl_count);
            holder.xykAccumOverdueCountText = (TextView) view.findViewById(R.id.xyk_yuqi_lj_count);
            holder.xykOverdueCountText = (TextView) view.findViewById(R.id.xyk_yuqi_count);
            holder.xykOverdue90CountText = (TextView) view.findViewById(R.id.xyk_yuqi_yz_count);
            holder.xykBadText = (TextView) view.findViewById(R.id.xyk_dai_text);
            holder.xykAllCountText = (TextView) view.findViewById(R.id.xyk_jl_text);
            holder.xykAccumOverdueText = (TextView) view.findViewById(R.id.xyk_yuqi_lj_text);
            holder.xykOverdueText = (TextView) view.findViewById(R.id.xyk_yuqi_text);
            holder.xykOverdue90Text = (TextView) view.findViewById(R.id.xyk_yuqi_yz_text);

            holder.dkBadCountText = (TextView) view.findViewById(R.id.daikuan_dai_count);
            holder.dkAllOverdueCountText = (TextView) view.findViewById(R.id.daikuan_jl_count);
            holder.dkAccumOverdueCountText = (TextView) view.findViewById(R.id.daikuan_yuqi_lj_count);
            holder.dkOverdueCountText = (TextView) view.findViewById(R.id.daikuan_yuqi_count);
            holder.dkOverdue90CountText = (TextView) view.findViewById(R.id.daikuan_yuqi_yz_count);
            holder.dkBadText = (TextView) view.findViewById(R.id.daikuan_dai_text);
            holder.dkAllCountText = (TextView) view.findViewById(R.id.daikuan_jl_text);
            holder.dkAccumOverdueText = (TextView) view.findViewById(R.id.daikuan_yuqi_lj_text);
            holder.dkOverdueText = (TextView) view.findViewById(R.id.daikuan_yuqi_text);
            holder.dkOverdue90Text = (TextView) view.findViewById(R.id.daikuan_yuqi_yz_text);

            holder.cardArrow11 = (ImageView) view.findViewById(R.id.img_right_arrow_11);
            holder.cardArrow12 = (ImageView) view.findViewById(R.id.img_right_arrow_12);
            holder.cardArrow13 = (ImageView) view.findViewById(R.id.img_right_arrow_13);
            holder.cardArrow14 = (ImageView) view.findViewById(R.id.img_right_arrow_14);
            holder.cardArrow15 = (ImageView) view.findViewById(R.id.img_right_arrow_15);

            holder.loanArrow21 = (ImageView) view.findViewById(R.id.img_right_arrow_21);
            holder.loanArrow22 = (ImageView) view.findViewById(R.id.img_right_arrow_22);
            holder.loanArrow23 = (ImageView) view.findViewById(R.id.img_right_arrow_23);
            holder.loanArrow24 = (ImageView) view.findViewById(R.id.img_right_arrow_24);
            holder.loanArrow25 = (ImageView) view.findViewById(R.id.img_right_arrow_25);

            holder.circleProgress = (CircleProgress) view.findViewById(R.id.circle_progress);
            holder.circleProgressText = (TextView) view.findViewById(R.id.circle_progress_text);
            holder.arcProgress = (ArcProgress) view.findViewById(R.id.arc_progress);
            holder.progressText = (TextView) view.findViewById(R.id.progress_text);

            holder.searchCount1 = (TextView) view.findViewById(R.id.cx_1);
            holder.searchCount2 = (TextView) view.findViewById(R.id.cx_2);
            holder.searchCount3 = (TextView) view.findViewById(R.id.cx_3);
            holder.searchCount4 = (TextView) view.findViewById(R.id.cx_4);
            holder.searchCount5 = (TextView) view.findViewById(R.id.cx_5);
            // Read from the freshly inflated layout before any binding recolours or reveals
            // anything, so these are the layout's defaults that resetCount restores later; the
            // colours of xykOverdueCountText and the visibility of cardArrow11 then stand for
            // every count and arrow in the row.
            holder.countColors = holder.xykOverdueCountText.getTextColors();
            holder.arrowVisibility = holder.cardArrow11.getVisibility();

            // Storing the holder in the tag is what lets the else branch skip all the lookups when
            // this view comes back as convertView.
            view.setTag(holder);//将ViewHolder储存在View中
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();//重新获取ViewHolder
        }
        // 访问控件
        holder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report number and autoId both go as strings; autoId is converted by
                // concatenation.
                Intent intent = new Intent(context, ReportActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("reportNo", item.getReportNo());
                bundle.putString("autoId", "" + item.getAutoId());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The history screen gets the autoId as a string together with the user name.
        holder.personInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 报告历史
                Intent intent = new Intent(context, ReportHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("autoId", "" + item.getAutoId());
                bundle.putString("userName", item.getUserName());
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
        // Starts nothing itself; it hands the item's credentials to the callback, the same four
        // values the search-again dialog sends.
        holder.checkNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = item.getUserName();
                String passWord = item.getPassWord();
                String userId = item.getUserId();
                String autoId = item.getAutoId() + "";
                buttonClick.onUpdate(userName, passWord, userId, autoId);
            }
        });
        // Tags record the row position on the three clickable layouts; the handlers above use the
        // captured item instead.
        holder.checkNowLayout.setTag(position);
        holder.personInfoLayout.setTag(position);
        holder.reportLayout.setTag(position);

        holder.name.setText(item.getUserName());
        // An empty report time hides the time row. Any other value, including null because
        // "".equals(null) is false, shows the row and sets that text.
        if(!"".equals(item.getReportTime())){
            holder.searchTimeLayout.setVisibility(View.VISIBLE);
            holder.reportTime.setText(item.getReportTime());
        }else{
            holder.searchTimeLayout.setVisibility(View.GONE);
        }
        // Status 1 means a report is available. Status 5 shows the identity-not-verified prompt,
        // and every other value shows the generic no-report prompt with HTML content and a
        // progress link. Each branch sets the visibility of all three prompt views, so a recycled
        // row can't keep its previous state.
        int status = item.getAnswerStatus();
        if (status == 1) {
            // 查询报告
            holder.noReportText.setVisibility(View.GONE);
            holder.noReportLayout.setVisibility(View.GONE);
            holder.reportLayout.setVisibility(View.VISIBLE);
            holder.personInfoLayout.setClickable(true);
        } else if (status == 5) {
            // 身份未验证
            holder.noReportLayout.setVisibility(View.VISIBLE);
            holder.noReportText.setVisibility(View.VISIBLE);
            holder.reportLayout.setVisibility(View.GONE);
            holder.personInfoLayout.setClickable(true);
            holder.noReportText.setText("身份未验证");
            holder.noReportContentText.setText("您未完成身份验证，无法获取个人信用报告~");
            holder.checkCodeText.setText("马上进行验证》");
        } else {
            holder.noReportLayout.setVisibility(View.VISIBLE);
            holder.noReportText.setVisibility(View.VISIBLE);
            holder.reportLayout.setVisibility(View.GONE);
            holder.personInfoLayout.setClickable(true);
            holder.noReportText.setText(context.getString(R.string.without_report));
            // Html.fromHtml lets the string resource carry markup that is rendered as styled text.
            holder.noReportContentText.setText(Html.fromHtml(context.getString(R.string.report_without_content)));
            holder.checkCodeText.setText("查看进度》");
        }

        // Only the first element of each list is read, and this happens for every status, so each
        // list needs at least one entry; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        HomeUser.CardReport cardReport = item.getCardReportList().get(0);
        HomeUser.LoanReport loanReport = item.getLoanReportList().get(0);
        HomeUser.SearchRecord searchRecord = item.getSearchList().get(0);

        // The status 1 branch reads these arrays by index: cardReports and loanReports up to index
        // 5 and searchRecords up to index 4, so they need at least 6, 6 and 5 entries.
        final int[] cardReports = cardReport.getCardReports();
        final int[] loanReports = loanReport.getLoanReports();
        final int[] searchRecords = searchRecord.getSearchRecords();

        if (status == 1) {
            // 查询完成
            holder.reportLayout.setVisibility(View.GONE);
            holder.reportDetailLayout.setVisibility(View.VISIBLE);
            holder.searchAgainText.setVisibility(View.VISIBLE);
            final ViewHolder detailHolder = holder;
            // The query-record tab content starts hidden on every bind; the first visible tab is
            // chosen just below.
            holder.cxjlDetailLayout.setVisibility(View.GONE);

            // Opens on the card tab when the user has at least one card account and otherwise on
            // the loan tab; for example, allCardCount 0 shows the loan details and underlines tab
            // 1.
            if (cardReport.getAllCardCount() > 0) {
                holder.xykDetailLayout.setVisibility(View.VISIBLE);
                holder.dkDetailLayout.setVisibility(View.GONE);
                highlightTab(holder, 0);
            } else {
                holder.xykDetailLayout.setVisibility(View.GONE);
                holder.dkDetailLayout.setVisibility(View.VISIBLE);
                highlightTab(holder, 1);
            }
            // 使用本行的ViewHolder，避免复用时切换到其他行
            holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each case shows one of the three content layouts, hides the other two and
                    // moves the underline to the matching index; any other id changes nothing.
                    switch (checkedId) {
                        case R.id.radio_button_xyk:
                            detailHolder.cxjlDetailLayout.setVisibility(View.GONE);
                            detailHolder.dkDetailLayout.setVisibility(View.GONE);
                            detailHolder.xykDetailLayout.setVisibility(View.VISIBLE);
                            highlightTab(detailHolder, 0);
                            break;
                        case R.id.radio_button_dk:
                            detailHolder.cxjlDetailLayout.setVisibility(View.GONE);
                            detailHolder.dkDetailLayout.setVisibility(View.VISIBLE);
                            detailHolder.xykDetailLayout.setVisibility(View.GONE);
                            highlightTab(detailHolder, 1);
                            break;
                        case R.id.radio_button_cxjl:
                            detailHolder.cxjlDetailLayout.setVisibility(View.VISIBLE);
                            detailHolder.dkDetailLayout.setVisibility(View.GONE);
                            detailHolder.xykDetailLayout.setVisibility(View.GONE);
                            highlightTab(detailHolder, 2);
                            break;
                    }
                }
            });

            // One score drives both gauges. The circle's filled part is red below 60 and green
            // from 60 up (59 gives red, 60 gives green) over a grey track. The arc always uses a
            // green filled stroke and a red remainder, and only its text colour and the score
            // label follow the 60 threshold.
            int score = item.getScore();
            holder.circleProgress.setProgress(score);
            holder.circleProgress.setUnfinishedColor(Color.rgb(220, 220, 220));
            if (score < 60) {
                holder.circleProgress.setFinishedColor(Color.rgb(231, 63, 41));
            } else {
                holder.circleProgress.setFinishedColor(Color.rgb(58, 221, 88));
            }
            // getDimension converts the dimension resource to pixels for the current display.
            holder.circleProgress.setTextSize(context.getResources().getDimension(R.dimen.text_font_size_13));
            holder.circleProgressText.setText(item.getScoreStr());

            holder.progressText.setText(item.getScoreStr());
            holder.arcProgress.setProgress(score);
            holder.arcProgress.setFinishedStrokeColor(Color.rgb(58, 221, 88));
            holder.arcProgress.setUnfinishedStrokeColor(Color.rgb(231, 63, 41));
            if (score < 60) {
                holder.arcProgress.setTextColor(Color.rgb(231, 63, 41));
                holder.progressText.setTextColor(Color.rgb(231, 63, 41));
            } else {
                holder.arcProgress.setTextColor(Color.rgb(58, 221, 88));
                holder.progressText.setTextColor(Color.rgb(58, 221, 88));
            }

            // Each value shows with two decimals, so 1234.0 shows as 1234.00.
            holder.xykLimitText.setText(String.format(Locale.US, "%.2f", item.getCardLimitCount()));
            holder.xykNotText.setText(String.format(Locale.US, "%.2f", item.getCardNotActivatedCount()));
            holder.xykLimitUseText.setText(String.format(Locale.US, "%.2f", item.getCardUsedLimitCount()));
            holder.dkLimitText.setText(String.format(Locale.US, "%.2f", item.getLoanPaymentAmountCount()));
            holder.dkSettleText.setText(String.format(Locale.US, "%.2f", item.getLoanSettledCount()));
            holder.dkBalanceText.setText(String.format(Locale.US, "%.2f", item.getLoanBalanceCount()));

            /**信用卡明细*/
            // 感叹号
            Drawable redDraw = context.getResources().getDrawable(R.drawable.ic_state_bad);
            // setCompoundDrawables draws each drawable within its own bounds, so each icon is
            // given its minimum size first; with empty bounds it would not appear.
            redDraw.setBounds(0, 0, redDraw.getMinimumWidth(), redDraw.getMinimumHeight());
            Drawable warnDraw = context.getResources().getDrawable(R.drawable.ic_state_warn);
            warnDraw.setBounds(0, 0, warnDraw.getMinimumWidth(), warnDraw.getMinimumHeight());
            // Each count above zero adds an icon to its label, shows the count in red and reveals
            // its arrow. A zero count restores the row's default look. Overdue, accumulated and
            // all-account counts use the warning icon, while bad-debt and 90-plus counts use the
            // red one.
            if (cardReport.getCardOverdueAccountSum() > 0) {
                holder.xykOverdueText.setCompoundDrawables(warnDraw, null, null, null);
                holder.xykOverdueCountText.setText(cardReport.getCardOverdueAccountSum() + "");
                holder.xykOverdueCountText.setTextColor(Color.RED);
                holder.cardArrow11.setVisibility(View.VISIBLE);
            } else {
                // resetCount undoes whatever a previous item left on this recycled row: it clears
                // the label icon, writes "0", and restores the default colour and arrow
                // visibility.
                resetCount(holder, holder.xykOverdueText, holder.xykOverdueCountText, holder.cardArrow11);
            }
            if (cardReport.getCardBadAccountSum() > 0) {// 呆账
                holder.xykBadText.setCompoundDrawables(redDraw, null, null, null);
                holder.xykBadCountText.setText(cardReport.getCardBadAccountSum() + "");
                holder.xykBadCountText.setTextColor(Color.RED);
                holder.cardArrow12.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.xykBadText, holder.xykBadCountText, holder.cardArrow12);
            }
            if (cardReport.getCardOverdueMonthSum_90() > 0) {// y90+
                holder.xykOverdue90Text.setCompoundDrawables(redDraw, null, null, null);
                holder.xykOverdue90CountText.setText(cardReport.getCardOverdueMonthSum_90() + "");
                holder.xykOverdue90CountText.setTextColor(Color.RED);
                holder.cardArrow13.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.xykOverdue90Text, holder.xykOverdue90CountText, holder.cardArrow13);
            }
            if (cardReport.getCardAccumulatedOverdue_5Sum() > 0) {
                holder.xykAccumOverdueText.setCompoundDrawables(warnDraw, null, null, null);
                holder.xykAccumOverdueCountText.setText(cardReport.getCardAccumulatedOverdue_5Sum() + "");
                holder.xykAccumOverdueCountText.setTextColor(Color.RED);
                holder.cardArrow14.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.xykAccumOverdueText, holder.xykAccumOverdueCountText, holder.cardArrow14);
            }
            // The label embeds the total card account count and is rewritten on every bind; only
            // its icon and the red count depend on the number of overdue accounts below.
            holder.xykAllCountText.setText("您总共" + cardReport.getAllCardCount() + "个账户中有不良记录的账户数");
            if (cardReport.getCardAllOverdueCardSum() > 0) {
                holder.xykAllCountText.setCompoundDrawables(warnDraw, null, null, null);
                holder.xykAllOverdueCountText.setText(cardReport.getCardAllOverdueCardSum() + "");
                holder.xykAllOverdueCountText.setTextColor(Color.RED);
            } else {
                // No arrow is passed, because this row's arrow, cardArrow15, follows the total
                // card count instead of the overdue count.
                resetCount(holder, holder.xykAllCountText, holder.xykAllOverdueCountText, null);
            }
            // The arrow shows whenever any card account exists, even with zero overdue accounts;
            // otherwise it returns to the captured default visibility.
            if (cardReport.getAllCardCount() > 0) {
                holder.cardArrow15.setVisibility(View.VISIBLE);
            } else {
                holder.cardArrow15.setVisibility(holder.arrowVisibility);
            }

            /**贷款明细*/
            if (loanReport.getLoanOverdueAccountSum() > 0) {
                holder.dkOverdueText.setCompoundDrawables(warnDraw, null, null, null);
                holder.dkOverdueCountText.setText(loanReport.getLoanOverdueAccountSum() + "");
                holder.dkOverdueCountText.setTextColor(Color.RED);
                holder.loanArrow21.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.dkOverdueText, holder.dkOverdueCountText, holder.loanArrow21);
            }
            if (loanReport.getLoanBadAccountSum() > 0) {
                holder.dkBadText.setCompoundDrawables(redDraw, null, null, null);
                holder.dkBadCountText.setText(loanReport.getLoanBadAccountSum() + "");
                holder.dkBadCountText.setTextColor(Color.RED);
                holder.loanArrow22.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.dkBadText, holder.dkBadCountText, holder.loanArrow22);
            }
            if (loanReport.getLoanOverdueMonthSum_90() > 0) {
                holder.dkOverdue90Text.setCompoundDrawables(redDraw, null, null, null);
                holder.dkOverdue90CountText.setText(loanReport.getLoanOverdueMonthSum_90() + "");
                holder.dkOverdue90CountText.setTextColor(Color.RED);
                holder.loanArrow23.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.dkOverdue90Text, holder.dkOverdue90CountText, holder.loanArrow23);
            }
            if (loanReport.getLoanAccumulatedOverdue_5Sum() > 0) {
                holder.dkAccumOverdueText.setCompoundDrawables(warnDraw, null, null, null);
                holder.dkAccumOverdueCountText.setText(loanReport.getLoanAccumulatedOverdue_5Sum() + "");
                holder.dkAccumOverdueCountText.setTextColor(Color.RED);
                holder.loanArrow24.setVisibility(View.VISIBLE);
            } else {
                resetCount(holder, holder.dkAccumOverdueText, holder.dkAccumOverdueCountText, holder.loanArrow24);
            }
            // As with cards, the total loan account count goes into the label text, and the arrow
            // below follows that total rather than the overdue count.
            holder.dkAllCountText.setText("您总共" + loanReport.getAllloanAccountCount() + "个账户中有不良记录的账户数");
            if (loanReport.getLoanAllOverdueAccountSum() > 0) {
                holder.dkAllCountText.setCompoundDrawables(warnDraw, null, null, null);
                holder.dkAllOverdueCountText.setText(loanReport.getLoanAllOverdueAccountSum() + "");
                holder.dkAllOverdueCountText.setTextColor(Color.RED);
            } else {
                resetCount(holder, holder.dkAllCountText, holder.dkAllOverdueCountText, null);
            }
            if (loanReport.getAllloanAccountCount() > 0) {
                holder.loanArrow25.setVisibility(View.VISIBLE);
            } else {
                holder.loanArrow25.setVisibility(holder.arrowVisibility);
            }
            /**查询记录**/
            if (searchRecords[0] > 0) {
                holder.searchCount1.setText(searchRecords[0] + "");
                holder.searchCount1.setTextColor(Color.RED);
            } else {
                resetCount(holder, null, holder.searchCount1, null);
            }
            if (searchRecords[1] > 0) {
                holder.searchCount2.setText(searchRecords[1] + "");
                holder.searchCount2.setTextColor(Color.RED);
            } else {
                resetCount(holder, null, holder.searchCount2, null);
            }
            if (searchRecords[2] > 0) {
                holder.searchCount3.setText(searchRecords[2] + "");
                holder.searchCount3.setTextColor(Color.RED);
            } else {
                resetCount(holder, null, holder.searchCount3, null);
            }
            if (searchRecords[3] > 0) {
                holder.searchCount4.setText(searchRecords[3] + "");
                holder.searchCount4.setTextColor(Color.RED);
            } else {
                resetCount(holder, null, holder.searchCount4, null);
            }
            if (searchRecords[4] > 0) {
                holder.searchCount5.setText(searchRecords[4] + "");
                holder.searchCount5.setTextColor(Color.RED);
            } else {
                resetCount(holder, null, holder.searchCount5, null);
            }
            // Read once so that every drill-down listener below opens the same report.
            final String reportNo = item.getReportNo();

            /** 信用卡 **/
            for (int i = 0; i < 9; i++) {
                // Final so that each listener captures its own iteration's row number.
                final int row = i / 2;
                int remainder = i % 2;
                if (remainder == 0
                        && (cardReports[row] > 0 || row == 4)
                        && cardReports[5] > 0) {
                    holder.xykDetailLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Row 4 opens the record activity and rows 0 to 3 open the detail
                            // activity; both get the row index as "item" and "xyk" as "type".
                            if (row == 4) {
                                intent.setClass(context, ReportDetailXykJlActivity.class);
                            } else {
                                intent.setClass(context, ReportDetailXykActivity.class);
                            }
                            intent.putExtra("reportNo", reportNo);
                            intent.putExtra("type", "xyk");
                            intent.putExtra("item", row);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            /** 贷款 **/
            for (int i = 0; i < 9; i++) {
                final int row = i / 2;
                int remainder = i % 2;
                if (remainder == 0
                        && (loanReports[row] > 0 || row == 4)
                        && loanReports[5] > 0) {
                    final String finalReportNo = reportNo;
                    holder.dkDetailLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            if (row == 4) {
                                intent.setClass(context, ReportDetailDkJlActivity.class);
                            } else {
                                intent.setClass(context, ReportDetailDkActivity.class);
                            }
                            intent.putExtra("reportNo", finalReportNo);
                            intent.putExtra("type", "dk");
                            intent.putExtra("item", row);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            /** 查询记录 **/
            holder.cxDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchRecordActivity.class);
                    intent.putExtra("reportNo", reportNo);
                    intent.putExtra("searchRecord", searchRecord);
                    context.startActivity(intent);
                }
            });
            /**
             * 更新查询数据
             */
            holder.searchAgainText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogUtil.getInstance().showConfirmDoubleButtonDialog(context
                            , "提示"
                            , "征信信用报告按月更新，请不要频繁查询，建议您两个月查一次。"
                            , "现在更新"
                            , "取消更新"
                            , new AlertDialogDoubleInterface() {
                                @Override
                                public void onPositive(Object params) {
                                    String userName = item.getUserName();
                                    String passWord = item.getPassWord();
                                    String userId = item.getUserId();
                                    String autoId = item.getAutoId() + "";
                                    buttonClick.onUpdate(userName, passWord, userId, autoId);
                                }

                                @Override
                                public void onNegative(Object params) {

                                }
                            });
                }
            });

        } else {// 报告未完成
            // Without a finished report the detail panel and search-again link are hidden; the
            // detail views aren't rebound here since they stay out of sight.
            holder.reportDetailLayout.setVisibility(View.GONE);
            holder.searchAgainText.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 高亮标签
     *
     * @param holder 当前行的ViewHolder
     * @param i      需要高亮的标签下标
     */
    private void highlightTab(ViewHolder holder, int i) {
        // Colours all three underline children, so the underline layout needs at least three.
        // Index i gets main_blue and the others get home_bg_middle; for example, i = 2 leaves
        // children 0 and 1 plain.
        for (int j = 0; j < 3; j++) {
            if (j == i) {
                holder.radioGroupUnderline.getChildAt(j).setBackgroundColor(context.getResources().getColor(R.color.main_blue));
            } else {
                holder.radioGroupUnderline.getChildAt(j).setBackgroundColor(context.getResources().getColor(R.color.home_bg_middle));
            }
        }
    }

    /**
     * Puts one count row back to its default look: it removes the label icon when a label is
     * given, writes "0", restores the text colours captured at inflation and, when an arrow is
     * given, that arrow's captured visibility. Passing a null label or arrow lets the same method
     * serve the query counts and the total rows.
     */
    private void resetCount(ViewHolder holder, TextView label, TextView count, ImageView arrow) {
        if (label != null) {
            label.setCompoundDrawables(null, null, null, null);
        }
        count.setText("0");
        count.setTextColor(holder.countColors);
        if (arrow != null) {
            arrow.setVisibility(holder.arrowVisibility);
        }
    }

    /**
     * Caches a row's looked-up views so recycled rows skip findViewById, together with the two
     * defaults taken at inflation; each inflated row keeps one instance in its tag.
     */
    class ViewHolder {
        private ImageView cardArrow11;
        private ImageView cardArrow12;
        private ImageView cardArrow13;
        private ImageView cardArrow14;
        private ImageView cardArrow15;
        private ImageView loanArrow21;
        private ImageView loanArrow22;
        private ImageView loanArrow23;
        private ImageView loanArrow24;
        private ImageView loanArrow25;

        private CircleProgress circleProgress;
        private TextView circleProgressText;
        private ArcProgress arcProgress;
        private TextView progressText;

        public TextView name;
        public TextView reportTime;
        public TextView reportInfo1;
        public TextView reportInfo2;
        public TextView reportInfo3;
        public TextView reportInfo4;

        public RelativeLayout reportLayout;
        public RelativeLayout personInfoLayout;
        public RelativeLayout noReportLayout;

        public TextView noReportText;
        public TextView noReportContentText;
        public RelativeLayout checkNowLayout;
        public TextView checkCodeText;

        public LinearLayout searchTimeLayout;
        //报告明细
        private RadioGroup radioGroup;
        private LinearLayout reportDetailLayout;
        private LinearLayout radioGroupUnderline;
        private LinearLayout xykDetailLayout;
        private LinearLayout dkDetailLayout;
        private LinearLayout cxjlDetailLayout;
        private LinearLayout cxDetailLayout;
        private TextView xykLimitText;
        private TextView xykNotText;
        private TextView xykLimitUseText;
        private TextView dkLimitText;
        private TextView dkSettleText;
        private TextView dkBalanceText;

        private TextView xykOverdueCountText;
        private TextView xykOverdueText;
        private TextView xykBadCountText;
        private TextView xykBadText;
        private TextView xykOverdue90CountText;
        private TextView xykOverdue90Text;
        private TextView xykAccumOverdueCountText;
        private TextView xykAccumOverdueText;
        private TextView xykAllCountText;
        private TextView xykAllOverdueCountText;

        private TextView dkOverdueCountText;
        private TextView dkOverdueText;
        private TextView dkBadCountText;
        private TextView dkBadText;
        private TextView dkOverdue90CountText;
        private TextView dkOverdue90Text;
        private TextView dkAccumOverdueCountText;
        private TextView dkAccumOverdueText;
        private TextView dkAllCountText;
        private TextView dkAllOverdueCountText;

        private TextView searchAgainText;

        private TextView searchCount1;
        private TextView searchCount2;
        private TextView searchCount3;
        private TextView searchCount4;
        private TextView searchCount5;

        /**
         * Defaults that resetCount applies to every count text and arrow in the row, captured
         * before the first bind changed anything.
         */
        private ColorStateList countColors;
        private int arrowVisibility;
    }
}
