/*
 * Stand-in for Firebase Authentication's sign-in result (firebase-auth is not served here); the
 * screens only name it as the type of their unused sign-in listeners.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
