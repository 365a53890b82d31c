/*
 * Abstract callback receiving a type string, a PbankModel and the raw response string together.
 */
package com.taldavex.myapplication.interfaces;

import com.taldavex.myapplication.models.PbankModel;

public abstract class NewZxModelGetCodeInterface {

    public abstract void onCodeReceived(String type,PbankModel pBankModel,String response);
}
