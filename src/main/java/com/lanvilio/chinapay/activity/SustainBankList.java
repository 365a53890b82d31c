/*
 * Screen listing supported banks. onCreate binds the close button and starts a BankListTask, and
 * the static accessors let code outside the class set bankItems and read the list view, key array,
 * view ids and the row maps built by buildBankItems. Each row map carries the bank icon and, for
 * banks flagged "1", a drawable id under "goto".
 */
package com.lanvilio.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.lanvilio.chinapay.core.BankItem;
import com.lanvilio.chinapay.core.BankListTask;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class SustainBankList extends Activity implements View.OnClickListener {

	private ListView listView;
	private Button closeButton;
	private ArrayList<BankItem> bankItems;
	private BankListTask loadTask;
	/**
	 * Index-aligned with viewIds: "icon" pairs with the bankname view and "goto" with the ig_jie
	 * view.
	 */
	private String[] iconKeys = {"icon", "goto"};
	/**
	 * Resolved when the object is constructed, before onCreate runs.
	 */
	private int[] viewIds = {ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "id", "bankname"),
			ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "id", "ig_jie")};

	/**
	 * 取银行信息
	 */
	private ArrayList<HashMap<String, Object>> buildBankItems() {
		ArrayList<HashMap<String, Object>> _bankItems = new ArrayList<HashMap<String, Object>>();
		
		// A missing list, an empty list or a first item without an icon counts as a failed load: a
		// toast is shown, the screen finishes and an empty list is returned.
		if (null == bankItems || bankItems.size() == 0
				|| bankItems.get(0).getIcon() == null) {
			Toast.makeText(this, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			for (int i = 0; i < bankItems.size(); i++) {
				HashMap<String, Object> temp = new HashMap<String, Object>();
				temp.put("icon", bankItems.get(i).getIcon());
				
				// Only flag "1" adds the "goto" entry; flags "1" and "0" give one map with both
				// keys and one with just "icon".
				if (bankItems.get(i).getGotoFlag().equals("1")) {
					temp.put("goto", 
							ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
									"drawable", "chinapay_help_bank_list_icon1"));
				}
				
				_bankItems.add(temp);
			}
		}
		
		return _bankItems;
	}

	public static ArrayList getBankItemMaps(SustainBankList list) {
		return list.buildBankItems();
	}

	public static void setBankItems(SustainBankList list, ArrayList items) {
		list.bankItems = items;
	}

	public static String[] getIconKeys(SustainBankList list) {
		return list.iconKeys;
	}

	public static int[] getViewIds(SustainBankList list) {
		return list.viewIds;
	}

	public static ListView getListView(SustainBankList list) {
		return list.listView;
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (ChinaPayUtils.isFastClick())
			return;
		
		if (v.getId() == ChinaPayUtils.getResId(ChinaPayUtils.resPackage, 
				"id", "user")) {
			finish();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			if ("".equals(AppConfig.payType)) {
				ChinaPayUtils.showMessage(this, "非法操作，请退出后重试");
				return;
			}
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "layout",
				"chinapay_sustainbanklist"));
		
		closeButton = (Button)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage,
						"id", "user"));
		closeButton.setOnClickListener(this);

		// The list view is looked up after the task is started.
		loadTask = new BankListTask(this);
		loadTask.execute();
		
		listView = (ListView)findViewById(
				ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "id", "lv_search"));
	}

}
