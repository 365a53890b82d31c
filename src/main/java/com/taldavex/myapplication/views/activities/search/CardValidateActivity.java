package com.taldavex.myapplication.views.activities.search;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseMainFActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行验证主页
 */

public class CardValidateActivity extends BaseMainFActivity implements GestureDetector.OnGestureListener, View.OnTouchListener {

    @InjectView(R.id.center)
    TextView titleTextView;

    @InjectView(R.id.tab_text_1)
    TextView tabTextView1;

    @InjectView(R.id.tab_text_2)
    TextView tabTextView2;

    @InjectView(R.id.tab_line_1)
    View tabLineView1;

    @InjectView(R.id.tab_line_2)
    View tabLineView2;

    @InjectView(R.id.card_validate_tip)
    TextView tipTextView;

    @InjectView(R.id.count_layout)
    LinearLayout countLayout;

    private String titleText = "身份验证";

    private int selectedColor;
    private int normalTextColor;
    private int bgColor;
    private int whiteColor;
    private Context context;

    ZXApplication app;

    private GestureDetector gestureDetector;

    FragmentManager fragmentManager;

    private CardXyValidateFragment cardXyFragment;
    private CardValidateFragment cardFragment;


    private int swipeMinDistance = 200;
    private int swipeMinVelocity = 50;

    boolean xykCanUse = false;


    @Override
    protected int getLayoutId() {
        return R.layout.search_card_validate_activity;
    }

    @Override
    protected void initViews() {

        selectedColor = getResources().getColor(R.color.main_blue);
        normalTextColor = getResources().getColor(R.color.text_bbs);
        bgColor = getResources().getColor(R.color.home_bg_middle);
        whiteColor = getResources().getColor(R.color.white);

        context = this;
        tipTextView.setText(Html.fromHtml("请使用带有银联标识的信用卡或储蓄卡，<font color=\"#ff0000\">验证不会产生任何扣款</font>，请使用本人银行卡，" +
                "否则无法通过验证！"));
        titleTextView.setText(titleText);

        app = (ZXApplication) getApplication();
        fragmentManager = getSupportFragmentManager();
        gestureDetector = new GestureDetector(this);
        countLayout.setOnTouchListener(this);
        countLayout.setLongClickable(true);

        xykCanUse = getIntent().getBooleanExtra("xykCanUse",false);
        ready = true;

        switchTab(1);


    }

    public static boolean ready = false; //是否初始化完毕

    @OnClick(R.id.back)
    public void onBackClick() {
        closeWithAnimation();
    }

    @OnClick(R.id.tab_text_1)
    public void onTab1Click() {
        switchTab(1);
    }

    @OnClick(R.id.tab_text_2)
    public void onTab2Click() {
        switchTab(2);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void switchTab(int i){

        if(i == 2 && !ready){
            ToastUtil.show2(this,"初始化中，请稍后...");
            return;
        }

        if(i == 2 && !xykCanUse){
            ToastUtil.show2(this,"信用卡验证功能即将上线...");
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //还原所有界面效果
        resetTabStyles();
        //隐藏所有fragment
        hideFragments(transaction);

        switch (i){
            case 1:
                tabTextView1.setTextColor(whiteColor);
                tabTextView1.setBackground(this.getResources().getDrawable(R.drawable.option_lable_left_selected));
                if(cardFragment == null){
                    cardFragment = new CardValidateFragment();
                    transaction.add(R.id.layout_fragment, cardFragment);
                }else
                    transaction.show(cardFragment);
                break;
            case 2:
                tabTextView2.setTextColor(whiteColor);
                tabTextView2.setBackground(this.getResources().getDrawable(R.drawable.option_lable_right_selected));
                if(cardXyFragment == null){
                    cardXyFragment = new CardXyValidateFragment();
                    transaction.add(R.id.layout_fragment, cardXyFragment);
                }else
                    transaction.show(cardXyFragment);
                break;
        }
        transaction.commitAllowingStateLoss();


    }

    private void hideFragments(FragmentTransaction transaction) {
        if(cardFragment != null)
            transaction.hide(cardFragment);
        if(cardXyFragment != null)
            transaction.hide(cardXyFragment);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void resetTabStyles() {
        tabTextView1.setTextColor(selectedColor);
        tabTextView2.setTextColor(selectedColor);
        tabTextView1.setBackground(this.getResources().getDrawable(R.drawable.option_lable_left_default));
        tabTextView2.setBackground(this.getResources().getDrawable(R.drawable.option_lable_right_default));

    }

    /**
     * 左右滑动处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        Log.d("CardValidateActivity", "e1.getX()=" + e1.getX() + "  e2.getX()=" + e2.getX() + "  x=" + x + "  y=" + y);
        Log.d("CardValidateActivity", "e1.getX() - e2.getX()=" + (e1.getX() - e2.getX()));
        int index = -1;

        if (e1.getX() - e2.getX() > swipeMinDistance && Math.abs(x) > swipeMinVelocity) {
            // 向左手势
            Log.d("CardValidateActivity", "向左手势");
            index = 2;
        } else if (e2.getX() - e1.getX() > swipeMinDistance && Math.abs(x) > swipeMinVelocity) {
            // 向右手势
            Log.d("CardValidateActivity", "向右手势");
            index = 1;
        } else {
            return false;
        }
        switchTab(index);
        return false;
    }

    static class BankSessionResponseHandler extends UpdateDataInterface {
        CardValidateActivity activity;

        BankSessionResponseHandler() {
        }

        @Override  
        public void onDataUpdated(Object result) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(result.toString());
                int code = obj.getInt("code");
                String msg = obj.getString("msg");

                if(code==0){

                    int bankCredit = obj.getInt("bankCredit");
                    if(bankCredit ==0)
                        activity.xykCanUse = true;

                    CardValidateActivity.ready = true;

                    String bankSessionToken = obj.getString("banksession_token");
                    String sessionToken = obj.getString("session_token");

                    activity.app.setSessionToken(sessionToken);
                    activity.app.setBankSessionToken(bankSessionToken);
                    activity.switchTab(1);

                }else{
                    ToastUtil.show2(activity,msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
