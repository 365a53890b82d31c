/*
 * Callback for ListViewDialog taps, receiving the tapped row's adapter position.
 */
package com.sybetro.pubmodle.Dialog;

public abstract class LVDialogInterface {

	public abstract void dialogItemClick(int pos);

}
