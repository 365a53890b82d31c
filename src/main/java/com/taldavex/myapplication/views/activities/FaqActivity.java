/*
 * Lists FAQ questions read from the faq.json asset and opens FaqDetailActivity for the chosen
 * entry. initViews sets the title and builds a SimpleAdapter over the maps from loadFaqItems. A
 * row click passes that map's question and answer to the detail screen as intent extras. The back
 * view closes the screen with closeWithAnimation.
 */
package com.taldavex.myapplication.views.activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 了解征信
 */
public class FaqActivity extends BaseMainFActivity {
	@InjectView(R.id.center)
	TextView titleTextView;
	private String title      = "了解征信";
	private ListView listView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_faq;
	}

	@Override
	protected void initViews() {
		titleTextView.setText(title);

		listView = (ListView) this.findViewById(R.id.lv_fqa);
		// Only the question key is shown, in row_fqa's tv_faq. The answer rides along in the same
		// map for the click handler.
		final SimpleAdapter adapter = new SimpleAdapter(this, loadFaqItems(), R.layout.row_fqa, new String[]{"question"},
				new int[]{R.id.tv_faq});
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView,
			                        View view, int position, long id) {
				// SimpleAdapter returns the map stored at that position, so both keys put in by
				// loadFaqItems are present.
				Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);
				Intent intent = new Intent(FaqActivity.this, FaqDetailActivity.class);
				intent.putExtra("question", map.get("question").toString());
				intent.putExtra("answer", map.get("answer").toString());
				FaqActivity.this.startActivity(intent);
			}
		});
	}

	@OnClick(R.id.back)
	public void onBackClick() {
		closeWithAnimation();
	}

	/**
	 * Expects a top-level object whose faq array holds objects with question and answer strings.
	 * On a read or parse error it logs the error and returns whatever was added so far, which may
	 * be an empty list.
	 */
	private List<Map<String, Object>> loadFaqItems() {
		List<Map<String, Object>> faqs = new ArrayList<Map<String, Object>>();
		InputStream input = null;
		try {
			input = getAssets().open("faq.json");

			// The value of available() is taken as the asset's full length, and a single read
			// fills the buffer, which is then decoded as UTF-8.
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			String json = new String(buffer, "utf-8");
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray array = jsonObject.getJSONArray("faq");
				for (int i = 0; i < array.length(); i++) {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("question", array.getJSONObject(i).getString("question"));
					map.put("answer", array.getJSONObject(i).getString("answer"));
					faqs.add(map);
				}
			} catch (JSONException e) {
				Log.e("FaqActivity", "There was an error packaging faq json", e);
			}

		} catch (Exception e) {
			Log.e("FaqActivity", "There was an error read faq json", e);
		} finally {
			// Closes the stream on every path. A failure to close is only printed, so the list is
			// still returned.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return faqs;
	}
}
