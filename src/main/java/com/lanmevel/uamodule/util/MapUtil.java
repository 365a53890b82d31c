/*
 * Sorts string-keyed maps by key and joins them into "key=value&key=value" strings that the
 * tracking code hashes into request signatures. buildQueryString first calls sortByKey, so the
 * output follows key order rather than the source map's iteration order. It leaves out any "sign"
 * entry.
 */
package com.lanmevel.uamodule.util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MapUtil {
	
	public static MapUtil getInstance() {
		return new MapUtil();
	}

	

	/**
	 * Null or empty input returns a new empty HashMap. Otherwise it returns a TreeMap copy ordered
	 * by MapKeyComparator, so the caller's map is left as it is. A null key makes compareTo throw
	 * a NullPointerException.
	 */
	public Map<String, Object> sortByKey(Map<String, Object> map) {
		if (map == null || map.isEmpty()) {
			return new HashMap<String, Object>();
		}
		Map<String, Object> sortMap = new TreeMap<String, Object>(new MapKeyComparator());
		sortMap.putAll(map);
		return sortMap;
	}

	private class MapKeyComparator implements Comparator {

		@Override
		public int compare(Object object1, Object object2) {
			return compareKeys((String) object1, (String) object2);
		}

		public int compareKeys(String key1, String key2) {
			return key1.compareTo(key2);
		}
	}

	private class MapValueComparator implements Comparator {

		@Override
		public int compare(Object object1, Object object2) {
			return compareValues((Map.Entry<String, Object>) object1, (Map.Entry<String, Object>) object2);
		}

		/**
		 * Values are compared by their string forms, so 10 sorts before 9 because "10" < "9".
		 */
		public int compareValues(Map.Entry<String, Object> entry1, Map.Entry<String, Object> entry2) {

			return entry1.getValue().toString().compareTo(entry2.getValue().toString());
		}
	}

	public String buildQueryString(Map<String, Object> params) {
		String paramStr = "";
		Map<String, Object> sortedMap = sortByKey(params);
		for (Map.Entry<String ,Object> param : sortedMap.entrySet()) {
			if(!"sign".equals(param.getKey())){
			paramStr += param.getKey() + "=" + param.getValue() + "&";
			}
		}
		// Drops the trailing '&'. For example, {b=2, a=1} builds "a=1&b=2&" and returns "a=1&b=2".
		// An empty map gives "", which is returned as it is.
		return paramStr.length() > 1 ? paramStr.substring(0, paramStr.length() - 1) : paramStr;
	}
}
