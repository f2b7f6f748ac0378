/*
 * Stand-in for the Firebase Realtime Database client (firebase-database is not served here):
 * one in-memory JSON tree per process, mapped to and from objects by Gson.
 */
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Lazily builds one shared instance in getInstance with no FirebaseApp needed, unlike Firebase,
 * which throws when no default app has been initialized.
 */
public class FirebaseDatabase {
	private static FirebaseDatabase instance;
	private JsonElement root;

	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}

	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}

	synchronized JsonElement get(String[] keys) {
		JsonElement node = root;
		for (String key : keys) {
			if (node == null || !node.isJsonObject()) {
				return null;
			}
			node = node.getAsJsonObject().get(key);
		}
		return node;
	}

	synchronized void set(String[] keys, JsonElement value) {
		if (keys.length == 0) {
			root = value;
			return;
		}
		if (root == null || !root.isJsonObject()) {
			root = new JsonObject();
		}
		JsonObject parent = root.getAsJsonObject();
		for (int i = 0; i < keys.length - 1; i++) {
			JsonElement child = parent.get(keys[i]);
			if (child == null || !child.isJsonObject()) {
				child = new JsonObject();
				parent.add(keys[i], child);
			}
			parent = child.getAsJsonObject();
		}
		if (value == null) {
			parent.remove(keys[keys.length - 1]);
		} else {
			parent.add(keys[keys.length - 1], value);
		}
	}
}
