/*
 * Gives typed, non-null references to the welcome screen's views: toolbar, app bar, two buttons,
 * an image and an explanatory text, all under a CoordinatorLayout root. inflate builds
 * R.layout.welcome without letting the inflater attach it and adds it to the parent only on
 * request. bind then looks up every child view and returns the binding, or throws for the first
 * view missing.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

public final class WelcomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as CoordinatorLayout rather than a plain
   * View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button takeALookButton;

  @NonNull
  public final ImageView teddyBearWelcomeImageView;

  @NonNull
  public final Button useEmailButton;

  @NonNull
  public final AppBarLayout welcomeAppbar;

  @NonNull
  public final Toolbar welcomeToolbar;

  @NonNull
  public final TextView whyCreateAccountTextView;

  /**
   * Private so a WelcomeBinding exists only after bind has found every view non-null.
   */
  private WelcomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Button takeALookButton,
      @NonNull ImageView teddyBearWelcomeImageView, @NonNull Button useEmailButton,
      @NonNull AppBarLayout welcomeAppbar, @NonNull Toolbar welcomeToolbar,
      @NonNull TextView whyCreateAccountTextView) {
    this.rootView = rootView;
    this.takeALookButton = takeALookButton;
    this.teddyBearWelcomeImageView = teddyBearWelcomeImageView;
    this.useEmailButton = useEmailButton;
    this.welcomeAppbar = welcomeAppbar;
    this.welcomeToolbar = welcomeToolbar;
    this.whyCreateAccountTextView = whyCreateAccountTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is always false here so the returned view is the layout root; attaching
    // happens separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest in this sequence, e.g. takeALookButton before useEmailButton.
      id = R.id.takeALookButton;
      Button takeALookButton = ViewBindings.findChildViewById(rootView, id);
      if (takeALookButton == null) {
        break missingId;
      }

      id = R.id.teddyBearWelcomeImageView;
      ImageView teddyBearWelcomeImageView = ViewBindings.findChildViewById(rootView, id);
      if (teddyBearWelcomeImageView == null) {
        break missingId;
      }

      id = R.id.useEmailButton;
      Button useEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (useEmailButton == null) {
        break missingId;
      }

      id = R.id.welcomeAppbar;
      AppBarLayout welcomeAppbar = ViewBindings.findChildViewById(rootView, id);
      if (welcomeAppbar == null) {
        break missingId;
      }

      id = R.id.welcomeToolbar;
      Toolbar welcomeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (welcomeToolbar == null) {
        break missingId;
      }

      id = R.id.whyCreateAccountTextView;
      TextView whyCreateAccountTextView = ViewBindings.findChildViewById(rootView, id);
      if (whyCreateAccountTextView == null) {
        break missingId;
      }

      // The cast means bind accepts only a root that is a CoordinatorLayout, even when all six
      // child views were found.
      return new WelcomeBinding((CoordinatorLayout) rootView, takeALookButton,
          teddyBearWelcomeImageView, useEmailButton, welcomeAppbar, welcomeToolbar,
          whyCreateAccountTextView);
    }
    // Only reached after a break, so id holds the missing view's resource, resolved to its full
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
