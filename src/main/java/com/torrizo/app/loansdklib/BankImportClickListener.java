/*
 * Dialog button handler that reports a successful bank import to the page, then notifies the host
 * listener kept on the shared ComJSInterface if one is set.
 */
package com.torrizo.app.loansdklib;

import android.content.DialogInterface;
import android.util.Log;

import com.torrizo.app.loansdklib.util.JsResponse;

class BankImportClickListener implements DialogInterface.OnClickListener {

    final ComJSInterface owner;
    final String callbackId;

    BankImportClickListener(ComJSInterface comJSInterface, String s) {
        owner = comJSInterface;
        callbackId = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button of the dialog sends the same success
        // reply.
        String res = JsResponse.buildBooleanResult(0, "", "value", true);
        owner.evaluateJs(callbackId, res);
        Log.d("StartActivity", "mOnImportBankCompleteListener == null " + (owner.importBankListener == null));
        // The page is answered first, so the JS callback fires even when no listener is
        // registered.
        if (owner.importBankListener != null) {
            owner.importBankListener.onImportBankComplete();
            Log.d("StartActivity", "button click importComplete");
        }
    }
}
