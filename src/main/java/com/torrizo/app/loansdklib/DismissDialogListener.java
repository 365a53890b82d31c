/*
 * Cancel handler for the photo bottom dialog. It dismisses the shared photoDialog if it is
 * showing.
 */
package com.torrizo.app.loansdklib;

import android.view.View;

import com.torrizo.app.loansdklib.view.BottomMultiButtonDialog;

class DismissDialogListener implements BottomMultiButtonDialog.OnCancelClickListener {

    final ComJSInterface owner;

    DismissDialogListener(ComJSInterface comJSInterface) {
        owner = comJSInterface;
    }

    @Override
    public void onClick(View v) {
        if (owner.photoDialog != null && owner.photoDialog.isShowing()) {
            owner.photoDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the shared field never keeps a
        // cancelled dialog.
        owner.photoDialog = null;
    }
}
