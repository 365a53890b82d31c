/*
 * Adds a required argument-free onError, so subclasses must implement both it and onDataUpdated.
 */
package com.taldavex.myapplication.interfaces;

public abstract class UpdateDataWithErrorInterface extends UpdateDataInterface {

    public abstract void onError();
}
