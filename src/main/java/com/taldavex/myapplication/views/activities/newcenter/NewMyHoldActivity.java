/*
 * Shows a toolbox page. The page lists classified tools fetched from the backend, and on click it
 * opens the chosen product, going through a login check first. initViews runs three steps in
 * order. It sets the title and attaches an empty adapter, requests the classify list, and then
 * registers the item click listener on that adapter. The last click's product is held in
 * selectedDetail, so onActivityResult can open its detail once the login-gated request returns
 * RESULT_OK. Page enter and leave events are tracked in onResume and onPause.
 */
package com.taldavex.myapplication.views.activities.newcenter;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.DataResponseIsHaveInterface;
import com.taldavex.myapplication.models.bean.output.MyCenterHoldDetailsOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.OkHttpClientUtils;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.newcenter.adapter.NewMyCenterHoldLVAdapter;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.wangyal.util.GsonUtil;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class NewMyHoldActivity extends BaseFActivity {
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.my_hold_listview)
    ListView myHoldLv;
    /**
     * The same 30004 value is matched as a literal in onActivityResult, so both must change
     * together.
     */
    private final int requestCode = 30004;
    private ZXApplication app;
    private Context context;
    List<MyCenterHoldDetailsOutput.ClassifyBOListBean> classifyList;
    private NewMyCenterHoldLVAdapter adapter;
    /**
     * Set on each grid click and read when the result comes back. If the result arrives without a
     * prior click, it is still null.
     */
    private ProductMsgDetail selectedDetail;

    public NewMyHoldActivity() {
    }

    @Override
    protected void initViews() {
        context = this;
        app = (ZXApplication) getApplication();
        // The adapter must exist before loadClassifyList and bindListeners, since the response
        // callback and the click binding both use it.
        setupViews();
        loadClassifyList();
        bindListeners();
    }

    private void setupViews() {
        tvTitle.setText("工具箱");
        adapter = new NewMyCenterHoldLVAdapter(context);
        myHoldLv.setAdapter(adapter);
    }

    private void bindListeners() {
        adapter.setItemClickListener(new NewMyCenterHoldLVAdapter.OnGridItemClickListener() {
            @Override
            public void onGridItemClick(int position, ProductMsgDetail detail) {
                selectedDetail = detail;
                // The event id joins a fixed prefix, the product marking, the product id and the
                // position with "+". For marking "M1", id 7 and position 2 it reads
                // "1060390000000+M1+7+2".
                UACountUtil.trackEvent(
                        "1060390000000+" + selectedDetail.getMarking() + "+" + selectedDetail.getId() + "+" + position
                        , ConstantUA.M, "小工具");
                WealthUtil.openProductIfLoggedInForResult(context,
                        selectedDetail, requestCode);
            }
        });
    }

    private void loadClassifyList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelCode", "CREDIT_BUTLER");
        map.put("sceneCode", "TOOL_CABINET");
        // The current city from the application object is sent as the location, so the list can
        // differ by city.
        map.put("location", app.getCityNow());
        OkHttpClientUtils.getWithCallback(this, "https://api.backend.example/mfabric/cspadve/adve/queryClassifyList.json", map, true, new DataResponseIsHaveInterface() {
            @Override
            public void onResponse(String response) throws JSONException {
                MyCenterHoldDetailsOutput output = GsonUtil.fromJson(response, MyCenterHoldDetailsOutput.class);
                // An unparseable response leaves the adapter with its empty initial list.
                if (output == null) {
                    return;
                }
                classifyList = output.getClassifyBOList();
                adapter.setClassifyList(classifyList);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled login, opens nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 30004:
                    WealthUtil.openProductDetail(context, selectedDetail);
                    break;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the leave_page event in onPause, so each visible period is tracked as one
        // enter and one leave.
        UACountUtil.trackEvent("enter_page", "工具箱页", "工具箱");
    }

    @Override
    public void onPause() {
        super.onPause();
        UACountUtil.trackEvent("leave_page", "工具箱页", "工具箱");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_my_center_hold;
    }
}
