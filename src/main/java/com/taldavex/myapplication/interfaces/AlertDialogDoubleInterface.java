/*
 * Two-outcome callback: onPositive or onNegative, each handed an untyped Object payload.
 */
package com.taldavex.myapplication.interfaces;

public interface AlertDialogDoubleInterface {

    void onPositive(Object data);

    void onNegative(Object data);
}
