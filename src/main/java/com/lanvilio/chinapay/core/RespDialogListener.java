/*
 * Button handler for a result dialog. It finishes the given activity and records the outcome in
 * the static ChinaPayUtils.resultXml as respCode and respDesc elements.
 */
package com.lanvilio.chinapay.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanvilio.chinapay.payment.ChinaPayUtils;

public class RespDialogListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final String respCode;
    private final String respDesc;
    private final String defaultDesc;
    public RespDialogListener(Activity activity,String respCode, String respDesc, String defaultDesc){
        this.activity=activity;
        this.respCode=respCode;
        this.respDesc=respDesc;
        this.defaultDesc=defaultDesc;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        ChinaPayUtils.resultXml = "<respCode>" + respCode+ "</respCode>";
        // A null or empty respDesc falls back to defaultDesc. For example, code 9901 with a null
        // respDesc and defaultDesc D gives <respCode>9901</respCode><respDesc>D</respDesc>.
        if (respDesc != null && !respDesc.equals(""))
            ChinaPayUtils.resultXml += ("<respDesc>"+ respDesc+ "</respDesc>");
        else
            ChinaPayUtils.resultXml += ("<respDesc>"+ defaultDesc + "</respDesc>");
    }
}
