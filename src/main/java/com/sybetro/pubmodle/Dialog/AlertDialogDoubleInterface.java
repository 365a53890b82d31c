/*
 * Callback pair for two-button dialogs; each method receives an untyped value.
 */
package com.sybetro.pubmodle.Dialog;

public interface AlertDialogDoubleInterface {
    public void confirmClick(Object date);
    public void cancelClick(Object date);
}
