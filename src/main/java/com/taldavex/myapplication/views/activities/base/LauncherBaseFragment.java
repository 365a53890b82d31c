/*
 * Empty abstract subtype of BaseFragment that adds no behaviour.
 */
package com.taldavex.myapplication.views.activities.base;

public abstract class LauncherBaseFragment extends BaseFragment {

}
