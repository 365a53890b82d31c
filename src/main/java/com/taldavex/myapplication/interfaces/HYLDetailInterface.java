/*
 * Abstract callback handed one HYLOrderDetailsOutput object through its single abstract method.
 */
package com.taldavex.myapplication.interfaces;

import com.taldavex.myapplication.models.bean.output.HYLOrderDetailsOutput;

public abstract class HYLDetailInterface {

    public abstract void onDetailLoaded(HYLOrderDetailsOutput detail);
}
