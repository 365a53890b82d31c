/*
 * Reports whether the host application is debuggable by testing FLAG_DEBUGGABLE in its application
 * info, returning false when the library context is unset or the lookup throws.
 */
package com.lanmevel.library.gjj.utils;

import android.content.pm.ApplicationInfo;

import com.lanmevel.library.gjj.LanmeVelLib;

public class VersionUtils {


	public static boolean isDebuggable() {

		try {
			if (LanmeVelLib.context != null) {
				int flags = LanmeVelLib.context.getApplicationInfo().flags;
				return (0 != (flags & ApplicationInfo.FLAG_DEBUGGABLE));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

}
