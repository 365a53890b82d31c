package cn.evrorio.analysis;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/** JSON helpers of the SDK. */
public class JsonUtil {

	public static JSONObject toJson(Map<String, Object> map) {
		return new JSONObject(map);
	}

	/** A new object with the keys of both; first's value wins. Null when both are null. */
	public static JSONObject merge(JSONObject first, JSONObject second) throws JSONException {
		if (first == null && second == null) {
			return null;
		}
		JSONObject merged = new JSONObject();
		for (JSONObject from : new JSONObject[]{second, first}) {
			if (from != null) {
				for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
					String key = keys.next();
					merged.put(key, from.get(key));
				}
			}
		}
		return merged;
	}

	/** A copy of the array without the element at index. */
	public static JSONArray removeAt(JSONArray array, int index) throws JSONException {
		JSONArray copy = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			if (i != index) {
				copy.put(array.get(i));
			}
		}
		return copy;
	}

	public static String toJsonString(JSONArray array) {
		return array == null ? null : array.toString();
	}
}
