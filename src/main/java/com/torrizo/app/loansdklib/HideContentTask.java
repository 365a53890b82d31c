/*
 * Asks the host activity to hide its content, and skips the call when the activity is null.
 */
package com.torrizo.app.loansdklib;

class HideContentTask implements Runnable {

    final ComJSInterface owner;

    HideContentTask(ComJSInterface comJSInterface) {
        owner = comJSInterface;
    }

    public void run() {
        if (owner.activity == null)
            return;
        owner.activity.hideContent();
    }
}
