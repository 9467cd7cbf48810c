/*
 * Gives typed access to the views of the add_new_playground_surface layout: a toolbar, an app bar
 * and six check box and text view pairs. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each view by id, fails at the first one it cannot find, and
 * otherwise builds the binding through the private constructor. The root must be a
 * CoordinatorLayout, which is exposed both through getRoot and as mainContent.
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

public final class AddNewPlaygroundSurfaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar addPlaygroundSurfacesToolbar;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Every check box and text view pair is required: bind throws instead of leaving one of these
   * fields null.
   */
  @NonNull
  public final AppCompatCheckBox concreteCheckBox;

  @NonNull
  public final TextView concreteTextView;

  @NonNull
  public final AppCompatCheckBox grassCheckBox;

  @NonNull
  public final TextView grassTextView;

  @NonNull
  public final AppCompatCheckBox gravelCheckBox;

  @NonNull
  public final TextView gravelTextView;

  /**
   * Filled by casting the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppCompatCheckBox rubberCheckBox;

  @NonNull
  public final TextView rubberTextView;

  @NonNull
  public final AppCompatCheckBox sandCheckBox;

  @NonNull
  public final TextView sandTextView;

  @NonNull
  public final AppCompatCheckBox woodChipsCheckBox;

  @NonNull
  public final TextView woodChipsTextView;

  /**
   * Only bind calls this, after confirming every view exists; bind must pass the arguments in
   * exactly this order because several share a type and a mix-up would not be caught at compile
   * time.
   */
  private AddNewPlaygroundSurfaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addPlaygroundSurfacesToolbar, @NonNull AppBarLayout appbar,
      @NonNull AppCompatCheckBox concreteCheckBox, @NonNull TextView concreteTextView,
      @NonNull AppCompatCheckBox grassCheckBox, @NonNull TextView grassTextView,
      @NonNull AppCompatCheckBox gravelCheckBox, @NonNull TextView gravelTextView,
      @NonNull CoordinatorLayout mainContent, @NonNull AppCompatCheckBox rubberCheckBox,
      @NonNull TextView rubberTextView, @NonNull AppCompatCheckBox sandCheckBox,
      @NonNull TextView sandTextView, @NonNull AppCompatCheckBox woodChipsCheckBox,
      @NonNull TextView woodChipsTextView) {
    this.rootView = rootView;
    this.addPlaygroundSurfacesToolbar = addPlaygroundSurfacesToolbar;
    this.appbar = appbar;
    this.concreteCheckBox = concreteCheckBox;
    this.concreteTextView = concreteTextView;
    this.grassCheckBox = grassCheckBox;
    this.grassTextView = grassTextView;
    this.gravelCheckBox = gravelCheckBox;
    this.gravelTextView = gravelTextView;
    this.mainContent = mainContent;
    this.rubberCheckBox = rubberCheckBox;
    this.rubberTextView = rubberTextView;
    this.sandCheckBox = sandCheckBox;
    this.sandTextView = sandTextView;
    this.woodChipsCheckBox = woodChipsCheckBox;
    this.woodChipsTextView = woodChipsTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPlaygroundSurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params written on the root in XML are dropped, and the caller is
    // responsible for adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewPlaygroundSurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches, so the returned view is
    // always the layout root that bind expects.
    View root = inflater.inflate(R.layout.add_new_playground_surface, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewPlaygroundSurfaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out leaves it set to the first missing view's
    // id. Example: if grassCheckBox is missing, id equals R.id.grassCheckBox at the break, and the
    // later gravel to woodChips lookups never run.
    missingId: {
      id = R.id.add_playground_surfaces_toolbar;
      // The search covers the root's descendants only and yields null when nothing carries the id.
      Toolbar addPlaygroundSurfacesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundSurfacesToolbar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.concreteCheckBox;
      AppCompatCheckBox concreteCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (concreteCheckBox == null) {
        break missingId;
      }

      id = R.id.concreteTextView;
      TextView concreteTextView = ViewBindings.findChildViewById(rootView, id);
      if (concreteTextView == null) {
        break missingId;
      }

      id = R.id.grassCheckBox;
      AppCompatCheckBox grassCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (grassCheckBox == null) {
        break missingId;
      }

      id = R.id.grassTextView;
      TextView grassTextView = ViewBindings.findChildViewById(rootView, id);
      if (grassTextView == null) {
        break missingId;
      }

      id = R.id.gravelCheckBox;
      AppCompatCheckBox gravelCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (gravelCheckBox == null) {
        break missingId;
      }

      id = R.id.gravelTextView;
      TextView gravelTextView = ViewBindings.findChildViewById(rootView, id);
      if (gravelTextView == null) {
        break missingId;
      }

      // The root cannot be found by a search of its own children, so it is cast directly; a root
      // of a different type fails here with ClassCastException.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rubberCheckBox;
      AppCompatCheckBox rubberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rubberCheckBox == null) {
        break missingId;
      }

      id = R.id.rubberTextView;
      TextView rubberTextView = ViewBindings.findChildViewById(rootView, id);
      if (rubberTextView == null) {
        break missingId;
      }

      id = R.id.sandCheckBox;
      AppCompatCheckBox sandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sandCheckBox == null) {
        break missingId;
      }

      id = R.id.sandTextView;
      TextView sandTextView = ViewBindings.findChildViewById(rootView, id);
      if (sandTextView == null) {
        break missingId;
      }

      id = R.id.woodChipsCheckBox;
      AppCompatCheckBox woodChipsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (woodChipsCheckBox == null) {
        break missingId;
      }

      id = R.id.woodChipsTextView;
      TextView woodChipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (woodChipsTextView == null) {
        break missingId;
      }

      // Reached only if all lookups found their views.
      return new AddNewPlaygroundSurfaceBinding((CoordinatorLayout) rootView,
          addPlaygroundSurfacesToolbar, appbar, concreteCheckBox, concreteTextView, grassCheckBox,
          grassTextView, gravelCheckBox, gravelTextView, mainContent, rubberCheckBox, rubberTextView,
          sandCheckBox, sandTextView, woodChipsCheckBox, woodChipsTextView);
    }
    // Converts the failing numeric id to its resource name for the message before throwing the
    // unchecked exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
