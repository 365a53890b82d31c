/*
 * Abstract callback that receives one QuoTaOutput object through its single method.
 */
package com.taldavex.myapplication.interfaces;

import com.taldavex.myapplication.models.bean.output.QuoTaOutput;

public abstract class QuotaInterface {
    public abstract void onQuotaLoaded(QuoTaOutput quoTaOutput);
}
