package com.taldavex.myapplication.views.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.LocationAddress;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.models.SignDataRp;
import com.taldavex.myapplication.models.bean.UserRateDataBo;
import com.taldavex.myapplication.models.bean.UserValuationInfo;
import com.taldavex.myapplication.models.bean.homebean.HomeInformationBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.models.billbean.BillsListAdves;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.InformationActivity;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.city.CityActivity;
import com.taldavex.myapplication.views.activities.city.DBHelper;
import com.taldavex.myapplication.views.activities.newcenter.NewMyHoldActivity;
import com.taldavex.myapplication.views.activities.newcommunity.MyCommunityActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.adapter.CreditReportAdapter;
import com.taldavex.myapplication.views.adapter.HomeInformationAdapter;
import com.taldavex.myapplication.views.adapter.HomeSmallToolsAdapter;
import com.taldavex.myapplication.views.adapter.NewProMarketAdapter;
import com.taldavex.myapplication.views.adapter.ProRecPagerAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.taldavex.myapplication.views.view.ElasticHorizontalScrollView;
import com.taldavex.myapplication.views.view.GuideDialog;
import com.taldavex.myapplication.views.view.HomeBottomView;
import com.taldavex.myapplication.views.view.HomeHeadView;
import com.taldavex.myapplication.views.view.Marquee.MarqueeView;
import com.taldavex.myapplication.views.view.ScrollviewNestedRecyclerview;
import com.wangyal.util.GsonUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * The home tab (查询): location, sign-in dot, banner, small tools, the credit modules (credit report,
 * housing fund, social insurance, phone risk, bills), news marquee and list, card strip and recommended
 * products; pull down to refresh, pull up to go to the loan tab. In review mode (cheat switch on) it shows
 * the recommended products only.
 */
public class NewQueryFragment extends BaseFragment implements ServiceConnection {

    private static final int CITY_REQUEST = 30500;

    View vwTop;
    Banner viewBanner;
    ImageView bannerImg;
    FrameLayout bannerLayout;
    ViewStub topViewStub;
    ViewStub bottomViewStub;
    ImageView ivBottomAd;
    TextView smallToolTitle;
    TextView smallToolMore;
    GridView mGridViewSmallTools;
    TextView positionTv;
    RelativeLayout rlLayout;
    RecyclerView creditReportRecyclerView;
    ScrollviewNestedRecyclerview scrollView;
    LinearLayout lyCheatNotOpen;
    LinearLayout lyCheatOpen;
    RecyclerView InformationRecView;
    LinearLayout line_bottom_pro;
    ImageView tip_iconImage;
    TextView tip_title;
    TextView tip_dec;
    TextView tip_goloan;
    ImageView tip_closeimg;
    View bottomGuide;
    TextView guideTitle;
    TextView guideSubTitle;
    ImageView bottomGuideImg;
    RecyclerView cheatProRecyclerView;
    LinearLayout newAdverLayout;
    ImageView adverImg1;
    ImageView adverImg2;
    TwinklingRefreshLayout refreshLayout;
    LinearLayout cardLayout;
    LinearLayout newsNotifyLayout;
    MarqueeView marqueeView;
    View notifyView;
    ImageView signImage;
    View sign_reddot;
    ElasticHorizontalScrollView horizontalScrollView;
    TextView tv_prompt;
    LinearLayout marqueLayout;
    ImageView closeHegui;

