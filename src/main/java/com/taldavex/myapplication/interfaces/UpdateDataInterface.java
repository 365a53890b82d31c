/*
 * Data-update callback: onDataUpdated is required, while onUpdate has an empty default body.
 */
package com.taldavex.myapplication.interfaces;

public abstract class UpdateDataInterface {

    public abstract void onDataUpdated(Object data);

    public void onUpdate() {

    }
}
