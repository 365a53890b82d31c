/*
 * Handles a number picked from the contacts dialog. It closes the dialog and sends the chosen
 * phone and the contact's label to the page.
 */
package com.torrizo.app.loansdklib;

import com.torrizo.app.loansdklib.mode.NumberListInfo;
import com.torrizo.app.loansdklib.util.JsResponse;
import com.torrizo.app.loansdklib.view.ContactsAdapter;
import com.torrizo.app.loansdklib.view.ContactsDialog;

class ContactSelectListener implements ContactsAdapter.OnDialogListViewClickListener {

    final ComJSInterface owner;
    final ContactsDialog dialog;
    final NumberListInfo contact;

    ContactSelectListener(ComJSInterface comJSInterface, ContactsDialog contactsDialog, NumberListInfo number) {
        owner = comJSInterface;
        dialog = contactsDialog;
        contact = number;
    }

    @Override
    public void onNumberClick(String selectPhone) {

        if (dialog != null) {
            dialog.dismiss();
        }

        String res = JsResponse.buildStringResult(0, "", "phone", selectPhone,
                contact.getLabel(), "");
        // The reply uses owner.contactCallbackId rather than an id captured here, so it answers
        // whichever id the interface holds when the click happens.
        owner.evaluateJs(owner.contactCallbackId, res);
    }
}
