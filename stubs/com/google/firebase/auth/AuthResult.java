/*
 * Stand-in for Firebase Authentication's AuthResult (firebase-auth is not served here): the user
 * a sign-in, account creation or link of the FirebaseAuth stand-in ended with.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public final class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    @Nullable
    public FirebaseUser getUser() {
        return user;
    }
}
