/*
 * Stands in for com.google.firebase.auth.AuthResult (com.google.firebase:firebase-auth): the result
 * of a sign-in; the app reads none of its members.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
