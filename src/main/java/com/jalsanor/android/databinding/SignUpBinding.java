/*
 * Gives typed, non-null references to the sign-up screen's views: toolbar, app bar, three text
 * input layouts with their edit texts, and the terms text, all under a CoordinatorLayout root.
 * Both inflate overloads build the view tree from R.layout.sign_up and pass it to bind. bind is
 * the one place where each view is looked up and the constructor is called. Callers therefore get
 * either a binding with every field set or an exception.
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

public final class SignUpBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView acceptTermsConditionsTextView;

  @NonNull
  public final TextInputEditText emailAddressInputEditText;

  @NonNull
  public final TextInputLayout emailAddressTextInputLayout;

  @NonNull
  public final TextInputEditText firstNameInputEditText;

  @NonNull
  public final TextInputLayout firstNameInputLayout;

  @NonNull
  public final TextInputEditText passwordInputEditText;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final AppBarLayout signUpAppbar;

  @NonNull
  public final Toolbar signUpToolbar;

  /**
   * Private so instances come only from bind, after every view passed here has been checked
   * non-null.
   */
  private SignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView acceptTermsConditionsTextView,
      @NonNull TextInputEditText emailAddressInputEditText,
      @NonNull TextInputLayout emailAddressTextInputLayout,
      @NonNull TextInputEditText firstNameInputEditText,
      @NonNull TextInputLayout firstNameInputLayout,
      @NonNull TextInputEditText passwordInputEditText,
      @NonNull TextInputLayout passwordInputLayout, @NonNull AppBarLayout signUpAppbar,
      @NonNull Toolbar signUpToolbar) {
    this.rootView = rootView;
    this.acceptTermsConditionsTextView = acceptTermsConditionsTextView;
    this.emailAddressInputEditText = emailAddressInputEditText;
    this.emailAddressTextInputLayout = emailAddressTextInputLayout;
    this.firstNameInputEditText = firstNameInputEditText;
    this.firstNameInputLayout = firstNameInputLayout;
    this.passwordInputEditText = passwordInputEditText;
    this.passwordInputLayout = passwordInputLayout;
    this.signUpAppbar = signUpAppbar;
    this.signUpToolbar = signUpToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a parent;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout root itself rather
    // than the parent, while parent still supplies layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views are found the same way whether or not the
    // root was added to a parent.
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Views are checked in this fixed order and only the first missing one is reported; for
      // example, if both password views are absent the error names passwordInputEditText, because
      // id still holds that value at the break.
      id = R.id.acceptTermsConditionsTextView;
      TextView acceptTermsConditionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsConditionsTextView == null) {
        break missingId;
      }

      id = R.id.emailAddressInputEditText;
      TextInputEditText emailAddressInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInputEditText == null) {
        break missingId;
      }

      id = R.id.emailAddressTextInputLayout;
      TextInputLayout emailAddressTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressTextInputLayout == null) {
        break missingId;
      }

      id = R.id.firstNameInputEditText;
      TextInputEditText firstNameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputEditText == null) {
        break missingId;
      }

      id = R.id.firstNameInputLayout;
      TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInputLayout == null) {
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

      id = R.id.signUpAppbar;
      AppBarLayout signUpAppbar = ViewBindings.findChildViewById(rootView, id);
      if (signUpAppbar == null) {
        break missingId;
      }

      id = R.id.signUpToolbar;
      Toolbar signUpToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signUpToolbar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout; a root of another
      // type fails here even when every child view was found.
      return new SignUpBinding((CoordinatorLayout) rootView, acceptTermsConditionsTextView,
          emailAddressInputEditText, emailAddressTextInputLayout, firstNameInputEditText,
          firstNameInputLayout, passwordInputEditText, passwordInputLayout, signUpAppbar,
          signUpToolbar);
    }
    // Reached only through a break, so id is the resource of the view that was not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
