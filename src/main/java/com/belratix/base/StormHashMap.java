/*
 * Turns a JSONObject into a HashMap tree: nested objects become StormHashMaps, arrays become Lists
 * and other values stay as they are, so readers need only the typed getters.
 */
package com.belratix.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class StormHashMap extends HashMap<String, Object> {
	public StormHashMap() {
	}

	public StormHashMap(JSONObject json) throws JSONException {
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			put(key, value(json.get(key)));
		}
	}

	/**
	 * Recurses through arrays, so [[1], {}] comes back as a List holding a List and a
	 * StormHashMap.
	 */
	static Object value(Object json) throws JSONException {
		if (json instanceof JSONObject)
			return new StormHashMap((JSONObject) json);
		if (!(json instanceof JSONArray))
			return json;
		JSONArray array = (JSONArray) json;
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); ++i)
			list.add(value(array.get(i)));
		return list;
	}

	public float getFloat(String key) {
		return ((Number) getOrDefault(key, 0)).floatValue();
	}

	/**
	 * A missing key reads as 0; a present value that is not a Number throws ClassCastException.
	 */
	public int getInt(String key) {
		return ((Number) getOrDefault(key, 0)).intValue();
	}

	public String getString(String key) {
		return (String) get(key);
	}

	public StormHashMap getDictionary(String key) {
		return (StormHashMap) get(key);
	}

	@SuppressWarnings("unchecked")
	public List<Object> getArray(String key) {
		return (List<Object>) get(key);
	}
}
