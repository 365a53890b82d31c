/*
 * Keeps the application context obtained from the given context, not the given context itself.
 */
package com.zenlenix.module_base.utils;

import android.content.Context;

/**
 * @Description: 权限检查类
 */

public class PermissionsChecker
{
    private Context appContext;

    public PermissionsChecker(Context context)
    {
        this.appContext = context.getApplicationContext();
    }


}
