/*
 * Stand-in for the Firebase Realtime Database reference: a path into FirebaseDatabase's tree.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
	private final FirebaseDatabase database;
	private final String path;

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String name) {
		return new DatabaseReference(database, path + "/" + name);
	}

	/** Stores the object at this path, replacing what was there; null removes it. */
	public void setValue(Object value) {
		database.set(keys(), value == null ? null : new Gson().toJsonTree(value));
	}

	/** Calls onDataChange once, at once, with what the path holds now. */
	public void addListenerForSingleValueEvent(ValueEventListener listener) {
		listener.onDataChange(new DataSnapshot(database.get(keys())));
	}

	private String[] keys() {
		String trimmed = path.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
		return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
	}
}
