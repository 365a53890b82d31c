/*
 * Shows a small drop-down menu for a bill with update and delete entries, and records each tap
 * with an analytics counter before acting on it. The constructor builds the whole window: it
 * inflates the layout, decides whether the update entry is visible, and wires both entries.
 * Choices reach the caller through the PopWindowListener set by setListener, which is read at tap
 * time, so it may be set after construction. toggle shows or hides the window under an anchor
 * view. Deletion goes through a confirmation dialog, and only that dialog's positive button
 * reaches the listener.
 */
package com.taldavex.myapplication.views.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.lanmevel.uamodule.util.UACountUtil;

/**
 * @Description:修改删除pop的Menu泡泡
 */

public class MenuPopWindow extends PopupWindow {

    private View menuView;
     TextView updateText, deleteText;
    View dividerLine;

    String billId = "";
    String billStatus = "";
    /**
     * Both billId and billStatus must be non-null, since equals is called on each of them below.
     */
    public MenuPopWindow(final Context context, String billId, final String billStatus) {
        super(context);
        this.billId = billId;
        this.billStatus = billStatus;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        menuView = layoutInflater.inflate(R.layout.popwindow_billdetailmenu,
                null);
        this.setContentView(menuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // Focusable plus outside-touchable, together with a background drawable, lets a touch
        // outside the window dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        update();
        updateText = (TextView) menuView.findViewById(R.id.text_update);
        deleteText = (TextView) menuView.findViewById(R.id.text_del);
        dividerLine = menuView.findViewById(R.id.line_sread);

        // The update entry and its divider appear only when billId is "1" and billStatus is
        // anything but "1"; for example ("1", "0") shows them, while ("1", "1") or ("2", "0")
        // hides both and leaves only delete.
        if (billId.equals("1")&&!billStatus.equals("1")) {
            dividerLine.setVisibility(View.VISIBLE);
            updateText.setVisibility(View.VISIBLE);
        } else {
            dividerLine.setVisibility(View.GONE);
            updateText.setVisibility(View.GONE);
        }

        if (updateText != null)
            updateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each event tag appends billId and billStatus, joined by plus signs, to a
                    // fixed prefix, so every tap is recorded per bill and status.
                    UACountUtil.trackEventWithContext("1020221710100+"+MenuPopWindow.this.billId+
                    "+"+billStatus,"","更新账单(10)", context);
                    if (listener != null)
                        listener.onUpdateClick();
                    dismiss();
                }
            });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UACountUtil.trackEventWithContext("1020221710110+"+MenuPopWindow.this.billId+
                        "+"+billStatus,"","删除账单(11)", context);
                // Asks for confirmation before deleting; the popup is dismissed right after the
                // dialog is requested, so the dialog callbacks run with the popup already closed.
                AlertDialogUtil.getInstance().showNamedDoubleButtonDialog(context, "","删除后你可以在列表右上角「已删除账单」中还原该账单。\n\n确认删除？","取消", "确认删除", new AlertDialogDoubleInterface() {
                    @Override
                    public void onPositive(Object data) {
                        UACountUtil.trackEventWithContext("1020221710111+"+MenuPopWindow.this.billId+
                                "+"+billStatus,"","确认删除(1)", context);
                        if (listener != null)
                            listener.onDeleteClick();
                    }

                    @Override
                    public void onNegative(Object data) {
                        // Cancelling only records the event; the listener is not told.
                        UACountUtil.trackEventWithContext("1020221710112+"+MenuPopWindow.this.billId+
                                "+"+billStatus,"","取消(2)", context);
                    }
                });
                dismiss();
            }
        });

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Works as an open/close switch: when the window is showing it closes, otherwise it opens
     * below target, shifted by offsetX and offsetY pixels.
     */
    public void toggle(View target, int offsetX, int offsetY) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(target, offsetX, offsetY);
        }
    }

    PopWindowListener listener;

    public void setListener(PopWindowListener listener) {
        this.listener = listener;
    }

    public interface PopWindowListener {

        void onUpdateClick();

        void onDeleteClick();
    }
}
