/*
 * Holds fragments under string keys and shows one at a time in a single container, hiding all the
 * others and adding each fragment to the container only on its first show. Subclasses fill the map
 * in addFragments, which init calls and which must run before showFragment, and they are told of
 * each switch through onSelectedChanged. Fragments that are shown again stay attached, so
 * showFragment calls their onPause/onStop and onStart/onResume directly.
 */
package com.taldavex.myapplication.views.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class FragmentControl {
    private int containerId;
    private String currentKey;
    private Map<String, Fragment> fragments = new HashMap<>();
    /**
     * Keys whose fragment has already been added to the container.
     */
    private Set<String> addedKeys = new HashSet<>();

    public FragmentControl(int id) {
        containerId = id;
    }

    public abstract void addFragments();

    public void init() {
        addFragments();
    }

    public abstract void onSelectedChanged(String newKey);

    /**
     * 对map经行添加设置
     *
     * @param fragment
     * @param key
     */
    public void addFragment(Fragment fragment, String key) {
        // A null fragment, a null key or a blank key each throw NullPointerException.
        if (fragment == null || key == null || key.trim().length() <= 0) {
            throw new NullPointerException("Fragment和key都不能为空!");
        }
        // A repeated key replaces the fragment stored earlier.
        fragments.put(key, fragment);
    }

    /**
     * 获得Fragments的值
     *
     * @return
     */
    public Map<String, Fragment> getFragments() {
        return fragments;
    }

    /**
     * 切换Fragment
     *
     * @param fragmentManager
     * @param key
     */
    public void showFragment(FragmentManager fragmentManager, String key) {
        if (!fragments.containsKey(key)) {
            throw new NullPointerException("key不存在!");
        }
        if (fragments.get(key) == null) {
            throw new NullPointerException("Map中的key不存在对应的Fragment值!");
        }
        // The outgoing fragment is paused and stopped by hand only when the manager reports a
        // non-empty fragment list and a non-blank currentKey exists.
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
            if (currentKey != null && currentKey.trim().length() > 0) {
                fragments.get(currentKey).onPause();
                fragments.get(currentKey).onStop();
            }

        }

        currentKey = key;
        // Subclasses are notified before the transaction is built or committed.
        onSelectedChanged(currentKey);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The first show adds the fragment; later shows only restart it by hand, because it is
        // still attached.
        if (!addedKeys.contains(key)) {
            addedKeys.add(key);
            ft.add(containerId, fragments.get(key));
        } else {//已经添加过的Fragment，手动调用其生命周期方法

            if (fragments != null && currentKey != null) {
                fragments.get(currentKey).onStart();
                fragments.get(currentKey).onResume();
            }
        }
        // Every added fragment is hidden, including one added just above, and then the current one
        // is shown, leaving exactly one visible.
        for (String s : addedKeys) {//隐藏所有已添加的Fragment
            ft.hide(fragments.get(s));
        }
        ft.show(fragments.get(currentKey));
        // Commits even after the host has saved its state instead of throwing.
        ft.commitAllowingStateLoss();

    }

}
