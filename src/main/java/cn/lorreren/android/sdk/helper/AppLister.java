package cn.lorreren.android.sdk.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.List;

/** The package names of the apps the user installed (system apps left out). */
public class AppLister {

	private final Context context;

	public AppLister(Context context) {
		this.context = context;
	}

	public List listApplications() {
		List<String> names = new ArrayList<String>();
		for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				names.add(info.packageName);
			}
		}
		return names;
	}
}
