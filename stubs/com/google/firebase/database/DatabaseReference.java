/*
 * Stand-in for Firebase Realtime Database's reference to one path (firebase-database is not
 * served here); the data lives in FirebaseDatabase's in-memory tree.
 */
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference extends Query {
	
	DatabaseReference(FirebaseDatabase database, String path) {
		super(database, path, null, null);
	}
	
	public DatabaseReference child(String name) {
		return new DatabaseReference(database, path + "/" + name);
	}
	
	public DatabaseReference push() {
		return child(database.newKey());
	}
	
	public String getKey() {
		return path.substring(path.lastIndexOf('/') + 1);
	}
	
	public void updateChildren(Map<String, Object> update) {
		database.update(path, update);
	}
}
