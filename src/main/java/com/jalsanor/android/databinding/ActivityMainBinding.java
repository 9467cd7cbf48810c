/*
 * Wraps the activity_main layout so that its root ConstraintLayout and two FloatingActionButtons
 * can be reached as typed fields. Both inflate overloads pass the inflated root to bind. bind
 * looks up each button under that root and builds the instance only when both lookups succeed.
 * Otherwise it throws with the resource name of the view it could not find.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsanor.android.R;

/**
 * Instances are immutable: each field is set once in the private constructor, and bind is the only
 * way to obtain one.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addPlaygroundFloatingActionButton;

  @NonNull
  public final FloatingActionButton changeMainMapTypeFloatingActionButton;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addPlaygroundFloatingActionButton,
      @NonNull FloatingActionButton changeMainMapTypeFloatingActionButton) {
    this.rootView = rootView;
    this.addPlaygroundFloatingActionButton = addPlaygroundFloatingActionButton;
    this.changeMainMapTypeFloatingActionButton = changeMainMapTypeFloatingActionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. A non-null parent still supplies
    // layout params, and the addView call below does the attaching, so bind receives the inflated
    // root and not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block straight to the throw, and id still holds the failing
    // lookup. The lookups run in order, so if both buttons are missing, only
    // addPlaygroundFloatingActionButton is named.
    missingId: {
      id = R.id.addPlaygroundFloatingActionButton;
      FloatingActionButton addPlaygroundFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.changeMainMapTypeFloatingActionButton;
      FloatingActionButton changeMainMapTypeFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeMainMapTypeFloatingActionButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, addPlaygroundFloatingActionButton,
          changeMainMapTypeFloatingActionButton);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
