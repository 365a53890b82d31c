/*
 * Abstract callback whose single method, onTick, takes no arguments and returns nothing.
 */
package com.taldavex.myapplication.interfaces;

public abstract class TimerInterface {

    public abstract void onTick();
}
