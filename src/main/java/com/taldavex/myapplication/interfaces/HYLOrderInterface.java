/*
 * Abstract callback that receives one OrderIdOutput through its single abstract method.
 */
package com.taldavex.myapplication.interfaces;

import com.taldavex.myapplication.models.bean.output.OrderIdOutput;

public abstract class HYLOrderInterface {

    public abstract void onOrderIdLoaded(OrderIdOutput orderId);
}
