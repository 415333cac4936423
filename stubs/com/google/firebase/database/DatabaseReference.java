/*
 * Stand-in for Firebase Realtime Database's reference to one path (firebase-database is not
 * served here); the data lives in FirebaseDatabase's in-memory tree.
 */
package com.google.firebase.database;

import java.util.Map;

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
	
	public DatabaseReference push() {
		return child(database.newKey());
	}
	
	public String getKey() {
		return path.substring(path.lastIndexOf('/') + 1);
	}
	
	public void updateChildren(Map<String, Object> update) {
		database.update(path, update);
	}
	
	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(path, listener);
		return listener;
	}
}
