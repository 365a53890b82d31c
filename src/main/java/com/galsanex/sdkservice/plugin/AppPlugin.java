/*
 * Handles web-page plugin calls for app-level actions: opening a URI as an intent, composing an
 * SMS or mail, opening the dialer, and copying text to the clipboard. execute matches the action
 * name, reads the action's parameters with optString and starts the intent from the host activity.
 * Unknown actions return false so they are not claimed. A missing handling activity or a bad URI
 * is logged and otherwise ignored, and no action reports a result through the callback context.
 */
package com.galsanex.sdkservice.plugin;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galsanex.treefinancetools.LogUtil;
import com.galsanex.treefinancetools.webview.CallbackContext;
import com.galsanex.treefinancetools.webview.PDLPlugin;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class AppPlugin extends PDLPlugin {
	private static final String PLUGIN_OPEN = "openUrl";
	private static final String PLUGIN_CLIPBOARD = "clipboard";
	private static final String PLUGIN_DIATEL = "dialTel";
	private static final String PLUGIN_SENDMAIL = "sendMail";
	private static final String PLUGIN_SMS = "sendMsg";
	
	CallbackContext callbackContext;
	
	public AppPlugin() {
		super();
	}

	@Override
	public boolean execute(String action, JSONObject params, CallbackContext callbackContext) {
		this.callbackContext = callbackContext;
		if (PLUGIN_OPEN.equals(action)) {
			// The URL action returns at once, while the other handled actions fall through to the
			// shared true at the end.
			openApp(params.optString("url"));
			return true;
			
		} else if (PLUGIN_SMS.equals(action)) {
			// The page supplies the whole target URI, scheme included; optString gives an empty
			// string when the key is missing.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(params.optString("msg")));
			startActivitySafely(intent);
			
		} else if (PLUGIN_DIATEL.equals(action)) {
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(params.optString("tel")));
			startActivitySafely(intent);
			
		} else if (PLUGIN_SENDMAIL.equals(action)) {

			// The mail value is the recipient URI, and title and content become the subject and
			// body extras.
			Intent data = new Intent(Intent.ACTION_SENDTO);
			data.setData(Uri.parse(params.optString("mail")));
			data.putExtra(Intent.EXTRA_SUBJECT, params.optString("title"));
			data.putExtra(Intent.EXTRA_TEXT, params.optString("content"));
			startActivitySafely(data);

		} else if (PLUGIN_CLIPBOARD.equals(action)) {
			copyToClipboard(params.optString("text"));
			
		} else {
			return false;
		}
		
		return true;
	}

	public void copyToClipboard(String text) {
		// Uses the host activity's clipboard service, and the clip label is fixed as text.
		ClipboardManager clipboardManager = (ClipboardManager) pdlInterface.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("text", text);
		clipboardManager.setPrimaryClip(clipData);
	}
	
	private void startActivitySafely(Intent intent) {
		try {
			pdlInterface.getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogUtil.e("Error starting activity for " + intent);
			e.printStackTrace();
		}
	}
	
	private void openApp(String uri) {
		try {
			// URI_INTENT_SCHEME lets the string describe a full intent. Adding BROWSABLE and
			// clearing the component and selector stop it from naming a specific target, so only
			// activities that accept browsable intents can receive it.
			Intent getWebPageIntent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
			getWebPageIntent.addCategory(Intent.CATEGORY_BROWSABLE);
			getWebPageIntent.setComponent(null);
			getWebPageIntent.setSelector(null);
			pdlInterface.getActivity().startActivity(getWebPageIntent);
		} catch (ActivityNotFoundException e) {
			LogUtil.e("Error loading url " + uri);
			e.printStackTrace();
		} catch (URISyntaxException e) {
			LogUtil.e("Error loading url " + uri);
			e.printStackTrace();
		}
	}

}
