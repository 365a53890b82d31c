/*
 * Single-method callback that receives an arbitrary object when invoked.
 */
package com.sybetro.pubmodle.Interface;

/**
 * Dialog Button 回调点击接口
 */

public interface AlertDialogInterface {
    public void buttonSelectedListener(Object object);
}
