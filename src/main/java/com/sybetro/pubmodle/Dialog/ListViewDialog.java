/*
 * Bottom-anchored dialog showing a list of strings. The overridden hooks supply its layout, bind
 * the list and the close text, and set the window position. setListViewContent then fills the list
 * and wires item taps. A tap passes the row's position to the callback and dismisses the dialog,
 * while the close text dismisses without any callback.
 */
package com.sybetro.pubmodle.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybetro.pubmodle.Dialog.Adapter.LVDialogAdapter;
import com.sybetro.pubmodle.R;
import com.sybetro.pubmodle.utils.BaseDialog;

import java.util.List;

/**
 * Title:   ListViewDialog      
 */   
public class ListViewDialog extends BaseDialog {
	
	private Context mContext;
	private ListView lvContent;     //显示的内容
	private TextView tvDismiss;     //关闭，隐藏掉dialog

	public ListViewDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public ListViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	public ListViewDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.mContext = context;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ssd_listview_dialog;
	}

	@Override
	protected void findViews() {
		lvContent = (ListView) findViewById(R.id.lv_dialog);
		tvDismiss = (TextView) findViewById(R.id.tv_dismiss);
		tvDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	protected void setWindowParam() {
		setWindowParams(Gravity.BOTTOM);
		// Outside taps cannot close it, so the list is left through a row tap or the close text.
		setCanceledOnTouchOutside(false);
	}

	public void setListViewContent(final LVDialogInterface dialogInterface, List<String> list){
		// lvContent must already be bound when this runs; the callback is invoked before dismiss,
		// with no null check.
		LVDialogAdapter adapter = new LVDialogAdapter(mContext, list);
		lvContent.setAdapter(adapter);
		//添加监听
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//回调处理
				dialogInterface.dialogItemClick(position);
				dismiss();
			}
		});
		
	}
}
