/*
 * Shows a help screen that lists questions read from the help.json asset and routes each tap by
 * its answer. initViews sets the title and builds a SimpleAdapter over the list from loadFaqList.
 * A tap on an entry with an empty answer opens FaqActivity; any other tap opens HelpDetailActivity
 * with the question and answer as extras. Each list entry is a map with the keys question and
 * answer, and only the question appears in the row.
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

public class HelpActivity extends BaseMainFActivity {
	private ListView faqListView;

	@InjectView(R.id.center)
	TextView titleTextView;
	private String pageTitle = "使用帮助";
	
	@Override
	protected void initViews() {
		titleTextView.setText(pageTitle);
		faqListView = (ListView) findViewById(R.id.lv_fqa);
		
		final SimpleAdapter adapter = new SimpleAdapter(
				HelpActivity.this,
                loadFaqList(), 
				R.layout.row_fqa,
                new String[] { "question" },
                new int[] { R.id.tv_faq });
				
		faqListView.setAdapter(adapter);
		faqListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// getItem returns the same map that loadFaqList built, so both keys are present
				// for every row, even though the row shows only the question.
				Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);
				
				// items without an answer open the full FAQ page
				if (map.get("answer").toString().isEmpty()) {
					Intent intent = new Intent(HelpActivity.this, FaqActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(HelpActivity.this, HelpDetailActivity.class);
					intent.putExtra("question", map.get("question").toString());
					intent.putExtra("answer", map.get("answer").toString());
					startActivity(intent);
				}
			}
		});
	}
	
	@OnClick(R.id.back)
	public void onBackClick() {
		this.closeWithAnimation();
	}
	
	
	/**
	 * Returns an empty list when the asset can't be opened or read. When a JSON error occurs
	 * partway through, it returns the entries parsed so far: a missing answer in the third entry
	 * leaves two rows.
	 */
	private List<Map<String, Object>> loadFaqList() {
		InputStream is = null;
		
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        try {
			is = getAssets().open("help.json");
			
			int size = is.available();
			byte []buffer = new byte[size];
			
			is.read(buffer);
			String text = new String(buffer,"utf-8");
			is.close();
			
			try {
				JSONObject object = new JSONObject(text);
				// The root object must hold a help array, and each entry in it must have string
				// question and answer fields.
				JSONArray array = object.getJSONArray("help");
				
				for (int i=0; i<array.length(); i++) {
					Map<String, Object> item = new HashMap<String, Object>();
					
					item.put("question", array.getJSONObject(i).getString("question"));
					item.put("answer", array.getJSONObject(i).getString("answer"));
					data.add(item);
				}
			}
			catch(JSONException e) {
				Log.e("HelpActivity", "There was an error packaging faq json", e);
			}
		} catch (Exception e) {
			Log.e("HelpActivity", "There was an error read faq json", e);
		} finally {
			// Closes the stream when an exception skips the earlier close call.
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        
        return data;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_help;
	}

}
