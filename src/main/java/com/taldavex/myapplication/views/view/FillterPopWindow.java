/*
 * Shows a drop-down filter panel for loans, with a grid of loan categories, a grid of loan terms
 * and a two-thumb amount slider, and reports the chosen filter to a listener. bindCondition loads
 * the category and term lists and the amount bounds, then builds a stepped amount scale. The
 * slider moves in equal steps, and each step index is looked up in ticks to get a real amount that
 * grows in coarser jumps as amounts rise. The done button gathers the adapters' selection states
 * and the slider's selectedMin and selectedMax into one onFilterChanged call and closes the panel.
 * reset and restoreSelection rewrite the same adapter states and slider fields.
 */
package com.taldavex.myapplication.views.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.LoanFillterCondition;
import com.taldavex.myapplication.views.adapter.LoanTermAdapter;
import com.taldavex.myapplication.views.adapter.LoanTypeAdapter;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.library.gjj.utils.MyLog;
import com.lanmevel.uamodule.util.UACountUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The slider callbacks read step, minAmount and ticks, which only bindCondition sets, so
 * bindCondition must run before the user can drag the slider.
 */
public class FillterPopWindow extends PopupWindow {
    Activity activity;
    View contentView;
    View spaceView;
    TextView resetText;
    TextView doneText;
    RecyclerView loanTypeList;
    RecyclerView loanTermList;
    TextView rangeText;
    RangeSeekBar seekBar;
    LoanFillterCondition condition;
    FillterListener listener;
    LoanTypeAdapter loanTypeAdapter;
    LoanTermAdapter loanTermAdapter;
    final DecimalFormat decimalFormat = new DecimalFormat("0.0");
    /**
     * step is the slider's even increment, and minAmount and maxAmount are the bounds from the
     * bound condition.
     */
    private int step, minAmount, maxAmount;
    /**
     * Both selected amounts stay -1 until bindCondition or applyFullRange sets them to the full
     * range.
     */
    private int selectedMin = -1;
    private int selectedMax = -1;
    /**
     * Holds the real amount for each slider step index, starting at index 0 for the lowest amount,
     * with countTicks + 1 entries.
     */
    private List<Integer> ticks = new ArrayList<>();

