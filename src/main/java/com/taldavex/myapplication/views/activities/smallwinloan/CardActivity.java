/*
 * Screen where the user chooses which bound credit card a loan uses, agrees to the binding terms,
 * and submits the loan application. On start it reads flowId from the launching intent, stores it
 * on the application object and fetches the card list. Tapping a row posts an update for that
 * card's id and, on success, fetches the list again, so selectedCard is always rebuilt from the
 * row the server marks with isUsed "1". The add-card and change-debit actions open AddCardActivity
 * for a result, and any returning result triggers another fetch. Next checks the agreement box and
 * the chosen card id, posts the application, and opens ApplyLoanActivity with the returned data.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.SWApplyLoanOutput;
import com.taldavex.myapplication.models.bean.output.SWUserCardBindOutPut;
import com.taldavex.myapplication.models.bean.xykdBean.BankCards;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.activities.smallwinloan.Adapter.CardsAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.AnimCheckBox;
import com.taldavex.myapplication.views.view.NoScrollListView;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面：选择绑定信用卡 & 借记卡
 */
public class CardActivity extends BaseFActivity {
    @InjectView(R.id.center)
    TextView tvTitle;
    @InjectView(R.id.tv_small_win_card_bank_name_debit)
    TextView tvBankDebitName;
    @InjectView(R.id.tv_small_win_card_bank_num_debit)
    TextView tvBankDebitNum;
    @InjectView(R.id.tv_small_win_card_bank_change_debit)
    TextView tvChangeDebit;
    @InjectView(R.id.tv_small_win_card_sub)
    TextView tvSub;
    @InjectView(R.id.img_small_win_card_bank_icon_debit)
    ImageView imgBankDebitIcon;
    @InjectView(R.id.ll__small_win_card_bank_debit)
    LinearLayout llBankDebit;
    @InjectView(R.id.rl_small_win_card_bank_debit)
    RelativeLayout rlBankDebit;
    @InjectView(R.id.lv_bank_cards)
    NoScrollListView lvBankCards;
    @InjectView(R.id.ab_small_win_card)
    AnimCheckBox animCheckBox;
    @InjectView(R.id.tv_small_win_card_xieyi)
    TextView tvXieYi;
    @InjectView(R.id.rl_cards)
    RelativeLayout rlCards;
    @InjectView(R.id.rl_card_bank_debit)
    RelativeLayout rlCardBankDebit;

    /**
     * Holds this activity, assigned in initViews. Every request, toast, dialog and intent below
     * uses it as its Context.
     */
    Context context34;
    private ZXApplication app;

    /**
     * The debit and selected display fields below are filled by DebitCardCallback from its
     * response.
     */
    String debitIcon;
    String selectedIcon;

    /**
     * debitCard stays null until DebitCardCallback assigns it. While it is null, clickAddDebit
     * opens the add screen.
     */
    SWUserCardBindOutPut.Card debitCard;
    /**
     * selectedCard is created once in initViews and never replaced. loadCardList overwrites its
     * fields in place, so the null check in clickNext in practice comes down to the card id.
     */
    BankCards.DataBean selectedCard;

    String debitBankName;
    String selectedBankName;
    String debitCardNumber;
    String selectedCardNumber;

    /**
     * flowId comes from the intent extra "flowId", which is null if the caller did not supply it.
     * It is sent with the list fetch and the application request, and passed on to each child
     * screen.
     */
    private String flowId;// 小额流程号

    /**
     * cardList is the last parsed list response. The row click uses it to map a position to a card
     * id, and it is null until the first fetch returns.
     */
    private BankCards cardList;

