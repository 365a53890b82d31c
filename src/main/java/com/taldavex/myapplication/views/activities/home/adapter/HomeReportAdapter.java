/*
 * Builds the home screen's list rows from a list of string-keyed maps, one map per person, and
 * routes taps out of each row. getView inflates a row or recycles one through ViewHolder. It
 * stores the row position as a tag on three clickable areas, and their click listeners read that
 * tag back to pick the map whose values go into an Intent or into the ButtonClick callback. The
 * answerStatus value picks the panel: "1" fills in four counts and a tabbed detail panel, "5"
 * shows an identity prompt, and any other value shows a pending-report message. selectTab
 * recolours the tab underlines when the radio group changes.
 */
package com.taldavex.myapplication.views.activities.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.ReportActivity;
import com.taldavex.myapplication.views.activities.ReportHistoryActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailDkActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailDkJlActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailXykActivity;
import com.taldavex.myapplication.views.activities.home.ReportDetailXykJlActivity;

import java.util.List;
import java.util.Map;

/**
 * The list and callback are fixed at construction and this adapter never edits the list, so a
 * caller who changes the list must call notifyDataSetChanged for the rows to follow.
 */
public class HomeReportAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Each map must carry the keys read below: userName, searchTime and answerStatus, plus
     * reportNo, autoid, passWord and userId for the taps. Values read with toString throw
     * NullPointerException when the key is missing.
     */
    private List<Map<String, Object>> reports;
    /**
     * Called without a null check, so a non-null callback must be passed to the constructor.
     */
    private ButtonClick buttonClick;

    /**
     * 按钮点击事件回调
     */
    public interface ButtonClick {
        /**
         * Receives the tapped row's userName, passWord, userId and autoid values in that order;
         * authId carries the map's autoid entry.
         */
        void onCheckNow(String userName, String password, String userId, String authId);
    }

    @Override
    public int getCount() {
        // One row per map; an empty list gives an empty list view.
        return reports.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already holds its ViewHolder in its tag, so the findViewById lookups only
        // run when a new row is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.row_main_report, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.searchTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_search_time);
            viewHolder.reportTimeText = (TextView) convertView.findViewById(R.id.tv_report_time);
            viewHolder.overdueCreditText = (TextView) convertView.findViewById(R.id.tv_report_info_1);
            viewHolder.taxCountText = (TextView) convertView.findViewById(R.id.tv_report_info_2);
            viewHolder.overdueLoansText = (TextView) convertView.findViewById(R.id.tv_report_info_3);
            viewHolder.selectCountText = (TextView) convertView.findViewById(R.id.tv_report_info_4);
            viewHolder.reportLayout = (RelativeLayout) convertView.findViewById(R.id.rl_report);
            viewHolder.personInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_person_info);
            viewHolder.noReportLayout = (RelativeLayout) convertView.findViewById(R.id.rl_report_without_conent);
            viewHolder.noReportText = (TextView) convertView.findViewById(R.id.tv_no_report);
            viewHolder.noReportContentText = (TextView) convertView.findViewById(R.id.tv_report_without_content);
            viewHolder.checkNowLayout = (RelativeLayout) convertView.findViewById(R.id.rl_check_now);
            viewHolder.checkCodeText = (TextView) convertView.findViewById(R.id.tv_check_code);
            viewHolder.reportDetailLayout = (LinearLayout) convertView.findViewById(R.id.layout_report_detail);
            viewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radio_group);
            viewHolder.radioUnderlineLayout = (LinearLayout) convertView.findViewById(R.id.radio_group_underline);
            viewHolder.cxjlLayout = (LinearLayout) convertView.findViewById(R.id.radio_detail_cxjl);
            viewHolder.dkLayout = (LinearLayout) convertView.findViewById(R.id.radio_detail_dk);
            viewHolder.xykLayout = (LinearLayout) convertView.findViewById(R.id.radio_detail_xyk);
            // Captures each figure's colour as inflated, before any bind can turn it red, so a
            // recycled row can restore it. The order is tax, select, overdue credit, overdue
            // loans, matching indices 0 to 3 used further down.
            viewHolder.infoColors = new ColorStateList[]{viewHolder.taxCountText.getTextColors(),
                    viewHolder.selectCountText.getTextColors(), viewHolder.overdueCreditText.getTextColors(),
                    viewHolder.overdueLoansText.getTextColors()};
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // These listeners don't capture position. They read it from the clicked view's tag when
        // tapped, so they follow whatever position the latest bind stored just below.
        viewHolder.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至征信报告界面
                Intent intent = new Intent(context, ReportActivity.class);
                Bundle bundle = new Bundle();
                // The tag is the Integer position; toString and Integer.valueOf turn it back into
                // the list index used to fetch this row's map.
                bundle.putString("reportNo", reports.get(Integer.valueOf(view.getTag().toString())).get("reportNo").toString());
                bundle.putString("autoId", reports.get(Integer.valueOf(view.getTag().toString())).get("autoid").toString());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.personInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至历史报告界面
                Intent intent = new Intent(context, ReportHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("autoId", reports.get(Integer.valueOf(view.getTag().toString())).get("autoid").toString());
                bundle.putString("userName", reports.get(Integer.valueOf(view.getTag().toString())).get("userName").toString());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        viewHolder.checkNowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                获取该条目的用户信息
                String userName = reports.get(Integer.valueOf(view.getTag().toString())).get("userName").toString();
                String password = reports.get(Integer.valueOf(view.getTag().toString())).get("passWord").toString();
                String userId = reports.get(Integer.valueOf(view.getTag().toString())).get("userId").toString();
                String authId = reports.get(Integer.valueOf(view.getTag().toString())).get("autoid").toString();
//                点击立即查询按钮，处理用户操作
                buttonClick.onCheckNow(userName, password, userId, authId);
            }
        });

