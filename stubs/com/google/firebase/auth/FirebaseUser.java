/*
 * Stand-in for Firebase Authentication's FirebaseUser (firebase-auth is not served here). A user
 * of the in-memory FirebaseAuth stand-in: anonymous until linked to an email and password.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public final class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private boolean anonymous;
    @Nullable
    private String email;
    @Nullable
    private String password;
    /** When the user last signed in, on the elapsed-realtime clock. */
    long signedInAt;

    FirebaseUser(FirebaseAuth auth, String uid, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @NonNull
    public Task<AuthResult> linkWithCredential(@NonNull AuthCredential credential) {
        return auth.link(this, credential);
    }

    @NonNull
    public Task<Void> delete() {
        return auth.delete(this);
    }

    void setEmailAndPassword(String email, String password) {
        this.email = email;
        this.password = password;
        anonymous = false;
    }

    boolean hasPassword(String candidate) {
        return candidate.equals(password);
    }
}