    private ZXApplication app;
    private CreditReportAdapter creditAdapter;
    private HomeInformationAdapter informationAdapter;
    private NewProMarketAdapter cheatProAdapter;
    private boolean locationBound;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_query;
    }

    @Override
    public void initViews() {
        app = (ZXApplication) getActivity().getApplication();
        vwTop.setVisibility(ImmersionBar.isSupportStatusBarDarkFont() ? View.VISIBLE : View.GONE);
        refreshLayout.setHeaderView(new HomeHeadView(getActivity()));
        refreshLayout.setBottomView(new HomeBottomView(getActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                loadData();
                layout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                layout.finishLoadmore();
                ((XnMainActivity) getActivity()).clickLoanTab();
            }
        });

        creditAdapter = new CreditReportAdapter(getActivity());
        creditReportRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        creditReportRecyclerView.setAdapter(creditAdapter);
        creditAdapter.setItemCallback(new RecyclerItemCallback<UserRateDataBo, CreditReportAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UserRateDataBo data, int actionId, CreditReportAdapter.ViewHolder holder) {
                openCreditModule(data.getUserRateRenderBO().getType());
            }
        });

        informationAdapter = new HomeInformationAdapter();
        InformationRecView.setLayoutManager(new LinearLayoutManager(getActivity()));
        InformationRecView.setAdapter(informationAdapter);

        cheatProAdapter = new NewProMarketAdapter(getActivity());
        cheatProRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cheatProRecyclerView.setAdapter(cheatProAdapter);

        ViewPager productPager = (ViewPager) line_bottom_pro.findViewById(R.id.vp_home_pro);
        ProRecPagerAdapter productPages = new ProRecPagerAdapter(getChildFragmentManager());
        productPages.setPages(Collections.singletonList(new RecProFragment(productPager, "")));
        productPages.setTitles(Collections.singletonList(getString(R.string.start_recommend)));
        productPager.setAdapter(productPages);

        positionTv.setOnClickListener(this);
        signImage.setOnClickListener(this);
        smallToolMore.setOnClickListener(this);
        tip_goloan.setOnClickListener(this);
        tip_closeimg.setOnClickListener(this);
        closeHegui.setOnClickListener(this);
        bottomGuide.setOnClickListener(this);
        showCity();
        getActivity().bindService(new Intent(getActivity(), BaiduLocationService.class), this, Context.BIND_AUTO_CREATE);
        locationBound = true;
    }

    @Override
    public void loadData() {
        boolean cheat = app.isCheatSwitchState();
        lyCheatOpen.setVisibility(cheat ? View.VISIBLE : View.GONE);
        lyCheatNotOpen.setVisibility(cheat ? View.GONE : View.VISIBLE);
        showLoginState();
        if (cheat) {
            loadCheatProducts();
            return;
        }
        loadAdverts("INDEX_BANNER");
        loadAdverts("INDEX_SMALL_TOOLS");
        loadAdverts("INDEX_CARD");
        loadReportIndex();
        loadInformation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_position_new_home:
                startActivityForResult(new Intent(getActivity(), CityActivity.class).putExtra("comeFrom", "homeActivity"), CITY_REQUEST);
                break;
            case R.id.img_sign:
                openActivity(isLoggedIn() ? MyCommunityActivity.class : LoginActivity.class);
                break;
            case R.id.tv_small_tools_more:
                openActivity(NewMyHoldActivity.class);
                break;
            case R.id.text_tipgoloan:
                ((XnMainActivity) getActivity()).clickLoanTab();
                break;
            case R.id.img_tipclose:
                rlLayout.setVisibility(View.GONE);
                break;
            case R.id.img_closehegui:
                marqueLayout.setVisibility(View.GONE);
                break;
            case R.id.card_bottomguide:
                openActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    private void showCity() {
        positionTv.setText(TextUtils.isEmpty(app.getCityNow()) ? getString(R.string.start_locating) : app.getCityNow());
    }

    /** The sign-in dot shows until today's sign-in is done; the login guide shows while logged out. */
    private void showLoginState() {
        SignDataRp sign = Utility.getSignData(getActivity());
        sign_reddot.setVisibility(isLoggedIn() && (sign == null || sign.getSignStatus() == -1) ? View.VISIBLE : View.GONE);
        bottomGuide.setVisibility(isLoggedIn() ? View.GONE : View.VISIBLE);
    }

    private void loadAdverts(final String sceneCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channelCode", "CREDIT_BUTLER");
        params.put("sceneCode", sceneCode);
        params.put("location", "" + app.getCityNow());
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.lender.example/mfabric/cspadve/adve/queryList.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                BillsListAdves adverts = GsonUtil.fromJson(response, BillsListAdves.class);
                List<ProductMsgDetail> list = adverts == null || adverts.getAdveMsgAssembleBOList() == null
                        ? new ArrayList<ProductMsgDetail>() : adverts.getAdveMsgAssembleBOList();
                if ("INDEX_BANNER".equals(sceneCode)) {
                    showBanner(list);
                } else if ("INDEX_SMALL_TOOLS".equals(sceneCode)) {
                    showSmallTools(list);
                } else {
                    showCards(list);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showBanner(final List<ProductMsgDetail> list) {
        viewBanner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        bannerImg.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        List<String> images = new ArrayList<>();
        for (ProductMsgDetail item : list) {
            images.add(item.getLogo());
        }
        viewBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                GlideUtils.loadImageWithPlaceholder(context, "" + path, imageView);
            }
        });
        viewBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                openProduct(list.get(position));
            }
        });
        viewBanner.isAutoPlay(list.size() > 1);
        viewBanner.setDelayTime(3000);
        viewBanner.setImages(images);
        viewBanner.start();
    }

    private void showSmallTools(final List<ProductMsgDetail> list) {
        smallToolTitle.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mGridViewSmallTools.setAdapter(new HomeSmallToolsAdapter(getActivity(), list, R.layout.item_home_small_tool));
        mGridViewSmallTools.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openProduct(list.get(position));
            }
        });
    }

    private void showCards(List<ProductMsgDetail> list) {
        cardLayout.removeAllViews();
        horizontalScrollView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        for (final ProductMsgDetail card : list) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_small_tool, cardLayout, false);
            GlideUtils.loadImageWithPlaceholder(getActivity(), card.getLogo(), (ImageView) item.findViewById(R.id.img_new_my_center_hold));
            ((TextView) item.findViewById(R.id.tv_new_my_center_hold)).setText(card.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", card.getUrl());
                    intent.putExtra("title", card.getName());
                    startActivity(intent);
                }
            });
            cardLayout.addView(item);
        }
    }

    private void openProduct(ProductMsgDetail product) {
        if (!app.isCheatSwitchState()) {
            ((XnMainActivity) getActivity()).setProductDetail(product);
            WealthUtil.openProductDetailForResult(getActivity(), product, 30003);
        }
    }

    /** The credit modules and their states (also reloaded when a push says the report changed). */
    public void loadReportIndex() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "INDEX");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.app-service.example/mapi/cspuser/user_rate/indexNew.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                UserValuationInfo info = JSON.parseObject(response, UserValuationInfo.class);
                creditAdapter.setData(info == null ? null : info.getUserRateDataBOList());
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void openCreditModule(String type) {
        XnMainActivity main = (XnMainActivity) getActivity();
        if (!isLoggedIn()) {
            openActivity(LoginActivity.class);
        } else if ("CREDIT".equals(type)) {
            main.openPrivateFund();
        } else if ("ACCUMULATION".equals(type)) {
            main.openAccumulationFund();
        } else if ("SOCIAL".equals(type)) {
            main.openSocialSecurity();
        } else if ("PHONE".equals(type)) {
            main.openMobileRisk();
        } else if ("BILL".equals(type)) {
            main.openCreditCardBills();
        }
    }

    private void loadInformation() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sceneCode", "VEST_PACKAGE_INFORMATION");
        params.put("pageIndex", "1");
        params.put("pageSize", "5");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.loanapp.example/mhall/common/article/queryPage.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                HomeInformationBean bean = GsonUtil.fromJson(response, HomeInformationBean.class);
                final List<HomeInformationBean.ArticleMsgBOPageBean.ResultObjBean> articles = bean == null || bean.getArticleMsgBOPage() == null
                        ? null : bean.getArticleMsgBOPage().getResultObj();
                if (articles == null) {
                    return;
                }
                informationAdapter.setArticleList(articles);
                informationAdapter.setOnItemClickListener(new HomeInformationAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getActivity(), InformationActivity.class);
                        intent.putExtra("informationId", articles.get(position).getId());
                        intent.putExtra("categoryId", articles.get(position).getCategoryId());
                        startActivity(intent);
                    }
                });
                List<String> titles = new ArrayList<>();
                for (HomeInformationBean.ArticleMsgBOPageBean.ResultObjBean article : articles) {
                    titles.add(article.getTitle());
                }
                newsNotifyLayout.setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
                marqueeView.setMarqueeData(titles);
                marqueeView.start();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void loadCheatProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("template", "CREDIT_INDEX_CORNER");
        params.put("location", "" + app.getCityNow());
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.lendhub.example/mfabric/cspadve/product/creditRecommend.json", params, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                cheatProAdapter.setData(JSON.parseArray(response, ProductMsgDetail.class));
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /** The start advert has gone: the first time, the home's guide shows over it. */
    public void onAdvertClosed() {
        if ((int) Utility.getPreference(getActivity(), "home_guide", 0) == 0) {
            Utility.putPreference(getActivity(), "home_guide", 1);
            new GuideDialog(getActivity()).show();
        }
    }

    public void onLogin() {
        loadData();
    }

    public void onLogout() {
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CITY_REQUEST && resultCode == 12 && data != null) {
            app.setLastCityName(positionTv.getText().toString());
            app.setCity((City) data.getSerializableExtra("city"));
            showCity();
            loadData();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ((BaiduLocationService.MyBinder) service).getService().setCallback(new BaiduLocationService.Callback() {
            @Override
            public void onLocationResult(boolean success) {
                if (success && isAdded()) {
                    app.setLatitude(LocationAddress.latitude);
                    app.setLongitude(LocationAddress.longitude);
                    app.setLocationAddress(LocationAddress.address);
                    app.setLocationProvince(LocationAddress.province);
                    app.setLocationCity(LocationAddress.city);
                    if (app.getCity() == null) {
                        app.setCity(findCityByName(LocationAddress.city));
                    }
                    showCity();
                }
                unbindLocation();
            }
        });
    }

    /** The city of the city table whose name contains the located name (the last one found), or null. */
    private City findCityByName(String name) {
        City city = null;
        try {
            DBHelper dbHelper = new DBHelper(getActivity());
            dbHelper.ensureDatabase();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("select * from city where name like ?", new String[]{"%" + name + "%"});
            while (cursor.moveToNext()) {
                city = new City(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5));
            }
            cursor.close();
            db.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return city;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    private void unbindLocation() {
        if (locationBound && getActivity() != null) {
            locationBound = false;
            getActivity().unbindService(this);
        }
    }

    @Override
    public void onDestroyView() {
        unbindLocation();
        super.onDestroyView();
    }
}
