/*
 * Handles the JSON reply to a report detail request for NewMyCreditReportDetailAcitivity. On
 * success it logs the body, then posts a task that passes the "content" array to
 * addCategoryDetails, but only when "code" is 0. Both success and failure call hideProgress on the
 * activity.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReportDetailHandler extends JsonHttpResponseHandler {
	NewMyCreditReportDetailAcitivity activity;
	
	ReportDetailHandler(NewMyCreditReportDetailAcitivity act) {
		activity = act;
	}

	@Override
	public void onSuccess(int id, Header[] header, final JSONObject response) {
		try {
			Log.i("CategoryDetailActivity", response.toString());
			// Activity.runOnUiThread runs the task at once when called on the UI thread and queues
			// it otherwise. So whether the rows exist before hideProgress depends on the calling
			// thread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// A non-zero code adds nothing and reports no error; only a missing or
						// malformed key is logged.
						if (response.getInt("code") == 0) {
							activity.addCategoryDetails(response
									.getJSONArray("content"));
						}
					} catch (JSONException e) {
						Log.e("CategoryDetailActivity",
								"There was an error packaging JSON", e);
					}
				}
			});
		} catch (Exception e) {
			Log.e("CategoryDetailActivity",
					"There was an error packaging JSON", e);
		}
		activity.hideProgress();
	}

	@Override
	public void onFailure(int id, Header[] header, Throwable throwable,
			JSONObject errorResponse) {
		// The error response and throwable are not inspected, so every failure looks the same in
		// the log.
		activity.hideProgress();
		Log.e("CategoryDetailActivity", "Error");
	}
}
