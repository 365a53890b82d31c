/*
 * Shows a RecyclerView list of bill cards and, in the footer position, a list of product adverts.
 * Each row is filled from a MoxieUpdateProgressBean. A full bind picks between two layouts: a
 * placeholder row when the bean has no id, and a card row when it has one. Taps on the card are
 * routed to a HaveBillsItemInterface listener or to the base class item callback. Sync progress
 * for the one bill being updated arrives through updateProgress and setProgressRefreshing. Those
 * calls store state in adapter fields and trigger a partial rebind with payload 0, which
 * bindBillItemWithPayloads reads back. The row to rebind is found from ZXApplication's stored
 * update position plus two, and the same ZXApplication object also holds the id of the bill
 * currently updating, which gates new update taps.
 */
package com.taldavex.myapplication.views.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.HaveBillsItemInterface;
import com.taldavex.myapplication.models.BillsAnalysisBean;
import com.taldavex.myapplication.models.ItemTipMsg;
import com.taldavex.myapplication.models.MoxieUpdateProgressBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.moxie.client.manager.MoxieSDK;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class BillsAnalysisListAdapter extends SimpleRecAdapter<MoxieUpdateProgressBean, BillsAnalysisListAdapter.ViewHolder> {
    /**
     * Loaded from assets once per adapter, in the constructor, and applied only to the amount text
     * of status "1" items.
     */
    private Typeface dinTypeface;
    private ZXApplication app;
    /**
     * Starts as an empty list so the footer's size() check works before setAdverts is called.
     * setAdverts stores the caller's list reference as given, and the footer binding calls size()
     * on it, so it must not be set to null.
     */
    private List<ProductMsgDetail> adverts = new ArrayList<>();
    private Activity activity;
    /**
     * Scratch values shared by all rows' click handlers. Each handler resets them to "" before
     * reading the clicked bean, so a value from an earlier click never leaks into a later one.
     */
    private String overdueTipContent = "", overdueTipType = "";
    /**
     * The next three fields hold progress state for the single bill being synced. updateProgress
     * and setProgressRefreshing write them; the payload-0 branch of bindBillItemWithPayloads reads
     * them.
     */
    private int updateProgress;
    private String updateStatusText;
    private boolean progressRefreshing = false;

    @Override
    public ViewHolder createViewHolder(View view) {
        return newViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindBillItem(holder, position);
    }

    /**
     * RecyclerView calls this overload for notifyItemChanged with a payload. Both payload values
     * the adapter posts (0 and 1) end up in bindBillItemWithPayloads.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        bindBillItemWithPayloads(holder, position, payloads);
    }

    /**
     * The context must be an Activity whose Application is a ZXApplication, because both casts
     * happen here and would throw a ClassCastException on any other context.
     */
    public BillsAnalysisListAdapter(Context context) {
        super(context);
        this.activity = (Activity) context;
        app = (ZXApplication) activity.getApplication();
        dinTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINMittelschrift.otf");
    }

    public List<ProductMsgDetail> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<ProductMsgDetail> adverts) {
        this.adverts = adverts;
    }

    private HaveBillsItemInterface<MoxieUpdateProgressBean, ViewHolder> listener;

    public HaveBillsItemInterface<MoxieUpdateProgressBean, ViewHolder> getListener() {
        return listener;
    }

    public void setListener(HaveBillsItemInterface<MoxieUpdateProgressBean, ViewHolder> listener) {
        this.listener = listener;
    }

    /**
     * Records the latest sync percentage and status text, clears the refreshing flag, and rebinds
     * only the updating row with payload 0. Example: if the app stores update position 3, row 5 is
     * rebound through the partial path, and onBindViewHolder's full bind does not run.
     */
    public void updateProgress(int progress, String statusDesc) {
        updateProgress = progress;
        updateStatusText = statusDesc;
        progressRefreshing = false;
        notifyItemChanged(app.getUpdateBillPosition() + 2, 0);
    }

    /**
     * Passing true makes the next payload-0 bind restore the row's idle "极速更新" state. That bind
     * also clears the flag and clears the app's update bill id and position.
     */
    public void setProgressRefreshing(boolean refreshing) {
        progressRefreshing = refreshing;
        notifyItemChanged(app.getUpdateBillPosition() + 2, 0);
    }

    /**
     * Payload 1 goes to the non-zero branch of bindBillItemWithPayloads, which only hides the
     * mail-binding strip. The same +2 offset as the progress calls is applied to the given
     * position.
     */
    public void refreshProgressItem(int position) {
        notifyItemChanged(position + 2, 1);
    }

    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Full bind: it sets every visibility and text the row can show, because holders are recycled
     * and would otherwise keep another bean's state. The position and bean captured by the click
     * listeners are the values from this bind call.
     */
    public void bindBillItem(final ViewHolder holder, final int position) {
        // Footer positions, as decided by the base class, take the advert branch at the end of
        // this method. Every other position reads its bean from items, and a null bean leaves the
        // row untouched.
        if (!isFooterPosition(position)) {
            final MoxieUpdateProgressBean bean = items.get(position);
            if (bean == null) {
                return;
            }
            // An empty id marks a placeholder row for a bank that is still being added. Only the
            // hypothesis area, a generic bank icon and name, and the add-progress block are shown.
            if (TextUtils.isEmpty(bean.getId())) {
                holder.rlUpdate.setVisibility(View.GONE);
                holder.rlBindingWy.setVisibility(View.GONE);
                holder.rlCardInfo.setVisibility(View.GONE);
                holder.tvAffectZx.setVisibility(View.GONE);
                holder.rlHypothesis.setVisibility(View.VISIBLE);
                holder.rlUpdateTip.setVisibility(View.GONE);
                holder.ivBankLogo.setImageResource(R.drawable.ic_zdgl_yinhang);
                holder.tvBankName.setText("银行");
                // The add-progress block is shown only when a task id exists and progress is above
                // 0. Otherwise it is hidden and its text and bar are reset, so a recycled row
                // starts clean.
                if (!TextUtils.isEmpty(bean.getTaskId()) && bean.getMoxieProgress() > 0) {
                    holder.lyAddProgress.setVisibility(View.VISIBLE);
                    // Labels are checked in this order: fail status, then timeout status, then
                    // phase DONE with DONE_SUCC at exactly 100 ("正在解析"), then everything else
                    // ("正在更新"). Example: 100 with DONE_FAIL shows "100% 数据获取错误", while 100 with
                    // DONE/DONE_SUCC shows "100% 正在解析".
                    if ("DONE_FAIL".equals(bean.getPhaseStatus())) {
                        holder.tvAddProgress.setText(bean.getMoxieProgress() + "% 数据获取错误");
                    } else if ("DONE_TIMEOUT".equals(bean.getPhaseStatus())) {
                        holder.tvAddProgress.setText(bean.getMoxieProgress() + "% 数据获取超时");
                    } else if ("DONE".equals(bean.getPhase()) && "DONE_SUCC".equals(bean.getPhaseStatus()) && bean.getMoxieProgress() == 100) {
                        holder.tvAddProgress.setText(bean.getMoxieProgress() + "% 正在解析");
                    } else {
                        holder.tvAddProgress.setText(bean.getMoxieProgress() + "% 正在更新");
                    }
                    holder.pbAddProgress.setProgress(bean.getMoxieProgress());
                } else {
                    holder.lyAddProgress.setVisibility(View.GONE);
                    holder.tvAddProgress.setText("");
                    holder.pbAddProgress.setProgress(0);
                }
                // The placeholder row only shows a toast on tap. No listener or item callback is
                // involved.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show2(activity, "有耐心的人会得到他所希望的一切");
                    }
                });
            } else {
                // Card row for a real bill. It hides the placeholder-only views before filling the
                // card.
                holder.lyAddProgress.setVisibility(View.GONE);
                holder.rlHypothesis.setVisibility(View.GONE);
                holder.rlCardInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getDetailRepayDay())) {
                    holder.tvCurrentDate.setText(bean.getDetailRepayDay());
                    holder.tvCurrentDate.setVisibility(View.VISIBLE);

                } else {
                    holder.tvCurrentDate.setText("");
                    holder.tvCurrentDate.setVisibility(View.GONE);
                }
                if (bean.isHasLetterCredit()) {
                    holder.tvAffectZx.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAffectZx.setVisibility(View.GONE);
                }
                // Picks the update area's mode. adviseUpdate shows the "极速更新" button; otherwise
                // hasReplyment shows the "还款/已还" button with a fixed hint; otherwise the area is
                // hidden. The tvUpdateClick listener below branches on the same two flags.
                if (bean.isAdviseUpdate()) {
                    holder.rlUpdate.setVisibility(View.VISIBLE);
                    holder.tvUpdateClick.setVisibility(View.VISIBLE);
                    holder.tvUpdateClick.setText("极速更新");
                    if (!TextUtils.isEmpty(bean.getAdviseMsg())) {
                        holder.tvUpdateTip.setText(bean.getAdviseMsg());
                    }
                    holder.lyUpdataProgress.setVisibility(View.GONE);
                } else if (!bean.isAdviseUpdate() && bean.isHasReplyment()) {
                    holder.rlUpdate.setVisibility(View.VISIBLE);
                    holder.tvUpdateClick.setVisibility(View.VISIBLE);
                    holder.tvUpdateClick.setText("还款/已还");
                    holder.tvUpdateTip.setText("若实际已还，可一键标记");
                    holder.lyUpdataProgress.setVisibility(View.GONE);
                } else {
                    holder.rlUpdate.setVisibility(View.GONE);
                    holder.tvUpdateClick.setVisibility(View.GONE);
                    holder.lyUpdataProgress.setVisibility(View.GONE);
                }
                // This block must follow the mode selection above because it overrides it. While a
                // task is running with progress above 0, the button is hidden and the progress
                // block is shown, even if the area was hidden a moment earlier. The labels follow
                // the same precedence as the placeholder branch.
                if (!TextUtils.isEmpty(bean.getTaskId()) && bean.getMoxieProgress() > 0) {
                    holder.rlUpdate.setVisibility(View.VISIBLE);
                    holder.tvUpdateClick.setVisibility(View.GONE);
                    holder.lyUpdataProgress.setVisibility(View.VISIBLE);
                    holder.tvUpdateTip.setText("数据同步中");
                    if ("DONE_FAIL".equals(bean.getPhaseStatus())) {
                        holder.tvUpdataProgress.setText(bean.getMoxieProgress() + "% 数据获取错误");
                    } else if ("DONE_TIMEOUT".equals(bean.getPhaseStatus())) {
                        holder.tvUpdataProgress.setText(bean.getMoxieProgress() + "% 数据获取超时");
                    } else if ("DONE".equals(bean.getPhase()) && "DONE_SUCC".equals(bean.getPhaseStatus()) && bean.getMoxieProgress() == 100) {
                        holder.tvUpdataProgress.setText(bean.getMoxieProgress() + "% 正在解析");
                    } else {
                        holder.tvUpdataProgress.setText(bean.getMoxieProgress() + "% 正在更新");
                    }
                    holder.pbUpdataProgress.setProgress(bean.getMoxieProgress());
                } else {
                    // With no active task, a non-empty adviseMsg replaces the tip text. That
                    // includes the "若实际已还，可一键标记" hint set in the repayment mode.
                    if (!TextUtils.isEmpty(bean.getAdviseMsg())) {
                        holder.tvUpdateTip.setText(bean.getAdviseMsg());
                    }
                    holder.lyUpdataProgress.setVisibility(View.GONE);
                    holder.tvUpdataProgress.setText("");
                    holder.pbUpdataProgress.setProgress(0);
                }
                if (!TextUtils.isEmpty(bean.getIcon())) {
                    GlideUtils.loadImageWithPlaceholder(context, bean.getIcon(), holder.ivBankLogo);
                } else {
                    holder.ivBankLogo.setImageResource(R.drawable.df_img_load);
                }
                holder.tvBankName.setText(bean.getBillName());
                if (!TextUtils.isEmpty(bean.getMailBillTip())) {
                    holder.rlBindingWy.setVisibility(View.VISIBLE);
                    holder.tvBindingContent.setText(Html.fromHtml(bean.getMailBillTip()));
                } else {
                    holder.rlBindingWy.setVisibility(View.GONE);
                }
                // The warning icon appears only when an overdue tip with content exists. The
                // rlCurrentDateRemind click handler checks this icon's visibility before it acts.
                if (bean.getBillBasicOverdueTipBO() != null && !TextUtils.isEmpty(bean.getBillBasicOverdueTipBO().getContent())) {
                    holder.ivRepayProblem.setVisibility(View.VISIBLE);
                } else {
                    holder.ivRepayProblem.setVisibility(View.GONE);
                }
                // The strip is hidden first, so it stays hidden unless a tip matches. The loop
                // stops at the first entry that is shown and has type LOAN_ORDER_UPDATE_MSG.
                holder.rlUpdateTip.setVisibility(View.GONE);
                if (bean.getTipMsgList() != null && bean.getTipMsgList().size() > 0) {
                    for (ItemTipMsg item : bean.getTipMsgList()) {
                        if ("true".equals(item.getIsShow()) && "LOAN_ORDER_UPDATE_MSG".equals(item.getType())) {
                            holder.rlUpdateTip.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(item.getContent())) {
                                holder.tvUpdateTipContent.setText(item.getContent());
                            }
                            // The info part of the tip is suppressed once the stored boolean
                            // preference "isNotShowBillTip" is true.
                            if (!Utility.getPreferenceBoolean(activity, "isNotShowBillTip")) {
                                holder.rlUpdateTipInfo.setVisibility(View.VISIBLE);
                            } else {
                                holder.rlUpdateTipInfo.setVisibility(View.GONE);
                            }
                            break;
                        } else {
                            holder.rlUpdateTip.setVisibility(View.GONE);
                        }
                    }
                }
                // The auto-update badge appears for any non-empty value. Exactly "UPDATE" shows
                // "自动更新"; any other value shows "已更新".
                if (!TextUtils.isEmpty(bean.getLoanBillUpdate())) {
                    holder.rlAutoUpdate.setVisibility(View.VISIBLE);
                    if ("UPDATE".equals(bean.getLoanBillUpdate())) {
                        holder.tvAutoUpdateTxt.setText("自动更新");
                    } else {
                        holder.tvAutoUpdateTxt.setText("已更新");
                    }
                } else {
                    holder.rlAutoUpdate.setVisibility(View.GONE);
                }
                // Each item's status string is mapped to a local case number. Codes not listed
                // leave type at -1, which matches no case, so that item is ignored. Items are
                // applied in list order, so a later item writing the same view overrides an
                // earlier one.
                if (bean.getItemList() != null) {
                    for (int i = 0; i < bean.getItemList().size(); i++) {
                        BillsAnalysisBean.BillListBean.ItemListBean item = bean.getItemList().get(i);
                        int type = -1;
                        String sType = item.getItemStatus();
                        switch (sType) {
                            case "2":
                                type = 0;
                                break;
                            case "3":
                                type = 1;
                                break;
                            case "4":
                                type = 2;
                                break;
                            case "1":
                                type = 3;
                                break;
                            case "9":
                                type = 4;
                                break;
                            case "10":
                                type = 5;
                                break;
                            case "6":
                                type = 6;
                                break;
                            case "5":
                                type = 7;
                                break;
                        }
                        // Statuses "2" and "3" hide the repay date and show text+value+unit in the
                        // reminder view. The colour may arrive with or without a leading '#'.
                        // Example: "FF0000" becomes "#FF0000" before parsing.
                        switch (type) {
                            case 0:
                            case 1:
                                holder.tvCurrentDate.setText("");
                                holder.tvCurrentDate.setVisibility(View.GONE);
                                holder.tvCurrentDateRemind.setText(item.getItemText() + item.getItemValue() + item.getItemUnit());
                                if (!TextUtils.isEmpty(item.getItemColor())) {
                                    if (item.getItemColor().contains("#")) {
                                        holder.tvCurrentDateRemind.setTextColor(Color.parseColor(item.getItemColor()));
                                    } else {
                                        holder.tvCurrentDateRemind.setTextColor(Color.parseColor("#" + item.getItemColor()));
                                    }
                                }
                                break;
                            // Status "4": a value containing 今, 明 or 后 gives "(value unit)应还"; any
                            // other value gives "(value unit)后应还". Example: value "5" with unit
                            // "天" shows "(5天)后应还".
                            case 2:
                                if (!TextUtils.isEmpty(item.getItemValue()) && item.getItemValue().contains("今")) {
                                    holder.tvCurrentDateRemind.setText("(" + item.getItemValue() + item.getItemUnit() + ")应还");
                                } else if (!TextUtils.isEmpty(item.getItemValue()) && (item.getItemValue().contains("明") || item.getItemValue().contains("后"))) {
                                    holder.tvCurrentDateRemind.setText("(" + item.getItemValue() + item.getItemUnit() + ")应还");
                                } else {
                                    holder.tvCurrentDateRemind.setText("(" + item.getItemValue() + item.getItemUnit() + ")后应还");
                                }
                                if (!TextUtils.isEmpty(item.getItemColor())) {
                                    if (item.getItemColor().contains("#")) {
                                        holder.tvCurrentDateRemind.setTextColor(Color.parseColor(item.getItemColor()));
                                    } else {
                                        holder.tvCurrentDateRemind.setTextColor(Color.parseColor("#" + item.getItemColor()));
                                    }
                                }
                                break;
                            // Status "1": a value containing 本期 or 更新 replaces the amount with a
                            // text notice. INVISIBLE rather than GONE keeps the hidden views'
                            // space in the layout. The notice's own click handler starts an update
                            // only when this text contains 更新.
                            case 3:
                                if (!TextUtils.isEmpty(item.getItemValue()) && (item.getItemValue().contains("本期") || item.getItemValue().contains("更新"))) {
                                    holder.rlCurrentDateRemind.setVisibility(View.INVISIBLE);
                                    holder.tvCurrentMoneyValue.setVisibility(View.INVISIBLE);
                                    holder.tvNeedUpdateText.setVisibility(View.VISIBLE);
                                    holder.tvNeedUpdateText.setText(item.getItemValue());
                                } else {
                                    holder.rlCurrentDateRemind.setVisibility(View.VISIBLE);
                                    holder.tvCurrentMoneyValue.setVisibility(View.VISIBLE);
                                    holder.tvNeedUpdateText.setVisibility(View.GONE);
                                    holder.tvNeedUpdateText.setText("");
                                    holder.tvCurrentMoneyValue.setTypeface(dinTypeface);
                                    holder.tvCurrentMoneyValue.setText(item.getItemValue());
                                }
                                break;
                            // Statuses "9" and "10" always use the text-notice layout, whatever
                            // their value.
                            case 4:
                                holder.rlCurrentDateRemind.setVisibility(View.INVISIBLE);
                                holder.tvCurrentMoneyValue.setVisibility(View.INVISIBLE);
                                holder.tvNeedUpdateText.setVisibility(View.VISIBLE);
                                holder.tvNeedUpdateText.setText(item.getItemValue());
                                break;
                            case 5:
                                holder.rlCurrentDateRemind.setVisibility(View.INVISIBLE);
                                holder.tvCurrentMoneyValue.setVisibility(View.INVISIBLE);
                                holder.tvNeedUpdateText.setVisibility(View.VISIBLE);
                                holder.tvNeedUpdateText.setText(item.getItemValue());
                                break;
                            // Statuses "6" and "5" fill the remaining-quota and interest-free-day
                            // lines as "text：value", using a full-width colon.
                            case 6:
                                holder.tvSurplusQuota.setText(item.getItemText() + "：" + item.getItemValue());
                                break;
                            case 7:
                                holder.tvFreeDay.setText(item.getItemText() + "：" + item.getItemValue());
                                break;
                        }
                    }
                }
                // The strip shows the mail-bill tip, but a tap forwards the overdue tip content
                // instead. It does so only when a listener, the tip object and non-empty content
                // are all present.
                holder.rlBindingWy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null && bean.getBillBasicOverdueTipBO() != null) {
                            overdueTipContent = "";
                            if (!TextUtils.isEmpty(bean.getBillBasicOverdueTipBO().getContent())) {
                                overdueTipContent = bean.getBillBasicOverdueTipBO().getContent();
                            }
                            if (!TextUtils.isEmpty(overdueTipContent)) {
                                getListener().onItemInput(position, bean, overdueTipContent);
                            }
                        }
                    }
                });
                holder.tvAffectZx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().onItemLongClick(position, bean);
                        }
                    }
                });
                // Acts only while the warning icon is visible, and forwards only when both the
                // type and the content are non-empty.
                holder.rlCurrentDateRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.ivRepayProblem.getVisibility() == View.VISIBLE && bean.getBillBasicOverdueTipBO() != null) {
                            if (getListener() != null) {
                                overdueTipType = "";
                                overdueTipContent = "";
                                if (!TextUtils.isEmpty(bean.getBillBasicOverdueTipBO().getType())) {
                                    overdueTipType = bean.getBillBasicOverdueTipBO().getType();
                                }
                                if (!TextUtils.isEmpty(bean.getBillBasicOverdueTipBO().getContent())) {
                                    overdueTipContent = bean.getBillBasicOverdueTipBO().getContent();
                                }
                                if (!TextUtils.isEmpty(overdueTipType) && !TextUtils.isEmpty(overdueTipContent)) {
                                    getListener().onItemUpdate(position, overdueTipContent, overdueTipType, bean, 0, holder);
                                }
                            }
                        }
                    }
                });
                // A tap on the whole card goes through the base class item callback, not the
                // HaveBillsItemInterface listener.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getItemCallback() != null) {
                            getItemCallback().onItemClick(position, bean, 0, holder);
                        }
                    }
                });
                holder.rlClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().onItemClick(position, bean);
                        }
                    }
                });
                holder.rlUpdateTipInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getListener() != null) {
                            getListener().onItemDelete(position, bean);
                        }
                    }
                });
                // In update mode, the API import path with import type "2" goes straight to
                // onItemChange. Any other path is refused with a toast while the app records
                // another bill as updating. A running silent SDK update is finished first. The row
                // switches to the progress layout before onRefresh and onItemChange run. In
                // repayment mode the tap goes to onItemSwipe.
                holder.tvUpdateClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.isAdviseUpdate()) {
                            UACountUtil.trackEvent("1020222411000+" + bean.getId(), "", "点击「实际已还，极速更新」");
                            if ("API".equals(app.getMoxieCurrentMode()) && "2".equals(bean.getImprotType())) {
                                getListener().onItemChange(position, bean, 0, holder);
                            } else {
                                if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                                    ToastUtil.show2(context, "请在所有项目更新完成后再操作...");
                                    return;
                                }
                                if (MoxieSDK.getInstance().isDoing()) {
                                    if (app.isSilenceUpdate()) {
                                        MoxieSDK.getInstance().finish();
                                        app.setSilenceUpdate(false);
                                    }
                                }
                                if (getListener() == null) {
                                    return;
                                }
                                holder.rlUpdate.setVisibility(View.VISIBLE);
                                holder.tvUpdateClick.setVisibility(View.GONE);
                                holder.lyUpdataProgress.setVisibility(View.VISIBLE);
                                holder.tvUpdateTip.setText("数据同步中");

                                getListener().onRefresh(true);
                                getListener().onItemChange(position, bean, 0, holder);
                            }
                        } else {
                            if (!bean.isAdviseUpdate() && bean.isHasReplyment()) {
                                if (getListener() != null) {
                                    getListener().onItemSwipe(position, bean);
                                }
                            }
                        }
                    }
                });
                // Repeats the update flow of the button above. It is triggered from the amount
                // notice whenever the notice's text contains 更新.
                holder.tvNeedUpdateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (holder.tvNeedUpdateText.getText().toString().contains("更新")) {
                            UACountUtil.trackEvent("1020222411000+" + bean.getId(),
                                    "", "点击「实际已还，极速更新」");
                            if ("API".equals(app.getMoxieCurrentMode()) && "2".equals(bean.getImprotType())) {
                                getListener().onItemChange(position, bean, 0, holder);
                            } else {
                                if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                                    ToastUtil.show2(context, "请在所有项目更新完成后再操作...");
                                    return;
                                }
                                if (MoxieSDK.getInstance().isDoing()) {
                                    if (app.isSilenceUpdate()) {
                                        MoxieSDK.getInstance().finish();
                                        app.setSilenceUpdate(false);
                                    }
                                }
                                if (getListener() == null) {
                                    return;
                                }
                                holder.rlUpdate.setVisibility(View.VISIBLE);
                                holder.tvUpdateClick.setVisibility(View.GONE);
                                holder.lyUpdataProgress.setVisibility(View.VISIBLE);
                                holder.tvUpdateTip.setText("数据同步中");

                                getListener().onRefresh(true);
                                getListener().onItemChange(position, bean, 0, holder);
                            }
                        }
                    }
                });
            }
        } else {
            // The advert adapter and its click listener are rebuilt on each footer bind, and only
            // when adverts exist. Otherwise the list keeps whatever adapter it had.
            if (getAdverts().size() > 0) {
                HavaBillsAdvertAdapter adapter = new HavaBillsAdvertAdapter(activity, getAdverts());
                holder.advertListView.setAdapter(adapter);
                holder.advertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Inside the listener, position is the tapped index in the advert list and
                        // not the RecyclerView row. It indexes getAdverts() as that list is at tap
                        // time.
                        final ProductMsgDetail product = getAdverts().get(position);
                        UACountUtil.trackEvent("102022120100+" + product.getMarking() + "+" + product.getId(), "", "贷款产品点击");
                        WealthUtil.openProductDetail(context, product);
                    }
                });
            }
        }
    }

    /**
     * The base class handles payloads first. An empty payload list falls back to the full bind.
     * Otherwise only the first payload is read, and it must be an Integer because it is cast to
     * int.
     */
    public void bindBillItemWithPayloads(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            bindBillItem(holder, position);
            return;
        }
        // Payload 0 comes from updateProgress or setProgressRefreshing. The listener first gets
        // onToggle(false) and onRefresh(false). The progress case below may then send
        // onToggle(true).
        if ((int) payloads.get(0) == 0) {
            if (getListener() != null) {
                getListener().onToggle(false);
                getListener().onRefresh(false);
            }
            MoxieUpdateProgressBean bean = items.get(position);
            // Not refreshing: the row shows live progress. At exactly 100 it shows "正在解析…" and
            // signals onToggle(true). Below 100, a non-empty status text is shown after a fixed
            // "0% " prefix, while the bar still uses updateProgress. Example: 40 with text "x"
            // shows "0% x" and a bar at 40.
            if (!progressRefreshing) {
                holder.rlUpdate.setVisibility(View.VISIBLE);
                holder.tvUpdateClick.setVisibility(View.GONE);
                holder.lyUpdataProgress.setVisibility(View.VISIBLE);
                holder.tvUpdateTip.setText("数据同步中");
                if (updateProgress == 100) {
                    holder.tvUpdataProgress.setText(updateProgress + "% 正在解析…");
                    if (getListener() != null) {
                        getListener().onToggle(true);
                    }
                } else {
                    if (TextUtils.isEmpty(updateStatusText)) {
                        holder.tvUpdataProgress.setText(updateProgress + "% 正在更新…");
                    } else {
                        holder.tvUpdataProgress.setText("0% " + updateStatusText);
                    }
                }
                holder.pbUpdataProgress.setProgress(updateProgress);
            } else {
                if (getListener() != null) {
                    getListener().onToggle(true);
                }
                if (bean.isAdviseUpdate()) {
                    holder.rlUpdate.setVisibility(View.VISIBLE);
                } else {
                    holder.rlUpdate.setVisibility(View.GONE);
                }
                progressRefreshing = false;
                if (!TextUtils.isEmpty(bean.getAdviseMsg())) {
                    holder.tvUpdateTip.setText(bean.getAdviseMsg());
                }
                holder.tvUpdateClick.setVisibility(View.VISIBLE);
                holder.tvUpdateClick.setText("极速更新");
                if (!TextUtils.isEmpty(bean.getAdviseMsg())) {
                    holder.tvUpdateTip.setText(bean.getAdviseMsg());
                }
                holder.lyUpdataProgress.setVisibility(View.GONE);
                holder.tvUpdataProgress.setText("");
                holder.pbUpdataProgress.setProgress(0);
                if (!TextUtils.isEmpty(app.getUpdateBillId())) {
                    app.setUpdateBillId("");
                    app.setUpdateBillPosition(-1);
                }
            }
        } else {
            // Any non-zero payload (refreshProgressItem sends 1) only hides the mail-binding strip
            // and leaves the rest of the row as it was.
            holder.rlBindingWy.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bills_analysis;
    }

    /**
     * One holder class serves two layouts, chosen by the Integer tag on the inflated view. Tag 1
     * fills the 31 injected fields; any other tag fills only advertListView.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_bank_logo)
        ImageView ivBankLogo;
        @InjectView(R.id.tv_bank_name)
        TextView tvBankName;
        @InjectView(R.id.tv_current_money_value)
        TextView tvCurrentMoneyValue;
        @InjectView(R.id.tv_current_date)
        TextView tvCurrentDate;
        @InjectView(R.id.tv_current_date_remind)
        TextView tvCurrentDateRemind;
        @InjectView(R.id.rl_current_date_remind)
        RelativeLayout rlCurrentDateRemind;
        @InjectView(R.id.tv_need_update_text)
        TextView tvNeedUpdateText;
        @InjectView(R.id.tv_surplus_quota)
        TextView tvSurplusQuota;
        @InjectView(R.id.tv_free_day)
        TextView tvFreeDay;
        @InjectView(R.id.tv_binding_wy_title)
        TextView tvBindingContent;
        @InjectView(R.id.iv_repay_problem)
        ImageView ivRepayProblem;
        @InjectView(R.id.tv_update_click)
        TextView tvUpdateClick;
        @InjectView(R.id.rl_update)
        RelativeLayout rlUpdate;
        @InjectView(R.id.tv_update_tip)
        TextView tvUpdateTip;
        @InjectView(R.id.tv_affect_zx)
        TextView tvAffectZx;
        @InjectView(R.id.rl_binding_wy)
        RelativeLayout rlBindingWy;
        @InjectView(R.id.rl_close)
        RelativeLayout rlClose;
        @InjectView(R.id.tv_update_tip_content)
        TextView tvUpdateTipContent;
        @InjectView(R.id.rl_update_tip)
        RelativeLayout rlUpdateTip;
        @InjectView(R.id.rl_update_tipinfo)
        RelativeLayout rlUpdateTipInfo;
        @InjectView(R.id.ly_update_progress)
        LinearLayout lyUpdataProgress;
        @InjectView(R.id.tv_update_progress)
        TextView tvUpdataProgress;
        @InjectView(R.id.pb_update_progress)
        ProgressBar pbUpdataProgress;
        @InjectView(R.id.ly_add_progress)
        LinearLayout lyAddProgress;
        @InjectView(R.id.tv_add_progress)
        TextView tvAddProgress;
        @InjectView(R.id.pb_add_progress)
        ProgressBar pbAddProgress;
        @InjectView(R.id.rl_hypothesis)
        RelativeLayout rlHypothesis;
        @InjectView(R.id.rl_card_info)
        RelativeLayout rlCardInfo;
        @InjectView(R.id.rl_auto_update)
        RelativeLayout rlAutoUpdate;
        @InjectView(R.id.tv_auto_update_txt)
        TextView tvAutoUpdateTxt;
        @InjectView(R.id.iv_auto_update)
        ImageView ivAutoUpdate;

        /**
         * Set only for non-type-1 rows, which bindBillItem uses for footer positions. On bill rows
         * it stays null, just as the injected fields stay null on advert rows.
         */
        AutoHeightListview advertListView;

        public ViewHolder(View view) {
            super(view);
            // The view's tag must be a non-null Integer; otherwise the cast or the unboxing throws
            // during construction.
            int type = (int) view.getTag();
            if (type == 1) {
                ButterKnife.inject(this, view);
            } else {
                advertListView = (AutoHeightListview) view.findViewById(R.id.lv_bills_advert_lv);
            }
        }
    }
}
