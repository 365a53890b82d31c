/*
 * Shows message as a notice on the host activity. With no constructor, both fields must be set
 * before run is called.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.util.CheckUtils;

class ShowNoticeTask implements Runnable {

    ComJSInterface owner;
    String message;

    public void run() {
        if (owner.activity == null) {
            return;
        }
        CheckUtils.showNotice(owner.activity, message);
    }
}
