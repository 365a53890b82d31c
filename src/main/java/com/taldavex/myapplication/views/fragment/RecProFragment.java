/*
 * Shows a list of recommended products inside one tab of a ViewPager, and sets the pager's height
 * to the list's measured height. initViews builds a vertical list that does not scroll, then
 * fetches products once: from the lexicon endpoint when a lexiconId was passed in, otherwise from
 * the recommendation endpoint. Each response is parsed into ProductMsgDetail objects and handed to
 * the adapter. One second later a message to heightHandler resizes the pager to fit the rows.
 * Tapping a product records a tracking event, stores the product on the hosting XnMainActivity and
 * opens its detail screen for a result; for logged-in users it also posts a log of the click.
 */
package com.taldavex.myapplication.views.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONArray;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.ClickUtil;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.XnMainActivity;
import com.taldavex.myapplication.views.activities.base.BaseFragment;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.adapter.NewProMarketAdapter;
import com.taldavex.myapplication.views.adapter.RecyclerItemCallback;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//自己封装的切换fragment，新产品列表
@SuppressLint("ValidFragment")
public class RecProFragment extends BaseFragment {

    /**
     * Filled in by the generated ViewInjector when views are injected, and set back to null by its
     * reset.
     */
    @InjectView(R.id.pro_recyclerview)
    RecyclerView proRecyclerView;

    /**
     * Assigned at the start of initViews. Both loaders read the current city from it, so they can
     * only run after that assignment.
     */
    ZXApplication app;

    /**
     * Pager that hosts this fragment. Its layout params are cast to ConstraintLayout.LayoutParams,
     * so it must sit directly in a ConstraintLayout.
     */
    ViewPager tabPager;
    NewProMarketAdapter adapter;
    /**
     * When this is null or empty, the recommendation endpoint is used instead of the lexicon
     * endpoint.
     */
    String lexiconId;

    /**
     * These two values arrive only through this constructor. tabPager must be non-null before
     * adjustPagerHeight or heightHandler runs.
     */
    @SuppressLint("ValidFragment")
    public RecProFragment(ViewPager tabPager, String lexiconId) {
        this.tabPager = tabPager;
        this.lexiconId = lexiconId;
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recpro;
    }

