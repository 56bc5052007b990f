/*
 * Wraps a JSONObject and reads it with org.json's opt getters, so a missing or mistyped key gives
 * a default instead of throwing.
 */
package com.allerix.gamebox.mode.mode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON object of an answer. Missing values read as 0, "", null or an empty list.
 */
public class ResultItem {
    private final JSONObject json;

    public ResultItem(JSONObject json) {
        this.json = json;
    }

    public int getIntValue(String key) {
        return json.optInt(key);
    }

    public String getString(String key) {
        return json.optString(key);
    }

    public ResultItem getItem(String key) {
        JSONObject item = json.optJSONObject(key);
        // Returns null, not an empty item, when the key holds no object.
        return item == null ? null : new ResultItem(item);
    }

    public List<ResultItem> getItems(String key) {
        List<ResultItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        // The null check turns a missing array into an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new ResultItem(array.optJSONObject(i)));
        }
        return items;
    }
}
