// Stand-in for the galsanex Cordova fork's host interface (com.galsanex.cordova), a renamed subset of
// Apache Cordova's CordovaInterface: the activity hosting the plugins.
package com.galsanex.cordova;

import android.app.Activity;

public interface CordovaInterface {

    Activity getActivity();
}
