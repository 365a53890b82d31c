/*
 * Shows job-related appraisal items, each as a row of choosable options, and submits the user's
 * picks together with earlier choices passed in by intent. initViews reads the intent extras and
 * builds the views. A background task then appends a placeholder "default" option to every item,
 * queues one row per item on the UI thread, and seeds selectedItems with those placeholders.
 * Tapping an option swaps that item's entry in selectedItems. Submitting runs a second task that
 * refuses while any entry still holds "default"; otherwise it posts both lists as JSON and, on a
 * positive reply, opens CreditSuggestActivity with the returned URL.
 */
package com.taldavex.myapplication.views.activities.creditquery;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.OkHttpDataInterface;
import com.taldavex.myapplication.models.bean.AppraiseItemDetail;
import com.taldavex.myapplication.models.bean.ChildrenForItem;
import com.taldavex.myapplication.models.bean.output.CreditBasic;
import com.taldavex.myapplication.utils.OkHttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.creditquery.adapter.JobTypeAdapter;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class CreditJobInformationActivity extends BaseFActivity {

    /**
     * Items from the "workInformation" extra; forInBack appends a placeholder child to each item's
     * own children list, so this list is changed in place.
     */
    private List<AppraiseItemDetail> workItems;
    private TextView monthMoneyText;
    private SeekBar moneySeekBar;
    private TextView submitText;
    private Context context;
    private View footView;
    private LinearLayout containerLayout;
    /**
     * Choices from earlier screens, taken from the "chooseList" extra and sent as
     * appraiseElements_user.
     */
    private List<ChildrenForItem> chosenList = new ArrayList<ChildrenForItem>();
    private ZXApplication app;
    private String reportNo;
    /**
     * One entry per item, keyed by item name: it starts as that item's placeholder and is replaced
     * when the user taps an option; sent as appraiseElements_work.
     */
    private List<ChildrenForItem> selectedItems = new ArrayList<ChildrenForItem>();

    private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.scroll_job)
    ScrollView scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_information;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        context = this;
        workItems = (List<AppraiseItemDetail>) getIntent().getSerializableExtra("workInformation");
        // addAll throws a NullPointerException if the "chooseList" extra is missing, so callers
        // must supply it.
        chosenList.addAll((List<ChildrenForItem>) getIntent().getSerializableExtra("chooseList"));
        app = (ZXApplication) getApplication();
        reportNo = getIntent().getStringExtra("reportNo");
        // initView must run before setListeners, because it creates submitText and moneySeekBar,
        // which the listeners are attached to.
        initView();
        setListeners();
    }

    private void initView() {
        tvTitle.setText("职业信息");
        containerLayout = new LinearLayout(this);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerLayout.setLayoutParams(containerParams);
        containerLayout.setOrientation(LinearLayout.VERTICAL);

        View headView = LayoutInflater.from(context).inflate(R.layout.head_credit_job, null, false);
        footView = LayoutInflater.from(context).inflate(R.layout.foot_credit_basic, null, false);

        submitText = (TextView) footView.findViewById(R.id.tv_basic_sub);
        moneySeekBar = (SeekBar) headView.findViewById(R.id.bar_job_moth_money);
        monthMoneyText = (TextView) headView.findViewById(R.id.tv_job_moth_money);
        submitText.setText("提交");
        // The label is set by hand because the change listener is only attached later in
        // setListeners, so this setProgress does not update it.
        moneySeekBar.setProgress(5000);
        monthMoneyText.setText("5000");
        containerLayout.addView(headView);
        // The container is attached to scrollView only in forInBack.onPostExecute, after all item
        // rows have been queued.
        new forInBack(workItems).execute();
    }

    private void setListeners() {
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "XYGJ-JD-pingjiatijiao");
                UACountUtil.countEvent("XYGJ-JD-pingjiatijiao", context);
                // Validation runs against the live selectedItems list; the button is disabled only
                // after it passes.
                new forSubNext(selectedItems).execute();
            }
        });
        moneySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the seek bar value in the label, e.g. dragging to 3200 shows "3200".
                monthMoneyText.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * Adds a "default" child to every item and builds one selectable row per item.
     */
    private class forInBack extends AsyncTask<List<String>, Void, List<String>> {
        public forInBack(List<AppraiseItemDetail> items) {
            this.details = items;
        }

        /**
         * Same list object as workItems, so the appended placeholders are visible to the activity
         * as well.
         */
        private List<AppraiseItemDetail> details;

        @Override
        protected List<String> doInBackground(List<String>... params) {
            // Runs on a worker thread, but every view change is posted with runOnUiThread. Those
            // posts are queued on the main looper ahead of onPostExecute, so all rows are added
            // before the footer.
            for (int i = 0; i < details.size(); i++) {
                ChildrenForItem defaultChild = new ChildrenForItem();
                String value = "default";
                String name = details.get(i).getName();
                String childValue = "default:default";
                defaultChild.setName(name);
                defaultChild.setValue(value);
                defaultChild.setChild(childValue);
                // Example: an item with children A and B becomes A, B, placeholder, so the
                // placeholder shows as the last option in its row.
                details.get(i).getChildren().add(defaultChild);
                // The index and the placeholder are copied into finals so the posted Runnable and
                // click listener capture this iteration's values.
                final int index = i;
                final ChildrenForItem defualtChildForList = defaultChild;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        View pView = new View(context);
                        View itemView = LayoutInflater.from(context).inflate(R.layout.item_suggest_list, null, false);
                        final JobTypeAdapter adapter = new JobTypeAdapter(context);
                        adapter.addItems(details.get(index).getChildren());

                        TextView textView = (TextView) itemView.findViewById(R.id.tv_item_suggest_name);
                        CustomListView gridView = (CustomListView) itemView.findViewById(R.id.gv_item_suggest);

                        textView.setText(details.get(index).getName());
                        gridView.setAdapter(adapter);

                        gridView.setDividerHeight(10);
                        gridView.setDividerWidth(20);
                        containerLayout.addView(itemView);

                        // Seeding with the placeholder makes every item count as unanswered until
                        // the user taps one of its real options.
                        selectedItems.add(defualtChildForList);

                        gridView.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                adapter.setSelection(true, position, false);
                                adapter.notifyDataSetChanged();
                                ChildrenForItem selectedChild = new ChildrenForItem();
                                selectedChild.setName(details.get(index).getName());
                                // The tapped child's name is stored as value, except for the
                                // appended default child, which keeps "default" so submit still
                                // refuses that item.
                                ChildrenForItem tappedChild = details.get(index).getChildren().get(position);
                                selectedChild.setValue(tappedChild == defualtChildForList ? defualtChildForList.getValue() : tappedChild.getName());
                                selectedChild.setChild(details.get(index).getChildren().get(position).getChild());
                                // replace the entry of the same item if its value changed
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    // Removing and appending moves the item's entry to the end.
                                    // Example: [Industry:default, Rank:default] and tapping B
                                    // under Industry gives [Rank:default, Industry:B]. The
                                    // appended entry has the same value as selectedChild, so it is
                                    // not removed again when the loop reaches it, and tapping the
                                    // option already chosen changes nothing.
                                    if (selectedItems.get(i).getName().equals(selectedChild.getName()) && !selectedItems.get(i).getValue().equals(selectedChild.getValue())) {
                                        selectedItems.remove(i);
                                        selectedItems.add(selectedChild);
                                    }
                                }
                            }
                        });
                    }

                });

            }
            // No result is needed; onPostExecute only finishes the layout.
            return null;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            // The footer goes last so the submit button sits below every item row.
            containerLayout.addView(footView);
            scrollView.addView(containerLayout);
        }
    }

    /**
     * Checks that every item has a selection before submitting.
     */
    private class forSubNext extends AsyncTask<List<String>, Void, List<String>> {

        private List<ChildrenForItem> items;
        /**
         * Stays true only if no entry still holds "default"; an empty list also leaves it true, so
         * submission proceeds.
         */
        private boolean flag = true;
        private String name = "";

        public forSubNext(List<ChildrenForItem> items) {
            this.items = items;
        }

        @Override
        protected List<String> doInBackground(List<String>... params) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getValue().equals("default")) {
                    flag = false;
                    // Only the first unanswered item is recorded, e.g. with Industry and Rank both
                    // unanswered the prompt names Industry.
                    if (TextUtils.isEmpty(name))
                        name = items.get(i).getName();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            if (flag) {
                // Disabled before the request so repeated taps cannot send it twice; the response
                // handler in submitAppraise enables it again.
                submitText.setEnabled(false);
                submitAppraise();
            } else {
                ToastUtil.show2(context, "请先选择您的" + name + "信息!");
            }
        }
    }

    /**
     * description 提交信息
     */
    private void submitAppraise() {
        // The ValueFilter turns null field values into empty strings, so such fields are sent as
        // "" in the JSON.
        String element = JSONObject.toJSONString(chosenList, new ValueFilter() {
            @Override
            public Object process(Object object, String name, Object value) {
                if (value == null) {
                    value = "";
                }
                return value;
            }
        });

        String typeValue = JSONObject.toJSONString(selectedItems, new ValueFilter() {
            @Override
            public Object process(Object object, String name, Object value) {
                if (value == null) {
                    value = "";
                }
                return value;
            }
        });

        // The two JSON strings are URL-encoded with the platform default charset; autoID and
        // reportNo are appended as they are.
        String params = "appraiseElements_user=" + URLEncoder.encode(element) + "&autoID=" + app.getAutoID(context) + "&reportNo=" + reportNo +
                "&appraiseElements_work=" + URLEncoder.encode(typeValue);


        OkHttpUtil.request(context, params, "https://service.example/V8/setAppraiseElement.ashx", true, new OkHttpDataInterface() {
            @Override
            public void onResponse(Response response) {
                try {

                    // The body is read as bytes and decoded as UTF-8 before Gson parses it into
                    // CreditBasic.
                    byte[] result = response.body().bytes();
                    String data = new String(result, "Utf-8");
                    Log.d("-评价上传返回-", data);
                    Gson gson = new Gson();
                    CreditBasic basic = gson.fromJson(data, CreditBasic.class);
                    if (basic.getFlag()) {
                        Intent intent = new Intent();
                        intent.setClass(context, CreditSuggestActivity.class);
                        intent.putExtra("url", basic.getUrl());
                        startActivity(intent);
                        // On success the earlier appraisal screens are finished through their
                        // static instance fields, when set, so they leave the back stack along
                        // with this one.
                        if (CreditEvaluationActivity.instance != null) {
                            CreditEvaluationActivity.instance.finish();
                        }
                        if (CreditBasicInformationActivity.instance != null) {
                            CreditBasicInformationActivity.instance.finish();
                        }
                        finish();
                    } else {
                        ToastUtil.show2(context, basic.getMsg());
                    }
                    // Re-enabled on both success and failure; an IOException re-enables it in the
                    // catch below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitText.setEnabled(true);
                        }
                    });
                } catch (IOException e) {
                    // A failed body read skips the success path, so the button is re-enabled here
                    // together with a retry prompt.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            submitText.setEnabled(true);
                            ToastUtil.show2(context, "提交失败,请重试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Also reached through the debounced click on the back view that the view injector sets up.
     */
    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }
}
