/*
 * Lets the user pick a city from a list fetched from the server and returns it to the calling
 * screen with result code 11 under the extra "city". initData looks up the views, adds a floating
 * letter overlay window, wires the listeners, then requests the list through HttpUtil. On a good
 * response, setCityList flattens every province's cities into cityList, sorts them and builds the
 * adapter off the main thread, then attaches it on the main thread. Typing in the search box runs
 * forInBack, which filters cityList into searchList for lvSearch. Each ListAdapter constructor
 * rebuilds the shared alphaIndexer and sections, which the side letter bar then uses to jump.
 */
package com.sybetro.pubmodle.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Common.ConstantURL;
import com.sybetro.pubmodle.Interface.UpdateDataInterface;
import com.sybetro.pubmodle.Model.Output.SBCityOutput;
import com.sybetro.pubmodle.Model.SheBaoCity;
import com.sybetro.pubmodle.Model.SheBaoProvince;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.View.BaseActivity;
import com.taldavex.myapplication.views.activities.city.MyLetterListView;
import com.sybetro.pubmodle.city.PingYinUtil;
import com.sybetro.pubmodle.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is itself lvCity's scroll listener, which drives the overlay letter while the list
 * moves.
 */
public class ChoseCityActivity extends BaseActivity implements AbsListView.OnScrollListener {
    ImageView imgBack;
    TextView tvCenter;
    ListView lvCity;
    MyLetterListView cityLetter;
    /**
     * Maps an upper-case letter (or "#") to the first row of cityList in that letter's run. It is
     * replaced by each new ListAdapter, so the one built last, the city adapter, decides what the
     * letter bar jumps to.
     */
    private HashMap<String, Integer> alphaIndexer;
    EditText etSh;
    TextView tv_noresult;
    ListView lvSearch;
    private BaseAdapter searchAdapter;
    private BaseAdapter adapter;
    /**
     * Same length as the adapter's list, holding a letter only at positions where a new letter run
     * starts and null elsewhere.
     */
    private String[] sections;
    private Context mContext;
    private Handler handler;
    private OverlayThread overlayThread;
    /**
     * Set true once the overlay window exists; onScroll only touches the overlay after that.
     */
    private boolean mReady;
    private TextView overlay;
    /**
     * Filled on a background thread by setCityList and only read afterwards, by the list click,
     * scroll and search code.
     */
    private List<SheBaoCity> cityList = new ArrayList<>();
    /**
     * This exact list object is held by searchAdapter, so it must be changed in place (clear and
     * addAll), never replaced, or lvSearch would keep showing the old list.
     */
    private List<SheBaoCity> searchList = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.ssd_activity_shebao_city;
    }

    @Override
    protected void initData() {
        mContext = this;
        setfindview();
        initOverlay();
        setListener();
        setInitData();
    }

    private void setfindview() {
        imgBack = (ImageView) findViewById(R.id.back);
        tvCenter = (TextView) findViewById(R.id.center);
        lvCity = (ListView) findViewById(R.id.lv_city);
        cityLetter = (MyLetterListView) findViewById(R.id.city_letter);
        etSh = (EditText) findViewById(R.id.sh);
        lvSearch = (ListView) findViewById(R.id.lv_search);
        tv_noresult = ((TextView) findViewById(R.id.tv_noresult));
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvCity.setOnScrollListener(this);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into cityList because lvCity has no header rows.
                SheBaoCity sbCity = cityList.get(position);
                returnCity(sbCity);
            }
        });

        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SheBaoCity sbCity = searchList.get(position);
                returnCity(sbCity);
            }
        });

        cityLetter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        etSh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search list is cleared before the background filter runs; empty
                // text restores the full list and hides the results.
                if (s.toString() != null && !"".equals(s.toString())) {
                    searchList.clear();
                    lvCity.setVisibility(View.GONE);
                    getResultCityList(s.toString());
                } else {
                    lvCity.setVisibility(View.VISIBLE);
                    lvSearch.setVisibility(View.GONE);
                    tv_noresult.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void getResultCityList(String s) {
        // Each keystroke starts a new task; AsyncTask.execute runs them one after another, so the
        // last text typed writes searchList last.
        new forInBack(s).execute();
    }

    private void setInitData() {
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        tvCenter.setText("选择城市");
        // Built before the city list arrives, so it briefly sets alphaIndexer from the empty
        // searchList; the city adapter later overwrites it.
        searchAdapter = new ListAdapter(mContext, searchList);
        lvSearch.setAdapter(searchAdapter);
        getCityList();
    }

    private void getCityList() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("uid", "0001");
        map.put("appid", "YOUR_APP_ID");
        map.put("secret", "YOUR_SECRET");
        // Response handling: getFlag true passes the parsed output to the background sort,
        // otherwise the server's message is shown as a toast.
        HttpUtil.baseGet(mContext, ConstantURL.SHEBAO_CITY, map, true, new UpdateDataInterface() {
            @Override
            public void updateData(Object o) {
                SBCityOutput sbCityOutput = new Gson().fromJson(o.toString(), SBCityOutput.class);
                if (sbCityOutput.getFlag()) {
                    new setCityList(sbCityOutput).execute();
                } else {
                    ToastUtil.show(mContext, sbCityOutput.getMsg());
                }
            }
        });
    }

    // 城市放大提示框
    private void initOverlay() {
        // Marked ready before the overlay is added so onScroll may use it as soon as the list
        // scrolls.
        mReady = true;
        overlay = (TextView) LayoutInflater.from(this).inflate(
                R.layout.ssd_mt_city_overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // The overlay is a separate application window that is neither touchable nor focusable, so
        // touches pass through it to the list underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);
        // A view added here must be removed with removeView before the activity goes away, which
        // onDestroy does.
        windowManager.addView(overlay, lp);
    }

    @Override
    protected void onDestroy() {
        // The pending hide callback is cancelled first so it cannot run against the overlay after
        // it has been removed from the window.
        handler.removeCallbacks(overlayThread);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(WINDOW_SERVICE);
        windowManager.removeView(overlay);
        super.onDestroy();
    }

    // 获取字符串的第一个字母
    private String getAlpha(String str) {
        if (str == null) {
            return "#";
        }

        if (str.trim().length() == 0) {
            return "#";
        }
        // Only the first non-blank character counts: "beijing" gives "B", "Shanghai" gives "S",
        // and " 9x" gives "#", as do null and all-blank input.
        char c = str.trim().substring(0, 1).charAt(0);
        // 正则表达式，判断首字母是否是英文字母
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }


    /**
     * 城市列表SC逻辑控制
     */
    //控制行为是否是滑动
    private boolean isScroll = false;

    @Override
    public void onScrollStateChanged(AbsListView views, int scrollState) {
        // AbsListView uses 1 for touch scrolling and 2 for fling. The flag stays true until a
        // letter-bar touch clears it, so idle does not reset it.
        if (scrollState == 1 || scrollState == 2) {
            isScroll = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Skips scroll callbacks that were not caused by the user, such as the jump made by
        // setSelection after a letter-bar touch.
        if (!isScroll) return;
        if (mReady) {
            String name = cityList.get(firstVisibleItem).getName();
            String code = cityList.get(firstVisibleItem).getCode();
            String result = name;
            if (firstVisibleItem >= 0) {
                // The overlay shows the upper-cased first character of
                // PingYinUtil.converterToFirstSpell applied to the top visible city's code.
                result = PingYinUtil.converterToFirstSpell(code).substring(0, 1).toUpperCase();
            }
            overlay.setText(result);
            overlay.setVisibility(View.VISIBLE);
            // Cancelling and re-posting restarts the one-second timer, so the overlay hides one
            // second after the last scroll event rather than the first.
            handler.removeCallbacks(overlayThread);
            // 延迟一秒后执行，让overlay为不可见
            handler.postDelayed(overlayThread, 1000);
        }
    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }


    /**
     * 侧边列表的滑动切换逻辑
     */
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing the flag keeps the onScroll triggered by setSelection from overwriting the
            // touched letter in the overlay.
            isScroll = false;
            // Letters with no city in the list are ignored, so the list does not move and the
            // overlay does not appear.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                lvCity.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟一秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1000);
            }
        }

    }


    /**
     * Renders city rows with a letter header on the first row of each letter run. The constructor
     * also writes the activity's alphaIndexer and sections.
     */
    public class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<SheBaoCity> list;
        private Context context;
        final int VIEW_TYPE = 5;

        public ListAdapter(Context context, List<SheBaoCity> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            this.context = context;

            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];
            // Trace for codes "anshan", "baoding", "beijing": row 0 differs from " " so A→0; row 1
            // gives B→1; row 2 matches B and is skipped. sections becomes {"A", "B", null}.
            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = getAlpha(list.get(i).getCode());
                // 上一个汉语拼音首字母，如果不存在为" "
                String previewStr = (i - 1) >= 0 ? getAlpha(list.get(i - 1).getCode()) : " ";
                // This relies on the list being sorted by first character; unsorted input would
                // create several runs, and the later run would overwrite the earlier position for
                // its letter.
                if (!previewStr.equals(currentStr)) {
                    String name = getAlpha(list.get(i).getCode());
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One holder field is reused across calls; it is only valid for the row currently being
         * bound.
         */
        ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.ssd_mt_city_list_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position >= 0) {
                holder.name.setText(list.get(position).getName());
                String currentStr = getAlpha(list.get(position).getCode());
                String previewStr = (position - 1) >= 0 ? getAlpha(list.get(position - 1).getCode()) : " ";
                // Same test as the constructor, so a header letter appears exactly on the rows
                // that alphaIndexer points to.
                if (!previewStr.equals(currentStr)) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows 0 to 3 each get their own type and all later rows share type 4. Every value
            // stays below the count of 5 returned by getViewTypeCount, as ListView requires.
            if (position < 4) {
                return position;
            } else {
                return 4;
            }
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }

        private class ViewHolder {
            TextView alpha;
            TextView name;
        }
    }

    /**
     * Orders cities by the first character of their code only. Collections.sort is stable, so
     * cities sharing that character keep the order in which provinces and cities were appended.
     */
    Comparator comparator = new Comparator<SheBaoCity>() {
        @Override
        public int compare(SheBaoCity lhs, SheBaoCity rhs) {
            // The raw characters are compared, while getAlpha upper-cases them; mixed-case codes
            // would therefore sort by character value.
            String o1 = lhs.getCode().substring(0, 1);
            String o2 = rhs.getCode().substring(0, 1);
            int result = o1.compareTo(o2);
            if (result == 0) {
                return o1.compareTo(o2);
            } else {
                return result;
            }
        }
    };

    private class setCityList extends AsyncTask<Void, Void, Void> {
        private SBCityOutput sbCityOutput;

        public setCityList(SBCityOutput sbCityOutput) {
            this.sbCityOutput = sbCityOutput;
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (SheBaoProvince sbProvince : sbCityOutput.getDataRows()) {
                // Cities are appended to the existing cityList rather than replacing it.
                cityList.addAll(sbProvince.getCityList());
            }
            Collections.sort(cityList, comparator);
            // The adapter is built here because its constructor walks the whole list for letter
            // runs; it is only attached to lvCity on the main thread in onPostExecute.
            adapter = new ListAdapter(mContext, cityList);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            lvCity.setAdapter(adapter);
        }
    }

    private void returnCity(SheBaoCity sbCity) {
        Intent msg = new Intent();
        msg.putExtra("city", sbCity);
        // The caller reads the chosen city from extra "city" when the result code is 11.
        setResult(11, msg);
        finish();
    }

    private class forInBack extends AsyncTask<List<String>, List<String>, List<String>> {
        String s;
        /**
         * Matches are gathered in a task-local list so searchList, which lvSearch reads, is only
         * changed on the main thread.
         */
        private List<SheBaoCity> found = new ArrayList<>();

        public forInBack(String s) {
            this.s = s;
        }

        @Override
        protected List<String> doInBackground(List<String>... params) {
            // Case-sensitive substring match on name or code; matches are collected here and
            // copied into searchList on the main thread.
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).getName().contains(s) || cityList.get(i).getCode().contains(s)) {
                    found.add(cityList.get(i));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            super.onPostExecute(strings);
            searchList.clear();
            searchList.addAll(found);
            // Sorting with the same comparator keeps search results grouped by first letter, like
            // the full list.
            Collections.sort(searchList, comparator);
            // The adapter is only notified when there are matches; when there are none lvSearch is
            // hidden and the "no result" text is shown instead.
            if (searchList.size() > 0) {
                tv_noresult.setVisibility(View.GONE);
                lvSearch.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
            } else {
                tv_noresult.setVisibility(View.VISIBLE);
                lvSearch.setVisibility(View.GONE);
            }

        }
    }


}
