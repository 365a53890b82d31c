/*
 * A PopupWindow that only stores the activity passed to its constructor and adds no behavior.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.app.Activity;
import android.widget.PopupWindow;

public class CircleMenuPopWindow extends PopupWindow{
	private Activity activity;
	public CircleMenuPopWindow(Activity activity){
		this.activity = activity;
	}
}
