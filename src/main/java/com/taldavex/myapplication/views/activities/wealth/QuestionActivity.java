/*
 * Shows a product's common questions in a list. initViews reads two serializable beans from the
 * launching intent, takes the question list from whichever is present, and hands it to a
 * QuestionAdapter on the list view. title and lvList are used in initViews, so they must already
 * be injected when it runs. The back view finishes the activity.
 */
package com.taldavex.myapplication.views.activities.wealth;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.wealthBean.NewLoanDetailBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.wealth.adapter.QuestionAdapter;

import java.util.List;

public class QuestionActivity extends BaseFActivity {
    private String tag = "QuestionActivity";
    private List<ProductMsgDetail.InterlocutionMsgObjBean> interlocutionMsgs;
    private NewLoanDetailBean wealthDetail = null;
    private ProductMsgDetail productMsgDetail = null;
    private QuestionAdapter adapter;
    @InjectView(R.id.center)
    TextView title;

    @InjectView(R.id.lv_list)
    ListView lvList;
    @OnClick(R.id.back)
    public void back() {
        // Closes this screen and returns to the activity that launched it.
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initViews() {
        title.setText("常见问题");
        // The launching intent must carry extras, and each key must hold the matching bean type,
        // or the cast throws ClassCastException.
        wealthDetail = (NewLoanDetailBean) getIntent().getExtras().getSerializable("wealthDetail");
        // When wealthDetail is absent, productMsgDetail must be present, because the next
        // statement reads its question list.
        productMsgDetail = (ProductMsgDetail) getIntent().getExtras().getSerializable("productMsgDetail");
        // Prefer the detail nested in the loan bean, else fall back to the standalone product detail
        interlocutionMsgs = wealthDetail != null ?wealthDetail.getProductMsgDetailBO().getInterlocutionMsgBOList() : productMsgDetail.getInterlocutionMsgBOList();
        // The adapter is attached to the list first and filled afterwards, so the rows shown come
        // from setData.
        adapter = new QuestionAdapter(context);
        lvList.setAdapter(adapter);
        adapter.setData(interlocutionMsgs);
    }
}
