/*
 * Builds a title bar by inflating a fixed layout into this RelativeLayout and keeping references
 * to its title text, left and right texts, left image and two right images. Each setter for a side
 * slot also makes that view visible. The getters return the views themselves for hiding, styling
 * or click handling, and the public id constants let click handlers tell the slots apart.
 */
package com.torrizo.app.loansdklib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrizo.app.loansdklib.R;

public class TitleLayout extends RelativeLayout{

	/**
	 * These are the ids of the side slots inside the inflated layout, public so a shared click
	 * listener can compare them with view.getId().
	 */
	public static final int leftImageId = R.id.ImageView_Left;
	public static final int rightImageId = R.id.ImageView_Right;
	public static final int rightImageTwoId = R.id.ImageView_Right_Two;
	public static final int leftTextId = R.id.TextView_Left_Text;
	public static final int rightTextId = R.id.TextView_Right_Text;
	
	private View titleContainer;
	private TextView titleText;
	private TextView leftText;
	private ImageView leftImage;
	private TextView rightText;
	private ImageView rightImage;
	private ImageView rightImageTwo;
	
	public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each constructor runs initViews, so the views exist whether the bar is created from XML
		// or from code.
		initViews(context);
	}

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public TitleLayout(Context context) {
		super(context);
		initViews(context);
	}
	
	private void initViews(Context context){
		LayoutInflater inflater=LayoutInflater.from(context);
		// Passing this as root attaches the inflated views as children of this layout, and the
		// returned view is this layout itself, so the lookups below search the inflated tree.
		View titleLayout=inflater.inflate(R.layout.title_layout, this);
		titleText=(TextView) titleLayout.findViewById(R.id.TextView_Title);
		leftText=(TextView) titleLayout.findViewById(leftTextId);
		rightText=(TextView) titleLayout.findViewById(rightTextId);
		leftImage=(ImageView) titleLayout.findViewById(leftImageId);
		rightImage=(ImageView) titleLayout.findViewById(rightImageId);
		rightImageTwo=(ImageView) titleLayout.findViewById(rightImageTwoId);
		
		titleContainer=titleLayout.findViewById(R.id.RelativeLayout_Title);
	}
	
	/**
	 * Returns the inner container from the inflated layout, not this TitleLayout.
	 */
	public View getTitleLayout(){
		return titleContainer;
	}
	
	public void setTitleTextSize(int titleSize){
		// The size is read as sp, so it scales with the user's font setting.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
	}
	
	public void setTitle(int titleStrId){
		titleText.setText(titleStrId);
	}
	
	public void setTitleClickListener(View.OnClickListener titleClickListener){
		// Passing null clears any earlier listener on the title text.
		if(titleText!=null)titleText.setOnClickListener(titleClickListener);
	}
	
	public void setTitle(String titleStr){
		titleText.setText(titleStr);
	}
	
	public TextView getLeftText(){
		return leftText;
	}
	
	public void setLeftText(int strId){
		// Setting the text also shows the view, and nothing here hides it again, so callers hide
		// it through getLeftText.
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(strId);
	}
	
	public void setLeftText(String string){
		leftText.setVisibility(View.VISIBLE);
		leftText.setText(string);
	}
	
	public TextView getRightText(){
		return rightText;
	}
	
	public void setRightText(int strId){
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(strId);
	}
	
	public void setRightText(String string){
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(string);
	}
	
	public ImageView getLeftImage(){
		return leftImage;
	}
	
	public void setLeftImage(int imageRes){
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setImageResource(imageRes);
	}
	
	public void setLeftImage(Drawable drawable){
		leftImage.setVisibility(View.VISIBLE);
		leftImage.setImageDrawable(drawable);
	}
	
	public ImageView getRightImage(){
		return rightImage;
	}
	
	public ImageView getRightImageTwo(){
		return rightImageTwo;
	}
	
	/**
	 * Shows only the first right image; the second one keeps its own state and setters.
	 */
	public void setRightImage(int imageRes){
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageResource(imageRes);
	}
	
	public void setRightImage(Drawable drawable){
		rightImage.setVisibility(View.VISIBLE);
		rightImage.setImageDrawable(drawable);
	}
	
	public void setRightImageTwo(int imageRes){
		rightImageTwo.setVisibility(View.VISIBLE);
		rightImageTwo.setImageResource(imageRes);
	}
	
	public void setRightImageTwo(Drawable drawable){
		rightImageTwo.setVisibility(View.VISIBLE);
		rightImageTwo.setImageDrawable(drawable);
	}
	
}
