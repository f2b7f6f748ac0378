/*
 * Stand-in for the Firebase Realtime Database snapshot: the JSON a path held when it was read.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {
	private final JsonElement value;

	DataSnapshot(JsonElement value) {
		this.value = value;
	}

	/** The value mapped to the class, or null where nothing is stored. */
	public <T> T getValue(Class<T> valueType) {
		return value == null || value.isJsonNull() ? null : new Gson().fromJson(value, valueType);
	}
}
