/*
 * Stand-in for Firebase Authentication's EmailAuthProvider (firebase-auth is not served here):
 * builds the email credential for the FirebaseAuth stand-in.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public final class EmailAuthProvider {

    private EmailAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String email, @NonNull String password) {
        return new AuthCredential(email, password);
    }
}
