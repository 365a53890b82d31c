/*
 * Callback interface whose single method, finishComposing, takes no arguments and returns nothing.
 */
package com.sybetro.pubmodle.utils.IMMListener;

public interface OnFinishComposingListener {
    void finishComposing();

}
