package com.lanmevel.library.gjj.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the library's screens: sets the layout (createContentView() or getLayoutId()), injects
 * the views, then runs the set-up hooks the subclasses override, in this order: context and
 * extras, views, data, listeners, loading, after-init.
 */
public abstract class BaseLibraryActivity extends RxAppCompatActivity implements View.OnClickListener {

    public Activity activityContext;
    public Activity mActivity;
    public Context context;
    public Activity mContext;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        mActivity = this;
        context = this;
        mContext = this;
        mImmersionBar = ImmersionBar.with(this);
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.inject(this);
        addActivity();
        initContext();
        initVariables();
        initExtra();
        initExtras();
        readIntentExtras();
        initIntentData();
        initToolbar();
        setupToolbar();
        initView();
        initViews();
        initViews2();
        initViews3();
        initViews5();
        initViews8();
        initCustomViews();
        initExtraViews();
        bindViews();
        setupViews();
        initTitle();
        initImmersionBar();
        initData();
        setupData();
        initOthers();
        initListener();
        initListeners();
        setListeners();
        setupListeners();
        bindListeners();
        setBackListener();
        initEvents();
        loadData();
        onAfterInit();
        afterInit();
        afterViewsReady();
        initFinalState();
        onLayoutReady();
    }

    public abstract int getLayoutId();

    /** A whole content view; null lets getLayoutId() set the layout. */
    public View createContentView() {
        return null;
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onStartExtra();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeExtra();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        onRelease();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    public void addActivity() {
    }

    public void initContext() {
    }

    public void initVariables() {
    }

    public void initExtra() {
    }

    public void initExtras() {
    }

    public void readIntentExtras() {
    }

    public void initIntentData() {
    }

    public void initToolbar() {
    }

    public void setupToolbar() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initViews2() {
    }

    public void initViews3() {
    }

    public void initViews5() {
    }

    public void initViews8() {
    }

    public void initCustomViews() {
    }

    public void initExtraViews() {
    }

    public void bindViews() {
    }

    public void setupViews() {
    }

    public void initTitle() {
    }

    public void initImmersionBar() {
    }

    public void initData() {
    }

    public void setupData() {
    }

    public void initOthers() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void setupListeners() {
    }

    public void bindListeners() {
    }

    public void setBackListener() {
    }

    public void initEvents() {
    }

    public void loadData() {
    }

    public void onAfterInit() {
    }

    public void afterInit() {
    }

    public void afterViewsReady() {
    }

    public void initFinalState() {
    }

    public void onLayoutReady() {
    }

    public void onStartExtra() {
    }

    public void onResumeExtra() {
    }

    public void releaseResources() {
    }

    public void onRelease() {
    }

    public void onLeftClick() {
    }

    public void onRightClick() {
    }
}
