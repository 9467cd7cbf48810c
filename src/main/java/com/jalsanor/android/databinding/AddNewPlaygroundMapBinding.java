/*
 * Wraps the add_new_playground_map layout: a ConstraintLayout root with an app bar, a toolbar and
 * a FloatingActionButton. Both inflate overloads pass the inflated root to bind. bind finds the
 * three children in order and throws with the first missing view's resource name. mainContent is
 * the root itself, obtained by a cast, so it always equals getRoot().
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsanor.android.R;

public final class AddNewPlaygroundMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar addNewPlaygroundMapToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton changeMapTypeFloatingActionButton;

  /**
   * Same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  private AddNewPlaygroundMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar addNewPlaygroundMapToolbar, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton changeMapTypeFloatingActionButton,
      @NonNull ConstraintLayout mainContent) {
    this.rootView = rootView;
    this.addNewPlaygroundMapToolbar = addNewPlaygroundMapToolbar;
    this.appbar = appbar;
    this.changeMapTypeFloatingActionButton = changeMapTypeFloatingActionButton;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPlaygroundMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewPlaygroundMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than the parent, and
    // the manual addView does the attaching. Passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.add_new_playground_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewPlaygroundMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id set to that view. Lookups run toolbar, app
    // bar, button, so if the toolbar and the button are both absent, only the toolbar is named.
    missingId: {
      id = R.id.add_new_playground_map_toolbar;
      Toolbar addNewPlaygroundMapToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addNewPlaygroundMapToolbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.changeMapTypeFloatingActionButton;
      FloatingActionButton changeMapTypeFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (changeMapTypeFloatingActionButton == null) {
        break missingId;
      }

      // The root is this view, so it needs no lookup and cannot cause a failure. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      return new AddNewPlaygroundMapBinding((ConstraintLayout) rootView,
          addNewPlaygroundMapToolbar, appbar, changeMapTypeFloatingActionButton, mainContent);
    }
    // id holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
