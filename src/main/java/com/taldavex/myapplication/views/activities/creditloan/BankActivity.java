/*
 * Lets the user pick a bank from a list loaded from the server and hands the chosen Bank back to
 * the caller. onCreate wires the views, then fetchBanks fills allBanks and banks with the same
 * rows and sorts both by the first pinyin character. It then builds a ListAdapter over allBanks,
 * which also fills letterPositions with each index letter's first row. Typing runs SearchBankTask
 * over a copy of allBanks and swaps the main list for a result list. Index touches and user
 * scrolls show a floating letter overlay that OverlayThread hides one second after the last
 * update. Tapping a row in either list ends the activity with result code 21.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.Bank;
import com.taldavex.myapplication.models.bean.output.BankOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.city.PingYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 银行选择
 *
 */
public class BankActivity extends Activity implements AbsListView.OnScrollListener {
    private Context context;
    private ListView listView;
    private BankLetterListView letterListView;
    /**
     * Maps an index letter such as "G" to the first row whose pinyin starts with it. ListAdapter's
     * constructor replaces this map, and LetterListViewListener reads it.
     */
    private HashMap<String, Integer> letterPositions;
    private Handler handler;
    private OverlayThread overlayThread;
    private String[] sections;
    private TextView overlayText;
    /**
     * Set to true in onCreate and not read anywhere in this class.
     */
    private boolean ready;
    private ArrayList<Bank> banks;
    private BaseAdapter listAdapter;
    private ArrayList<Bank> allBanks;
    private ArrayList<Bank> hotBanks;
    private ArrayList<Bank> searchResults;
    private ArrayList<Bank> commonBanks;
    private EditText searchEdit;
    private TextView noResultView;
    /**
     * Becomes true once addOverlay has attached overlayText to the window, and onDestroy detaches
     * it only in that case.
     */
    private boolean overlayAdded;
    private int listMode = 1;
    private DatabaseHelper databaseHelper;
    private ResultListAdapter resultAdapter;
    private ListView searchResultList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card_bank);
        context = this;
        listView = (ListView) findViewById(R.id.list_view);
        banks = new ArrayList<Bank>();
        allBanks = new ArrayList<Bank>();
        hotBanks = new ArrayList<Bank>();
        searchResults = new ArrayList<Bank>();
        commonBanks = new ArrayList<Bank>();

        searchResultList = (ListView) findViewById(R.id.search_result);
        searchEdit = (EditText) findViewById(R.id.sh);
        noResultView = (TextView) findViewById(R.id.tv_noresult);
        databaseHelper = new DatabaseHelper(this);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString() != null && !"".equals(s.toString())) {
                    // Cleared before each search; the task replaces the contents of this list
                    // with its matches when it finishes.
                    searchResults.clear();
                    resultAdapter.notifyDataSetChanged();
                    letterListView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    searchBanks(s.toString());
                } else {
                    letterListView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.GONE);
                    noResultView.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        letterListView = (BankLetterListView) findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        letterPositions = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        ready = true;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // banks and allBanks hold the same rows sorted by the same comparator, so a
                // position in the list, which shows allBanks, picks the same bank from banks.
                if (position >= 0) {
                    Bank bank = banks.get(position);
                    returnBank(bank);
                }
            }

        });
        listMode = 1;
        // listAdapter is still null at this point. The adapter that shows data is attached by
        // setupAdapter once the bank list arrives.
        listView.setAdapter(listAdapter);
        listView.setOnScrollListener(this);

        resultAdapter = new ResultListAdapter(BankActivity.this, searchResults);
        searchResultList.setAdapter(resultAdapter);
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Bank bank = searchResults.get(position);
                returnBank(bank);
            }
        });

        // The overlay is added before any data loads, so the scroll and letter listeners can write
        // to it as soon as the list has rows.
        addOverlay();
        loadBanks();
    }

    /**
     * 返回结果
     *
     * @param bank
     */
    private void returnBank(Bank bank) {
        // 返回结果
        Intent intent = new Intent();
        intent.putExtra("bank", bank);
        // The caller gets code 21 and can read the chosen Bank from the "bank" extra.
        setResult(21, intent);
        finish();
    }

    /**
     * 返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    private void loadBanks() {
        fetchBanks();
    }

    /**
     * Posts an empty parameter map to the bank list endpoint and parses the reply with Gson. A
     * null parse is ignored, and a false flag shows the server message instead of filling the
     * list.
     */
    private void fetchBanks() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtil.getBaseLong(context, "https://api.loans.example/mobile/bankList.action", map, true, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object value) {
                BankOutput result = new Gson().fromJson(value.toString(), BankOutput.class);
                if (result != null) {
                    if (result.getFlag()) {
                        // Rows are appended, so a second successful fetch would add duplicates.
                        // Both lists are sorted so their positions stay aligned.
                        allBanks.addAll(result.getDataRows());
                        banks.addAll(allBanks);
                        Collections.sort(allBanks, pinyinComparator);
                        Collections.sort(banks, pinyinComparator);
                        // hotBanks and commonBanks are passed as the empty lists created in
                        // onCreate.
                        setupAdapter(allBanks, hotBanks, commonBanks);
                    } else {
                        ToastUtil.show2(context, result.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Each keystroke starts its own task, and whichever task finishes last decides what the result
     * list shows.
     */
    private void searchBanks(String key) {
        SearchBankTask task = new SearchBankTask(key);
        task.execute();
    }

    /**
     * Orders banks only by the first character of their pinyin, so "gongshang" and "guangfa"
     * compare equal (0). Collections.sort is stable, so equal banks keep their server order.
     */
    Comparator pinyinComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            Bank p1 = (Bank) o1;
            Bank p2 = (Bank) o2;
            return compareByPinyin(p1, p2);
        }

        // Both branches return the same comparison of the first characters, so a tie gives 0.
        public int compareByPinyin(Bank p1, Bank p2) {
            String a = p1.getPinyin().substring(0, 1);
            String b = p2.getPinyin().substring(0, 1);
            int flag = a.compareTo(b);
            if (flag == 0) {
                return a.compareTo(b);
            } else {
                return flag;
            }
        }
    };

    private void setupAdapter(List<Bank> items, List<Bank> hotCities,
                              List<Bank> commonCities) {

        // Building the adapter also recomputes letterPositions and sections from items.
        listAdapter = new ListAdapter(this, items, hotCities, commonCities);
        listView.setAdapter(listAdapter);

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending hide so it cannot run after the activity is gone.
        handler.removeCallbacks(overlayThread);
        if (overlayAdded) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // The overlay was added straight to the window rather than to the activity layout, so
            // it has to be removed by hand here.
            windowManager.removeViewImmediate(overlayText);
        }
    }

    /**
     * 初始化汉语拼音首字母弹出提示框
     */
    private void addOverlay() {
        overlayAdded = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        overlayText = (TextView) inflater.inflate(R.layout.mt_city_overlay,
                null);
        overlayText.setVisibility(View.INVISIBLE);
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and key input pass through the
        // floating letter to the list underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayText, lp);
    }

    /**
     * Returns the upper-cased first character when it is an ASCII letter, and "#" otherwise. For
     * example, "gongshang" gives "G", while "1abc", "" and null all give "#".
     */
    private String getLetter(String name) {
        if (name == null) {
            return "#";
        }
        if (name.trim().length() == 0) {
            return "#";
        }
        char c = name.trim().substring(0, 1).charAt(0);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c + "").matches()) {
            return (c + "").toUpperCase();
        } else {
            return "#";
        }
    }

    private boolean scrolling = false;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The flag is set only for finger scrolls and flings and is not cleared when the scroll
        // stops. It is cleared only when an index letter is touched.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            scrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // When a letter touch moves the list with setSelection, this early return stops the
        // resulting onScroll from overwriting the touched letter in the overlay.
        if (!scrolling)
            return;
        if (overlayAdded) {
            // This reads the row from banks at the list's first visible position, which relies on
            // banks being aligned with the adapter's allBanks.
            String name = banks.get(firstVisibleItem).getName();
            String pinyin = banks.get(firstVisibleItem).getPinyin();
            String text = name;
            if (firstVisibleItem >= 0) {
                // The overlay shows the upper-cased first character of the pinyin returned by
                // PingYinUtil for the row's pinyin. For a first visible pinyin of "jianshe" it
                // would show "J" if that text passes through unchanged.
                text = PingYinUtil.getPingYin(pinyin).substring(0, 1).toUpperCase();
            }
            overlayText.setText(text);

            overlayText.setVisibility(View.VISIBLE);
            // Removing the pending hide before posting a new one restarts the one-second timer, so
            // the letter stays up while scrolling continues.
            handler.removeCallbacks(overlayThread);
            handler.postDelayed(overlayThread, 1000);
        }
    }

    private class LetterListViewListener implements BankLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetter(String s) {
            // Clearing the flag makes onScroll ignore the jump caused by setSelection until the
            // user scrolls by hand again.
            scrolling = false;
            // Letters that no bank starts with are absent from the map, so touching them does
            // nothing.
            if (letterPositions.get(s) != null) {
                int position = letterPositions.get(s);
                listView.setSelection(position);
                overlayText.setText(s);
                overlayText.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 1000);
            }
        }
    }

    /**
     * Runs on the main thread through handler, hiding the overlay once its delay expires.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }

    }

    private class ResultListAdapter extends BaseAdapter {
        /**
         * The constructor replaces this list with the activity's searchResults, so the adapter
         * sees every change that SearchBankTask makes to that list.
         */
        private ArrayList<Bank> results = new ArrayList<Bank>();
        private LayoutInflater inflater;
        public ResultListAdapter(Context context, ArrayList<Bank> results) {
            inflater = LayoutInflater.from(context);
            this.results = results;
        }

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its ViewHolder so that findViewById runs only once for each
            // inflated row.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mt_city_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView
                        .findViewById(R.id.name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(results.get(position).getName());

            return convertView;
        }

        class ViewHolder {
            TextView nameView;
        }

    }

    public class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Bank> banks;
        private Context context;
        private List<Bank> sectionBanks;
        private List<Bank> recentBanks;
        /**
         * Positions 0 to 3 each get their own view type and all later rows share type 4, giving
         * five types in all.
         */
        final int viewTypeCount = 5;

        public ListAdapter(Context context,
                           List<Bank> banks, List<Bank> hotBanks, List<Bank> commonBanks) {
            this.inflater = LayoutInflater.from(context);
            this.banks = banks;
            this.context = context;
            this.sectionBanks = hotBanks;
            this.recentBanks = commonBanks;

            // Builds the index in one pass. A row starts a new letter when its letter differs from
            // the previous row's letter, and row 0 compares against " ", which getLetter never
            // returns. For pinyins "gongshang", "guangfa", "jianshe" this gives G→0 and J→2, and
            // sections holds "G" and "J" at those indexes with nulls elsewhere.
            letterPositions = new HashMap<String, Integer>();
            sections = new String[banks.size()];
            for (int i = 0; i < banks.size(); i++) {
                String l = getLetter(banks.get(i).getPinyin());
                int j = i - 1;
                String preL = j >= 0 ? getLetter(banks.get(j).getPinyin()) : " ";
                if (!preL.equals(l)) {
                    String letter = getLetter(banks.get(i).getPinyin());
                    // If a letter came back after a different letter, this put would overwrite its
                    // earlier position.
                    letterPositions.put(letter, i);
                    sections[i] = letter;
                }
            }
        }

        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public Object getItem(int position) {
            return banks.get(position);
        }

        @Override
        public int getViewTypeCount() {
            return viewTypeCount;
        }

        @Override
        public int getItemViewType(int position) {
            return position < 4 ? position : 4;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        ViewHolder holder;


        /**
         * Each row shows the bank name. The letter header is visible only on the first row of each
         * letter run, using the same previous-row test as the constructor, so row 0 always shows
         * one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mt_city_list_item, null);
                holder = new ViewHolder();
                holder.alphaView = (TextView) convertView
                        .findViewById(R.id.alpha);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position >= 0) {
                holder.nameView.setText(banks.get(position).getName());
                String currentStr = getLetter(banks.get(position).getPinyin());
                String previewStr = (position - 1) >= 0 ? getLetter(banks.get(position - 1).getPinyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    holder.alphaView.setVisibility(View.VISIBLE);
                    holder.alphaView.setText(currentStr);
                } else {
                    holder.alphaView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView alphaView;
            TextView nameView;
        }

    }

    /**
     * Inflates a fresh item view on every call without reusing convertView, and shows the bank
     * name at that position.
     */
    class HotCityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Bank> cityList;

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mt_city_item_city, null);
            final TextView dataText = (TextView) view.findViewById(R.id.city);
            dataText.setText(cityList.get(position).getName());
            return view;
        }

    }

    /**
     * Built the same way as HotCityAdapter, with a fresh view for each call that shows the bank
     * name.
     */
    class HitCityAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<Bank> cityList;

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(R.layout.mt_city_item_city, null);
            final TextView dataText = (TextView) view.findViewById(R.id.city);
            dataText.setText(cityList.get(position).getName());
            return view;
        }

    }

    /**
     * The search runs off the main thread. Its results go through the matches field rather than
     * the task's return value, which is always null.
     */
    private class SearchBankTask extends AsyncTask<List<String>, Void, List<String>> {
        String keyword;
        List<Bank> source;
        List<Bank> matches = new ArrayList<Bank>();

        public SearchBankTask(String city) {
            keyword = city;
            // Copies allBanks on the main thread so the background loop does not iterate the list
            // that fetchBanks appends to.
            source = new ArrayList<Bank>(allBanks);
        }


        @Override
        protected List<String> doInBackground(List<String>... params) {
            for (int i = 0; i < source.size(); i++) {
                // A bank matches when the keyword is a case-sensitive substring of its name,
                // pinyin or short name. For example, "gong" matches pinyin "gongshang" but "Gong"
                // does not.
                if (source.get(i).getName().contains(keyword) || source.get(i).getPinyin().contains(keyword) || source.get(i).getShort_name().contains(keyword)) {
                    matches.add(source.get(i));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            super.onPostExecute(result);
            // Replaces the earlier contents, sorts the matches with the same first-letter
            // comparator, and then shows either the result list or the no-result text.
            searchResults.clear();
            searchResults.addAll(matches);
            Collections.sort(searchResults, pinyinComparator);
            resultAdapter.notifyDataSetChanged();
            if (searchResults.size() > 0) {
                noResultView.setVisibility(View.GONE);
                searchResultList.setVisibility(View.VISIBLE);
                resultAdapter.notifyDataSetChanged();
            } else {
                noResultView.setVisibility(View.VISIBLE);
                searchResultList.setVisibility(View.GONE);
            }
        }
    }

}
