/*
 * Presents a city picker: on creation it requests the city list for the intent's "type" from the
 * server, sorts it by first pinyin letter and shows it as a sectioned list with a letter index bar
 * and a floating letter overlay. Typing in the search field hides the list and bar and starts a
 * background task that filters all cities by name or pinyin substring, then shows the hits or a
 * no-result label. Picking a city from either list returns it to the caller under the extra "city"
 * with result code 21. Building the main adapter fills letterPositions, which the index bar uses
 * to jump; the overlay is a separate window added in onCreate and removed in onDestroy.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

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
import com.taldavex.myapplication.models.SWCity;
import com.taldavex.myapplication.models.bean.output.SWCityOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.city.DatabaseHelper;
import com.taldavex.myapplication.views.activities.city.PingYinUtil;
import com.taldavex.myapplication.views.activities.creditloan.BankLetterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class SmallWinBankAreaActivity extends Activity implements
		AbsListView.OnScrollListener {

	private ListView cityListView;
	/** 全部城市列表的排序data */
	private ArrayList<SWCity> sortedCities;
	/**
	 * Holds the same cities as sortedCities and is also sorted after loading; the search task
	 * filters this list.
	 */
	private ArrayList<SWCity> allCities;
	/**
	 * Passed with hotCities to the main adapter, which stores both but draws rows from its cities
	 * list only.
	 */
	private ArrayList<SWCity> hitCities;
	/** 当前字母在HashMap中所对应全部城市列表的位置 */
	private HashMap<String, Integer> letterPositions;
	/**
	 * Indexed by row of the main list: holds the section letter at the first row of each section
	 * and null elsewhere, rebuilt with letterPositions by every new ListAdapter.
	 */
	private String[] sectionTitles;
	private BaseAdapter listAdapter;// 数据适配器
	private Handler handler;
	private OverlayThread overlayThread;
	/**
	 * Set when the overlay window is added; onScroll updates the overlay only while this is true.
	 */
	private boolean overlayEnabled;
	private TextView overlayView;
	private boolean initialized;
	private DatabaseHelper dbHelper;
	private ListView searchListView;
	private EditText searchInput;
	private ResultListAdapter resultAdapter;
	/**
	 * Shared by reference with resultAdapter, so it is cleared and refilled in place and followed
	 * by notifyDataSetChanged rather than replaced.
	 */
	private ArrayList<SWCity> searchResults;
	private TextView noResultView;
	private ArrayList<SWCity> hotCities;
	private BankLetterListView letterListView;
	private Context context;
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_card_bank);
		context = this;
		// Forwarded unchanged as the "type" parameter of the city-list request.
		type = getIntent().getStringExtra("type");

		cityListView = (ListView) findViewById(R.id.list_view);
		sortedCities = new ArrayList<>();
		allCities = new ArrayList<>();
		hitCities = new ArrayList<>();
		searchResults = new ArrayList<>();
		hotCities = new ArrayList<>();
		searchListView = (ListView) findViewById(R.id.search_result);
		searchInput = (EditText) findViewById(R.id.sh);
		noResultView = (TextView) findViewById(R.id.tv_noresult);
		dbHelper = new DatabaseHelper(SmallWinBankAreaActivity.this);
		// Non-empty text switches to search mode and starts a new filter task on every change;
		// empty text restores the full list and index bar. The search list itself becomes visible
		// only when a task delivers hits.
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.toString() != null && !"".equals(s.toString())) {
					searchResults.clear();
					// Clearing and notifying first removes the previous hits from view while the
					// new filter runs.
					resultAdapter.notifyDataSetChanged();
					letterListView.setVisibility(View.GONE);
					cityListView.setVisibility(View.GONE);
					searchCities(s.toString());
				} else {
					letterListView.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.VISIBLE);
					searchListView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(
					CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// letterListView and resultAdapter are assigned after the watcher is registered; the
		// watcher reads them only once text changes, which happens after onCreate.
		letterListView = (BankLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		letterPositions = new HashMap<>();
		// Created on the main thread, so the overlay-hiding Runnable posted here runs on the UI
		// thread.
		handler = new Handler();
		overlayThread = new OverlayThread();
		initialized = true;
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> a, View v,
                    int position, long id) {
                // The position indexes sortedCities directly, the same list the main adapter draws
                // rows from.
                if (position >= 0) {
					SWCity city = sortedCities.get(position);
					returnCity(city);
                }
            }
        });

		listState = 1;
		// listAdapter is still null here; the populated adapter is set by updateAdapter once the
		// city list arrives.
		cityListView.setAdapter(listAdapter);// 添加适配器
		cityListView.setOnScrollListener(this);
		resultAdapter = new ResultListAdapter(this, searchResults);
		searchListView.setAdapter(resultAdapter);
		searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(
					AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 indexes searchResults, the list the result adapter shows.
				SWCity city = searchResults.get(arg2);
				returnCity(city);

			}
		});
		addOverlayView();// 添加pop窗
		loadCities();
	}

	/**
	 * putExtra with an SWCity compiles only if SWCity is Serializable or Parcelable; the caller
	 * receives it with result code 21.
	 */
	private void returnCity(SWCity city) {
		Intent intent = new Intent();
		intent.putExtra("city", city);
		setResult(21, intent);
		finish();
	}

	/**
	 * 返回
	 */
	public void back(View v) {
		// Closes without calling setResult, so the caller gets the default cancelled result.
		finish();
	}

	private void loadCities(){
		fetchCityList();
	}

	/**
	 * 获取城市列表
	 */
	private void fetchCityList() {
		HashMap<String, Object> data = new HashMap<>();
		data.put("type", type);
		HttpUtil.getBaseLong(context, "https://api.example/mobile/xykd/getCityList.do", data, true, new UpdateDataInterface() {
			@Override
			public void onDataUpdated(Object obj) {
				// The callback object's string form is parsed as JSON; a null parse is ignored, a
				// false flag shows the server message, and success appends, sorts and binds the
				// cities.
				SWCityOutput output = new Gson().fromJson(obj.toString(), SWCityOutput.class);
				if (output != null) {
					if (output.getFlag()) {
						// Appends rather than replaces; the lists hold one copy of each city
						// because this request is made once, from onCreate.
						allCities.addAll(output.getData());
						sortedCities.addAll(allCities);

						// Collections.sort is stable and the comparator looks only at the first
						// pinyin character, so within one letter the server's order is kept, e.g.
						// "beijing" stays before "baoding" if sent that way.
						Collections.sort(allCities,
											CityPinyinComparator);
						Collections.sort(sortedCities,
											CityPinyinComparator);

						updateAdapter(sortedCities, hitCities, hotCities);

					} else {
						ToastUtil.show2(context,output.getMsg());
					}
				}
			}
		});
	}

	private void searchCities(String trim) {
		new forInBack(trim).execute();
	}


	/**
	 * 更新适配器数据
	 */
	private void updateAdapter(List<SWCity> cities,
								   List<SWCity> nearbyCities,
								   List<SWCity> hotCities) {
		// The ListAdapter constructor also rebuilds letterPositions and sectionTitles, so the
		// index bar works only after this call.
		listAdapter = new ListAdapter(this, cities, nearbyCities, hotCities);
		cityListView.setAdapter(listAdapter);// 添加适配器
	}




	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The pending hide is removed first so it cannot touch the overlay after detaching; the
		// overlay was added to the WindowManager directly and has to be removed here explicitly.
		handler.removeCallbacks(overlayThread);
		((WindowManager) getSystemService(WINDOW_SERVICE)).removeViewImmediate(overlayView);
		super.onDestroy();
	}

	/**
	 * 字母列表快速滑动窗口
	 */
	private void addOverlayView() {
		overlayEnabled = true;
		overlayView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.mt_city_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		// The overlay is its own application window: not touchable and not focusable so input
		// still reaches the activity, translucent, wrap-sized, and invisible until a letter is
		// shown.
		int type = WindowManager.LayoutParams.TYPE_APPLICATION;
		int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, type, flags,
				PixelFormat.TRANSLUCENT);
		((WindowManager) getSystemService(WINDOW_SERVICE)).addView(overlayView,
				lp);
	}


	/**
	 * 获取城市名称拼音首字母
	 */
	private String getSectionLetter(String cityName) {
		// Gives the uppercase first character when it is an ASCII letter, otherwise "#"; null or
		// blank input also gives "#". For example " beijing" gives "B" and "3d" gives "#".
		String string = "#";
		if (cityName != null && cityName.trim().length() != 0 && cityName.trim().substring(0, 1) != null) {
			// 判断首字符
			char firstChar = cityName.trim().substring(0, 1).charAt(0);
			Pattern pattern = Pattern.compile("^[A-Za-z]+$");
			if (pattern.matcher("" + firstChar).matches()) {
				string = ("" + firstChar).toUpperCase();
			}
		}
		return string;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only user-driven scrolling turns overlay updates on; the index bar clears the flag so
		// its programmatic jump does not trigger them.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)  {
			isScrolling = true;
		}
	}

	boolean isScrolling = false;
	private int listState = 1;

	@Override
	public void onScroll(
			AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(!isScrolling){
			return;
		}
		if (overlayEnabled) {
			// The overlay letter comes from the first visible row's pinyin via PingYinUtil; the
			// name is kept in section only when the firstVisibleItem check fails.
			String name = sortedCities.get(firstVisibleItem).getCityName();
			String CityPinyin = sortedCities.get(firstVisibleItem).getCityPinyin();
			String section = name;
			if (firstVisibleItem >= 0) {
				section = PingYinUtil.getPingYin(CityPinyin).substring(0, 1).toUpperCase();
			}
			overlayView.setText(section);
			overlayView.setVisibility(View.VISIBLE);
			// Removing then reposting restarts the one-second timer on each scroll event, so the
			// overlay stays up while scrolling continues and hides a second after it stops.
			handler.removeCallbacks(overlayThread);
			handler.postDelayed(overlayThread, 1000);

		}
	}

	/**
	 * Orders cities by the first character of their pinyin only, via String.compareTo, so
	 * uppercase letters sort before lowercase and cities sharing a first letter compare equal.
	 */
	Comparator CityPinyinComparator = new Comparator() {
		@Override
		public int compare(Object lhs, Object rhs) {
			return compareByPinyin((SWCity) lhs, (SWCity) rhs);
		}

		public int compareByPinyin(SWCity e1, SWCity e2){
			// substring(0,1) needs a non-empty pinyin; an empty one throws
			// StringIndexOutOfBoundsException.
			String e1s = e1.getCityPinyin().substring(0,1);
			String e2s = e2.getCityPinyin().substring(0,1);

			int comparison = e1s.compareTo(e2s);
			if (comparison == 0)
				comparison = e1s.compareTo(e2s);
			return comparison;
		}
	};
	/**
	 * A Runnable, not a thread: it is posted to handler with a delay and hides the overlay.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}

	private class LetterListViewListener implements
			BankLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Cleared so the onScroll caused by setSelection does not replace the touched letter
			// with one computed from the first visible row.
			isScrolling = false;
			// Letters with no cities in the list are ignored: no jump and no overlay.
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				cityListView.setSelection(position);
				overlayView.setText(s);
				overlayView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayThread);
				// 延迟一秒后执行，让overlay为不可见
				handler.postDelayed(overlayThread, 1000);
			}
		}

	}

	/**
	 * 全部城市适配器
	 */
	public class ListAdapter extends BaseAdapter {

		private Context context;
		private LayoutInflater inflater;
		private List<SWCity> cities;
		private List<SWCity> hotCities;
		private List<SWCity> hitCities;
		/**
		 * Must cover every value getItemViewType returns, 0 through 4.
		 */
		final int viewTypeCount = 5;

		public ListAdapter(
				Context context, List<SWCity> lists,
				List<SWCity> hitCitys,
				List<SWCity> hotCitys) {
			this.inflater = LayoutInflater.from(context);
			this.cities = lists;
			this.context = context;
			this.hitCities = hitCitys;
			this.hotCities = hotCitys;
			// A row starts a section when its letter differs from the previous row's. With pinyins
			// "anshan", "baoding", "beijing" the map gets A to 0 and B to 1, and sectionTitles
			// holds "A", "B", null.
			letterPositions = new HashMap<>();
			sectionTitles = new String[lists.size()];
			for (int i = 0; i < lists.size(); i++) {
				String currentStr = getSectionLetter(lists.get(i).getCityPinyin());
				String previewStr = (i - 1) >= 0 ? getSectionLetter(lists.get(i - 1)
						.getCityPinyin())
						: " ";
				if (!previewStr.equals(currentStr)) {
					String name = getSectionLetter(lists.get(i).getCityPinyin());
					letterPositions.put(name, i);
					sectionTitles[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(
				int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;
			int type = getItemViewType(position);
			// Recycled rows reuse their ViewHolder; visibility of the header is set on every call,
			// so a recycled row never keeps a stale header.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mt_city_list_item,
						null);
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
				holder.nameView.setText(cities.get(position).getCityName());
				String currentStr = getSectionLetter(cities.get(position)
						.getCityPinyin());
				String previewStr = (position - 1) >= 0 ? getSectionLetter(cities
						.get(position - 1).getCityPinyin()) : " ";
				// Uses the same rule as the constructor, so headers appear exactly at the rows
				// recorded in letterPositions.
				if (!previewStr.equals(currentStr)) {
					holder.alphaView.setVisibility(View.VISIBLE);
					holder.alphaView.setText(currentStr);
				} else {
					holder.alphaView.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		@Override
		public int getItemViewType(int position) {
			// Rows 0 to 3 each get their own view type and all later rows share type 4, so each of
			// the first four rows only reuses views from its own position.
			return position < 4 ? position : 4;
		}

		@Override
		public int getViewTypeCount() {
			return viewTypeCount;
		}

		private class ViewHolder {
			TextView alphaView;
			TextView nameView;
		}

	}


	/**
	 * 热门城市适配器
	 */
	class HotCityAdapter extends BaseAdapter {
		/**
		 * Draws one city name per row, inflating a fresh view on every call without reusing arg1;
		 * getItem returns the position rather than the city.
		 */
		private List<SWCity> cities;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(
				int arg0, View arg1, ViewGroup arg2) {
			View view = inflater.inflate(R.layout.mt_city_item_city, null);
			TextView nameTextView = (TextView) view.findViewById(R.id.city);
			nameTextView.setText(cities.get(arg0).getCityName());
			return view;
		}
	}

	class HitCityAdapter extends BaseAdapter {

		/**
		 * Draws rows the same way as HotCityAdapter.
		 */
		private LayoutInflater inflater;
		private List<SWCity> cities;

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(
				int arg0, View arg1, ViewGroup arg2) {
			View view = inflater.inflate(R.layout.mt_city_item_city, null);
			TextView nameTextView = (TextView) view.findViewById(R.id.city);
			nameTextView.setText(cities.get(arg0).getCityName());
			return view;
		}
	}



	/**
	 * Filters allCities by a key fixed at construction off the main thread; results travel through
	 * the hits field, not the return values, which are null.
	 */
	private class forInBack extends AsyncTask<List<String>,Integer,List<String>>{
		String key = null;
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on
		 * the main thread.
		 */
		private final ArrayList<SWCity> hits = new ArrayList<>();
		public forInBack(String key) {
			this.key = key;
		}

		@Override
		protected List<String> doInBackground(List<String>... params) {
			searchCities(params);

			return null;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			showResults(result);
		}

		protected List<String> searchCities(List<String>... params) {
			// A city matches when the key is a substring of its name or its pinyin. The check is
			// case-sensitive, and hits are collected in this task's own list.
			for(int i = 0; i < allCities.size(); i++){
				// For example key "bei" matches pinyin "beijing", while "Bei" does not.
				if(allCities.get(i).getCityName().contains(key) || allCities.get(i).getCityPinyin().contains(key)){
					hits.add(allCities.get(i));
				}
			}
			return null;
		}

		protected void showResults(List<String> result) {
			super.onPostExecute(result);

			// Copied into searchResults on the main thread, where the adapter reads it, and sorted
			// with the same first-letter comparator as the main list.
			searchResults.clear();
			searchResults.addAll(hits);
			Collections.sort(searchResults, CityPinyinComparator);
			// With no hits the search list is hidden and the no-result label shown instead.
			if(searchResults.size() > 0){
				noResultView.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
				resultAdapter.notifyDataSetChanged();
			}else{
				noResultView.setVisibility(View.VISIBLE);
				searchListView.setVisibility(View.GONE);
			}

		}
	}

	private class ResultListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Replaced in the constructor by the caller's list, so the adapter reflects in-place
		 * changes to searchResults.
		 */
		private ArrayList<SWCity> results = new ArrayList<>();
		public ResultListAdapter(Context context,ArrayList<SWCity> results) {
			this.inflater = LayoutInflater.from(context);
			this.results = results;
		}
		@Override
		public int getCount() {
			return results.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position, not the city; the click listener reads searchResults itself.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView,
							ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mt_city_list_item,
						null);
				holder = new ViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.name);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(results.get(position).getCityName());
			return convertView;
		}
		class ViewHolder {
			TextView nameView;
		}

	}

}