//        给按钮增加tag，这样就知道点击的是第几个获取数据
        viewHolder.checkNowLayout.setTag(position);
        viewHolder.personInfoLayout.setTag(position);
        viewHolder.reportLayout.setTag(position);

//        设置用户名
        viewHolder.nameText.setText((String) reports.get(position).get("userName"));

//        征信报告查询时间
        if (!"".equals(reports.get(position).get("searchTime"))) {
            viewHolder.searchTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.reportTimeText.setText((String) reports.get(position).get("searchTime"));
        } else {
            viewHolder.searchTimeLayout.setVisibility(View.GONE);
        }

//        抓取征信报告结果
        final String answerStatus = reports.get(position).get("answerStatus").toString();
        switch (answerStatus) {
            case "1":
//                已成功生成征信报告，显示报告内容
//                征信报告内容显示
                viewHolder.noReportText.setVisibility(View.GONE);
                viewHolder.noReportLayout.setVisibility(View.GONE);
                viewHolder.reportLayout.setVisibility(View.VISIBLE);
                // Every branch sets the history area clickable, so a row recycled from any earlier
                // state keeps its history tap.
                viewHolder.personInfoLayout.setClickable(true);

//                绑定数据
                String taxCount = (String) reports.get(position).get("taxcount");
                String selectCount = (String) reports.get(position).get("selectcount");
                String overdueCredit = (String) reports.get(position).get("overduecredit");
                String overdueLoans = (String) reports.get(position).get("overdueloans");

                viewHolder.taxCountText.setText(taxCount);
                viewHolder.selectCountText.setText(selectCount);
                viewHolder.overdueCreditText.setText(overdueCredit);
                viewHolder.overdueLoansText.setText(overdueLoans);

                // Any value other than the exact string "0", including null or "00", is drawn red
                // and bold. For example, taxCount "3" turns red and bold, while "0" restores the
                // captured colour and normal weight. The other three figures follow the same rule
                // with their own infoColors index.
                if (!"0".equals(taxCount)) {
                    viewHolder.taxCountText.setTextColor(0xFFFF0000);
                    viewHolder.taxCountText.getPaint().setFakeBoldText(true);
                } else {
                    viewHolder.taxCountText.setTextColor(viewHolder.infoColors[0]);
                    viewHolder.taxCountText.getPaint().setFakeBoldText(false);
                }

                if (!"0".equals(selectCount)) {
                    viewHolder.selectCountText.setTextColor(0xFFFF0000);
                    viewHolder.selectCountText.getPaint().setFakeBoldText(true);
                } else {
                    viewHolder.selectCountText.setTextColor(viewHolder.infoColors[1]);
                    viewHolder.selectCountText.getPaint().setFakeBoldText(false);
                }

                if (!"0".equals(overdueCredit)) {
                    viewHolder.overdueCreditText.setTextColor(0xFFFF0000);
                    viewHolder.overdueCreditText.getPaint().setFakeBoldText(true);
                } else {
                    viewHolder.overdueCreditText.setTextColor(viewHolder.infoColors[2]);
                    viewHolder.overdueCreditText.getPaint().setFakeBoldText(false);
                }

                if (!"0".equals(overdueLoans)) {
                    viewHolder.overdueLoansText.setTextColor(0xFFFF0000);
                    viewHolder.overdueLoansText.getPaint().setFakeBoldText(true);
                } else {
                    viewHolder.overdueLoansText.setTextColor(viewHolder.infoColors[3]);
                    viewHolder.overdueLoansText.getPaint().setFakeBoldText(false);
                }
                break;

            // Status 5 reuses the pending panel with identity-verification wording and a
            // verify-now link text.
            case "5":
//                显示未进行身份验证提示
                viewHolder.noReportLayout.setVisibility(View.VISIBLE);
                viewHolder.noReportText.setVisibility(View.VISIBLE);
                viewHolder.reportLayout.setVisibility(View.GONE);
                viewHolder.personInfoLayout.setClickable(true);
                viewHolder.noReportText.setText("身份未验证");
                viewHolder.noReportContentText.setText("您未完成身份验证，无法获取个人信用报告~");
                viewHolder.checkCodeText.setText("马上进行验证》");

                break;

            // Every status other than "1" and "5" lands here, including unknown values, and shows
            // the string resources for a report still being generated.
            default:
//                显示征信报告生成状态
                viewHolder.noReportLayout.setVisibility(View.VISIBLE);
                viewHolder.noReportText.setVisibility(View.VISIBLE);
                viewHolder.reportLayout.setVisibility(View.GONE);
                viewHolder.personInfoLayout.setClickable(true);
                viewHolder.noReportText.setText(context.getString(R.string.without_report));
                viewHolder.noReportContentText.setText(Html.fromHtml(context.getString(R.string.report_without_content)));
                viewHolder.checkCodeText.setText("查看进度》");

                break;
        }


