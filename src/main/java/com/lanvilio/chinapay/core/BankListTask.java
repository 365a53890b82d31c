/*
 * Downloads the supported-bank list for the SustainBankList screen and fills that screen's list
 * view. The constructor creates the progress dialog with the activity as its context, and
 * onPreExecute shows it. doInBackground sends an HTTP GET to supportBank.jsp under
 * AppConfig.httpUrl and returns the body, or null on failure. onPostExecute parses the body with
 * ConfigXmlParser in mode 7, hands the banks to SustainBankList and binds a SimpleAdapter. A null
 * or empty body instead dismisses the dialog and shows the 9901 result dialog.
 */
package com.lanvilio.chinapay.core;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.SimpleAdapter;

import com.lanvilio.chinapay.activity.SustainBankList;
import com.lanvilio.chinapay.payment.AppConfig;
import com.lanvilio.chinapay.payment.ChinaPayUtils;

import java.io.IOException;
import java.io.StringReader;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class BankListTask extends AsyncTask<Void, Integer, String>  {
	final SustainBankList list;
	ProgressDialog progressDialog;
	public BankListTask(SustainBankList list) {
		this.list=list;
		progressDialog= new ProgressDialog(list);
	}
	
	@Override
	protected String doInBackground(Void... params) {
		String requestUrl = AppConfig.httpUrl+"/supportBank.jsp";
		HttpGet httpGet = new HttpGet(requestUrl);
		String responseXml = "";
		BasicHttpParams httpParams = new BasicHttpParams();
		// The connect and read timeouts are both 30000 ms, so a stalled server ends the task with
		// null after about 30 s at each stage.
		HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
		HttpConnectionParams.setSoTimeout(httpParams, 30000);
		HttpResponse httpResponse=null;
		DefaultHttpClient client= new DefaultHttpClient(httpParams);
			try {
				 httpResponse =client.execute(httpGet);			
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				client.getConnectionManager().shutdown();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				client.getConnectionManager().shutdown();
				return null;
			}

		// Any status other than 200 returns null, which onPostExecute reports as the 9901 timeout.
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			try {
				responseXml = EntityUtils.toString(httpResponse.getEntity(),
						"UTF-8");
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				client.getConnectionManager().shutdown();
			}
		} 
		else {
			client.getConnectionManager().shutdown();
			return null;
		}
		return responseXml;	
	}
	@Override
	protected void onPostExecute(String responseXml) {
		
		// An empty body counts as null, so a 200 reply with no content also ends in the 9901
		// dialog.
		if (responseXml != null && !responseXml.equals("")) {
			ConfigXmlParser cpParser = new ConfigXmlParser();
			cpParser.setParseMode(7);
			try {
				cpParser.parse(new StringReader(responseXml.trim()));
				SustainBankList.setBankItems(list, cpParser.getCpBanks());
			}catch (Exception e) {
				e.printStackTrace();
				SustainBankList.setBankItems(list, null);
			}	
			SimpleAdapter adapter = new SimpleAdapter(list, SustainBankList.getBankItemMaps(list),
					ChinaPayUtils.getResId(ChinaPayUtils.resPackage, "layout",
							"chinapay_bank_item"), SustainBankList.getIconKeys(list),
					SustainBankList.getViewIds(list));
			SustainBankList.getListView(list).setAdapter(adapter);	
			progressDialog.dismiss();
		}
		else {
			progressDialog.dismiss();
			// The result dialog is skipped once the activity is finishing.
			if (!list.isFinishing()) {
			ChinaPayUtils.showResultDialog(list, "9901", "网络连接超时", null);
			}
		}
		
	}
	@Override
	protected void onPreExecute() {
		progressDialog.setMessage("正在获取银行列表,请稍后");
		// Not cancelable, so Back cannot close it; both branches of onPostExecute dismiss it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}
}
