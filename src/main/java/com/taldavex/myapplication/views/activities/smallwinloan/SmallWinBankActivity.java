/*
 * Lets the user pick a bank: it requests the bank list for the card type given in the launching
 * intent, sorts it by the first character of each bank's pinyin, and shows it in a sectioned list
 * with a side letter bar and a floating letter overlay. Typing in the search box hides that list
 * and starts a background filter whose matches fill a second list. Choosing a bank from either
 * list returns it as the "bank" extra with result code 11 and finishes. The overlay is added to
 * the window manager in onCreate and removed in onDestroy, and the shared handler hides it one
 * second after the last scroll or letter touch.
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
import com.taldavex.myapplication.models.SWBank;
import com.taldavex.myapplication.models.bean.output.SWBankOutput;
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

public class SmallWinBankActivity extends Activity implements AbsListView.OnScrollListener {
	private ListView bankListView;
	private BaseAdapter listAdapter;
	private EditText searchEdit;
	private TextView noResultView;
	private ListView searchResultListView;
	private BankLetterListView letterListView;
	/**
	 * Maps each section letter to the index of its first bank in the sorted list. The ListAdapter
	 * constructor rebuilds it, so until the list has loaded it is empty and letter-bar touches do
	 * nothing.
	 */
	private HashMap<String, Integer> letterPositions;
	/**
	 * Holds the section letter at each index where a new section starts and null everywhere else.
	 */
	private String[] letters;
	private Handler handler;
	private TextView overlayView;
	private OverlayThread overlayThread;
	private ResultListAdapter resultAdapter;
	private boolean ready;
	private int listMode = 1;

	/**
	 * Orders banks only by the first character of their pinyin, and equal characters return 0.
	 * Because Collections.sort is stable, banks sharing an initial keep their server order. For
	 * example, "Z..." against "J..." is positive, so J sorts first. An empty pinyin string makes
	 * substring throw.
	 */
	Comparator bankComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			return compareBanks((SWBank) o1, (SWBank) o2);
		}

		public int compareBanks(SWBank bank1, SWBank bank2) {
			String cName1 = bank1.getBankPinYin();
			String cName2 = bank2.getBankPinYin();
			String str1 = cName1.substring(0, 1);
			String str2 = cName2.substring(0, 1);
			int i = str1.compareTo(str2);
			if (i == 0)
				i = str1.compareTo(str2);
			return i;
		}
	};

	/**
	 * overlayReady is set by addOverlay. scrolling is set by a touch scroll or fling and cleared
	 * by a letter-bar touch, so the scroll handler only relabels the overlay during user
	 * scrolling.
	 */
	private boolean overlayReady, scrolling;
	private Context context;
	private DatabaseHelper databaseHelper;
	/**
	 * fetchedBanks is the search source, and allBanks backs the main list and its click lookups.
	 * topBanks and recentBanks are handed to the adapter but nothing in this class fills them.
	 */
	private ArrayList<SWBank> allBanks, fetchedBanks, topBanks, searchResults, recentBanks;
	private String cardType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_card_bank);
		context = this;

		// Sent to the server as the cardType parameter, and it is null when the intent has no
		// "type" extra.
		cardType = getIntent().getStringExtra("type");

		bankListView = (ListView) findViewById(R.id.list_view);
		allBanks = new ArrayList<>();
		fetchedBanks = new ArrayList<>();
		topBanks = new ArrayList<>();
		searchResults = new ArrayList<>();
		recentBanks = new ArrayList<>();
		searchResultListView = (ListView) findViewById(R.id.search_result);

		searchEdit = (EditText) findViewById(R.id.sh);
		noResultView = (TextView) findViewById(R.id.tv_noresult);
		databaseHelper = new DatabaseHelper(SmallWinBankActivity.this);

		letterListView = (BankLetterListView) findViewById(R.id.MyLetterListView01);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		letterPositions = new HashMap<String, Integer>();
		handler = new Handler();
		overlayThread = new OverlayThread();
		ready = true;

		searchEdit.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// A non-empty query clears old results and hides the main list and letter bar,
				// while the result list stays hidden or stale until the filter posts. Clearing the
				// text restores the main list and hides both search views.
				if (s.toString() != null && !"".equals(s.toString())) {
					searchResults.clear();
					resultAdapter.notifyDataSetChanged();
					letterListView.setVisibility(View.GONE);
					bankListView.setVisibility(View.GONE);
					searchBanks(s.toString());
				} else {
					letterListView.setVisibility(View.VISIBLE);
					bankListView.setVisibility(View.VISIBLE);
					searchResultListView.setVisibility(View.GONE);
					noResultView.setVisibility(View.GONE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position >= 0) {
					// The position indexes allBanks directly, which matches the rows because the
					// adapter was built from this same list.
					SWBank city = allBanks.get(position);
					returnBank(city);
				}
			}
		});

		listMode = 1;
		// The adapter is still unset here; it is created once the bank list has loaded
		bankListView.setAdapter(listAdapter);
		bankListView.setOnScrollListener(this);

		resultAdapter = new ResultListAdapter(this, searchResults);
		searchResultListView.setAdapter(resultAdapter);

		searchResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SWBank bank1 = searchResults.get(position);
				returnBank(bank1);
			}
		});
		// Adds the overlay before loading, so overlayView already exists when scroll or letter
		// callbacks fire.
		addOverlay();
		loadBanks();
	}

	private void returnBank(SWBank bank) {
		Intent intent = new Intent();
		intent.putExtra("bank", bank);
		// The bank goes in as an extra, so SWBank must be Serializable or Parcelable; the caller
		// reads it under "bank" with result code 11.
		setResult(11, intent);
		finish();

	}

	public void back(View view) {
		finish();
	}

	private void loadBanks() {
		requestBankList();

	}

	private void requestBankList() {

		HashMap<String, Object> pa = new HashMap<>();
		pa.put("cardType", cardType);
		// The callback parses the response with Gson. A null result is ignored silently, and a
		// false flag shows the server message as a toast with no list built.
		HttpUtil.getBaseLong(context, "https://loans.example/mobile/xykd/getBankList.do", pa, true, new UpdateDataInterface(){
			@Override
			public void onDataUpdated(Object message){
				SWBankOutput output = new Gson().fromJson(message.toString(), SWBankOutput.class);
				if (output == null) {
					return;
				}
				if (output.getFlag()) {
					// The data is appended to both lists, and each list is sorted separately, so a
					// repeated callback would add duplicates.
					fetchedBanks.addAll(output.getData());
					allBanks.addAll(fetchedBanks);
					Collections.sort(fetchedBanks, bankComparator);
					Collections.sort(allBanks, bankComparator);
					// The main list's adapter is only created here, after data arrives.
					showBankLists(allBanks, topBanks, recentBanks);

				} else {
					ToastUtil.show2(context, output.getMsg());
				}
			}
		});

	}

	private void searchBanks(String keyWord) {
		// Each keystroke starts a new task. With execute() the tasks run one at a time in order,
		// so the last query's results are applied last.
		new forInBack(keyWord).execute();
	}

	private void showBankLists(List<SWBank> allBanks2, List<SWBank> topBanks2, List<SWBank> recentBanks2) {
		listAdapter = new ListAdapter(this, allBanks2, topBanks2, recentBanks2);
		bankListView.setAdapter(listAdapter);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending hide before removing the overlay window, so the runnable cannot
		// touch a view that is no longer attached.
		handler.removeCallbacks(overlayThread);
		((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).removeView(overlayView);
		super.onDestroy();
	}

	/**
	 * Reads fetchedBanks on the background thread but writes to the shared searchResults only in
	 * onPostExecute on the UI thread.
	 */
	private class forInBack extends AsyncTask<List<String>, String, List<String>> {
		String keyword;
		private ArrayList<SWBank> matches = new ArrayList<SWBank>();

		public forInBack(String keyWord) {
			this.keyword = keyWord;
		}

		@Override
		protected List<String> doInBackground(List<String>... params) {
			// execute() is called with no arguments, so params is empty and the returned null is
			// only passed through to onPostExecute.
			filterBanks(params);
			return null;
		}

		/**
		 * Runs on the background thread and fills this task's own matches list. Matching is a
		 * case-sensitive substring test on either the bank name or its pinyin.
		 */
		protected List<String> filterBanks(List<String>... params) {
			for (int i = 0; i < fetchedBanks.size(); i++) {
				if (fetchedBanks.get(i).getBankName().contains(keyword)
						|| fetchedBanks.get(i).getBankPinYin().contains(keyword)) {
					matches.add(fetchedBanks.get(i));
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			showResults(result);
		}

		/**
		 * Replaces the contents of searchResults with this task's matches, sorts them and
		 * refreshes the adapter before choosing which view to show.
		 */
		protected void showResults(List<String> result) {
			super.onPostExecute(result);
			searchResults.clear();
			searchResults.addAll(matches);
			Collections.sort(searchResults, bankComparator);
			resultAdapter.notifyDataSetChanged();
			// An empty match list shows the no-result text instead of the list.
			if (searchResults.size() <= 0) {
				noResultView.setVisibility(View.VISIBLE);
				searchResultListView.setVisibility(View.GONE);
			} else {
				noResultView.setVisibility(View.GONE);
				searchResultListView.setVisibility(View.VISIBLE);
				resultAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Keeps a reference to the activity's searchResults list itself, so the clear and addAll calls
	 * there plus notifyDataSetChanged are what refresh it. getItem returns the position, not the
	 * bank.
	 */
	private class ResultListAdapter extends BaseAdapter {
		private ArrayList<SWBank> banks = new ArrayList<SWBank>();
		private LayoutInflater inflater;

		public ResultListAdapter(Context context, ArrayList<SWBank> banks) {
			this.inflater = LayoutInflater.from(context);
			this.banks = banks;
		}

		@Override
		public int getCount() {
			return banks.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when there is none to recycle, and its TextView is cached
			// in a tag so recycled rows skip findViewById.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mt_city_list_item, null);
				holder = new ViewHolder();
				holder.nameView = ((TextView) convertView.findViewById(R.id.name));
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.nameView.setText(banks.get(position).getBankName());
			return convertView;

		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView nameView;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The values 1 and 2 are SCROLL_STATE_TOUCH_SCROLL and SCROLL_STATE_FLING. Idle (0) leaves
		// the flag as it is, so it stays set until a letter touch clears it.
		if (scrollState == 1 || scrollState == 2) {
			scrolling = true;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!scrolling) {
			return;
		}
		if (overlayReady) {
			// Reads allBanks at the first visible index, then replaces the label with the
			// upper-cased first character of the converted pinyin.
			String name = allBanks.get(firstVisibleItem).getBankName();
			String pName = allBanks.get(firstVisibleItem).getBankPinYin();
			if (firstVisibleItem >= 0) {
				name = PingYinUtil.getPingYin(pName).substring(0, 1).toUpperCase();
			}
			overlayView.setText(name);
			overlayView.setVisibility(View.VISIBLE);
			handler.removeCallbacks(overlayThread);
			// Removing and re-posting restarts the 1000 ms countdown, so the overlay hides one
			// second after the last scroll event.
			handler.postDelayed(overlayThread, 1000L);
		}
	}

	private void addOverlay() {
		overlayReady = true;
		// The overlay starts invisible, and its window flags make it neither touchable nor
		// focusable, so touches pass through to the list beneath.
		overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.mt_city_overlay, null);
		overlayView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams mWindowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayView, mWindowParams);
	}

	/**
	 * Despite the name, this is a Runnable posted to the main-thread handler, and it only hides
	 * the overlay.
	 */
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlayView.setVisibility(View.GONE);
		}
	}

	private class LetterListViewListener implements BankLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(final String s) {
			// Clearing scrolling keeps the onScroll triggered by setSelection from overwriting the
			// touched letter. Letters with no banks have no entry and are ignored.
			scrolling = false;
			if (letterPositions.get(s) != null) {
				int position = letterPositions.get(s);
				bankListView.setSelection(position);
				overlayView.setText(s);
				overlayView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(overlayThread);
				handler.postDelayed(overlayThread, 1000L);
			}
		}
	}

	/**
	 * Inflates a fresh row on every call without reusing convertView and shows the bank name at
	 * that position.
	 */
	class HotCityAdapter extends BaseAdapter {
		private List<SWBank> banks;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return banks.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.mt_city_item_city, null);
			TextView city = (TextView) convertView.findViewById(R.id.city);
			city.setText(banks.get(position).getBankName());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Same behaviour as HotCityAdapter: a new row each call showing the bank name.
	 */
	class HitCityAdapter extends BaseAdapter {
		private List<SWBank> banks;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return banks.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.mt_city_item_city, null);
			TextView city = (TextView) convertView.findViewById(R.id.city);
			city.setText(banks.get(position).getBankName());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	/**
	 * Constructing this adapter resets the activity's letterPositions and letters, so the letter
	 * bar follows whichever list was passed last.
	 */
	public class ListAdapter extends BaseAdapter {
		private List<SWBank> banks, topBanks, recentBanks;
		private LayoutInflater inflater;
		private Context context;
		final int viewTypeCount = 5;
		ViewHolder holder;

		public ListAdapter(Context context, List<SWBank> banks, List<SWBank> topBanks, List<SWBank> recentBanks) {
			this.inflater = LayoutInflater.from(context);
			this.banks = banks;
			this.context = context;
			this.topBanks = topBanks;
			this.recentBanks = recentBanks;
			letterPositions = new HashMap<String, Integer>();
			letters = new String[banks.size()];

			for (int i = 0; i < banks.size(); i++) {
				String currentLetter = getSectionLetter(banks.get(i).getBankPinYin());
				// Index 0 compares against " ", which getSectionLetter never returns, so the first
				// row always starts a section. For example, initials A, B, B, C give positions
				// {A:0, B:1, C:3} and letters [A, B, null, C].
				String previousLetter = (i - 1 >= 0) ? getSectionLetter(banks.get(i - 1).getBankPinYin()) : " ";

				if (!previousLetter.equals(currentLetter)) {
					String letter = getSectionLetter(banks.get(i).getBankPinYin());
					letterPositions.put(letter, i);
					letters[i] = letter;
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
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Positions 0 to 3 each get their own view type, and every later row shares type 4, so
			// position 7 is type 4. This matches viewTypeCount of 5, and rows are only recycled
			// within the same type.
			return position < 4 ? position : 4;
		}

		@Override
		public int getViewTypeCount() {
			return viewTypeCount;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);
			// holder is a single adapter-wide field reassigned on each call, while each row keeps
			// its own holder in its tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.mt_city_list_item, null);
				holder = new ViewHolder();
				holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();
			if (position >= 0) {
				holder.nameView.setText(banks.get(position).getBankName());

				String currentLetter = getSectionLetter(banks.get(position).getBankPinYin());

				String previousLetter = (position - 1 >= 0)
						? getSectionLetter(banks.get(position - 1).getBankPinYin()) : " ";
				// The header shows on the first row of each letter section and must be set to GONE
				// otherwise, because a recycled row may still carry one.
				if (!previousLetter.equals(currentLetter)) {
					holder.alphaView.setVisibility(View.VISIBLE);
					holder.alphaView.setText(currentLetter);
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
	 * Returns the upper-cased first non-blank character when it is an ASCII letter, for example "
	 * icbc" gives "I". A Chinese character, a digit, null or a blank string all give "#".
	 */
	private String getSectionLetter(final String name) {
		String alpha = "#";
		if (name == null) {
			return alpha;
		}
		if (name.trim().length() == 0) {
			return alpha;
		}
		char c = name.trim().substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(c + "").matches()) {
			alpha = (c + "").toUpperCase();
		}
		return alpha;
	}
}