    private CardsAdapter adapter;
    /**
     * instance points at the most recently created CardActivity. onDestroy clears it only if it
     * still refers to the activity being destroyed.
     */
    public static CardActivity instance;
    public String TAG = "CardActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_small_win_card;
    }

    /**
     * The order here matters. context34 must be set before initView builds the adapter, and
     * selectedCard must exist before loadCardList, whose callback writes into it.
     */
    @Override
    protected void initViews() {
        context34 = this;
        instance = this;

        flowId = getIntent().getStringExtra("flowId");
        app = (ZXApplication) getApplication();
        selectedCard = new BankCards.DataBean();
        initView();
        loadCardList();
    }

    private void initView() {
        tvTitle.setText("银行卡");
        // Copies the intent's flowId onto the application object.
        app.setFlowId(flowId);
        // fromHtml turns the font tags into colored spans: the grey lead-in followed by the
        // agreement title in blue.
        String text = "<font color=\"#BEBEBE\">我已同意</font>"
                + "<font color=\"#00aaee\">《绑卡及充值服务协议》。</font>";
        tvXieYi.setText(Html.fromHtml(text));

        //设置信用卡列表
        adapter = new CardsAdapter(context34);
        lvBankCards.setAdapter(adapter);
        // position indexes cardList.getData(). That is the same list passed to adapter.setBeans,
        // so rows and indices line up.
        lvBankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UACountUtil.countEvent("XYGJ-dkliucheng-bank-change", context34);
                MobclickAgent.onEvent(context34, "XYGJ-dkliucheng-bank-change");
                // The chosen card becomes selected only after the server accepts the update and
                // the list is fetched again, not at the moment of the tap.
                updateCard(cardList.getData().get(position).getCardId());
            }
        });
    }

    /**
     * The list is reloaded whatever the requestCode or resultCode. Returning from either add
     * screen, even by cancelling, refetches the cards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadCardList();
    }

    /**
     * Posts userId and flowId. When the flag is "true" with no cards, it shows the empty panel,
     * hides the list and asks the user to add a card. Otherwise it shows the list and takes the
     * selection from the isUsed marker. When the flag is not "true", only the server message is
     * shown.
     */
    public void loadCardList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", app.getSwUserId());
        params.put("flowId", flowId);
        HttpUtil.requestData(context34, "https://mobileloan.example/mobile/xykd/getCreditCardList", params, true,
                new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object serializable) {
                cardList = new Gson().fromJson(serializable.toString(), BankCards.class);
                if (cardList.getFlag().equals("true")) {
                    // The id is cleared before the empty check. An empty list therefore also
                    // leaves clickNext blocked until a card is added and marked.
                    selectedCard.setCardId(null);
                    if (cardList.getData() == null || cardList.getData().size() <= 0) {
                        rlCardBankDebit.setVisibility(View.VISIBLE);
                        rlCards.setVisibility(View.GONE);
                        ToastUtil.show2(context34, "请添加信用卡");
                        return;
                    }
                    rlCardBankDebit.setVisibility(View.GONE);
                    rlCards.setVisibility(View.VISIBLE);
                    //更新列表
                    adapter.setBeans(cardList.getData());
                    //获取已选中卡片
                    for (int i = 0; i < cardList.getData().size(); i++) {
                        // Copies fields into the existing selectedCard. If several cards are
                        // marked "1", the last one wins. If none are marked, the card id stays
                        // cleared.
                        BankCards.DataBean temp = cardList.getData().get(i);
                        if (temp.getIsUsed().equals("1")) {
                            selectedCard.setBankCardNumber(temp.getBankCardNumber());
                            selectedCard.setBankName(temp.getBankName());
                            selectedCard.setCardId(temp.getCardId());
                            selectedCard.setCardType(temp.getCardType());
                            selectedCard.setIcon(temp.getIcon());
                            selectedCard.setIsUsed(temp.getIsUsed());
                        }
                    }
                } else {
                    ToastUtil.show2(context34, cardList.getMsg());
                }
            }
        });
    }

    /**
     * Posts userId and the tapped cardId. On flag "true" it reloads the whole list instead of
     * editing the selection locally. Otherwise it shows the server's msg. A response that is not
     * valid JSON, or lacks flag or msg, is only printed to the log.
     */
    public void updateCard(String cardId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", app.getSwUserId());
        params.put("cardId", cardId);

        Log.i(TAG, "updateCard: " + params.toString());
        HttpUtil.requestData(context34, "https://mobileloan.example/mobile/xykd/creditCard/update", params, true,
                new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object serializable) {
                try {
                    JSONObject object = new JSONObject(serializable.toString());
                    if (object.getString("flag").equals("true")) {
                        loadCardList();
                        return;
                    }
                    ToastUtil.show2(context34, object.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Request code 1 marks the credit card screen and 2 the debit card screen, but
     * onActivityResult treats both the same way.
     */
    @OnClick(R.id.tv_add_card)
    public void clickAddCard() {
        Intent intent = new Intent(context34, AddCardActivity.class);
        intent.putExtra("title", "添加信用卡");
        intent.putExtra("flowId", flowId);
        this.startActivityForResult(intent, 1);
    }

    /**
     * Same launch as clickAddCard, triggered from the empty-list panel.
     */
    @OnClick(R.id.rl_card_bank_debit)
    public void toAddCard() {
        Intent intent = new Intent(context34, AddCardActivity.class);
        intent.putExtra("title", "添加信用卡");
        intent.putExtra("flowId", flowId);
        this.startActivityForResult(intent, 1);
    }

    //点击[更改借记卡]
    @OnClick(R.id.tv_small_win_card_bank_change_debit)
    public void clickChangeDebit() {
        Intent intent = new Intent(context34, AddCardActivity.class);
        intent.putExtra("title", "添加借记卡");
        intent.putExtra("flowId", flowId);
        this.startActivityForResult(intent, 2);
    }

    //点击[添加借记卡]
    @OnClick(R.id.rl_small_win_card_bank_debit)
    public void clickAddDebit() {
        // A tap on the debit row does nothing once a debit card is known. Replacing it goes
        // through clickChangeDebit instead.
        if (debitCard == null) {
            Intent intent = new Intent(context34, AddCardActivity.class);
            intent.putExtra("title", "添加借记卡");
            intent.putExtra("flowId", flowId);
            this.startActivityForResult(intent, 2);
        }
    }

    @OnClick(R.id.back)
    public void clickBack() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // The guard keeps a newer CardActivity, already stored in instance, from being cleared
        // when an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_small_win_card_xieyi)
    public void clickXieYi() {
        Intent intent = new Intent(context34, WebViewActivity.class);
        intent.putExtra("url", "https://mobileloan.example/h5/xykd/bind_agreement.html");
        intent.putExtra("title", "绑卡及充值服务协议");
        this.startActivity(intent);
    }

    //点击[下一步]
    @OnClick(R.id.tv_small_win_card_sub)
    public void clickNext() {
        // Agreement is checked before the card, so an unchecked box is reported first even when no
        // card is selected.
        if (!animCheckBox.isChecked()) {
            AlertDialogUtil.getInstance().showOkDialog(context34, "提示",
                    "请同意相关借款协议", (AlertDialogInterface) null);
            return;
        }

        if (selectedCard == null || selectedCard.getCardId() == null) {
            ToastUtil.show2(context34, "请绑定信用卡！");
            return;
        }
        UACountUtil.countEvent("XYGJ-dkliucheng-bank-next", context34);
        MobclickAgent.onEvent(context34, "XYGJ-dkliucheng-bank-next");
        // Disabling the button blocks repeat submissions while the request is in flight. It is
        // enabled again after any response arrives, including a null parse or a false flag.
        tvSub.setEnabled(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("flowId", flowId);
        // The loan amount is multiplied by 100 before sending, so a stored 500 is sent as 50000.
        params.put("amount", app.getSWLoanMoney() * 100);
        params.put("periods", app.getSWMouth());
        params.put("cardId", selectedCard.getCardId());
        HttpUtil.requestData(context34, "https://mobileloan.example/mobile/xykd/applyBase.do", params, true,
                new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object serializable) {
                SWApplyLoanOutput output = new Gson().fromJson(serializable
                        .toString(), SWApplyLoanOutput.class);
                if (output != null) {
                    if (output.getFlag()) {
                        // The response data is kept in the applyLoan field. Passing it through
                        // putExtra requires its type to be Serializable or Parcelable.
                        applyLoan = output.getData();
                        Intent intent = new Intent(context34, ApplyLoanActivity.class);
                        intent.putExtra("flowId", flowId);
                        intent.putExtra("applyLoan", applyLoan);
                        startActivity(intent);
                    } else {
                        ToastUtil.show2(context34, output.getMsg());
                    }
                }
                tvSub.setEnabled(true);
            }
        });
    }

    /**
     * Holds the data from the last successful application response.
     */
    private SWApplyLoanOutput.applyLoan applyLoan;
}