//        征信报告具体内容
        if (answerStatus.equals("1")) {
            viewHolder.reportLayout.setVisibility(View.GONE);
            viewHolder.reportDetailLayout.setVisibility(View.VISIBLE);

            // The listener makes one of the three panels visible and passes 0 for xyk, 1 for dk
            // and 2 for cxjl to selectTab, which relies on the underline children being in that
            // same order.
            viewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    switch (i) {
                        case R.id.radio_button_xyk:
                            viewHolder.cxjlLayout.setVisibility(View.GONE);
                            viewHolder.dkLayout.setVisibility(View.GONE);
                            viewHolder.xykLayout.setVisibility(View.VISIBLE);
                            selectTab(viewHolder, 0);
                            break;

                        case R.id.radio_button_dk:
                            viewHolder.cxjlLayout.setVisibility(View.GONE);
                            viewHolder.dkLayout.setVisibility(View.VISIBLE);
                            viewHolder.xykLayout.setVisibility(View.GONE);
                            selectTab(viewHolder, 1);
                            break;

                        case R.id.radio_button_cxjl:
                            viewHolder.cxjlLayout.setVisibility(View.VISIBLE);
                            viewHolder.dkLayout.setVisibility(View.GONE);
                            viewHolder.xykLayout.setVisibility(View.GONE);
                            selectTab(viewHolder, 2);
                            break;

                        default:
                            break;
                    }
                }
            });

            // Read once per bind and captured by every detail-item listener below.
            final String reportNo = reports.get(position).get("reportNo").toString();

