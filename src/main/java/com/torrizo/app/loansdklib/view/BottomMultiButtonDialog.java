/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a title, a cancel button from
 * the layout and a stack of text buttons built at run time from a list of string resource ids. The
 * constructor inflates the layout and looks up its views, so every setter works right after
 * construction. setButtons creates the buttons, and their clicks go through onClick to the
 * registered OnMultiButtonClickListener with the button's zero-based position. The cancel button
 * gets its listener separately through setOnCancelClickListener and is not wired to onClick here.
 */
package com.torrizo.app.loansdklib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.loansdklib.R;
import com.torrizo.app.loansdklib.util.DensityUtil;
import com.torrizo.app.loansdklib.util.AppLog;

import java.util.List;

public class BottomMultiButtonDialog extends Dialog implements View.OnClickListener{
	
	private Context context;
	
	private LinearLayout buttonContainer;
	private TextView cancelButton;
	private TextView titleView;
	//数据
	private List<Integer> buttonTextIds;
	
	private OnMultiButtonClickListener multiButtonClickListener;

    /**
     * Text and divider colours are resolved once in initViews and reused for every generated
     * button and divider.
     */
    private int normalTextColor;
    private int dividerColor;
    
    //tag id
    public static final int multiButtonLayoutId=R.id.LinearLayout_Multi_Button;
	
	//按钮点击监听
    public interface OnMultiButtonClickListener{
    	/**
    	 * index is the button's position in the list given to setButtons, counted from 0, and
    	 * dividers are not counted.
    	 */
    	public void onMultiButtonClick(View view,int index);
    }
    
    
    public void setOnMultiButtonClickListener(OnMultiButtonClickListener mOnMultiButtonClickListener){
    	this.multiButtonClickListener=mOnMultiButtonClickListener;
    }
//取消按钮单独设置监听
    public interface OnCancelClickListener extends View.OnClickListener{}
    
    /**
     * Replaces any earlier listener on the cancel view. A click there does not dismiss the dialog
     * by itself, so the listener must do that if needed.
     */
    public void setOnCancelClickListener(OnCancelClickListener mOnCancelBtnClickListener){
    	cancelButton.setOnClickListener(mOnCancelBtnClickListener);
    }
	
	public BottomMultiButtonDialog(Context context) {
		super(context,R.style.Custom_Dialog);
		// The content must be set before initViews, because initViews finds its views with
		// findViewById.
		this.setContentView(R.layout.dialog_multi_button_bottom);

        Window mWindow = this.getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        
        mLayoutParams.alpha = 0.9f;
        mWindow.setAttributes(mLayoutParams);
        // Only touches outside are blocked here; setCancelable is left unchanged.
        this.setCanceledOnTouchOutside(false);
		
		this.context=context;
		
		initViews();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initViews() {
        Window mWindow = this.getWindow();
        // Bottom gravity and MATCH_PARENT width stretch the dialog across the bottom edge, and its
        // height follows the content, so it grows with the number of buttons.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        
        // This overwrites the 0.9 alpha set in the constructor, so the window ends up fully
        // opaque.
        mLayoutParams.alpha = 1.0f;
        mWindow.setAttributes(mLayoutParams);
        
		buttonContainer=(LinearLayout) this.findViewById(R.id.LinearLayout_Multi_Button);
		cancelButton=(TextView) this.findViewById(R.id.TextView_Cancel_Button);
		
		titleView = (TextView)findViewById(R.id.TextView_Title);
		
		normalTextColor=context.getResources().getColor(R.color.gray_1);
		dividerColor=context.getResources().getColor(R.color.gray_4);
		
	}
	
	public void setTitleText(String title){
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
	}
	
	@Override
	public void setTitle(int titleId){
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(titleId);
	}
	
	
	
	/**
	 * Appends one button per id to the container and does not remove earlier ones, so a second
	 * call stacks a second set. Null or empty input returns before anything is added. With three
	 * ids, index 0 gets the top drawable and margins 1,1,1,0, index 1 the middle drawable and
	 * 1,0,1,0, and index 2 the bottom drawable and 1,0,1,1. Dividers follow the first two, giving
	 * five children: button, divider, button, divider, button. A single id gets the round
	 * drawable, margin 1 on every side and no divider.
	 */
	public void setButtons(List<Integer> buttonTextIds){
		this.buttonTextIds=buttonTextIds;
		if(this.buttonTextIds==null||this.buttonTextIds.size()<=0)return;
		
		int length=buttonTextIds.size();
		
		int index=-1;
		for(int textId:buttonTextIds){
			index++;//从0开始计数
			LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			
			TextView button=new TextView(context);
			
			int backgroundResId=R.drawable.btn_white_multi_button_round;
			if(length==1){
				buttonParams.setMargins(1, 1, 1, 1); //4个参数按顺序分别是左上右下
				//两端圆角
				backgroundResId=R.drawable.btn_white_multi_button_round;
			}
			else if(index==0){
				// setMargins takes raw pixels, not dp.
				buttonParams.setMargins(1, 1, 1, 0);				
				backgroundResId=R.drawable.btn_white_multi_button_top;
			}
			else if(index==length-1){
				buttonParams.setMargins(1, 0, 1, 1);
				backgroundResId=R.drawable.btn_white_multi_button_bottom;
			}
			else {
				buttonParams.setMargins(1, 0, 1, 0);	
				backgroundResId=R.drawable.btn_white_multi_button_middle;
			}
			button.setBackgroundResource(backgroundResId);
			button.setLayoutParams(buttonParams);
			// Padding is vertical only, since the button spans the full width and centres its
			// text.
			int mPadding=DensityUtil.dpToPx(context,7);
			button.setPadding(0,mPadding,0,mPadding);
			button.setGravity(Gravity.CENTER);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
			button.setTextColor(normalTextColor);
			button.setText(textId);
			// The plain tag holds the position that onClick reads back. The keyed tag holds the
			// string resource id, so a listener can call getTag(multiButtonLayoutId) on the view
			// to learn which text was clicked.
			button.setTag(index);
			//区别于默认控件，顺便存一下tag
			button.setTag(multiButtonLayoutId, textId);
			button.setOnClickListener(this);
			
			// If the layout has no container, the buttons are built but never shown.
			if(buttonContainer!=null)
			{
				buttonContainer.addView(button);
				if(index!=length-1&&length!=1){
					View divider=new View(context);
					LinearLayout.LayoutParams  dividerParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// The divider is a 1-pixel line in dividerColor, placed between buttons but
					// not after the last one.
					dividerParams.height = 1;
					divider.setLayoutParams(dividerParams);
					divider.setBackgroundColor(dividerColor);
					buttonContainer.addView(divider);
				}
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		
        
		// With no listener registered, clicks are dropped. When a view has no plain tag the index
		// falls back to 0, but buttons made in setButtons always carry one.
		if(multiButtonClickListener!=null){
			int index = 0;
			if (v.getTag() !=null) {
				index = (Integer) v.getTag();
			}
			multiButtonClickListener.onMultiButtonClick(v,index);
			AppLog.debug("BottomMultiButtonDialog", "onMultiClick index " + index);
		}
		
	}

}
