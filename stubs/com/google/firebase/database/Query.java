/*
 * Stand-in for Firebase Realtime Database's query (firebase-database is not served here): the
 * children of a path, all of them or only those whose key or named child equals a value.
 */
package com.google.firebase.database;

import java.util.Map;

public class Query {
	
	static final String KEY = "$key";
	
	final FirebaseDatabase database;
	final String path;
	private final String orderBy;
	private final String equalTo;
	
	Query(FirebaseDatabase database, String path, String orderBy, String equalTo) {
		this.database = database;
		this.path = path;
		this.orderBy = orderBy;
		this.equalTo = equalTo;
	}
	
	public Query orderByKey() {
		return new Query(database, path, KEY, null);
	}
	
	public Query orderByChild(String child) {
		return new Query(database, path, child, null);
	}
	
	public Query equalTo(String value) {
		return new Query(database, path, orderBy, value);
	}
	
	public ChildEventListener addChildEventListener(ChildEventListener listener) {
		database.listen(this, listener);
		return listener;
	}
	
	/** Stops the listener at this path, whichever query of the path it was added to. */
	public void removeEventListener(ChildEventListener listener) {
		database.forget(path, listener);
	}
	
	boolean matches(String key, Object value) {
		if (equalTo == null) {
			return true;
		}
		if (KEY.equals(orderBy)) {
			return equalTo.equals(key);
		}
		return value instanceof Map && equalTo.equals(((Map<?, ?>) value).get(orderBy));
	}
}
