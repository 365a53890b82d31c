/*
 * Shows the form's clear button while the watched text has any content and hides it whenever the
 * text is empty.
 */
package com.lanvilio.chinapay.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ButtonVisibilityWatcher implements TextWatcher {
	final PayForm form;

	ButtonVisibilityWatcher(PayForm payForm) {
		form = payForm;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// unused
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// unused
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The check runs after every edit, so deleting the last character hides the button at
		// once, and typing the first character shows it again.
		if (s.toString().equals("")) { // if the edittext inputs are
			// empty
			form.clearButton.setVisibility(View.GONE);

		} else { // show the button
			form.clearButton.setVisibility(View.VISIBLE);

		}
	}
}
