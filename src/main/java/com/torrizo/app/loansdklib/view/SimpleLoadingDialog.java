/*
 * Displays a loading dialog with one changeable message, whose view is looked up in the
 * constructor so setLoadingText works right away.
 */
package com.torrizo.app.loansdklib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.torrizo.app.loansdklib.R;

/**
 * 一个简单的加载进度对话框
 * 该对话框不能被取消
 */
public class SimpleLoadingDialog extends Dialog{

	private Context context;
	private TextView loadingText;
	
	public SimpleLoadingDialog(Context context) {
		super(context,R.style.Custom_Dialog);
		
		this.context=context;
		
		this.setContentView(R.layout.dailog_simple_loading);
		this.setCanceledOnTouchOutside(false);
		// Together these block outside touches and the back key, so only a dismiss call from code
		// closes it.
		this.setCancelable(false);
		
		initViews();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private void initViews() {
		loadingText=(TextView) this.findViewById(R.id.TextView_Loading);
	}
	
	public void setLoadingText(String loadingTextStr){
		loadingText.setText(loadingTextStr);
	}

}
