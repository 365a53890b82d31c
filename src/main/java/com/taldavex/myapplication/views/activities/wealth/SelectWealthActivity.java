/*
 * Runs a filter screen that slides down from the top with three grids: loan amounts, loan terms
 * and categories. Earlier picks are restored from the application object as grid positions, and
 * the options are fetched from the server. Once the grids have laid out, the restored positions
 * are highlighted. Each tap toggles a position in its list and updates a running count shown on
 * the done button. Done broadcasts the picked ranges and category ids. Every close path goes
 * through back(), which logs an analytics event, stores the lists and count back on the
 * application and finishes with a slide-up animation.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.wealthBean.SearchConditionBean;
import com.taldavex.myapplication.models.bean.wealthBean.SelectedItemBean;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.PxUtils;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthCommonAdapter;
import com.taldavex.myapplication.views.activities.wealth.adapter.WealthImageTextAdapter;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectWealthActivity extends FragmentActivity {
    @InjectView(R.id.gv_money)
    NoScrollGridView gvMoney;
    @InjectView(R.id.gv_type)
    NoScrollGridView gvType;
    @InjectView(R.id.gv_time)
    NoScrollGridView gvTime;
    @InjectView(R.id.ll_total)
    LinearLayout llTotal;
    @InjectView(R.id.btn_done)
    TextView btnDone;
    @InjectView(R.id.ll_total_grid)
    LinearLayout llTotalGrid;
    @InjectView(R.id.scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.fl_bot)
    FrameLayout flBot;
    @InjectView(R.id.rl_top)
    RelativeLayout rlTop;
    private Context context;
    private String TAG = "SELECTWEALTHACTIVITY";

    private WealthCommonAdapter moneyAdapter;
    private WealthCommonAdapter timeAdapter;
    private WealthImageTextAdapter typeAdapter;
    private SearchConditionBean searchCondition;
    /**
     * Each list holds grid positions, and they index amountList, typeSelected into categoryList
     * and timeSelected into termList. Entries appear in tap order, not grid order.
     */
    private ArrayList<Integer> moneySelected;
    private ArrayList<Integer> typeSelected;
    private ArrayList<Integer> timeSelected;
    /**
     * The total number of picks across all three grids, changed by one on each toggle rather than
     * recomputed from the list sizes. For example, two amounts plus one category gives 3.
     */
    private int selectedCount = 0;
    /**
     * Filled only after a successful load and null before it. onDoneClick uses that null to tell
     * whether data has arrived.
     */
    private List<SearchConditionBean.DataBean.TermListBean> amountList;
    private List<SearchConditionBean.DataBean.TermListBean> termList;
    private List<SearchConditionBean.DataBean.CategoryListBean> categoryList;
    /**
     * Set from the same server list as categoryList. It is read only to reload a category's icon
     * when that category is deselected.
     */
    private List<SearchConditionBean.DataBean.CategoryListBean> categories;
    private ZXApplication app;
    private int scrollHeight = 0;
    /**
     * Display height minus 46dp and 78dp, worked out in onCreate. For a 1920px display at density
     * 3, that is 1920 − 138 − 234 = 1548px.
     */
    private int maxScrollHeight = 0;

    /**
     * Created on the main thread as an activity field, so runnables posted to it run on the UI
     * thread. It is used only for the delayed reveal of flBot.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.rl_select)
    public void onBackClick() {
        // Routed through back() so the current picks are saved and the close is logged.
        back();
    }

    @OnClick(R.id.btn_clear)
    public void onClearClick() {
        UADataEvents events = new UADataEvents();
        events.setCurrent_event("1030316000000");
        events.setCurrent_page("xygj-dksx*tc");
        events.setEnd_time(System.currentTimeMillis() / 1000);
        events.setEvent_remark("清空");
        // The start time is the wealth_preTime stored on the application, which back() sets to the
        // close time in seconds. The end time is now in seconds.
        events.setStart_time(app.getWealth_preTime());
        events.setPrevious_event("1030300000000");
        events.setPrevious_page("xygj-daikuan");
        events.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.countEvent(events, context);

        // Logging happens before the reset, so the event is sent even though the picks are then
        // emptied.
        resetSelection();
    }

    @OnClick(R.id.fl_bot)
    public void onBottomClick() {
        back();
    }

    @OnClick(R.id.btn_done)
    public void onDoneClick() {
        UADataEvents events = new UADataEvents();
        events.setCurrent_event("1030317000000");
        events.setCurrent_page("xygj-dksx*tc");
        events.setEnd_time(System.currentTimeMillis() / 1000);
        events.setEvent_remark("确定");
        events.setStart_time(app.getWealth_preTime());
        events.setPrevious_event("1030300000000");
        events.setPrevious_page("xygj-daikuan");
        events.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.countEvent(events, context);

        // If any option list is still null, no broadcast is sent, because collectSelection would
        // have nothing to map positions onto. The screen closes and the restored picks are saved
        // as they are.
        if (termList == null || amountList == null || categoryList == null) {
            back();
            return;
        }

        Intent selectedData = new Intent();
        selectedData.setAction("android.wealth.selected");
        // Setting the package limits delivery to receivers inside this app.
        selectedData.setPackage(getPackageName());
        ArrayList<SelectedItemBean> selectedTime = new ArrayList<>();
        ArrayList<SelectedItemBean> selectedMoney = new ArrayList<>();
        ArrayList<String> selectedType = new ArrayList<>();
        collectSelection(selectedTime, selectedMoney, selectedType);

        Bundle bundle = new Bundle();
        // Receivers must read these three keys. The two range lists go in as Serializable, so they
        // depend on SelectedItemBean being serializable.
        bundle.putStringArrayList("typeSelectedList", selectedType);
        bundle.putSerializable("timeSelectedList", selectedTime);
        bundle.putSerializable("moneySelectedList", selectedMoney);
        selectedData.putExtras(bundle);
        sendBroadcast(selectedData);
        // Closing after the broadcast also saves the same picks for the next opening.
        back();
    }

    /**
     * Turns stored positions into payload items. Term and amount positions become min/max pairs
     * converted to strings through "" + value, and category positions become ids. Output follows
     * the stored order: timeSelected [2, 0] adds termList[2] then termList[0]. Every stored
     * position must fall inside the loaded list, or get() throws IndexOutOfBoundsException.
     */
    public void collectSelection(ArrayList<SelectedItemBean> selectedTime, ArrayList<SelectedItemBean> selectedMoney, ArrayList<String> selectedType) {
        for (int i = 0; i < timeSelected.size(); i ++) {
            SelectedItemBean wealthTerm = new SelectedItemBean();
            wealthTerm.setMax("" + termList.get(timeSelected.get(i)).getMax());
            wealthTerm.setMin("" + termList.get(timeSelected.get(i)).getMin());
            selectedTime.add(wealthTerm);
        }

        for (int i = 0; i < moneySelected.size(); i ++) {
            SelectedItemBean wealthTerm = new SelectedItemBean();
            wealthTerm.setMax("" + amountList.get(moneySelected.get(i)).getMax());
            wealthTerm.setMin("" + amountList.get(moneySelected.get(i)).getMin());
            selectedMoney.add(wealthTerm);
        }

        for (int i = 0; i < typeSelected.size(); i ++) {
            selectedType.add(categoryList.get(typeSelected.get(i)).getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the slide-down entry animation for this screen.
        overridePendingTransition(R.anim.slide_down_in, 0);
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView below, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and up, the content is laid out under clear status and navigation bars, so the
        // bars show the screen's own background.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
        }
        setContentView(R.layout.activity_select_wealth);
        ButterKnife.inject(this);
        context = this;

        if (Build.VERSION.SDK_INT >= 21) {
            int statusBarHeight = 0;
            // statusBarHeight stays 0 if the platform dimension is not found, and then no margin
            // is added.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // The new params replace rlTop's existing ones, so besides the top margin that keeps
            // it below the status bar, its width and height become wrap_content.
            LinearLayout.LayoutParams rl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rl.setMargins(0, statusBarHeight, 0, 0);
            rlTop.setLayoutParams(rl);
        }

        app = (ZXApplication) getApplication();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        maxScrollHeight = wm.getDefaultDisplay().getHeight();
        // 46dp and 78dp are subtracted from the display height to leave room outside the scroll
        // area. The result is the cap applied after load.
        maxScrollHeight = maxScrollHeight - PxUtils.dpToPx(46, context) - PxUtils.dpToPx(78, context);
        moneyAdapter = new WealthCommonAdapter(context);
        timeAdapter = new WealthCommonAdapter(context);
        typeAdapter = new WealthImageTextAdapter(context);

        gvMoney.setAdapter(moneyAdapter);
        gvType.setAdapter(typeAdapter);
        gvTime.setAdapter(timeAdapter);

        // Restores the previous picks and count. back() stores them through saveSelection.
        timeSelected = app.getWealthTimeList();
        typeSelected = app.getWealthTypeList();
        moneySelected = app.getWealthMoneyList();
        selectedCount = app.getNumberDone();

        gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @TargetApi(16)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event is taken from amountList at the tapped position, using that item's id
                // and name.
                reportTermClick(amountList, position);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                // Money and time share toggleSelection, so both grids style the tapped item's
                // tv_text view and share one count.
                toggleSelection(tvText, position, moneySelected);
            }
        });

        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                reportTermClick(termList, position);
                TextView tvText = (TextView) view.findViewById(R.id.tv_text);
                toggleSelection(tvText, position, timeSelected);
            }
        });

        // Category taps mirror toggleSelection, but they style the ll_total container instead of
        // the text and also swap the icon. A selected item shows the ic_funline_yes check, and a
        // deselected one reloads its category icon URL from categories.
        gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @TargetApi(16)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UADataEvents events = new UADataEvents();
                events.setCurrent_event(categoryList.get(position).getId());
                events.setCurrent_page("xygj-dksx*tc");
                events.setEnd_time(System.currentTimeMillis() / 1000);
                events.setEvent_remark(categoryList.get(position).getName());
                events.setStart_time(app.getWealth_preTime());
                events.setPrevious_event("1030300000000");
                events.setPrevious_page("xygj-daikuan");
                events.setPrevious_uuid(app.getWealth_uuid());
                UACountUtil.countEvent(events, context);

                ImageView image = (ImageView) view.findViewById(R.id.iv_icon);
                TextView text = (TextView) view.findViewById(R.id.tv_text);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_total);
                // An empty list takes the same add path as a position that is not yet selected.
                if (typeSelected.size() > 0) {
                    if (typeSelected.contains(position)) {
                        text.setTextColor(getResources().getColor(R.color.text_bbs_black));
                        layout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));

                        GlideUtils.loadUrl(context, categories.get(position).getIcon(), image);

                        for (int i = 0; i < typeSelected.size(); i ++) {
                            // The Integer element is unboxed, so this compares values. remove(i)
                            // with an int argument removes by index, not by value.
                            if (typeSelected.get(i) == position) {
                                typeSelected.remove(i);
                            }
                        }
                        selectedCount--;
                    } else {
                        layout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                        text.setTextColor(getResources().getColor(R.color.main_blue));
                        GlideUtils.loadResource(context, R.drawable.ic_funline_yes, image);
                        typeSelected.add(position);
                        selectedCount++;
                    }
                } else {
                    layout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                    text.setTextColor(getResources().getColor(R.color.main_blue));
                    GlideUtils.loadResource(context, R.drawable.ic_funline_yes, image);
                    typeSelected.add(position);
                    selectedCount++;
                }
                // A zero or negative count shows the plain label. Otherwise the count goes in
                // full-width parentheses, so 3 shows as 确定（3）.
                if (selectedCount <= 0) {
                    btnDone.setText("确定");
                } else {
                    btnDone.setText("确定（" + selectedCount + "）");
                }
            }
        });

        // The request is asynchronous. onCreate finishes before the grids have data, so the
        // restored picks are highlighted in the load callback.
        loadSearchCondition();

        // flBot is shown only after 500 ms, so it appears after the slide-in has started. back()
        // hides it again before finishing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flBot.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    /**
     * Requests the filter options with no parameters and parses the response text into
     * SearchConditionBean with Gson. On success it stores the three lists, hands them to the
     * adapters and registers one-shot layout listeners. Those listeners cap the scroll height and
     * re-highlight restored picks, which can only happen once the grids have laid out their
     * children. On failure it shows the server's message as a toast.
     */
    public void loadSearchCondition() {
        HashMap<String, Object> parameters = new HashMap<>();
        String url = "https://api.example/mobile/product/search/condition";
        HttpUtil.request(context, url, parameters, false, new UpdateDataInterface() {
            @TargetApi(16)
            @Override
            public void onDataUpdated(Object object) {
                searchCondition = GsonUtil.fromJson(object.toString(), SearchConditionBean.class);
                if (searchCondition.getResult().getSuccess()) {
                    amountList = searchCondition.getData().getLoanAmountBOList();
                    termList = searchCondition.getData().getLoanTermBOList();
                    categoryList = searchCondition.getData().getLoanCategoryBOList();

                    moneyAdapter.setTerms(amountList);
                    timeAdapter.setTerms(termList);
                    typeAdapter.setCategories(categoryList);
                    categories = searchCondition.getData().getLoanCategoryBOList();

                    // Cap the scroll area so the bottom bar stays on screen
                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener
                            (new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    scrollHeight = scrollView.getMeasuredHeight();

                                    // This only ever shrinks the scroll view to the cap. A shorter
                                    // measured height is left alone.
                                    if (scrollHeight >= maxScrollHeight) {
                                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxScrollHeight);
                                        scrollView.setLayoutParams(lp);
                                    }
                                    // Removing the listener inside its own callback makes the
                                    // check run once, on the first layout after the listener is
                                    // added.
                                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });

                    gvTime.getViewTreeObserver().addOnGlobalLayoutListener
                            (new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // highlightSelected reaches items through getChildAt, which
                                    // only finds them once the grid has laid them out. That is why
                                    // this waits for a layout pass.
                                    highlightSelected(timeSelected, gvTime);
                                    gvTime.getViewTreeObserver().
                                            removeOnGlobalLayoutListener(this);
                                }
                            });

                    gvMoney.getViewTreeObserver().addOnGlobalLayoutListener
                            (new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    highlightSelected(moneySelected, gvMoney);
                                    gvTime.getViewTreeObserver().
                                            removeOnGlobalLayoutListener(this);
                                }
                            });

                    gvType.getViewTreeObserver().addOnGlobalLayoutListener
                            (new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Applies the selected category style to each restored
                                    // position: container background, blue text and check icon,
                                    // matching the tap handler.
                                    if (typeSelected.size() > 0) {
                                        for (int i = 0; i < typeSelected.size(); i ++) {
                                            // The adapter position is converted to a child index
                                            // by subtracting the first visible position, as in
                                            // highlightSelected.
                                            View view = gvType.getChildAt(typeSelected.get(i) - gvType.getFirstVisiblePosition());
                                            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_total);
                                            layout.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                                            TextView text = (TextView) view.findViewById(R.id.tv_text);
                                            ImageView image = (ImageView) view.findViewById(R.id.iv_icon);
                                            text.setTextColor(getResources().getColor(R.color.main_blue));
                                            GlideUtils.loadResource(context, R.drawable.ic_funline_yes, image);
                                        }
                                    }
                                    gvTime.getViewTreeObserver().
                                            removeOnGlobalLayoutListener(this);
                                }
                            });

                    // The restored count is shown on the button once data is loaded, together
                    // with the restored highlights.
                    selectedCount = app.getNumberDone();

                    if (selectedCount == 0) {
                        btnDone.setText("确定");
                    } else {
                        btnDone.setText("确定（" + selectedCount + "）");
                    }
                } else {
                    // On failure the option lists stay null, so a later done tap closes without
                    // broadcasting.
                    ToastUtil.showToast(context, searchCondition.getResult().getMessage());
                }
            }
        });
    }

    @TargetApi(16)
    public void highlightSelected(ArrayList<Integer> list, GridView gridView) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i ++) {
                View view = gridView.getChildAt(list.get(i) - gridView.getFirstVisiblePosition());
                TextView tv = (TextView) view.findViewById(R.id.tv_text);
                tv.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                tv.setTextColor(getResources().getColor(R.color.main_blue));
            }
        }
    }

    @TargetApi(16)
    public void toggleSelection(TextView tvText, int position, List<Integer> selectedList) {
        if (selectedList.size() > 0) {
            if (selectedList.contains(position)) {
                tvText.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_bg));
                tvText.setTextColor(getResources().getColor(R.color.text_bbs_black));

                for (int i = 0; i < selectedList.size(); i ++) {
                    if (selectedList.get(i) == position) {
                        selectedList.remove(i);
                    }
                }
                selectedCount--;
            } else {
                tvText.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
                tvText.setTextColor(getResources().getColor(R.color.main_blue));
                selectedList.add(position);
                selectedCount++;
            }
        } else {
            tvText.setBackground(getResources().getDrawable(R.drawable.select_wealth_item_selector));
            tvText.setTextColor(getResources().getColor(R.color.main_blue));
            selectedList.add(position);
            selectedCount++;
        }
        if (selectedCount <= 0) {
            btnDone.setText("确定");
        } else {
            btnDone.setText("确定（" + selectedCount + "）");
        }
    }

    public void back() {
        // Logs the close, then records now (in seconds) as wealth_preTime. Later filter events use
        // that value as their start time.
        UADataEvents events = new UADataEvents();
        events.setCurrent_event("1030400000000");
        events.setCurrent_page("xygj-daikuan");
        events.setEnd_time(System.currentTimeMillis() / 1000);
        app.setWealth_preTime(System.currentTimeMillis() / 1000);
        events.setEvent_remark("筛选关闭");
        UACountUtil.countEvent(events, context);

        // Saving before finish() means every exit path keeps the current picks, including back
        // key, top bar, bottom frame, done and clear.
        saveSelection();
        if (flBot.getVisibility() == View.VISIBLE) {
            flBot.setVisibility(View.GONE);
        }
        // The result carries no data. The picks themselves travel by the broadcast in onDoneClick.
        setResult(RESULT_OK, new Intent());
        finish();
        // Called after finish() to set the slide-up exit animation for this close.
        overridePendingTransition(0, R.anim.slide_up_out);
    }

    /**
     * Clears all three lists and asks each adapter to rebind its items. The count is reset and the
     * button shows the plain label. The empty state is saved at once, so it is what the next
     * opening restores even before the screen closes.
     */
    public void resetSelection() {
        typeSelected.clear();
        moneySelected.clear();
        timeSelected.clear();
        typeAdapter.notifyDataSetChanged();
        moneyAdapter.notifyDataSetChanged();
        timeAdapter.notifyDataSetChanged();

        selectedCount = 0;
        btnDone.setText("确定");
        saveSelection();
    }

    // 离开时存储选择，下次打开筛选显示上一次的选择
    public void saveSelection() {
        // These are the same list objects read in onCreate, and the count is stored alongside
        // them. The lists and count must be saved together, or the next opening shows a count that
        // disagrees with its highlights.
        app.setWealthMoneyList(moneySelected);
        app.setWealthTimeList(timeSelected);
        app.setWealthTypeList(typeSelected);
        app.setNumberDone(selectedCount);
    }

    public void reportTermClick(List<SearchConditionBean.DataBean.TermListBean> dataList, int position) {
        // Logs a term or amount tap, using the tapped item's id as the event and its name as the
        // remark. The previous page fields are the same as on the other filter events.
        UADataEvents events = new UADataEvents();
        events.setCurrent_event(dataList.get(position).getId());
        events.setCurrent_page("xygj-dksx*tc");
        events.setEnd_time(System.currentTimeMillis() / 1000);
        events.setEvent_remark(dataList.get(position).getName());
        events.setStart_time(app.getWealth_preTime());
        events.setPrevious_event("1030300000000");
        events.setPrevious_page("xygj-daikuan");
        events.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.countEvent(events, context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
