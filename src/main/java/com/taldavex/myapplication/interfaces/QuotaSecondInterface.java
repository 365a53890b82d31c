/*
 * Abstract callback that receives one QuotaSecondOutput object through its single method.
 */
package com.taldavex.myapplication.interfaces;

import com.taldavex.myapplication.models.bean.output.QuotaSecondOutput;

public abstract class QuotaSecondInterface {
    public abstract void onQuotaSecondLoaded(QuotaSecondOutput quotaSecondOutput);
}
