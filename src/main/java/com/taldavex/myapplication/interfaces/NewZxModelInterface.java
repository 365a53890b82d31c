/*
 * Abstract callback receiving an untyped response body, a PbankModel and an error message string.
 */
package com.taldavex.myapplication.interfaces;

import com.taldavex.myapplication.models.PbankModel;

public abstract class NewZxModelInterface {

    public abstract void onModelReceived(Object responseBody,PbankModel pBankModel,String errorMessage);
}