    /**
     * startY is the screen y where the panel begins, and the panel fills the rest of the screen
     * height below it.
     */
    public FillterPopWindow(Activity activity, int startY) {
        super(activity);
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_profillter, null);
        loanTypeList = (RecyclerView) contentView.findViewById(R.id.loantypelist);
        loanTermList = (RecyclerView) contentView.findViewById(R.id.loantermlist);
        spaceView = contentView.findViewById(R.id.spaceview);
        resetText = (TextView) contentView.findViewById(R.id.text_reset);
        doneText = (TextView) contentView.findViewById(R.id.text_done);
        seekBar = (RangeSeekBar) contentView.findViewById(R.id.seekbar);
        rangeText = (TextView) contentView.findViewById(R.id.text_range);
        loanTypeAdapter = new LoanTypeAdapter(activity);
        loanTermAdapter = new LoanTermAdapter(activity);
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        GridLayoutManager manager1 = new GridLayoutManager(activity, 4);
        loanTypeList.setLayoutManager(manager);
        loanTermList.setLayoutManager(manager1);
        loanTypeList.setAdapter(loanTypeAdapter);
        loanTermList.setAdapter(loanTermAdapter);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(DensityUtils.getScreenHeight(activity) - startY);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty background drawable is set together with focusable and outside-touchable so
        // that a touch outside the panel can close it.
        setBackgroundDrawable(new BitmapDrawable());
        update();
        // The space view is the dimmed area below the filter controls, and tapping it closes the
        // panel without applying anything.
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.onEvent("1030761300000", "", "重置(13)");
                // Clears both grids and puts the slider back to the full range, but does not call
                // the listener or close the panel.
                reset();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UACountUtil.onEvent("1030761400000", "", "完成(14)");
                // Builds a comma-joined list of the selected category values: each selected one is
                // prepended with a comma, for example ",2,5", and the leading comma is stripped
                // below to give "2,5".
                String selectLoanType = "";
                int minMinTerm = -1, maxMaxTerm = -1;
                List<LoanFillterCondition.LoanCategoryBOListBean> categorys = new ArrayList<LoanFillterCondition.LoanCategoryBOListBean>();
                List<LoanFillterCondition.LoanTermBOListBean> terms = new ArrayList<LoanFillterCondition.LoanTermBOListBean>();
                for (int i = 0; i < loanTypeAdapter.getSelectStates().size(); i++) {
                    // A select state of 0 means unselected, and any other value counts as
                    // selected.
                    if (loanTypeAdapter.getSelectStates().get(i) != 0) {
                        selectLoanType = selectLoanType + "," + loanTypeAdapter.getDataList().get(i).getValue();
                        categorys.add(loanTypeAdapter.getDataList().get(i));
                    }
                }
                if (selectLoanType.startsWith(",")) {
                    selectLoanType = selectLoanType.substring(1, selectLoanType.length());
                }
                List<Integer> termList = new ArrayList<>();
                for (int i = 0; i < loanTermAdapter.getSelectStates().size(); i++) {
                    if (loanTermAdapter.getSelectStates().get(i) != 0) {
                        // Both the max and the min of every selected term go into one list, so the
                        // loop below finds the lowest min and highest max across all selected
                        // terms. For example, terms 3-6 and 12-24 give 3 and 24.
                        termList.add(loanTermAdapter.getDataList().get(i).getMax());
                        termList.add(loanTermAdapter.getDataList().get(i).getMin());
                        terms.add(loanTermAdapter.getDataList().get(i));
                    }
                }
                // When no term is selected, minMinTerm and maxMaxTerm stay -1, which is what the
                // listener receives in that case.
                if (termList.size() > 0) {
                    minMinTerm = termList.get(0);
                    maxMaxTerm = termList.get(0);
                    for (Integer integer : termList) {
                        if (integer > maxMaxTerm) {
                            maxMaxTerm = integer;
                        }
                        if (integer < minMinTerm) {
                            minMinTerm = integer;
                        }
                    }
                }
                MyLog.debugDefault("筛选结果：类别：" + selectLoanType + ",最小期限：" + minMinTerm + ",最大期限：" + maxMaxTerm);
                // With no listener set, done only closes the panel, and the selection stays in the
                // adapters.
                if (listener != null) {
                    listener.onFilterChanged(selectLoanType, minMinTerm, maxMaxTerm, selectedMin, selectedMax, categorys, terms);
                }
                dismiss();
            }
        });
        seekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float v, float v1, boolean b) {
                MyLog.debugDefault("刻度监听：" + v + "====" + v1);
                if (v1 > 1) {
                    // Turns a slider value back into a step index. For example, with minAmount
                    // 1000 and step 16633, a value of 1000 + 2 * 16633 gives index 2, which is
                    // tick 3000 and shows as "3k".
                    int leftIndex = (int) ((v - minAmount) / step);
                    selectedMin = ticks.get(leftIndex);
                    if (selectedMin < 10000) {
                        seekBar.setLeftProgressDescription(selectedMin / 1000 + "k");
                    } else {
                        // Ticks at or above 10000 are multiples of 5000, so any tick not divisible
                        // by 10000 is a half step. For example, 15000 shows as "1.5w". Larger
                        // ticks such as 150000 divide evenly and show as "15w".
                        if (selectedMin % 10000 != 0) {
                            seekBar.setLeftProgressDescription(selectedMin / 10000 + ".5w");
                        } else {
                            seekBar.setLeftProgressDescription(selectedMin / 10000 + "w");
                        }
                        // This check runs after the half-step one, so for 500000 and above it
                        // overwrites that label with "50w+".
                        if (selectedMin >= 500000) {
                            seekBar.setLeftProgressDescription("50w+");
                        }
                    }
                    int rightIndex = (int) ((v1 - minAmount) / step);
                    selectedMax = ticks.get(rightIndex);
                    if (selectedMax < 10000) {
                        seekBar.setRightProgressDescription(selectedMax / 1000 + "k");
                    } else {
                        if (selectedMax % 10000 != 0) {
                            seekBar.setRightProgressDescription(selectedMax / 10000 + ".5w");
                        } else {
                            seekBar.setRightProgressDescription(selectedMax / 10000 + "w");
                        }
                        if (selectedMax >= 500000) {
                            seekBar.setRightProgressDescription("50w+");
                            // The top tick is capped at 500000, so when the right thumb reaches it
                            // the reported maximum becomes the real maxAmount, which may be
                            // higher.
                            selectedMax = maxAmount;
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
                MyLog.debugDefault("停止滑动");
                // The event name carries the chosen range, and the label text is refreshed only
                // when the drag ends, not on every move.
                UACountUtil.onEvent("1030761000000+" + selectedMin + "-" + selectedMax, "", "滑动贷款金额(10)");
                rangeText.setText("(¥" + selectedMin + "-¥" + selectedMax + ")");
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                UACountUtil.onEvent("1030760000000+收起", "", "展开筛选面板(76)");
            }
        });
    }

    /**
     * Each call flips the panel: if it is showing it is closed, and if not it fades in the space
     * view, applies the top-menu animation style and drops down below anchor at the given offsets.
     */
    public void toggle(View anchor, int xoff, int yoff) {
        if (isShowing()) {
            dismiss();
        } else {
            fadeSpace(true);
            setAnimationStyle(R.style.top_menu_animstyle);
            showAsDropDown(anchor, xoff, yoff);
            UACountUtil.onEvent("1030760000000+展开", "", "展开筛选面板(76)");
        }
    }

    /**
     * Fades the space view from transparent to opaque when on is true, or back the other way, over
     * 1000 ms, and keeps the final alpha.
     */
    public void fadeSpace(boolean on) {
        AlphaAnimation animation;
        if (on) {
            animation = new AlphaAnimation(0, 1);
        } else {
            animation = new AlphaAnimation(1, 0);
        }
        spaceView.startAnimation(animation);
        animation.setFillAfter(true);
        animation.setDuration(1000);
    }

    /**
     * Loads the grids and the slider from a condition and resets the amount selection to the full
     * range, showing "(不限)". This must run before the first drag, because it sets step and ticks.
     */
    public void bindCondition(LoanFillterCondition condition) {
        this.condition = condition;
        loanTypeAdapter.setDataList(condition.getLoanCategoryBOList());
        loanTermAdapter.setDataList(condition.getLoanTermBOList());
        minAmount = condition.getLoanLimitAmountBO().getMinLoanAmount();
        maxAmount = condition.getLoanLimitAmountBO().getMaxLoanAmount();
        MyLog.debugDefault("总的刻度数：" + countTicks(minAmount, maxAmount));
        // Spreads the amount span evenly over the tick count. For example, min 1000 and max 500000
        // give 30 ticks, so step = 499000 / 30 = 16633 in integer division.
        step = (maxAmount - minAmount) / countTicks(minAmount, maxAmount);
        seekBar.setRules(minAmount, maxAmount, step, 1);
        // 初始化seekBar范围
        seekBar.setValue(minAmount, maxAmount);
        ticks = buildTicks(minAmount, maxAmount);
        // The end labels use the same bands as the ticks. Below 10000 it shows thousands ("5k").
        // From 10000 to 50000 it shows ten-thousands with an optional ".5" (35000 gives "3.5w").
        // From 50000 to 100000 it shows whole ten-thousands. Up to 500000 it shows 50000 steps,
        // and anything higher shows "50w+".
        if (minAmount < 10000) {
            seekBar.setLeftProgressDescription((minAmount / 1000) + "k");
        } else if (10000 <= minAmount && minAmount < 50000) {
            int remain = minAmount - (minAmount / 10000) * 10000;
            if ((remain / 5000 >= 1)) {  // 一半刻度
                seekBar.setLeftProgressDescription((minAmount / 10000) + ".5w");
            } else {
                seekBar.setLeftProgressDescription((minAmount / 10000) + "w");
            }
        } else if (50000 <= minAmount && minAmount < 100000) {
            seekBar.setLeftProgressDescription((minAmount / 10000) + "w");
        } else if (100000 <= minAmount && minAmount < 500000) {
            // For example, 150000 leaves a remainder of 50000, so the label is 1 * 10 + 5 = "15w",
            // while 200000 takes the else branch and shows "20w".
            int remain = minAmount - (minAmount / 100000) * 100000;
            if (remain / 50000 >= 1) {
                seekBar.setLeftProgressDescription((minAmount / 100000 * 10 + 5) + "w");
            } else {
                seekBar.setLeftProgressDescription((minAmount / 10000) + "w");
            }
        } else {
            seekBar.setLeftProgressDescription("50w+");
        }
        if (maxAmount < 10000) {
            seekBar.setRightProgressDescription((maxAmount / 1000) + "k");
        } else if (10000 <= maxAmount && maxAmount < 50000) {
            int remain = maxAmount - (maxAmount / 10000) * 10000;
            if ((remain / 5000 >= 1)) {  // 一半刻度
                seekBar.setRightProgressDescription((maxAmount / 10000) + ".5w");
            } else {
                seekBar.setRightProgressDescription((maxAmount / 10000) + "w");
            }
        } else if (50000 <= maxAmount && maxAmount < 100000) {
            seekBar.setRightProgressDescription((maxAmount / 10000) + "w");
        } else if (100000 <= maxAmount && maxAmount < 500000) {
            int remain = maxAmount - (maxAmount / 100000) * 100000;
            if (remain / 50000 >= 1) {
                seekBar.setRightProgressDescription((maxAmount / 100000 * 10 + 5) + "w");
            } else {
                seekBar.setRightProgressDescription((maxAmount / 10000) + "w");
            }
        } else {
            seekBar.setRightProgressDescription("50w+");
        }
        // The starting selection is the whole range, so a done press without dragging reports
        // minAmount and maxAmount.
        selectedMin = minAmount;
        selectedMax = maxAmount;
        rangeText.setText("(不限)");
    }

    public void setListener(FillterListener listener) {
        this.listener = listener;
    }

    /**
     * Re-applies an earlier selection by matching items on name, since the passed beans may be
     * different objects from those in the adapters. The string parameters hide the int fields of
     * the same name, and only their emptiness is checked here.
     */
    public void restoreSelection(List<LoanFillterCondition.LoanCategoryBOListBean> selectedCategorys,
                                 List<LoanFillterCondition.LoanTermBOListBean> selectedTerms,
                                 String selectedMin, String selectedMax) {
        loanTypeAdapter.clearSelection();
        loanTermAdapter.clearSelection();
        for (int i = 0; i < loanTypeAdapter.getDataList().size(); i++) {
            for (int j = 0; j < selectedCategorys.size(); j++) {
                if (loanTypeAdapter.getDataList().get(i).getName().equals(selectedCategorys.get(j).getName())) {
                    loanTypeAdapter.getSelectStates().set(i, 1);
                }
            }
        }
        loanTypeAdapter.notifyDataSetChanged();
        for (int i = 0; i < loanTermAdapter.getDataList().size(); i++) {
            for (int j = 0; j < selectedTerms.size(); j++) {
                if (loanTermAdapter.getDataList().get(i).getName().equals(selectedTerms.get(j).getName())) {
                    loanTermAdapter.getSelectStates().set(i, 1);
                }
            }
        }
        loanTermAdapter.notifyDataSetChanged();
        // The slider is reset to the full range only when both strings are empty. Otherwise the
        // slider keeps whatever position it already had.
        if (TextUtils.isEmpty(selectedMin) && TextUtils.isEmpty(selectedMax)) {
            applyFullRange();
            rangeText.setText("(不限)");
        }
    }


    /**
     * Counts the slider steps between min and max on a scale with 1000 steps below 10000, 5000
     * steps up to 50000, 10000 steps up to 100000 and 50000 steps up to 500000. Any max at or
     * above 500000 is treated as 500000. For example, min 5000 and max 30000 give (10 - 5) + 20000
     * / 5000 = 9.
     */
    public int countTicks(int min, int max) {
        int total = 1;
        if (min < 10000) { // [,10000)
            if (max < 10000) {
                return max / 1000 - min / 1000;
            } else if (10000 <= max && max < 50000) {
                return (10 - min / 1000) + (max - 10000) / 5000;
            } else if (50000 <= max && max < 100000) {
                return (10 - min / 1000) + 8 + (max - 50000) / 10000;
            } else if (100000 <= max && max < 500000) {
                return (10 - min / 1000) + 13 + (max - 100000) / 50000;
            } else {
                // 21 is the steps from 10000 to 500000: 8 of 5000, then 5 of 10000, then 8 of
                // 50000.
                return (10 - min / 1000) + 21;
            }
        } else if (10000 <= min && min < 50000) {
            if (10000 <= max && max < 50000) {
                return max / 5000 - min / 5000;
            } else if (50000 <= max && max < 100000) {
                return (10 - min / 5000) + (max - 50000) / 10000;
            } else if (100000 <= max && max < 500000) {
                return (10 - min / 5000) + 5 + (max - 100000) / 50000;
            } else {
                // 13 is 5 steps of 10000 to reach 100000, plus 8 steps of 50000 to reach 500000.
                return (10 - min / 5000) + 13;
            }
        } else if (50000 <= min && min < 100000) {
            if (50000 <= max && max < 100000) {
                return max / 10000 - min / 10000;
            } else if (100000 <= max && max < 500000) {
                return (5 - (min - 50000) / 10000) + (max - 100000) / 50000;
            } else {
                return (5 - (min - 50000) / 10000) + 8;
            }
        } else if (100000 <= min && min < 500000) {
            if (100000 <= max && max < 500000) {
                return max / 50000 - min / 50000;
            } else {
                // 500000 / 50000 = 10, so this counts the 50000 steps from min up to 500000.
                return 10 - min / 50000;
            }
        }
        // Reached only when min is 500000 or more, and then a single step is returned.
        return total;
    }

    /**
     * Puts both thumbs at the bound ends, rewrites their labels with the same banding as
     * bindCondition and resets the selected amounts. It does not touch the range text, so callers
     * set it themselves.
     */
    public void applyFullRange() {
        seekBar.setValue(minAmount, maxAmount);
        if (minAmount < 10000) {
            seekBar.setLeftProgressDescription((minAmount / 1000) + "k");
        } else if (10000 <= minAmount && minAmount < 50000) {
            int remain = minAmount - (minAmount / 10000) * 10000;
            if ((remain / 5000 >= 1)) {  // 一半刻度
                seekBar.setLeftProgressDescription((minAmount / 10000) + ".5w");
            } else {
                seekBar.setLeftProgressDescription((minAmount / 10000) + "w");
            }
        } else if (50000 <= minAmount && minAmount < 100000) {
            seekBar.setLeftProgressDescription((minAmount / 10000) + "w");
        } else if (100000 <= minAmount && minAmount < 500000) {
            int remain = minAmount - (minAmount / 100000) * 100000;
            if (remain / 50000 >= 1) {
                seekBar.setLeftProgressDescription((minAmount / 100000 * 10 + 5) + "w");
            } else {
                seekBar.setLeftProgressDescription((minAmount / 10000) + "w");
            }
        } else {
            seekBar.setLeftProgressDescription("50w+");
        }
        if (maxAmount < 10000) {
            seekBar.setRightProgressDescription((maxAmount / 1000) + "k");
        } else if (10000 <= maxAmount && maxAmount < 50000) {
            int remain = maxAmount - (maxAmount / 10000) * 10000;
            if ((remain / 5000 >= 1)) {  // 一半刻度
                seekBar.setRightProgressDescription((maxAmount / 10000) + ".5w");
            } else {
                seekBar.setRightProgressDescription((maxAmount / 10000) + "w");
            }
        } else if (50000 <= maxAmount && maxAmount < 100000) {
            seekBar.setRightProgressDescription((maxAmount / 10000) + "w");
        } else if (100000 <= maxAmount && maxAmount < 500000) {
            int remain = maxAmount - (maxAmount / 100000) * 100000;
            if (remain / 50000 >= 1) {
                seekBar.setRightProgressDescription((maxAmount / 100000 * 10 + 5) + "w");
            } else {
                seekBar.setRightProgressDescription((maxAmount / 10000) + "w");
            }
        } else {
            seekBar.setRightProgressDescription("50w+");
        }
        selectedMin = minAmount;
        selectedMax = maxAmount;
    }

    /**
     * Clears every selection and the amount range, showing "(不限)" again. The listener is not
     * called.
     */
    public void reset() {
        loanTypeAdapter.clearSelection();
        loanTermAdapter.clearSelection();
        applyFullRange();
        rangeText.setText("(不限)");
    }

    /**
     * Lists the real amount for each step index, in the same bands as countTicks, so the list has
     * countTicks + 1 entries. For example, min 5000 and max 30000 give 5000 to 9000 by 1000, then
     * 10000 to 30000 by 5000, which is 10 values. Amounts in the lowest band of each branch are
     * rounded down to that band's step. An empty list is returned when min is 500000 or more.
     */
    public List<Integer> buildTicks(int min, int max) {
        List<Integer> ticks = new ArrayList<>();
        if (min < 10000) { // [,10000)
            if (max < 10000) {
                for (int j = 0; j < countTicks(min, max) + 1; j++) {
                    ticks.add((min / 1000 + j) * 1000);
                }
                return ticks;
            } else if (10000 <= max && max < 50000) {
                // This adds the 1000 ticks from min up to 9000, and the next band begins at 10000,
                // so no tick is added twice.
                for (int j = 0; j < 10 - min / 1000; j++) {
                    ticks.add((min / 1000 + j) * 1000);
                }
                for (int j = 0; j < (max - 10000) / 5000 + 1; j++) {
                    ticks.add(10000 + j * 5000);
                }
                return ticks;
            } else if (50000 <= max && max < 100000) {
                for (int j = 0; j < 10 - min / 1000; j++) {
                    ticks.add((min / 1000 + j) * 1000);
                }
                // Eight ticks, from 10000 to 45000, fill the whole 5000 band when max is past it.
                for (int j = 0; j < 8; j++) {
                    ticks.add(10000 + j * 5000);
                }
                for (int j = 0; j < (max - 50000) / 10000 + 1; j++) {
                    ticks.add(50000 + j * 10000);
                }
                return ticks;
            } else if (100000 <= max && max < 500000) {
                for (int j = 0; j < 10 - min / 1000; j++) {
                    ticks.add((min / 1000 + j) * 1000);
                }
                for (int j = 0; j < 8; j++) {
                    ticks.add(10000 + j * 5000);
                }
                for (int j = 0; j < 5; j++) {
                    ticks.add(50000 + j * 10000);
                }
                for (int j = 0; j < (max - 100000) / 50000 + 1; j++) {
                    ticks.add(100000 + j * 50000);
                }
                return ticks;
            } else {
                for (int j = 0; j < 10 - min / 1000; j++) {
                    ticks.add((min / 1000 + j) * 1000);
                }
                for (int j = 0; j < 8; j++) {
                    ticks.add(10000 + j * 5000);
                }
                for (int j = 0; j < 5; j++) {
                    ticks.add(50000 + j * 10000);
                }
                // Nine ticks, from 100000 to 500000, cap the scale for any max of 500000 or more.
                for (int j = 0; j < 9; j++) {
                    ticks.add(100000 + j * 50000);
                }
                return ticks;
            }
        } else if (10000 <= min && min < 50000) {
            if (10000 <= max && max < 50000) {
                for (int j = 0; j < countTicks(min, max) + 1; j++) {
                    ticks.add((min / 5000 + j) * 5000);
                }
                return ticks;
            } else if (50000 <= max && max < 100000) {
                // 8 - min/5000 + 2 equals 10 - min/5000, the 5000 ticks from min up to 45000. For
                // example, min 20000 gives 6 ticks, 20000 to 45000.
                for (int j = 0; j < 8 - min / 5000 + 2; j++) {
                    ticks.add((min / 5000 + j) * 5000);
                }
                for (int j = 0; j < (max - 50000) / 10000 + 1; j++) {
                    ticks.add(50000 + j * 10000);
                }
                return ticks;
            } else if (100000 <= max && max < 500000) {
                for (int j = 0; j < 8 - min / 5000 + 2; j++) {
                    ticks.add((min / 5000 + j) * 5000);
                }
                for (int j = 0; j < 5; j++) {
                    ticks.add(50000 + j * 10000);
                }
                for (int j = 0; j < (max - 100000) / 50000 + 1; j++) {
                    ticks.add(100000 + j * 50000);
                }
                return ticks;
            } else {
                for (int j = 0; j < 8 - min / 5000 + 2; j++) {
                    ticks.add((min / 5000 + j) * 5000);
                }
                for (int j = 0; j < 5; j++) {
                    ticks.add(50000 + j * 10000);
                }
                for (int j = 0; j < 9; j++) {
                    ticks.add(100000 + j * 50000);
                }
                return ticks;
            }
        } else if (50000 <= min && min < 100000) {
            if (50000 <= max && max < 100000) {
                for (int j = 0; j < countTicks(min, max) + 1; j++) {
                    ticks.add((min / 10000 + j) * 10000);
                }
                return ticks;
            } else if (100000 <= max && max < 500000) {
                for (int j = 0; j < 5 - (min - 50000) / 10000; j++) {
                    ticks.add((min / 10000 + j) * 10000);
                }
                for (int j = 0; j < (max - 100000) / 50000 + 1; j++) {
                    ticks.add(100000 + j * 50000);
                }
                return ticks;

            } else {
                for (int j = 0; j < 5 - (min - 50000) / 10000; j++) {
                    ticks.add((min / 10000 + j) * 10000);
                }
                for (int j = 0; j < 9; j++) {
                    ticks.add(100000 + j * 50000);
                }
                return ticks;
            }
        } else if (100000 <= min && min < 500000) {
            if (100000 <= max && max < 500000) {
                for (int j = 0; j < countTicks(min, max) + 1; j++) {
                    ticks.add((min / 50000 + j) * 50000);
                }
                return ticks;
            } else {
                // 11 - min/50000 includes the 500000 tick itself. For example, min 300000 gives 5
                // ticks, 300000 to 500000.
                for (int j = 0; j < 11 - min / 50000; j++) {
                    ticks.add((min / 50000 + j) * 50000);
                }
                return ticks;
            }
        }
        return ticks;
    }

    /**
     * Receives the result of done: the comma-joined category values, the lowest and highest term
     * bounds (-1 when no term is chosen), the selected amounts, and the selected category and term
     * beans, which restoreSelection can take back later.
     */
    public interface FillterListener {
        void onFilterChanged(String selectedLoan, int remTermMin, int remTermMax, int selectedMin, int selectedMax, List<LoanFillterCondition.LoanCategoryBOListBean> selectedCategorys,
                             List<LoanFillterCondition.LoanTermBOListBean> selectedTerms);
    }
}
