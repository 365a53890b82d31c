/*
 * Adds a no-argument error hook to the data callback, so implementers cover both cases.
 */
package com.sybetro.pubmodle.Interface;

public abstract class UpdateDataWithErrorInterface extends UpdateDataInterface {

    public abstract void errorData();

}
