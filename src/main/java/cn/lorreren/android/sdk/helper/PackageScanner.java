package cn.lorreren.android.sdk.helper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed packages, and the four packages whose presence the black box reports by index (root and hook
 * tools).
 */
public class PackageScanner {

	public final String[] targetPackages = {"eu.chainfire.supersu", "com.noshufou.android.su",
			"de.robv.android.xposed.installer", "com.saurik.substrate"};
	public final List installedPackages;

	public PackageScanner(Context context) {
		List packages;
		try {
			packages = context.getPackageManager().getInstalledPackages(0);
		} catch (Exception e) {
			packages = new ArrayList();
		}
		installedPackages = packages;
	}
}
