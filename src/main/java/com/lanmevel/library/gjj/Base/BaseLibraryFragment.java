package com.lanmevel.library.gjj.Base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the library's fragments: inflates getLayoutId() (or getLayoutResId()), injects the
 * views and runs the set-up hooks in the order of BaseLibraryActivity. The lazy-load hooks run
 * once, the first time the fragment is shown to the user.
 */
public abstract class BaseLibraryFragment extends Fragment implements View.OnClickListener {

    public Context hostContext;
    public Activity mContext;
    public Activity activity;
    public Activity mActivity;
    public View rootView;
    private boolean viewReady;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
        mContext = getActivity();
        activity = getActivity();
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        rootView = inflater.inflate(layoutId, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initExtra();
        initExtras();
        initVars();
        initParams();
        initView();
        initViews();
        setupViews();
        initViewsAndListeners();
        initAdapter();
        initHeadImage();
        initWebView();
        initFonts();
        initTypeface();
        initData();
        initListener();
        initListeners();
        setListeners();
        setClickListeners();
        initEvents();
        loadData();
        onAfterInit();
        onPageReady();
        viewReady = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
        tryLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    public void requestPermission(String[] permissions) {
        requestPermissions(permissions, 1);
    }

    private void tryLazyLoad() {
        if (viewReady && !lazyLoaded && isResumed() && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            lazyLoad();
            onLazyLoad();
            onFirstVisible();
            onFirstShow();
        }
    }

    @Override
    public void onDestroyView() {
        onReleaseData();
        onRelease();
        onUnload();
        onViewDestroyed();
        onFragmentDestroy();
        viewReady = false;
        lazyLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
    }

    public int getLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initExtra() {
    }

    public void initExtras() {
    }

    public void initVars() {
    }

    public void initParams() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initViewsAndListeners() {
    }

    public void initAdapter() {
    }

    public void initHeadImage() {
    }

    public void initWebView() {
    }

    public void initFonts() {
    }

    public void initTypeface() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void setListeners() {
    }

    public void setClickListeners() {
    }

    public void initEvents() {
    }

    public void loadData() {
    }

    public void onAfterInit() {
    }

    public void onPageReady() {
    }

    public void lazyLoad() {
    }

    public void onLazyLoad() {
    }

    public void onFirstVisible() {
    }

    public void onFirstShow() {
    }

    public void refreshPage() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onReleaseData() {
    }

    public void onRelease() {
    }

    public void onUnload() {
    }

    public void onViewDestroyed() {
    }

    public void onFragmentDestroy() {
    }
}