    @Override
    public void initViews() {
        app = (ZXApplication) (getActivity().getApplication());
        // Vertical scrolling is turned off, so the list never scrolls by itself. Instead, the
        // pager is made as tall as the whole measured list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        proRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NewProMarketAdapter(getActivity());
        proRecyclerView.setAdapter(adapter);

        // Only one of the two endpoints is queried, and only once, when the views are set up.
        if (lexiconId != null && !lexiconId.isEmpty()) {
            //如果用户选择了词典项，则从词典项API中获取一次推荐产品
            loadLexiconProducts();
        } else {
            //否则从推荐接口中获取
            loadRecommendProducts();
        }

        adapter.setItemCallback(new RecyclerItemCallback<ProductMsgDetail, NewProMarketAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, ProductMsgDetail model, int tag, NewProMarketAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // When ClickUtil.isFastClick reports true, the tap is dropped before any tracking,
                // navigation or logging.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                String data = "1020803000000";
                // The member flag wins over the compensate flag; a product with neither flag is
                // tagged "none".
                String memberProType = model.isMember() ?
                        "member" : (model.isCompensate() ? "compensate " : "none");
                // Fields are joined with "+". For example, marking A, id 42, a member product at
                // position 3 gives 1020803000000+A+42+member+3+方案C.
                data += ("+" + model.getMarking() + "+" + model.getId() + "+" + memberProType + "+" + position + "+方案C");
                UACountUtil.trackEventWithContext(data, "", "推荐产品", getActivity());

                ((XnMainActivity) getActivity()).setProductDetail(model);

                // Request code 30003 identifies this launch when the activity result comes back.
                WealthUtil.openProductDetailForResult(getContext(), model, 30003);

                // Only logged-in users send the click log. Both callbacks are empty, so the
                // outcome of the post is ignored.
                if (isLoggedIn()) {
                    HashMap<String, String> pm = new HashMap<String, String>();
                    pm.put("productId", model.getId());
                    OkHttpClientUtils.postWithSuccessCallback(activity, "https://api.lendhub.example/mfabric/cspadve/product/h5/cash/insertLogWithRecommend.json", pm, false, new DataResponseIsHaveInterface() {
                        @Override
                        public void onResponse(String response) throws JSONException {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }

            }
        });
    }


    /**
     * 调整pager的高度
     */
    public void adjustPagerHeight() {
        // A MeasureSpec of 0 means UNSPECIFIED, so the list measures at its full natural height. A
        // height of 0, for example before rows exist, leaves the pager unchanged.
        proRecyclerView.measure(0, 0);
        if (proRecyclerView.getMeasuredHeight() != 0) {
            proRecyclerView.measure(0, 0);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabPager.getLayoutParams();
            params.height = proRecyclerView.getMeasuredHeight();
            tabPager.setLayoutParams(params);
        }
    }

    /**
     * Does the same resize as adjustPagerHeight but without the zero check. Both loaders post to
     * it one second after setting data, so the rows have been laid out before measuring.
     */
    private Handler heightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            proRecyclerView.measure(0, 0);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabPager.getLayoutParams();
            params.height = proRecyclerView.getMeasuredHeight();
            tabPager.setLayoutParams(params);
        }
    };

    /**
     * 获取推荐产品
     */
    private void loadRecommendProducts() {
        // Logged-out users send an empty userId. Prefixing with "" turns the account's user id
        // into a string.
        String userId = isLoggedIn() ? ("" + Utility.getAccount(getActivity()).getUserId()) : "";
        HashMap<String, String> pmRecommend = new HashMap<>();
        pmRecommend.put("userId", userId);
        pmRecommend.put("appSignIgnore", "1");
        pmRecommend.put("template", "CREDIT_INDEX_CORNER");
        // Location is sent only when the application knows a current city.
        if (!TextUtils.isEmpty(app.getCityNow())) {
            pmRecommend.put("location", app.getCityNow());
        }
        //设置找额度最大金额，统一10w
        pmRecommend.put("formatLimitAmount", "100000");
        pmRecommend.put("showMode", "TAB_DOUBLE");
        OkHttpClientUtils.getWithCallback(activity, "https://api.lendhub.example/mfabric/cspadve/product/creditRecommend.json", pmRecommend, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // The recommendation response body is itself a JSON array of products.
                List<ProductMsgDetail> list = JSONArray.parseArray(response, ProductMsgDetail.class);
                adapter.setData(list);
                heightHandler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * 获取词典项产品
     */
    private void loadLexiconProducts() {
        HashMap<String, String> pm = new HashMap<>();
        pm.put("channelCode", "CREDIT_BUTLER");
        pm.put("sceneCode", "INDEX_LEXICON_CONFIG");
        if (!TextUtils.isEmpty(app.getCityNow())) {
            pm.put("location", app.getCityNow());
        }
        // The interlocution parameter is always sent, with an empty value.
        pm.put("interlocution", "");
        pm.put("simpleFormat", "false");
        pm.put("format", "true");
        pm.put("lexiconId", lexiconId);
        pm.put("template", "CREDIT_INDEX_CORNER");
        //设置找额度最大金额，统一10w
        pm.put("formatLimitAmount", "100000");
        OkHttpClientUtils.getWithCallback(getActivity(), "https://api.lendhub.example/mfabric/cspadve/product/queryByLexiconId.json", pm, false, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                // The lexicon response is an object whose productMsgBOList field holds the array.
                // If that field is missing, getString throws JSONException out of onResponse and
                // the adapter keeps its old data.
                JSONObject object = new JSONObject(response);
                String productMsgBOList = object.getString("productMsgBOList");
                List<ProductMsgDetail> list = com.alibaba.fastjson.JSONObject.parseArray(productMsgBOList, ProductMsgDetail.class);
                adapter.setData(list);
                heightHandler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onFragmentDestroy() {
    }
}