//            信用卡和贷款item点击处理
            for (int i = 0; i < 9; i++) {
                final int itemIndex = i / 2;
                if (i % 2 == 0) {
                    viewHolder.xykLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (itemIndex == 4) {
// 信用卡逾期记录跳转界面处理
                                intent.setClass(context, ReportDetailXykJlActivity.class);
                            } else {
//                                信用卡其余各项详情
                                intent.setClass(context, ReportDetailXykActivity.class);
                            }
                            intent.putExtra("reportNo", reportNo);
                            intent.putExtra("type", "xyk");
                            // The reportNo, type ("xyk" or "dk") and item extras tell the detail
                            // screen which report, section and row to show.
                            intent.putExtra("item", itemIndex);
                            context.startActivity(intent);
                        }
                    });

                    viewHolder.dkLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            if (itemIndex == 4) {
//                                贷款逾期记录详情
                                intent.setClass(context, ReportDetailDkJlActivity.class);
                            } else {
//                                贷款其余各项详情
                                intent.setClass(context, ReportDetailDkActivity.class);
                            }
                            intent.putExtra("reportNo", reportNo);
                            intent.putExtra("type", "dk");
                            intent.putExtra("item", itemIndex);
                            context.startActivity(intent);
                        }
                    });
                }
            }
        } else {
            viewHolder.reportDetailLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    // 高亮选中标签下方的横线
    private void selectTab(ViewHolder viewHolder, int index) {
        // The underline layout needs at least three children. The child at index is coloured
        // main_blue and the other two get home_bg_middle; for example, index 1 turns children 0
        // and 2 to the background colour and child 1 blue.
        for (int i = 0; i < 3; i++) {
            if (i == index) {
                viewHolder.radioUnderlineLayout.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.main_blue));
            } else {
                viewHolder.radioUnderlineLayout.getChildAt(i).setBackgroundColor(context.getResources().getColor(R.color.home_bg_middle));
            }
        }
    }

    /**
     * Views found once per inflated row and kept in its tag; infoColors keeps the default text
     * colours of the four figures.
     */
    class ViewHolder {
        public TextView nameText;
        public TextView reportTimeText;
        public TextView taxCountText;
        public TextView selectCountText;
        public TextView overdueCreditText;
        public TextView overdueLoansText;
        public RelativeLayout reportLayout;
        public RelativeLayout personInfoLayout;
        public LinearLayout searchTimeLayout;
        public RelativeLayout noReportLayout;
        public TextView noReportText;
        public TextView noReportContentText;
        public RelativeLayout checkNowLayout;
        public TextView checkCodeText;
        private LinearLayout reportDetailLayout;
        private RadioGroup radioGroup;
        private LinearLayout radioUnderlineLayout;
        private LinearLayout cxjlLayout;
        private LinearLayout dkLayout;
        private LinearLayout xykLayout;
        private ColorStateList[] infoColors;
    }

    /**
     * The inflater is built once from the given context, and the list is stored as passed rather
     * than copied.
     */
    public HomeReportAdapter(Context context, List<Map<String, Object>> reports, ButtonClick buttonClick) {
        this.context = context;
        this.reports = reports;
        this.inflater = LayoutInflater.from(context);
        this.buttonClick = buttonClick;
    }

}
