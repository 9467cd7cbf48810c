/*
 * Binds the views of the sign_in layout to typed fields under a CoordinatorLayout root: email and
 * password fields with their input layouts, a forgot-password text view, an app bar and a toolbar.
 * Both inflate methods build R.layout.sign_in and pass the root to bind. bind resolves each view
 * by id in a fixed order and constructs the binding only once all seven are found. There is no
 * public field for the root, so it is reached only through getRoot. A missing view ends binding
 * with a NullPointerException that names its id.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsanor.android.R;

/**
 * The {@code SignInBinding} class binds the UI view components defined in the "sign_in.xml"
 * layout file to their corresponding Android widget classes.
 * */
public final class SignInBinding implements ViewBinding {
    /**
     * The only reference to the root this class keeps, since it has no mainContent field. It is
     * reached through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextInputEditText emailAddressInputEditText;

    @NonNull
    public final TextInputLayout emailAddressTextInputLayout;

    @NonNull
    public final TextView forgotYourPasswordTextView;

    @NonNull
    public final TextInputEditText passwordInputEditText;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final AppBarLayout signInAppbar;

    @NonNull
    public final Toolbar signInToolbar;

    /**
     * Private, so only bind creates instances, and it does so only after every lookup returned a
     * view.
     */
    private SignInBinding(@NonNull CoordinatorLayout rootView,
                          @NonNull TextInputEditText emailAddressInputEditText,
                          @NonNull TextInputLayout emailAddressTextInputLayout,
                          @NonNull TextView forgotYourPasswordTextView,
                          @NonNull TextInputEditText passwordInputEditText,
                          @NonNull TextInputLayout passwordInputLayout,
                          @NonNull AppBarLayout signInAppbar,
                          @NonNull Toolbar signInToolbar) {
        this.rootView = rootView;
        this.emailAddressInputEditText = emailAddressInputEditText;
        this.emailAddressTextInputLayout = emailAddressTextInputLayout;
        this.forgotYourPasswordTextView = forgotYourPasswordTextView;
        this.passwordInputEditText = passwordInputEditText;
        this.passwordInputLayout = passwordInputLayout;
        this.signInAppbar = signInAppbar;
        this.signInToolbar = signInToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the sign_in root itself. The
        // parent, if given, only lets LayoutInflater create matching layout params.
        View rootView = inflater.inflate(R.layout.sign_in, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // Binding happens after any attachment, so a missing id throws after the root has already
        // joined the parent.
        return bind(rootView);
    }

    @NonNull
    public static SignInBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the failed view,
        // and the lines after this block run only on failure. Example: with both email views
        // present but forgotYourPasswordTextView absent, the message names
        // forgotYourPasswordTextView and the password views are never searched for.
        missingId: {
            id = R.id.emailAddressInputEditText;
            // findChildViewById searches only below the root and returns null on no match. A view
            // of another class under this id fails the assignment with a ClassCastException rather
            // than reaching the missing-id message.
            TextInputEditText emailAddressInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailAddressInputEditText == null) {
                break missingId;
            }

            id = R.id.emailAddressTextInputLayout;
            TextInputLayout emailAddressTextInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailAddressTextInputLayout == null) {
                break missingId;
            }

            id = R.id.forgotYourPasswordTextView;
            TextView forgotYourPasswordTextView = ViewBindings.findChildViewById(rootView, id);
            if (forgotYourPasswordTextView == null) {
                break missingId;
            }

            id = R.id.passwordInputEditText;
            TextInputEditText passwordInputEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputEditText == null) {
                break missingId;
            }

            id = R.id.passwordInputLayout;
            TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordInputLayout == null) {
                break missingId;
            }

            id = R.id.signInAppbar;
            AppBarLayout signInAppbar = ViewBindings.findChildViewById(rootView, id);
            if (signInAppbar == null) {
                break missingId;
            }

            id = R.id.signInToolbar;
            Toolbar signInToolbar = ViewBindings.findChildViewById(rootView, id);
            if (signInToolbar == null) {
                break missingId;
            }

            // The root is cast only here, after all seven lookups succeeded, so a root that is not
            // a CoordinatorLayout throws a ClassCastException at this point rather than earlier.
            return new SignInBinding((CoordinatorLayout) rootView, emailAddressInputEditText,
                    emailAddressTextInputLayout, forgotYourPasswordTextView, passwordInputEditText,
                    passwordInputLayout, signInAppbar, signInToolbar);
        }
        // Resolves the failing numeric id to its resource name through the root's Resources for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
