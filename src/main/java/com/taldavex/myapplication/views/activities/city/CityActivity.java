/*
 * Shows a city picker: one list starts with four header rows (location, recent cities, hot cities,
 * an "all" label) and then every city from the bundled database, sorted by pinyin initial. Typing
 * in the search box hides that list and the letter sidebar and shows database matches in a second
 * list. A bound location service reports back through locateHandler, which moves locateState
 * between locating (1), located (2) and not located (3) and rebuilds row 0 to match. Choosing a
 * city saves it as a recent city, sets a result code chosen by the comeFrom extra and finishes.
 * The letter sidebar and user scrolling both show the current index letter in a floating overlay
 * that hides itself after one second.
 */
package com.taldavex.myapplication.views.activities.city;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.utils.ToastUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class CityActivity extends Activity implements ServiceConnection, AbsListView.OnScrollListener {

	/**
	 * Parallel to the full list: only the first position of each index-letter group holds its
	 * letter, and the other slots stay null; filled by the ListAdapter constructor.
	 */
	private String letters[];
	private ListView cityListView;
	private EditText searchEdit;
	private MyLetterListView letterListView;
	/**
	 * Index letter to the first list position of that group, rebuilt by the ListAdapter
	 * constructor; the sidebar listener scrolls to these positions.
	 */
	private HashMap<String, Integer> letterPositions;
	private OverlayThread hideOverlayTask;
//	标记定位信息的显示状态。 值为1时，处于定位状态。 值为2时，处于已定位完成状态。 值为3时，处于定位未完成的状态。
	private int locateState = 1;
	/**
	 * True only while the location service binding is live, so unbindLocationService unbinds at
	 * most once even though both the success path and onDestroy call it.
	 */
	private boolean serviceBound = false;
	private BaseAdapter listAdapter;
	private String locatedCity;
	private ZXApplication app;
	private TextView overlayText;
	/**
	 * Set by addOverlay; onScroll only touches overlayText when this is true.
	 */
	private boolean overlayAdded;
	private WindowManager windowManager;
	private Handler handler;
	/**
	 * Lets only the first failure report per attempt move the row to state 3; the retry click on
	 * row 0 sets it back to true.
	 */
	private boolean waitingLocation;
	/**
	 * Intent extra read by selectCity to choose result code 11 or 12.
	 */
	private String comeFrom;
	private Context context;
	public ImmersionBar immersionBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mt_city_main);
		// 状态栏
		immersionBar = ImmersionBar.with(this);
		initStatusBar();

		// The setup order matters: the city lists must exist before addSpecialCities,
		// initHotCities and loadRecentCities fill them, and initListAdapter runs last because the
		// ListAdapter constructor builds the letter index from the filled allCities.
		comeFrom = getIntent().getStringExtra("comeFrom");
		context = this;
		app = (ZXApplication) getApplication();
		serviceBound = bindService(new Intent(this, BaiduLocationService.class),
				this, Context.BIND_AUTO_CREATE);
		cityListView = (ListView) findViewById(R.id.list_view);
		allCities = new ArrayList<City>();
		hotCities = new ArrayList<City>();
		searchResults = new ArrayList<City>();
		recentCities = new ArrayList<City>();
		searchResultView = (ListView) findViewById(R.id.search_result);
		searchEdit = (EditText) findViewById(R.id.sh);
		noResultView = (TextView) findViewById(R.id.tv_noresult);

		dbHelper = new DatabaseHelper(this);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text restores the full list and the sidebar; any other text runs a fresh
				// search on every keystroke.
				if (s.toString() == null || "".equals(s.toString())) {
					letterListView.setVisibility(View.VISIBLE);
					cityListView.setVisibility(View.VISIBLE);
					searchResultView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
				} else {
					// 开始搜索
					searchResults.clear();
					letterListView.setVisibility(View.GONE);
					cityListView.setVisibility(View.GONE);
					searchCities(s.toString());
					if (searchResults.size() <= 0) {
						noResultView.setVisibility(View.VISIBLE);
						searchResultView.setVisibility(View.GONE);
						UACountUtil.sendEvent("1020101100000",
                                ConstantUA.homeUa, "城市搜索", CityActivity.this);
					} else {
						noResultView.setVisibility(View.GONE);
						searchResultView.setVisibility(View.VISIBLE);
						// resultAdapter holds the same searchResults list, so a change
						// notification is enough to show the new matches.
						resultAdapter.notifyDataSetChanged();
					}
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
		letterListView = (MyLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		hideOverlayTask = new OverlayThread();
		waitingLocation = true;
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Positions 0 to 3 are the header rows, which handle their own clicks, so only
				// real city rows select here; since the adapter is backed by allCities, the
				// position indexes it directly.
				if (position >= 4) {
					City city = allCities.get(position);
					selectCity(city);
				}
			}
		});
		locateState = 1;
		// listAdapter is still null at this point; initListAdapter at the end of onCreate installs
		// the real adapter.
		cityListView.setAdapter(listAdapter);
		cityListView.setOnScrollListener(this);
		resultAdapter = new ResultListAdapter(this, searchResults);
		searchResultView.setAdapter(resultAdapter);
		searchResultView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Search rows map one to one onto searchResults, the list the result adapter
				// shows.
				City city = searchResults.get(position);
				UACountUtil.sendEvent("1020203000000+" + city.getId(), ConstantUA.homeUa,
						"城市列表", CityActivity.this);
				selectCity(city);
			}
		});

		// The overlay window must exist before any scroll or sidebar touch, because both write to
		// overlayText.
		addOverlay();

		addSpecialCities();

		initHotCities();
		loadRecentCities();
		initListAdapter(allCities, hotCities, recentCities);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UACountUtil.sendPageEvent("enter_page", "切换城市页", "切换城市");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UACountUtil.sendPageEvent("leave_page", "切换城市页", "切换城市");
	}
	/**
	 * 初始化状态栏样式
	 */
	public void initStatusBar() {

		// Both branches give a white status bar that fits system windows; where dark status bar
		// icons are not supported, light icons are used with the bar at 0.3 alpha instead.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			//实现状态栏图标和文字颜色为暗色
			immersionBar.statusBarColor(R.color.white)
					.fitsSystemWindows(true)
					.statusBarDarkFont(true)
					.init();
		}else{
			//不支持暗色图标时，设置状态栏透明度
			immersionBar.statusBarColor(R.color.white)
					.fitsSystemWindows(true)
					.statusBarDarkFont(false)
					.statusBarAlpha(0.3f)
					.init();
		}
	}

	/**
	 * 选择城市
	 * @param city
	 */
	private void selectCity(City city) {

		// An areaId of 1 is refused with a toast, and nothing is saved or returned; the activity
		// stays open.
		if (city.getAreaId() == 1) {
			ToastUtil.show2(this,"定位不到您当前位置，请手动选择");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("city", city);
		// Any other comeFrom value sets no result, so the caller gets the default canceled result,
		// but the city is still saved as recent and the activity still finishes.
		if ("wealthBooking".equals(comeFrom)) {
			setResult(11, intent);
		} else if ("homeActivity".equals(comeFrom)) {
			setResult(12, intent);
		}
		saveRecentCity(city);
		finish();
	}

	public void back(View v) {
		finish();
	}

	private DatabaseHelper dbHelper;
	private class LetterListViewListener implements
			MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// Clears the user-scroll flag so the setSelection jump below does not also drive the
			// overlay through onScroll.
			scrolling = false;
			// Letters with no cities have no entry in the map and are ignored.
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				cityListView.setSelection(position);
				overlayText.setText(s);
				overlayText.setVisibility(View.VISIBLE);
				// Removing the pending hide first restarts the one-second timer on every letter
				// change.
				handler.removeCallbacks(hideOverlayTask);
				handler.postDelayed(hideOverlayTask, 1000);
			}
		}
	}
	/**
	 * Moves the city to the top of the recent list: existing rows are found with a substring LIKE,
	 * rows whose name equals exactly are deleted, and then a fresh row is inserted with the
	 * current time as date, which loadRecentCities sorts newest first.
	 */
	public void saveRecentCity(City city) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(
				"select * from recentcity where name like ?",
				new String[] { "%" + city.getName() + "%" });
		if (c.getCount() > 0) {
			db.delete("recentcity","name = ?",new String[] { city.getName() });
		}
		c.close();
			db.execSQL("insert into recentcity(ID, name, areaId, date, provinceId) values(?, ?, ?, ?, ?)",
					new Object[] {
						city.getId(),
						city.getName(),
						city.getAreaId(),
						System.currentTimeMillis(),
						city.getProvinceId() });
		db.close();
	}
	/**
	 * The four placeholders carry pinyin "0" to "3", which getIndexLetter turns into header labels
	 * and which become positions 0 to 3, the item view types of the header rows; the sorted
	 * database cities follow from position 4.
	 */
	private void addSpecialCities() {
		City loca = new City(0, "定位", "0", "dw", 0, 0);
		allCities.add(loca);
		City recent = new City(0, "最近", "1", "zj", 0, 0);
		allCities.add(recent);
		City hot = new City(0, "热门", "2", "rm", 0, 0);
		allCities.add(hot);
		City total = new City(0, "全部", "3", "qb", 0, 0);
		allCities.add(total);
		dbCities = loadAllCities();
		allCities.addAll(dbCities);
	}

	/**
	 * A fixed list for the hot-city grid, in display order. Each entry passes 0 in the fifth
	 * constructor slot, the slot the database rows fill from the areaId column, so selectCity's
	 * areaId check does not refuse them.
	 */
	public void initHotCities() {
		City sh = new City(156, "上海市", "shanghaishi","shs", 0, 2);
		hotCities.add(sh);
		City bj = new City(199, "北京市", "beijingshi", "bjs", 0, 1);
		hotCities.add(bj);
		City gz = new City(202, "广州市", "guangzhoushi", "gzs", 0, 20);
		hotCities.add(gz);
		City sz = new City(241, "深圳市", "shenzhenshi", "szs", 0, 20);
		hotCities.add(sz);
		City wh = new City(85, "武汉市", "wuhanshi", "whs", 0, 18);
		hotCities.add(wh);
		City tj = new City(282, "天津市", "tianjinshi", "tjs", 0, 3);
		hotCities.add(tj);
		City xa = new City(191, "西安市", "xianshi", "xas", 0, 27);
		hotCities.add(xa);
		City nj = new City(183, "南京市", "nanjingshi", "njs", 0, 11);
		hotCities.add(nj);
		City hz = new City(47, "杭州市", "hangzhoushi", "hzs", 0, 12);
		hotCities.add(hz);
		City cd = new City(328, "成都市", "chengdushi", "cds", 0, 23);
		hotCities.add(cd);
		City cq = new City(335, "重庆市", "chongqingshi", "cqs", 0, 4);
		hotCities.add(cq);
	}
	private void loadRecentCities() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads at most the three newest rows. Indexes 0, 1, 2 and 4 are ID, name, areaId and
		// provinceId when the table's columns are in the order saveRecentCity's insert lists them;
		// date at 3 is skipped.
		Cursor c = db.rawQuery("select * from recentcity order by date desc limit 0, 3", null);
		while (c.moveToNext()) {
			City city = new City(c.getInt(0), c.getString(1), "",
					"", c.getInt(2), c.getInt(4));
			recentCities.add(city);
		}
		c.close();
		db.close();
	}
	/**
	 * Substring match on name; when several rows match, the loop keeps the last one, and no match
	 * or an IOException gives null.
	 */
	private City findCityByName(String name) {
		DBHelper dbHelper = new DBHelper(this);
		City city = null;
		try {
			dbHelper.ensureDatabase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor c2 = db.rawQuery("select * from city where name like ?",
					new String[] { "%" + name + "%" });
			while (c2.moveToNext()) {
				city = new City(c2.getInt(0), c2.getString(1),
						c2.getString(2), c2.getString(3), c2.getInt(4),
						c2.getInt(5));
			}
			c2.close();
			db.close();
			return city;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return city;
	}
	/**
	 * An IOException is only logged, so the result can be empty but is still sorted and returned.
	 */
	private ArrayList<City> loadAllCities() {
		DBHelper dbHelper = new DBHelper(this);
		ArrayList<City> cities = new ArrayList<City>();
		try {
			dbHelper.ensureDatabase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor c = db.rawQuery("select * from city", null);
			while (c.moveToNext()) {
				City city = new City(c.getInt(0), c.getString(1),
						c.getString(2), c.getString(3), c.getInt(4),
						c.getInt(5));
				cities.add(city);
			}
			c.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The comparator looks only at the first pinyin character, and Collections.sort is stable,
		// so cities sharing an initial keep their database order.
		Collections.sort(cities, pinyinComparator);
		return cities;
	}
	/**
	 * Appends every row whose name, short_name or pinyin contains the key, so the caller must
	 * clear searchResults first; % or _ typed by the user act as LIKE wildcards.
	 */
	private void searchCities(String key) {
		DBHelper dbHelper = new DBHelper(this);
		try {
			dbHelper.ensureDatabase();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String pattern = "%" + key + "%";
			Cursor c = db.rawQuery("select * from city where name like ? or short_name like ? or pinyin like ?",
					new String[] { pattern, pattern, pattern });
			Log.e("info", "length = " + c.getCount());
			while (c.moveToNext()) {
				City city = new City(c.getInt(0), c.getString(1),
						c.getString(2), c.getString(3), c.getInt(4),
						c.getInt(5));
				searchResults.add(city);
			}
			c.close();
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Collections.sort(searchResults, pinyinComparator);
	}

	private void initListAdapter(List<City> cities, List<City> hotCities, List<City> recentCities) {
		listAdapter = new ListAdapter(this, cities, hotCities, recentCities);
		cityListView.setAdapter(listAdapter);
	}

@Override
public void onServiceConnected(ComponentName name, IBinder service) {
	((BaiduLocationService.MyBinder)service).getService().setCallback(new BaiduLocationService.Callback() {
		@Override
		public void onLocationResult(boolean succeed) {
			locateHandler.sendEmptyMessage( succeed ? 1 : 0);
		}
	});
}

@Override
public void onServiceDisconnected(ComponentName name) {
	// Only the flag is cleared, so a later unbindLocationService call skips unbinding.
	serviceBound = false;
}

public void unbindLocationService() {
	if (serviceBound) {
		unbindService(this);
		serviceBound = false;
	}
}
	// 处理定位结果：1 为成功，0 为失败；定位成功后释放定位服务。
 	Handler locateHandler = new Handler() {
		// The handler is created when the activity is built, on the main thread, so these view
		// updates run there.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Setting the adapter again makes row 0 be rebuilt, which reads locatedCity and
				// locateState to show the located city.
				locatedCity = app.getCityForUA();
				locateState = 2;
				cityListView.setAdapter(listAdapter); // 更新定位城市所在的listview项
				listAdapter.notifyDataSetChanged(); // 更新定位城市所在的listview项
				unbindLocationService();// 释放定位服务
			} else if (msg.what == 0) {
				// A failure with no retry pending is ignored, so repeated failure reports after
				// the first cause no redraw.
				if (!waitingLocation) {
					return;
				}
				waitingLocation = false;
				locateState = 3;
				cityListView.setAdapter(listAdapter); // 更新定位城市所在的listview项
				listAdapter.notifyDataSetChanged(); // 更新定位城市所在的listview项
			}
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
	}
	/**
	 * The overlay is a separate application window that takes no focus or touches, so it floats
	 * over the list without blocking it; it starts invisible and onDestroy removes it.
	 */
	private void addOverlay() {
		overlayAdded = true;
		overlayText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.mt_city_overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, flags, PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, lp);
	}
	/**
	 * Maps a pinyin string to its index label: null or blank gives "#", a leading ASCII letter
	 * gives that letter in upper case (for example "beijingshi" gives "B"), the exact placeholder
	 * values "0" to "3" give the four header labels, and anything else, such as "9ab", gives "#".
	 */
	private String getIndexLetter(String pinyin) {
		if (pinyin == null) {
			return "#";
		}
		if(pinyin.trim().length() == 0) {
			return "#";
		}
		char c = pinyin.trim().substring(0, 1).charAt(0);
		String str = "" + c;
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(str).matches()) {
			return str.toUpperCase();
		} else if(pinyin.equals("0")) {
			return "定位";
		} else if( pinyin.equals("1")) {
			return "最近";
		} else if (pinyin.equals("2")) {
			return "热门";
		} else if (pinyin.equals("3")) {
			return "全部";
		}
		return "#";
	}
	/**
	 * True once the user touches or flings the list, and cleared again by the sidebar listener.
	 */
	private boolean scrolling = false;
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL
				|| scrollState == SCROLL_STATE_FLING) {
			scrolling = true;
		}
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!scrolling) {
			return;
		}
		if (overlayAdded) {
			// For the four header rows the overlay shows the row's name; for city rows it shows
			// the upper-cased first character that PingYinUtil returns for the pinyin.
			String name = allCities.get(firstVisibleItem).getName();
			String pinyin = allCities.get(firstVisibleItem).getPinyin();
			String initial = "";
			if (firstVisibleItem >= 4) {
				initial = PingYinUtil.getPingYin(pinyin).substring(0, 1).toUpperCase();
			} else {
				initial = name;
			}
			overlayText.setText(initial);
			overlayText.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideOverlayTask);
			handler.postDelayed(hideOverlayTask, 1000);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindLocationService();
		// Removes the overlay window right away so it does not outlive the activity.
		windowManager.removeViewImmediate(overlayText);
	}
	/**
	 * Posted through the handler and run on the main thread, not on its own thread; it hides the
	 * overlay one second after the last letter update.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlayText.setVisibility(View.GONE);
		}
	}
	Comparator pinyinComparator = new Comparator<Object>() {
		public int compare(Object o1, Object o2) {
			return compareInitials((City) o1, (City) o2);
		}
		// Orders cities only by the first pinyin character, compared as strings, so every city's
		// pinyin must be non-empty or substring(0, 1) throws.
		public int compareInitials(City lhs, City rhs) {
			String a = lhs.getPinyin().substring(0, 1);
			String b = rhs.getPinyin().substring(0, 1);
			int flags =  a.compareTo(b);
			if (flags == 0) {
				return a.compareTo(b);
			} else {
				return flags;
			}
		}
	};
	private ArrayList<City> allCities;
	private ArrayList<City> hotCities;
	private ArrayList<City> dbCities;
	private ResultListAdapter resultAdapter;
	private ArrayList<City> searchResults;
	private ListView searchResultView;
	private TextView noResultView;
	private ArrayList<City> recentCities;

	/**
	 * Backs the main list: positions 0 to 3 each get their own view type and layout, and every
	 * later position uses the shared city-row type 4.
	 */
	public class ListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<City> cities;
		private Context context;
		private List<City> hotCityList;
		private List<City> recentCityList;
		final int viewTypeCount;
		ViewHolder viewHolder;

		public ListAdapter(Context context, List<City> list,
						   List<City> hotCityList, List<City> recentCityList) {
			super();
			viewTypeCount = 5;
			inflater = LayoutInflater.from(context);
			this.cities = list;
			this.context = context;
			this.hotCityList = hotCityList;
			this.recentCityList = recentCityList;
			// Fills the activity's letterPositions and letters. With the four headers and then
			// cities with pinyin "aa", "ab" and "ba" at positions 4, 5 and 6, the labels change at
			// every header and then at 4 and 6, so A maps to 4 and B to 6.
			letterPositions = new HashMap<String, Integer>();
			letters = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				String currentStr = getIndexLetter(list.get(i).getPinyin());
				String previewStr = i - 1 >= 0 ? getIndexLetter(list.get(i - 1).getPinyin()) : " ";
				if (!previewStr.equals(currentStr)) {
					String name = getIndexLetter(list.get(i).getPinyin());
					letterPositions.put(name, i);
					letters[i] = name;
				}
			}
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			// Header rows are inflated fresh on each call and never recycled, so each redraw of
			// row 0 reattaches its listener and reruns the state branch below.
			int type = getItemViewType(position);
			switch (type) {
			case 0:

				view = inflater.inflate(R.layout.mt_city_frist_list_item, null);
				final TextView locateHint = (TextView) view.findViewById(R.id.locateHint);
				final TextView lngCityView = (TextView)view.findViewById(R.id.lng_city);
				lngCityView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// In state 2 the shown name is looked up in the city database; if nothing
						// matches, a City carrying only that name and zero ids is selected
						// instead. In state 3 the click is a retry that goes back to state 1. In
						// state 1 a click does nothing.
						if( locateState == 2 ) {
							City city = findCityByName(lngCityView.getText().toString());
							if (city == null) {
								City city2 = new City(0, lngCityView.getText().toString()
																, "", "", 0, 0);
								selectCity(city2);
							} else {
								selectCity(city);
							}
						} else if( locateState == 3 ) {
							locateState = 1;
							cityListView.setAdapter(listAdapter); // 更新定位城市所在的listview项
							listAdapter.notifyDataSetChanged(); // 更新定位城市所在的listview项
							waitingLocation = true;
							locatedCity = "";
							UACountUtil.sendEvent("1020101200000", ConstantUA.homeUa, "未定位到重新选择", context);
						}
					}
				});
				ProgressBar pb = (ProgressBar)view.findViewById(R.id.pbLocate);
				if (locateState == 1) {
					locateHint.setText("正在定位");
					lngCityView.setVisibility( View.GONE );
					pb.setVisibility( View.VISIBLE );
					// Each time row 0 is drawn in state 1 it schedules a two-second timeout that
					// moves to state 3 only if no result has arrived by then; a later success
					// still moves the row to state 2.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (locateState == 1) {
								locateState = 3;
								cityListView.setAdapter(listAdapter); // 更新定位城市所在的listview项
								listAdapter.notifyDataSetChanged(); // 更新定位城市所在的listview项
							}
						}
					}, 2000);
				} else if (locateState == 2 ){
					locateHint.setText("当前定位城市");
					lngCityView.setVisibility( View.VISIBLE );
					lngCityView.setText(locatedCity);
					pb.setVisibility( View.GONE );
				} else if ( locateState == 3 ){
					locateHint.setText("未定位到城市,请选择");
					lngCityView.setVisibility( View.VISIBLE );
					lngCityView.setText("重新选择");
					pb.setVisibility( View.GONE );
				}
				break;

			case 1:
				view = inflater.inflate(R.layout.mt_city_recent_city, null);
				GridView gridView = (GridView) view.findViewById(R.id.recent_city);
				gridView.setAdapter(new HitCityAdapter(context, recentCityList));
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						// recentCityList and recentCities are the same list, so the grid position
						// indexes the city that was shown.
						City city = recentCities.get(position);
						selectCity(city);
						UADataEvents uaDataEvents = new UADataEvents();
						uaDataEvents.setCurrent_event("1020202000000+" +
								recentCities.get(position).getId());
						uaDataEvents.setCurrent_page("xygj-shouye-dw");
						uaDataEvents.setEnd_time(System.currentTimeMillis() / 1000);
						uaDataEvents.setEvent_remark("定位-最近访问城市");
						UACountUtil.sendEvents(uaDataEvents, context);

					}
				});
				TextView hintView = (TextView)view.findViewById(R.id.recentHint);
				hintView.setText("最近访问的城市");

				break;

			case 2:
				view = inflater.inflate(R.layout.mt_city_recent_city, null);
				gridView = (GridView) view.findViewById(R.id.recent_city);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						City city = hotCities.get(position);
						selectCity(city);
						UACountUtil.sendEvent("1020101000000+" + city.getId(),ConstantUA.homeUa,
								"热门城市",context);
					}
				});
				// The hot-city grid shows hotCityList, the same list hotCities that the click
				// handler above indexes.
				gridView.setAdapter(new HotCityAdapter(context, hotCityList));
				hintView = (TextView)view.findViewById(R.id.recentHint);
				hintView.setText("热门城市");

				break;

			case 3:
				view = inflater.inflate(R.layout.mt_city_total_item, null);

				break;

			default:
				// City rows recycle convertView and keep their two TextViews in a ViewHolder tag.
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.mt_city_list_item, null);
					viewHolder = new ViewHolder();
					viewHolder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
					viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				if (position >= 1) {
					viewHolder.nameView.setText(cities.get(position).getName());
					String currentStr = getIndexLetter(cities.get(position).getPinyin());
					String previewStr = (position - 1) >= 0 ? getIndexLetter(cities.get(position - 1).getPinyin()) : " ";
					// The letter header appears only on the first row of each index-letter group,
					// the same rule the constructor uses to fill letterPositions.
					if (!previewStr.equals(currentStr)) {
						viewHolder.alphaView.setVisibility(View.VISIBLE);
						viewHolder.alphaView.setText(currentStr);
					} else {
						viewHolder.alphaView.setVisibility(View.GONE);
					}
				}
				return convertView;
			}
			return view;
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
		public int getViewTypeCount() {
			return 5;
		}
		@Override
		public int getItemViewType(int position) {
			if (position < 4)
				return position;
			else
				return 4;
		}

		private class ViewHolder {
			TextView alphaView;
			TextView nameView;
		}
	}
	/**
	 * Shows the search results; it holds the activity's searchResults list itself, so the text
	 * watcher changes the data in place and then only notifies.
	 */
	private class ResultListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private ArrayList<City> cities = new ArrayList<City>();

		public ResultListAdapter(Context context, ArrayList<City> cities) {
			inflater = LayoutInflater.from(context);
			this.cities = cities;
		}
		@Override
		public int getCount() {
			return cities.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the position rather than the City; the click handler reads searchResults
			// directly.
			return position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mt_city_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Only the name is set; the row layout's letter header view is left as the layout
			// inflates it.
			viewHolder.nameView.setText(cities.get(position).getName());
			return convertView;
		}
		class ViewHolder {
			TextView nameView;
		}
	}


	/**
	 * Shows the hot-city grid; a new cell is inflated for every position with no recycling, and
	 * getItem returns the position.
	 */
	class HotCityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<City> cities;
		private Context context;
		public HotCityAdapter(Context context, List<City> cities) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.cities = cities;
		}
		@Override
		public int getCount() {
			return cities.size();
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
			View view = inflater.inflate(R.layout.mt_city_item_city, null);
			TextView tView = (TextView) view.findViewById(R.id.city);
			tView.setText(cities.get(position).getName());
			return view;
		}
	}

	/**
	 * Same cell layout and behaviour as HotCityAdapter, used for the recent-city grid.
	 */
	class HitCityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<City> cities;
		private Context context;
		public HitCityAdapter(Context context, List<City> cities) {
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.cities = cities;
		}
		@Override
		public int getCount() {
			return cities.size();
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
			View view = inflater.inflate(R.layout.mt_city_item_city, null);
			TextView tView = (TextView) view.findViewById(R.id.city);
			tView.setText(cities.get(position).getName());
			return view;
		}
	}
}
