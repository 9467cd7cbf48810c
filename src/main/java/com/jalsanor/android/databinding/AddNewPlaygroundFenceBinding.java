/*
 * Wraps the add_new_playground_fence layout: a CoordinatorLayout root holding an app bar with a
 * toolbar and three check box and text view pairs. Both inflate overloads hand the inflated root
 * to bind. bind looks up eight child views in a fixed order and stops at the first one that is
 * missing, throwing with its resource name. Otherwise it passes all of them to the private
 * constructor. mainContent is not looked up; it is the root itself, cast, so it and getRoot() are
 * the same object.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

/**
 * Each field is assigned once and holds a non-null view from this layout; bind is the only way to
 * create an instance.
 */
public final class AddNewPlaygroundFenceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar addPlaygroundFenceToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatCheckBox fullyFencedCheckBox;

  @NonNull
  public final TextView fullyFencedTextView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppCompatCheckBox notFencedCheckBox;

  @NonNull
  public final TextView notFencedTextView;

  @NonNull
  public final AppCompatCheckBox parkFencedCheckBox;

  @NonNull
  public final TextView parkFencedTextView;

  private AddNewPlaygroundFenceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addPlaygroundFenceToolbar, @NonNull AppBarLayout appbar,
      @NonNull AppCompatCheckBox fullyFencedCheckBox, @NonNull TextView fullyFencedTextView,
      @NonNull CoordinatorLayout mainContent, @NonNull AppCompatCheckBox notFencedCheckBox,
      @NonNull TextView notFencedTextView, @NonNull AppCompatCheckBox parkFencedCheckBox,
      @NonNull TextView parkFencedTextView) {
    this.rootView = rootView;
    this.addPlaygroundFenceToolbar = addPlaygroundFenceToolbar;
    this.appbar = appbar;
    this.fullyFencedCheckBox = fullyFencedCheckBox;
    this.fullyFencedTextView = fullyFencedTextView;
    this.mainContent = mainContent;
    this.notFencedCheckBox = notFencedCheckBox;
    this.notFencedTextView = notFencedTextView;
    this.parkFencedCheckBox = parkFencedCheckBox;
    this.parkFencedTextView = parkFencedTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPlaygroundFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewPlaygroundFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root; the parent
    // only supplies layout params. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.add_new_playground_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewPlaygroundFenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup assigns id first, so a break leaves id naming the view that was not found. For
    // example, if only notFencedCheckBox is absent, the four lookups before it succeed and the
    // message names notFencedCheckBox.
    missingId: {
      id = R.id.add_playground_fence_toolbar;
      Toolbar addPlaygroundFenceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundFenceToolbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fullyFencedCheckBox;
      AppCompatCheckBox fullyFencedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fullyFencedCheckBox == null) {
        break missingId;
      }

      id = R.id.fullyFencedTextView;
      TextView fullyFencedTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullyFencedTextView == null) {
        break missingId;
      }

      // The root is this view, so no lookup is needed and it cannot be reported missing. id keeps
      // the previous value until the next lookup overwrites it.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.notFencedCheckBox;
      AppCompatCheckBox notFencedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notFencedCheckBox == null) {
        break missingId;
      }

      id = R.id.notFencedTextView;
      TextView notFencedTextView = ViewBindings.findChildViewById(rootView, id);
      if (notFencedTextView == null) {
        break missingId;
      }

      id = R.id.parkFencedCheckBox;
      AppCompatCheckBox parkFencedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (parkFencedCheckBox == null) {
        break missingId;
      }

      id = R.id.parkFencedTextView;
      TextView parkFencedTextView = ViewBindings.findChildViewById(rootView, id);
      if (parkFencedTextView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Three check boxes and three
      // text views share types, so swapping two of them would still compile but would bind the
      // wrong fields. The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new AddNewPlaygroundFenceBinding((CoordinatorLayout) rootView, addPlaygroundFenceToolbar,
          appbar, fullyFencedCheckBox, fullyFencedTextView, mainContent, notFencedCheckBox,
          notFencedTextView, parkFencedCheckBox, parkFencedTextView);
    }
    // Reached only through a break; id is the failing lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
