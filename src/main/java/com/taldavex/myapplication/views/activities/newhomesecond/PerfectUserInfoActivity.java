/*
 * Shows and saves the user's basic profile: a real name, a monthly income and five choices drawn
 * from server dictionaries. initViews binds the rows, then loadUserInfo fetches the saved profile,
 * keeps its codes in the selected fields and only then calls loadDictionaries, which fills the
 * option lists and shows each stored code's name. Choice rows open one shared wheel dialog that
 * writes the picked entry's code back into its field. The button runs toNext, which validates
 * every field and calls saveUserInfo to post the form in the background and close the screen with
 * RESULT_OK on success.
 */
package com.taldavex.myapplication.views.activities.newhomesecond;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlenix.baselibrary.common.request.AbRequestResultListener;
import com.zenlenix.baselibrary.common.request.RequestUtils;
import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.DictEntityBO;
import com.taldavex.myapplication.models.bean.DictTypeBO;
import com.taldavex.myapplication.models.bean.UserBaseInfos;
import com.taldavex.myapplication.models.bean.output.BaseResultOutput;
import com.taldavex.myapplication.models.bean.output.PerfectUserInfoOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.HttpBaseUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.frame.BaseFActivity;
import com.taldavex.myapplication.views.view.IMMListener.MyEditText;
import com.taldavex.myapplication.views.view.LoadingView;
import com.taldavex.myapplication.views.view.WheelView;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerfectUserInfoActivity extends BaseFActivity {

    /**
     * Injected by the view injector, which also routes this button's clicks to toNext.
     */
    @InjectView(R.id.btn_next)
    Button btnNext;

    @InjectView(R.id.ly_user_realinfo)
    LinearLayout lyUserRealInfo;
    @InjectView(R.id.tv_user_real_name)
    TextView tvUserRealName;
    @InjectView(R.id.tv_user_real_cardid)
    TextView tvUserRealCardid;

    /**
     * Every row is an included layout with tv_title, tv_content and rl_operation children; the
     * name and income rows hide tv_content and show edt_content instead.
     */
    private View realNameInclude;
    private TextView realNameTitle;
    private TextView realNameContent;
    private MyEditText realNameEdit;
    private ImageView realNameClearIcon;
    private RelativeLayout realNameClearLayout;
    private TextView realNameOperation;

    private View workNatureInclude;
    private TextView workNatureTitle;
    private TextView workNatureContent;
    private RelativeLayout workNatureLayout;

    private View educationInclude;
    private TextView educationTitle;
    private TextView educationContent;
    private RelativeLayout educationLayout;

    private View monthlyIncomeInclude;
    private TextView monthlyIncomeTitle;
    private TextView monthlyIncomeContent;
    private MyEditText monthlyIncomeEdit;
    private ImageView monthlyIncomeIcon;
    private TextView monthlyIncomeOperation;

    private View workingLifeInclude;
    private TextView workingLifeTitle;
    private TextView workingLifeContent;
    private RelativeLayout workingLifeLayout;

    private View carSituationInclude;
    private TextView carSituationTitle;
    private TextView carSituationContent;
    private RelativeLayout carSituationLayout;

    private View houseSituationInclude;
    private TextView houseSituationTitle;
    private TextView houseSituationContent;
    private RelativeLayout houseSituationLayout;

    private Activity activity;
    private ZXApplication app;
    /**
     * True when the screen is opened with the isFromMyCenter extra; it only changes the title and
     * button labels.
     */
    private boolean fromMyCenter;

    /**
     * Wheel position shared by all five pickers: onSelect writes it, confirm reads it, and both
     * dialog buttons reset it to 0, so each picker normally opens at its first entry.
     */
    private int selectedIndex = 0;

    /**
     * Filled by loadDictionaries; while a list is still empty, tapping its row opens no picker.
     */
    private List<DictEntityBO> workNatureOptions = new ArrayList<>();
    private List<DictEntityBO> educationOptions = new ArrayList<>();
    private List<DictEntityBO> workingLifeOptions = new ArrayList<>();
    private List<DictEntityBO> carSituationOptions = new ArrayList<>();
    private List<DictEntityBO> houseSituationOptions = new ArrayList<>();

    /**
     * Hold the content codes of the chosen entries, not their display names, and start as the
     * saved values. An empty string means nothing is chosen, which toNext rejects.
     */
    private String selectedWorkNature = "";
    private String selectedEducation = "";
    private String selectedWorkingLife = "";
    private String selectedCarSituation = "";
    private String selectedHousingSituation = "";

    /**
     * Set in loadUserInfo's success callback; saveUserInfo reads its id and confirm flag, so
     * saving expects the profile to have arrived.
     */
    private UserBaseInfos userBaseInfo;

    @InjectView(R.id.back)
    TextView toBack;
    @InjectView(R.id.center)
    TextView titleTextView;
    /**
     * Initial title only; bindViews replaces it depending on fromMyCenter.
     */
    private String pageTitle = "完善资料";

    /**
     * Inflated once in bindViews and reused by every picker; each showOptionDialog call replaces
     * the wheel's items.
     */
    private WheelView wheelView;
    private View monthDialogView;


    @Override
    protected void initViews() {
        // context is assigned before bindViews, which inflates the wheel dialog with it.
        context = this;
        fromMyCenter = getIntent().getBooleanExtra("isFromMyCenter", false);
        activity = this;
        titleTextView.setText(pageTitle);

        app = (ZXApplication) activity.getApplication();

        // bindViews must run before loadUserInfo, because the success callback writes into the
        // rows that bindViews looks up.
        bindViews();
        loadUserInfo();
        bindListeners();
    }

    private void bindViews() {
        // Inflated without a parent; showOptionDialog later hands this view to the wheel dialog.
        monthDialogView = LayoutInflater
                .from(context)
                .inflate(R.layout.custom_month_dialog, null);

        wheelView = (WheelView) monthDialogView.findViewById(R.id.month_wheel);

        // Every include shares child ids, so each child is searched inside its own include, not
        // across the whole activity.
        realNameInclude = findViewById(R.id.include_realname);
        realNameTitle = (TextView) realNameInclude.findViewById(R.id.tv_title);
        realNameContent = (TextView) realNameInclude.findViewById(R.id.tv_content);
        realNameEdit = (MyEditText) realNameInclude.findViewById(R.id.edt_content);
        realNameClearIcon = (ImageView) realNameInclude.findViewById(R.id.iv_operation);
        realNameClearLayout = (RelativeLayout) realNameInclude.findViewById(R.id.rl_operation);
        realNameOperation = (TextView) realNameInclude.findViewById(R.id.tv_operation);

        realNameTitle.setText("真实姓名");
        realNameContent.setVisibility(View.GONE);
        realNameEdit.setVisibility(View.VISIBLE);
        realNameOperation.setVisibility(View.GONE);
        realNameClearIcon.setVisibility(View.VISIBLE);
        realNameEdit.setHint("请输入真实姓名");
        // Caps the typed name at 30 characters.
        InputFilter[] realNameFilters = {new InputFilter.LengthFilter(30)};
        realNameEdit.setFilters(realNameFilters);
        realNameClearIcon.setImageResource(R.drawable.clear);


        workNatureInclude = findViewById(R.id.include_work_nature);
        workNatureTitle = (TextView) workNatureInclude.findViewById(R.id.tv_title);
        workNatureContent = (TextView) workNatureInclude.findViewById(R.id.tv_content);
        workNatureLayout = (RelativeLayout) workNatureInclude.findViewById(R.id.rl_operation);

        workNatureTitle.setText("工作性质");
        workNatureContent.setHint("请选择单位性质");

        educationInclude = findViewById(R.id.include_highest_education);
        educationTitle = (TextView) educationInclude.findViewById(R.id.tv_title);
        educationContent = (TextView) educationInclude.findViewById(R.id.tv_content);
        educationLayout = (RelativeLayout) educationInclude.findViewById(R.id.rl_operation);

        educationTitle.setText("最高学历");
        educationContent.setHint("请选择学历");

        monthlyIncomeInclude = findViewById(R.id.include_monthly_income);
        monthlyIncomeTitle = (TextView) monthlyIncomeInclude.findViewById(R.id.tv_title);
        monthlyIncomeContent = (TextView) monthlyIncomeInclude.findViewById(R.id.tv_content);
        monthlyIncomeEdit = (MyEditText) monthlyIncomeInclude.findViewById(R.id.edt_content);
        monthlyIncomeIcon = (ImageView) monthlyIncomeInclude.findViewById(R.id.iv_operation);
        monthlyIncomeOperation = (TextView) monthlyIncomeInclude.findViewById(R.id.tv_operation);

        monthlyIncomeTitle.setText("月收入\t\t");
        monthlyIncomeContent.setVisibility(View.GONE);
        monthlyIncomeEdit.setVisibility(View.VISIBLE);
        monthlyIncomeIcon.setVisibility(View.GONE);
        monthlyIncomeOperation.setVisibility(View.VISIBLE);
        // Six digits at most means the largest income is 999999, so Integer.valueOf in toNext
        // always fits in an int.
        InputFilter[] incomeFilters = {new InputFilter.LengthFilter(6)};
        monthlyIncomeEdit.setFilters(incomeFilters);
        monthlyIncomeEdit.setHint("请填写月收入");
        monthlyIncomeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

        workingLifeInclude = findViewById(R.id.include_working_life);
        workingLifeTitle = (TextView) workingLifeInclude.findViewById(R.id.tv_title);
        workingLifeContent = (TextView) workingLifeInclude.findViewById(R.id.tv_content);
        workingLifeLayout = (RelativeLayout) workingLifeInclude.findViewById(R.id.rl_operation);

        workingLifeTitle.setText("工作年限");
        workingLifeContent.setHint("请选择工作年限");

        carSituationInclude = findViewById(R.id.include_car_situation);
        carSituationTitle = (TextView) carSituationInclude.findViewById(R.id.tv_title);
        carSituationContent = (TextView) carSituationInclude.findViewById(R.id.tv_content);
        carSituationLayout = (RelativeLayout) carSituationInclude.findViewById(R.id.rl_operation);

        carSituationTitle.setText("车辆情况");
        carSituationContent.setHint("请选择车辆情况");

        houseSituationInclude = findViewById(R.id.include_house_situation);
        houseSituationTitle = (TextView) houseSituationInclude.findViewById(R.id.tv_title);
        houseSituationContent = (TextView) houseSituationInclude.findViewById(R.id.tv_content);
        houseSituationLayout = (RelativeLayout) houseSituationInclude.findViewById(R.id.rl_operation);

        houseSituationTitle.setText("住房情况");
        houseSituationContent.setHint("请选择住房情况");

        // Only the labels differ; both buttons run the same toNext and saveUserInfo path.
        if (fromMyCenter) {
            titleTextView.setText("基本资料");
            btnNext.setText("保存");
        } else {
            titleTextView.setText("完善资料");
            btnNext.setText("下一步");
        }

    }

    private void bindListeners() {
        toBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // The layout around the clear icon is the tap target that empties the name field.
        realNameClearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                realNameEdit.setText("");
            }
        });

        // Each choice row opens its picker from both the content text and the operation area; the
        // number tells showOptionDialog which selected field to fill.
        workNatureContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(workNatureOptions, workNatureContent, 1);
            }
        });

        workNatureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(workNatureOptions, workNatureContent, 1);
            }
        });

        educationContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(educationOptions, educationContent, 2);
            }
        });

        educationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(educationOptions, educationContent, 2);
            }
        });

        workingLifeContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(workingLifeOptions, workingLifeContent, 3);
            }
        });

        workingLifeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(workingLifeOptions, workingLifeContent, 3);
            }
        });

        carSituationContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(carSituationOptions, carSituationContent, 4);
            }
        });

        carSituationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(carSituationOptions, carSituationContent, 4);
            }
        });

        houseSituationContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(houseSituationOptions, houseSituationContent, 5);
            }
        });

        houseSituationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionDialog(houseSituationOptions, houseSituationContent, 5);
            }
        });
    }

    private void goBack() {
        finish();
    }


    // type: 1 work nature, 2 education, 3 working life, 4 vehicle, 5 housing
    private void showOptionDialog(final List<DictEntityBO> options,
                                  final TextView view,
                                  final int type) {
        // Returns without a dialog when the dictionary has not loaded or came back empty, so taps
        // made before loadDictionaries finishes do nothing.
        if (options == null) {
            return;
        }
        if (options.size() == 0) {
            return;
        }
        // Names are listed in dictionary order, so wheel index i maps straight back to
        // options.get(i) on confirm.
        final ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            names.add(options.get(i).getName());
        }
        wheelView.setWheelItemList(names);
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setOnSelectListener(new WheelView.SelectListener() {
            @Override
            public void onSelect(int index, String text) {
                // Only records the position; nothing on the form changes until the confirm button.
                selectedIndex = index;
            }
        });

        AlertDialogUtil.getInstance().showWheelDialog(
                context,
                monthDialogView,
                "确定",
                "取消",
                new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object obj) {
                        // Example: with options A/"01" and B/"02", scrolling to index 1 shows B in
                        // the row, stores "02" in the field chosen by type (2 gives
                        // selectedEducation) and then resets the index to 0.
                        view.setText(names.get(selectedIndex));
                        String selected = options.get(selectedIndex).getContent();
                        switch (type) {
                            case 1:
                                selectedWorkNature = selected;
                                break;
                            case 2:
                                selectedEducation = selected;
                                break;
                            case 3:
                                selectedWorkingLife = selected;
                                break;
                            case 4:
                                selectedCarSituation = selected;
                                break;
                            case 5:
                                selectedHousingSituation = selected;
                                break;
                        }
                        selectedIndex = 0;
                    }

                    @Override
                    public void onNegative(Object obj) {
                        // Cancelling keeps the earlier choice and only resets the wheel position.
                        selectedIndex = 0;
                    }
                }
        );
    }


    /**
     * Fetches the dictionary types for the basic-data form, appends each known type's entries to
     * its option list and then shows the saved choice for it.
     */
    private void loadDictionaries() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("channelCode", "CREDIT_BUTLER");
        paramMap.put("instanceCode", "USER_BASIC_DATA");
        HttpUtil.getBaseLong(context,
                "https://api.credit-app.example/mapi/bsappconfig/dict_type/queryListByParam.json",
                paramMap,
                true,
                new UpdateDataInterface() {
                    @Override
                    public void onDataUpdated(Object obj) {
                        // On an unsuccessful result the server message is toasted and no list is
                        // filled.
                        PerfectUserInfoOutput output = new Gson().fromJson(obj.toString(), PerfectUserInfoOutput.class);
                        if (!output.getResult().getSuccess()) {
                            ToastUtil.show2(context, output.getResult().getMessage());
                            return;
                        } else {
                            // Types are matched by exact name against the five row titles and any
                            // other type is skipped; addAll appends to a list rather than
                            // replacing it.
                            for (int i = 0; i < output.getDictTypeBOList().size(); i++) {
                                DictTypeBO dictTypeBO = output.getDictTypeBOList().get(i);
                                if (dictTypeBO.getName().equals("工作性质")) {
                                    workNatureOptions.addAll(dictTypeBO.getDictEntityBOList());
                                    // Runs right after the list is filled, using the code that
                                    // loadUserInfo stored earlier.
                                    restoreSelection(workNatureOptions, selectedWorkNature, workNatureContent);
                                } else if (dictTypeBO.getName().equals("最高学历")) {
                                    educationOptions.addAll(dictTypeBO.getDictEntityBOList());
                                    restoreSelection(educationOptions, selectedEducation, educationContent);
                                } else if (dictTypeBO.getName().equals("工作年限")) {
                                    workingLifeOptions.addAll(dictTypeBO.getDictEntityBOList());
                                    restoreSelection(workingLifeOptions, selectedWorkingLife, workingLifeContent);
                                } else if (dictTypeBO.getName().equals("车辆情况")) {
                                    carSituationOptions.addAll(dictTypeBO.getDictEntityBOList());
                                    restoreSelection(carSituationOptions, selectedCarSituation, carSituationContent);
                                } else if (dictTypeBO.getName().equals("住房情况")) {
                                    houseSituationOptions.addAll(dictTypeBO.getDictEntityBOList());
                                    restoreSelection(houseSituationOptions, selectedHousingSituation, houseSituationContent);
                                }
                            }
                        }
                    }
                }
        );
    }


    // Shows the name of the option whose content matches the saved value.
    private void restoreSelection(List<DictEntityBO> options,
                                  String selected,
                                  TextView view) {
        // An empty code leaves the row showing its hint.
        if (TextUtils.isEmpty(selected)) {
            return;
        }
        // There is no break: if two entries share the code, the later name is shown, and with no
        // match the text stays as it was.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getContent().equals(selected)) {
                view.setText(options.get(i).getName());
            }
        }
    }


    /**
     * Requests the saved profile with an empty parameter map and applies it to the form.
     */
    private void loadUserInfo() {
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestUtils.getInstance().requestData("https://api.credit-app.example/mapi/cspuser/v2/user_basic/getByUserId.json", paramMap, 2, new AbRequestResultListener() {
            @Override
            public void success(String tag, String output) {
                super.success(tag, output);
                userBaseInfo = new Gson().fromJson(output, UserBaseInfos.class);

                // A confirm flag of "Y" swaps the editable name row for the read-only name and ID
                // card block; any other value, null included, keeps the editable row.
                if ("Y".equals(userBaseInfo.getConfirmFlag())) {
                    realNameInclude.setVisibility(View.GONE);
                    lyUserRealInfo.setVisibility(View.VISIBLE);
                    tvUserRealName.setText("姓   名：" + userBaseInfo.getUserName());
                    tvUserRealCardid.setText("身份证：" + userBaseInfo.getCardId());
                } else {
                    lyUserRealInfo.setVisibility(View.GONE);
                    realNameInclude.setVisibility(View.VISIBLE);
                }

                // The name goes into the edit field even when that row is hidden, which keeps
                // toNext's name check passing for confirmed users who have a name.
                if (!TextUtils.isEmpty(userBaseInfo.getUserName())) {
                    realNameEdit.setText(userBaseInfo.getUserName());
                }
                // Zero or less leaves the field empty so its hint shows; 8000 is written as
                // "8000".
                if (userBaseInfo.getMonthlyIncome() > 0) {
                    monthlyIncomeEdit.setText(userBaseInfo.getMonthlyIncome()+"");
                }
                // Only non-empty stored codes replace the empty defaults; they become visible
                // names once loadDictionaries matches them.
                if (!TextUtils.isEmpty(userBaseInfo.getWorkNature())) {
                    selectedWorkNature = userBaseInfo.getWorkNature();
                }
                if (!TextUtils.isEmpty(userBaseInfo.getEducation())) {
                    selectedEducation = userBaseInfo.getEducation();
                }
                if (!TextUtils.isEmpty(userBaseInfo.getWorkingLife())) {
                    selectedWorkingLife = userBaseInfo.getWorkingLife();
                }
                if (!TextUtils.isEmpty(userBaseInfo.getVehicleCondition())) {
                    selectedCarSituation = userBaseInfo.getVehicleCondition();
                }
                if (!TextUtils.isEmpty(userBaseInfo.getHousingSituation())) {
                    selectedHousingSituation = userBaseInfo.getHousingSituation();
                }

                // Dictionaries are loaded after the saved values are known so they can be displayed.
                loadDictionaries();
            }

            @Override
            public void errorData(String requestTag, String errorMessage, String errorDetail) {
                super.errorData(requestTag, errorMessage, errorDetail);
                // On failure only a toast appears and the dictionaries are never requested, so no
                // picker can open.
                ToastUtil.show2(context, errorMessage);
            }
        });
    }


    /**
     * Builds the save request from the form and posts it off the main thread while a loading view
     * is shown.
     */
    private void saveUserInfo() {
        final LoadingView loading = new LoadingView(context);
        loading.show();

        final HashMap<String, Object> paramMap = new HashMap<>();
        // The id is sent only when the fetched profile already has one.
        if (!TextUtils.isEmpty(userBaseInfo.getId())) {
            paramMap.put("id", userBaseInfo.getId());
        }
        // The userId comes from the stored account, not from the fetched profile.
        paramMap.put("userId", Utility.getAccount(context).getUserId());
        // The name is sent whenever the flag is not "Y", matching the editable row shown in
        // loadUserInfo. For "Y" it is left out. Spaces are stripped, so "张 三" is sent as "张三".
        if (!"Y".equals(userBaseInfo.getConfirmFlag())) {
            paramMap.put("userName", realNameEdit.getText().toString().replaceAll(" ", ""));
        }
        // Codes, not display names, are sent; monthly income goes as the raw digits that toNext
        // already checked.
        paramMap.put("workNature", selectedWorkNature);
        paramMap.put("education", selectedEducation);
        paramMap.put("monthlyIncome", monthlyIncomeEdit.getText().toString());
        paramMap.put("workingLife", selectedWorkingLife);
        paramMap.put("vehicleCondition", selectedCarSituation);
        paramMap.put("housingSituation", selectedHousingSituation);

        // sendPost runs on a new thread; parsing and every view or activity change go back through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = HttpBaseUtil.sendPost("https://api.credit-app.example/mapi/cspuser/user_basic/save.json", paramMap, context);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseResultOutput mBaseResultOutput = new Gson().fromJson(response, BaseResultOutput.class);
                        // Dismissed before the result is examined, so the loading view closes on
                        // success, on failure and on an unparsable reply.
                        if (loading != null && loading.isShowing())
                            loading.dismiss();
                        // A null parse, as from an empty reply, leaves the screen open with no
                        // message.
                        if (mBaseResultOutput != null) {
                            if (mBaseResultOutput.getResult().getSuccess()) {
                                // The first-save event is recorded only while the application's
                                // basic-status flag is false, and setting the flag stops it from
                                // repeating.
                                if (!app.isHaveBasicStatus()) {
                                    UACountUtil.recordEvent("1024100000000", "13", "首次基本信息保存成功", context);
                                    app.setHaveBasicStatus(true);
                                }
                                // RESULT_OK tells the caller that the profile was saved before
                                // this screen closes.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                ToastUtil.show2(context, mBaseResultOutput.getResult().getMessage());
                            }
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Checks run in form order and stop at the first failure with a toast: name, work nature,
     * education, income (present, then between 1000 and 500000 inclusive), working life, car,
     * housing. For example, 999 and 500001 are rejected, while 1000 and 500000 pass.
     */
    @OnClick(R.id.btn_next)
    public void toNext() {

        if (TextUtils.isEmpty(realNameEdit.getText().toString())) {
            ToastUtil.show2(context, "真实姓名不能为空!");
            return;
        } else if (TextUtils.isEmpty(selectedWorkNature)) {
            ToastUtil.show2(context, "工作性质不能为空!");
            return;
        } else if (TextUtils.isEmpty(selectedEducation)) {
            ToastUtil.show2(context, "学历不能为空!");
            return;
        } else if (TextUtils.isEmpty(monthlyIncomeEdit.getText().toString())) {
            ToastUtil.show2(context, "收入不能为空!");
            return;
        } else {
            int income = Integer.valueOf(monthlyIncomeEdit.getText().toString());
            if (income < 1000 || income > 500000) {
                ToastUtil.show2(context, "请输入正常范围内的月收入数额！");
                return;
            }
        }
        if (TextUtils.isEmpty(selectedWorkingLife)) {
            ToastUtil.show2(context, "工作年限不能为空!");
            return;
        } else if (TextUtils.isEmpty(selectedCarSituation)) {
            ToastUtil.show2(context, "车辆情况不能为空!");
            return;
        } else if (TextUtils.isEmpty(selectedHousingSituation)) {
            ToastUtil.show2(context, "住房情况不能为空!");
            return;
        }

        saveUserInfo();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_userinfo;
    }

    /**
     * Enter and leave events for this page are logged on every resume and pause, so each visible
     * stretch of the page is paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        UACountUtil.trackEvent("enter_page", "我的_基本资料页", "基本信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        UACountUtil.trackEvent("leave_page", "我的_基本资料页", "基本信息");
    }
}
