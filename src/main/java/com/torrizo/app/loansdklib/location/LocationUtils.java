/*
 * Static helper that trims one trailing 市 from a city name, returning other names unchanged.
 */
package com.torrizo.app.loansdklib.location;

import com.torrizo.app.loansdklib.util.CheckUtils;

public class LocationUtils {

	/**
	 * 去掉城市名末尾的“市”，例如：北京市：北京
	 */
	public static String removeCitySuffix(String city){
		// The length check leaves a two-character name that ends in 市 as it is, so only the
		// suffix, never half the name, is cut.
		if (!CheckUtils.isEmpty(city) && city.length() > 2 && city.endsWith("市")) {
			city = city.substring(0, city.length() - 1);
		}
		return city;
	}
	
}
