/*
 * Wraps the add_new_playground_photos layout: a CoordinatorLayout root with an app bar and
 * toolbar, a FloatingActionButton, a RecyclerView, a progress bar inside its own ConstraintLayout,
 * and a ConstraintLayout holding a text view. Both inflate overloads give the inflated root to
 * bind. bind looks up eight children in a fixed order and either constructs the binding with all
 * of them or throws naming the first one it could not find. mainContent is the root itself, taken
 * by a cast, so it and getRoot() are the same object.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsanor.android.R;

/**
 * Fields are final and set only by the private constructor; bind is the single route to an
 * instance, so every field holds a non-null view.
 */
public final class AddNewPlaygroundPhotosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar addNewPhotosProgressBar;

  @NonNull
  public final ConstraintLayout addNewPhotosProgressBarLayout;

  @NonNull
  public final AppBarLayout addPhotosAppBar;

  @NonNull
  public final FloatingActionButton addPhotosFAB;

  @NonNull
  public final Toolbar addPlaygroundPhotosToolbar;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ConstraintLayout noPhotosLayout;

  @NonNull
  public final TextView noPhotosTextView;

  @NonNull
  public final RecyclerView photosRecyclerView;

  private AddNewPlaygroundPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar addNewPhotosProgressBar,
      @NonNull ConstraintLayout addNewPhotosProgressBarLayout,
      @NonNull AppBarLayout addPhotosAppBar, @NonNull FloatingActionButton addPhotosFAB,
      @NonNull Toolbar addPlaygroundPhotosToolbar, @NonNull CoordinatorLayout mainContent,
      @NonNull ConstraintLayout noPhotosLayout, @NonNull TextView noPhotosTextView,
      @NonNull RecyclerView photosRecyclerView) {
    this.rootView = rootView;
    this.addNewPhotosProgressBar = addNewPhotosProgressBar;
    this.addNewPhotosProgressBarLayout = addNewPhotosProgressBarLayout;
    this.addPhotosAppBar = addPhotosAppBar;
    this.addPhotosFAB = addPhotosFAB;
    this.addPlaygroundPhotosToolbar = addPlaygroundPhotosToolbar;
    this.mainContent = mainContent;
    this.noPhotosLayout = noPhotosLayout;
    this.noPhotosTextView = noPhotosTextView;
    this.photosRecyclerView = photosRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPlaygroundPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewPlaygroundPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets inflate return the layout root; the parent, if any, only supplies layout
    // params. When attachToParent is true, addView attaches the root, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.add_new_playground_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewPlaygroundPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view. For example,
    // if only photosRecyclerView is absent, the seven earlier lookups succeed and the message
    // names photosRecyclerView.
    missingId: {
      id = R.id.addNewPhotosProgressBar;
      ProgressBar addNewPhotosProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addNewPhotosProgressBar == null) {
        break missingId;
      }

      id = R.id.addNewPhotosProgressBarLayout;
      ConstraintLayout addNewPhotosProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addNewPhotosProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.addPhotosAppBar;
      AppBarLayout addPhotosAppBar = ViewBindings.findChildViewById(rootView, id);
      if (addPhotosAppBar == null) {
        break missingId;
      }

      id = R.id.addPhotosFAB;
      FloatingActionButton addPhotosFAB = ViewBindings.findChildViewById(rootView, id);
      if (addPhotosFAB == null) {
        break missingId;
      }

      id = R.id.add_playground_photos_toolbar;
      Toolbar addPlaygroundPhotosToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundPhotosToolbar == null) {
        break missingId;
      }

      // The root is this view, so no lookup is done for it. A root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.noPhotosLayout;
      ConstraintLayout noPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPhotosLayout == null) {
        break missingId;
      }

      id = R.id.noPhotosTextView;
      TextView noPhotosTextView = ViewBindings.findChildViewById(rootView, id);
      if (noPhotosTextView == null) {
        break missingId;
      }

      id = R.id.photosRecyclerView;
      RecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order. Both ConstraintLayouts share a
      // type, and so do both CoordinatorLayouts, so swapping either pair would compile but would
      // bind the wrong fields.
      return new AddNewPlaygroundPhotosBinding((CoordinatorLayout) rootView,
          addNewPhotosProgressBar, addNewPhotosProgressBarLayout, addPhotosAppBar, addPhotosFAB,
          addPlaygroundPhotosToolbar, mainContent, noPhotosLayout, noPhotosTextView,
          photosRecyclerView);
    }
    // Reached only through a break, with id set to the failed lookup; the resource name identifies
    // it in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
