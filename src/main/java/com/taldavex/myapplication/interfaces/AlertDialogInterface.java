/*
 * Single-method callback that hands back one result as an untyped Object.
 */
package com.taldavex.myapplication.interfaces;

public interface AlertDialogInterface {
    void onResult(Object data);
}
