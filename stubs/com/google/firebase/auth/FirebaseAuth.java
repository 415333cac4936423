/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth is not served here).
 * Sign-in is not rebuilt: one local user, uid "local-user", is always signed in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
	
	private static final FirebaseAuth instance = new FirebaseAuth();
	private final FirebaseUser user = new FirebaseUser("local-user");
	
	public static FirebaseAuth getInstance() {
		return instance;
	}
	
	public FirebaseUser getCurrentUser() {
		return user;
	}
}
