/*
 * Declares one callback, receiveInfo, which hands a single string to its implementer.
 */
package com.taldavex.myapplication.views.activities.web.creditweb.webinterface;

public interface WebGetInfoInterface {
    void receiveInfo(String text);
}
