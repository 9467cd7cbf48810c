/*
 * Stand-in for Firebase Authentication's SignInMethodQueryResult (firebase-auth is not served
 * here): the sign-in methods the FirebaseAuth stand-in has for an address, empty when no account
 * has it.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

import java.util.List;

public final class SignInMethodQueryResult {

    private final List<String> signInMethods;

    SignInMethodQueryResult(List<String> signInMethods) {
        this.signInMethods = signInMethods;
    }

    @Nullable
    public List<String> getSignInMethods() {
        return signInMethods;
    }
}
