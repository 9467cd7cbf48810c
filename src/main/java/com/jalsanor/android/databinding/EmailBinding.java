/*
 * Binds the email layout: a CoordinatorLayout root holding an app bar, a toolbar and an input
 * layout with its edit text. inflate inflates the layout and calls bind, which looks up the four
 * views by id and throws at the first one missing. The binding only stores final references to
 * those views.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class EmailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field for the editable text; the surrounding TextInputLayout is kept separately as
   * emailAddressInputLayout.
   */
  @NonNull
  public final TextInputEditText emailAddressInputEditText;

  @NonNull
  public final TextInputLayout emailAddressInputLayout;

  @NonNull
  public final AppBarLayout emailAppbar;

  @NonNull
  public final Toolbar emailToolbar;

  private EmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText emailAddressInputEditText,
      @NonNull TextInputLayout emailAddressInputLayout, @NonNull AppBarLayout emailAppbar,
      @NonNull Toolbar emailToolbar) {
    this.rootView = rootView;
    this.emailAddressInputEditText = emailAddressInputEditText;
    this.emailAddressInputLayout = emailAddressInputLayout;
    this.emailAppbar = emailAppbar;
    this.emailToolbar = emailToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params from the XML root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; attaching happens only
    // through addView below.
    View root = inflater.inflate(R.layout.email, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id first, so on a break id names the first view not found; if
    // emailAppbar is missing, id is R.id.emailAppbar and emailToolbar is not searched.
    missingId: {
      id = R.id.emailAddressInputEditText;
      TextInputEditText emailAddressInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInputEditText == null) {
        break missingId;
      }

      id = R.id.emailAddressInputLayout;
      TextInputLayout emailAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressInputLayout == null) {
        break missingId;
      }

      id = R.id.emailAppbar;
      AppBarLayout emailAppbar = ViewBindings.findChildViewById(rootView, id);
      if (emailAppbar == null) {
        break missingId;
      }

      id = R.id.emailToolbar;
      Toolbar emailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (emailToolbar == null) {
        break missingId;
      }

      // Casting requires the root to be a CoordinatorLayout; another root type throws
      // ClassCastException.
      return new EmailBinding((CoordinatorLayout) rootView, emailAddressInputEditText,
          emailAddressInputLayout, emailAppbar, emailToolbar);
    }
    // The resource name of the failing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
