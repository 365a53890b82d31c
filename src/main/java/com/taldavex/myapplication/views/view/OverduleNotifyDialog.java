/*
 * Builds, at construction time, a notice dialog that lists bill lines inside a scroll area and
 * closes on its single acknowledge tap. The layout is inflated in the constructor, so showBill and
 * setMessage can be called before show. The window is sized to 80% of the screen width and wraps
 * its height. When the text is taller than 214dp, showBill caps the scroll area at 214dp.
 * Otherwise it restores the height the layout declared, saved in scrollDefaultHeight, as
 * setMessage always does.
 */
package com.taldavex.myapplication.views.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.billbean.OverduleBill;
import com.lanmevel.library.gjj.utils.DensityUtils;

public class OverduleNotifyDialog extends Dialog {
	Context		context;
	View        rootView;
	TextView infoText;
	CliclOkCallBack callback;
	OverduleBill bill;
	ScrollView scrollView;
	int scrollDefaultHeight;
	public OverduleNotifyDialog(@NonNull Context context) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context=context;
		// Requested before setContentView, which the platform requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		rootView= LayoutInflater.from(context).inflate(R.layout.dialog_ovdulenotify,null);
		this.setContentView(rootView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		android.view.WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
		// For example, a 1080px-wide screen gives an 864px-wide dialog.
		layoutParams.width = (int) (DensityUtils.getScreenWidth(context) * 0.8);
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The width and height were written into the window's own attribute object; this passes
		// that edited object back to the dialog.
		this.onWindowAttributesChanged(layoutParams);
		infoText= (TextView)rootView.findViewById(R.id.text_info);
		scrollView= (ScrollView)rootView.findViewById(R.id.scrollview);
		// The height from the layout file, kept so a later call can undo the 214dp cap.
		scrollDefaultHeight=scrollView.getLayoutParams().height;
		rootView.findViewById(R.id.text_know).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback, if any, runs before the dialog is dismissed.
				if(callback!=null)
					callback.onOkClick();
				dismiss();
			}
		});

	}
	public void showBill(OverduleBill bill){
		this.bill=bill;
		// Each bill line ends with a newline. With an empty list, the top and bottom texts sit on
		// consecutive lines.
		String str="";
		for(int i=0;i<bill.getBillList().size();i++)
		   str+=bill.getBillList().get(i)+"\n";
		infoText.setText(bill.getTextTop()+"\n"+str+bill.getTextButton());
		// measure(0, 0) asks for the unconstrained size, giving a height to compare with the 214dp
		// cap before any layout pass.
		infoText.measure(0,0);
		if(infoText.getMeasuredHeight()>DensityUtils.dp2px(context,214)){
			LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)scrollView.getLayoutParams();

			// The cap is removed again below when a later bill is shorter.
			layoutParams.height= DensityUtils.dp2px(context,214);
			scrollView.setLayoutParams(layoutParams);

		}else{
			LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)scrollView.getLayoutParams();
			layoutParams.height=scrollDefaultHeight;
			scrollView.setLayoutParams(layoutParams);
		}
	}
	/**
	 * Replaces the text with a plain message and restores the default scroll height; the stored
	 * bill is left as it was.
	 */
	public void setMessage(String message){
		infoText.setText(message);
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)scrollView.getLayoutParams();
		layoutParams.height=scrollDefaultHeight;
		scrollView.setLayoutParams(layoutParams);
	}
	public void setCallback(CliclOkCallBack callback) {
		this.callback = callback;
	}
	public interface  CliclOkCallBack{
		void onOkClick();
	}
}
