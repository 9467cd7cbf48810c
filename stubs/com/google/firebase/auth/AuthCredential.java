/*
 * Stand-in for Firebase Authentication's AuthCredential (firebase-auth is not served here): the
 * email and password that FirebaseUser.linkWithCredential gives to an anonymous user.
 */
package com.google.firebase.auth;

public final class AuthCredential {

    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
