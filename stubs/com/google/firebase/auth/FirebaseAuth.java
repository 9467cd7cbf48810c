/*
 * Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth is not served here, and the
 * app's Firebase project and Google's sign-in servers cannot be had). Email accounts and the
 * signed-in user live in memory for the process. Results come as play-services-tasks Tasks, whose
 * listeners run on the main looper as on a phone.
 */
package com.google.firebase.auth;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    /** How recent a sign-in must be for deleting an account, as Firebase's recent-login rule. */
    private static final long RECENT_LOGIN_MILLIS = 5 * 60 * 1000;

    private static final String UID_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();

    /** Email accounts by address, without regard to case as in Firebase. */
    private final Map<String, FirebaseUser> accounts = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    @Nullable
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The stand-in sends no email, so the language to send them in needs no setting. */
    public void useAppLanguage() {
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithEmailAndPassword(@NonNull String email,
                                                                   @NonNull String password) {
        FirebaseUser user = accounts.get(email);
        if (user == null) {
            return Tasks.forException(new Exception("There is no user record corresponding to this identifier."));
        }
        if (!user.hasPassword(password)) {
            return Tasks.forException(new Exception("The password is invalid."));
        }
        signIn(user);
        return Tasks.forResult(new AuthResult(user));
    }

    @NonNull
    public synchronized Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email,
                                                                       @NonNull String password) {
        Exception refusal = checkNewAccount(email, password);
        if (refusal != null) {
            return Tasks.forException(refusal);
        }
        FirebaseUser user = new FirebaseUser(this, newUid(), false);
        user.setEmailAndPassword(email, password);
        accounts.put(email, user);
        signIn(user);
        return Tasks.forResult(new AuthResult(user));
    }

    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        signIn(new FirebaseUser(this, newUid(), true));
        return Tasks.forResult(new AuthResult(currentUser));
    }

    /** Lists "password" for an address an account has, nothing for any other. */
    @NonNull
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(@NonNull String email) {
        List<String> methods = new ArrayList<>();
        if (accounts.containsKey(email)) {
            methods.add("password");
        }
        return Tasks.forResult(new SignInMethodQueryResult(methods));
    }

    /** No mail can be sent here: the address asked for is logged and the task completes. */
    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        Log.i("FirebaseAuth", "Password reset email requested for " + email);
        return Tasks.forResult(null);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /** Turns the anonymous user into an email account with the same uid. */
    synchronized Task<AuthResult> link(FirebaseUser user, AuthCredential credential) {
        if (!user.isAnonymous()) {
            return Tasks.forException(new Exception("User has already been linked to an email account."));
        }
        Exception refusal = checkNewAccount(credential.email, credential.password);
        if (refusal != null) {
            return Tasks.forException(refusal);
        }
        user.setEmailAndPassword(credential.email, credential.password);
        accounts.put(credential.email, user);
        user.signedInAt = SystemClock.elapsedRealtime();
        return Tasks.forResult(new AuthResult(user));
    }

    /**
     * Removes the user's account and, as Firebase does, signs the user out. Refused when the user
     * signed in (or linked a password) more than 5 minutes ago.
     */
    synchronized Task<Void> delete(FirebaseUser user) {
        if (SystemClock.elapsedRealtime() - user.signedInAt > RECENT_LOGIN_MILLIS) {
            return Tasks.forException(new Exception("This operation is sensitive and requires recent authentication."));
        }
        if (user.getEmail() != null) {
            accounts.remove(user.getEmail());
        }
        if (currentUser == user) {
            currentUser = null;
        }
        return Tasks.forResult(null);
    }

    private void signIn(FirebaseUser user) {
        user.signedInAt = SystemClock.elapsedRealtime();
        currentUser = user;
    }

    @Nullable
    private Exception checkNewAccount(String email, String password) {
        if (accounts.containsKey(email)) {
            return new Exception("The email address is already in use by another account.");
        }
        if (password.length() < 6) {
            return new Exception("The given password is invalid. Password should be at least 6 characters.");
        }
        return null;
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARACTERS.charAt(random.nextInt(UID_CHARACTERS.length())));
        }
        return uid.toString();
    }
}
