/*
 * Base activity that gives subclasses shared helpers. These are a progress dialog created in
 * onCreate, analytics session tracking paired across onResume and onPause, a non-cancelable
 * confirm dialog, and regex input checks. It also has lenient JSON field readers that fall back to
 * default values. startDate is reset on every onStart, and resources are served with a default
 * configuration.
 */
package com.taldavex.myapplication.views.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.utils.CustomDialog;
import com.taldavex.myapplication.utils.NetworkUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity
{
	public Date startDate;
	public ZXApplication app;

	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created here, so showProgress, setProgressMessage and hideProgress are meant for use
		// only after onCreate.
		progressDialog = new ProgressDialog(this);
		app = getApp();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		startDate = new Date();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Resets the configuration to defaults on every call before returning resources, so settings
	 * such as a changed system font scale do not alter this activity's resources.
	 */
	@Override
	public Resources getResources()
	{
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	public ZXApplication getApp()
	{
		return (ZXApplication) getApplication();
	}

	public void back(View view)
	{
		finish();
	}

	public void showProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.show();
			// The message is set after show and replaces the empty text that hideProgress leaves.
			progressDialog.setMessage("正在连接...");
		}
	}

	public void setProgressMessage(String message)
	{
		progressDialog.setMessage(message);
	}

	public void hideProgress()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog.setMessage("");
		}
	}

	/**
	 * Only a positive button is added and cancel is disabled, so the dialog closes only through
	 * OK, which then calls the callback if one was given.
	 */
	public void showConfirmDialog(String title, String message, final DialogCallBack callback)
	{

		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle(title);

		builder.setPositiveButton(getString(R.string.ok_btn), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (callback != null) {
					callback.onConfirm();
				}
			}
		});

		CustomDialog confirmDialog = builder.create();
		confirmDialog.setCancelable(false);
		confirmDialog.show();
	}

	public void showPinImage(final ImageView image)
	{
		// Posted to the UI thread so that callers on background threads can use it.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				image.setImageDrawable(getResources().getDrawable(R.drawable.pin));
			}
		});

	}

	/**
	 * Accepts 6 to 16 characters from the class, so "user_01" passes and "abc" fails. The matcher
	 * runs twice, once for the log and once for the result.
	 */
	public Boolean isValidUsername(String username)
	{
		Pattern pattern = Pattern.compile("^[A-Za-z0-9_//-]{6,16}");
		Matcher matcher = pattern.matcher(username);
		Log.i("BaseActivity", String.valueOf(matcher.matches()));
		return matcher.matches();
	}

	public Boolean isValidPassword(String password)
	{
		// The two lookaheads require at least one letter and one digit within 6 to 20 alphanumeric
		// characters: "abc123" passes and "abcdef" fails.
		Pattern pattern = Pattern.compile("(?=.*[A-Za-z])(?=.*[0-9])[a-zA-Z0-9]{6,20}");
		Matcher matcher = pattern.matcher(password);
		Log.i("BaseActivity", String.valueOf(matcher.matches()));
		return matcher.matches();
	}

	/*
	 * Checks if a given string contains a space character.
	 * 
	 * @param maybeHasSpace The string to check.
	 * 
	 * @return true if this string contains a space
	 */
	public Boolean containsSpace(String maybeHasSpace)
	{
		// Only the ASCII space is tested; tabs and other whitespace do not count.
		return maybeHasSpace.contains(" ");
	}

	/**
	 * 判断网络是否连接
	 */
	public Boolean isNetworkAvailable()
	{
		return NetworkUtil.isNetworkAvailable(this);
	}

	public void showToast(String message)
	{
		Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns 505 when "code" is absent or its value cannot be read as an int. In the second case
	 * it also logs the error and shows the server-failure toast.
	 */
	public int getCode(JSONObject body)
	{
		try
		{
			if (body.has("code"))
			{
				return body.getInt("code");
			}
		}
		catch (JSONException e)
		{
			Log.e("BaseActivity", "There was an error packaging JSON", e);
			ToastUtil.show2(BaseActivity.this, getString(R.string.server_fail));
		}
		return 505;
	}

	/**
	 * Same fallback pattern as getCode, but returns an empty string instead of 505.
	 */
	public String getStringField(JSONObject body, String key)
	{
		try
		{
			if (body.has(key))
			{
				return body.getString(key);
			}
		}
		catch (JSONException e)
		{
			Log.e("BaseActivity", "There was an error packaging JSON", e);
			ToastUtil.show2(BaseActivity.this, getString(R.string.server_fail));
		}
		return "";
	}

	public String getMsg(JSONObject body)
	{
		try
		{
			if (body.has("msg"))
			{
				return body.getString("msg");
			}
		}
		catch (JSONException e)
		{
			Log.e("BaseActivity", "There was an error packaging JSON", e);
			ToastUtil.show2(BaseActivity.this, getString(R.string.server_fail));
		}
		return "";
	}

	/**
	 * Implemented by callers of showConfirmDialog to react to the OK button.
	 */
	public interface DialogCallBack
	{
		public void onConfirm();
	}
}
