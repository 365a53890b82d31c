package com.lanvilio.chinapay.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvilio.chinapay.payment.ChinaPayUtils;

/**
 * The payment keyboard: digit keys fill a field of at most maxLength digits (shown as '*' unless rawInput); OK
 * writes the digits to the target view (and editText, when given), closes, and clicks okButton when given.
 * Layout ids: keyboard_title, keyboard_input, keyboard_clear, key_0..key_9, key_del, key_ok.
 */
public class PayForm extends Dialog implements View.OnClickListener {

	public View clearButton;
	private final TextView display;
	private final TextView target;
	private final EditText editText;
	private final Button okButton;
	private final boolean rawInput;
	private final int maxLength;
	private final StringBuilder digits = new StringBuilder();

	public PayForm(Context context, int theme, int layout, boolean cancelable, boolean rawInput, int maxLength,
			View target, int targetId, EditText editText, Button okButton, String title) {
		super(context, theme);
		setContentView(layout);
		setCancelable(cancelable);
		this.target = (TextView) target;
		this.editText = editText;
		this.okButton = okButton;
		this.rawInput = rawInput;
		this.maxLength = maxLength;
		((TextView) find("keyboard_title")).setText(title);
		display = (TextView) find("keyboard_input");
		clearButton = find("keyboard_clear");
		display.addTextChangedListener(new ButtonVisibilityWatcher(this));
		for (int i = 0; i < 10; i++) {
			find("key_" + i).setOnClickListener(this);
		}
		find("key_del").setOnClickListener(this);
		find("key_ok").setOnClickListener(this);
		clearButton.setOnClickListener(this);
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				ChinaPayUtils.keyboardDialog = null;
				SessionState.keyboardOpen = false;
			}
		});
	}

	private View find(String name) {
		return findViewById(ChinaPayUtils.getResourceId(ChinaPayUtils.resPackage, "id", name));
	}

	@Override
	public void onClick(View v) {
		if (v == clearButton) {
			digits.setLength(0);
		} else if (v == find("key_del")) {
			if (digits.length() > 0) {
				digits.deleteCharAt(digits.length() - 1);
			}
		} else if (v == find("key_ok")) {
			target.setText(digits.toString());
			if (editText != null) {
				editText.setText(digits.toString());
			}
			dismiss();
			if (okButton != null) {
				okButton.performClick();
			}
			return;
		} else if (digits.length() < maxLength) {
			digits.append(((TextView) v).getText());
		}
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < digits.length(); i++) {
			shown.append(rawInput ? digits.charAt(i) : '*');
		}
		display.setText(shown);
	}
}
