/*
 * Asks the host activity to show its content, and skips the call when the activity is null.
 */
package com.torrizo.app.loansdklib;

class ShowContentTask implements Runnable {

    final ComJSInterface owner;

    ShowContentTask(ComJSInterface comJSInterface) {
        owner = comJSInterface;
    }

    public void run() {
        if (owner.activity == null)
            return;
        owner.activity.showContent();
    }
}
