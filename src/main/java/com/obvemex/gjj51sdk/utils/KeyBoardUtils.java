/*
 * Shows or hides the soft keyboard for an EditText through the context's InputMethodManager.
 */
package com.obvemex.gjj51sdk.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {
	/**
	 * 打开软键盘
	 */
	public static void openKeybord(EditText mEditText,Context mContext) {  
	    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);  
	    imm.showSoftInput(mEditText,  InputMethodManager.SHOW_FORCED);  
	     // After showSoftInput, the keyboard is also toggled with a forced-show request.
	     imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,  InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * 关闭软键盘
	 */
	public static void closeKeybord(EditText mEditText, Context mContext) {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// Hiding uses the field's window token, so the field must be attached to a window.
		imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
	}
}
