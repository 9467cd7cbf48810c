/*
 * Holds typed references to the views of the add_new_playground_shade layout so callers skip
 * repeated findViewById lookups. Either inflate overload inflates that layout and passes the root
 * to bind. bind resolves a toolbar, an app bar and seven check box and text view pairs by id and
 * hands them to the private constructor. The object keeps no state beyond these final references,
 * so it is only meaningful while the view tree it was built from is in use. bind can also be
 * called on a view inflated elsewhere, as long as its root is a CoordinatorLayout.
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

public final class AddNewPlaygroundShadeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is exposed publicly as
   * mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar addPlaygroundShadeToolbar;

  /**
   * Each check box here is paired with a text view of the same prefix; bind refuses to build an
   * instance unless both exist, so none of these fields is null after construction.
   */
  @NonNull
  public final AppCompatCheckBox allDayLongCheckBox;

  @NonNull
  public final TextView allDayLongTextView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatCheckBox earlyAfternoonCheckBox;

  @NonNull
  public final TextView earlyAfternoonTextView;

  @NonNull
  public final AppCompatCheckBox eveningCheckBox;

  @NonNull
  public final TextView eveningTextView;

  @NonNull
  public final AppCompatCheckBox lateAfternoonCheckBox;

  @NonNull
  public final TextView lateAfternoonTextView;

  /**
   * Not found by id: bind casts the root view itself into this field, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppCompatCheckBox middayCheckBox;

  @NonNull
  public final TextView middayTextView;

  @NonNull
  public final AppCompatCheckBox morningCheckBox;

  @NonNull
  public final TextView morningTextView;

  @NonNull
  public final AppCompatCheckBox noShadeCheckBox;

  @NonNull
  public final TextView noShadeTextView;

  /**
   * Private so instances come only from bind, which has already checked every argument; the
   * argument order in bind must match this list exactly, since many parameters share a type and a
   * swap would still compile.
   */
  private AddNewPlaygroundShadeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addPlaygroundShadeToolbar, @NonNull AppCompatCheckBox allDayLongCheckBox,
      @NonNull TextView allDayLongTextView, @NonNull AppBarLayout appbar,
      @NonNull AppCompatCheckBox earlyAfternoonCheckBox, @NonNull TextView earlyAfternoonTextView,
      @NonNull AppCompatCheckBox eveningCheckBox, @NonNull TextView eveningTextView,
      @NonNull AppCompatCheckBox lateAfternoonCheckBox, @NonNull TextView lateAfternoonTextView,
      @NonNull CoordinatorLayout mainContent, @NonNull AppCompatCheckBox middayCheckBox,
      @NonNull TextView middayTextView, @NonNull AppCompatCheckBox morningCheckBox,
      @NonNull TextView morningTextView, @NonNull AppCompatCheckBox noShadeCheckBox,
      @NonNull TextView noShadeTextView) {
    this.rootView = rootView;
    this.addPlaygroundShadeToolbar = addPlaygroundShadeToolbar;
    this.allDayLongCheckBox = allDayLongCheckBox;
    this.allDayLongTextView = allDayLongTextView;
    this.appbar = appbar;
    this.earlyAfternoonCheckBox = earlyAfternoonCheckBox;
    this.earlyAfternoonTextView = earlyAfternoonTextView;
    this.eveningCheckBox = eveningCheckBox;
    this.eveningTextView = eveningTextView;
    this.lateAfternoonCheckBox = lateAfternoonCheckBox;
    this.lateAfternoonTextView = lateAfternoonTextView;
    this.mainContent = mainContent;
    this.middayCheckBox = middayCheckBox;
    this.middayTextView = middayTextView;
    this.morningCheckBox = morningCheckBox;
    this.morningTextView = morningTextView;
    this.noShadeCheckBox = noShadeCheckBox;
    this.noShadeTextView = noShadeTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewPlaygroundShadeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so layout params declared on the root in XML are not
    // applied, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewPlaygroundShadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // adding the view, and the return value stays the layout root; with true it would return
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.add_new_playground_shade, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewPlaygroundShadeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found, and later views are never searched. Example: if allDayLongCheckBox is absent,
    // the toolbar lookup succeeds, id is then R.id.allDayLongCheckBox, and the exception below
    // names that resource.
    missingId: {
      id = R.id.add_playground_shade_toolbar;
      // findChildViewById looks only among the descendants of rootView, not at rootView itself,
      // and returns null when no view has the id.
      Toolbar addPlaygroundShadeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundShadeToolbar == null) {
        break missingId;
      }

      id = R.id.allDayLongCheckBox;
      AppCompatCheckBox allDayLongCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allDayLongCheckBox == null) {
        break missingId;
      }

      id = R.id.allDayLongTextView;
      TextView allDayLongTextView = ViewBindings.findChildViewById(rootView, id);
      if (allDayLongTextView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.earlyAfternoonCheckBox;
      AppCompatCheckBox earlyAfternoonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (earlyAfternoonCheckBox == null) {
        break missingId;
      }

      id = R.id.earlyAfternoonTextView;
      TextView earlyAfternoonTextView = ViewBindings.findChildViewById(rootView, id);
      if (earlyAfternoonTextView == null) {
        break missingId;
      }

      id = R.id.eveningCheckBox;
      AppCompatCheckBox eveningCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (eveningCheckBox == null) {
        break missingId;
      }

      id = R.id.eveningTextView;
      TextView eveningTextView = ViewBindings.findChildViewById(rootView, id);
      if (eveningTextView == null) {
        break missingId;
      }

      id = R.id.lateAfternoonCheckBox;
      AppCompatCheckBox lateAfternoonCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (lateAfternoonCheckBox == null) {
        break missingId;
      }

      id = R.id.lateAfternoonTextView;
      TextView lateAfternoonTextView = ViewBindings.findChildViewById(rootView, id);
      if (lateAfternoonTextView == null) {
        break missingId;
      }

      // The root fills mainContent; because the child search skips the root, it is cast rather
      // than searched, and a root of another type throws ClassCastException here.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.middayCheckBox;
      AppCompatCheckBox middayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (middayCheckBox == null) {
        break missingId;
      }

      id = R.id.middayTextView;
      TextView middayTextView = ViewBindings.findChildViewById(rootView, id);
      if (middayTextView == null) {
        break missingId;
      }

      id = R.id.morningCheckBox;
      AppCompatCheckBox morningCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (morningCheckBox == null) {
        break missingId;
      }

      id = R.id.morningTextView;
      TextView morningTextView = ViewBindings.findChildViewById(rootView, id);
      if (morningTextView == null) {
        break missingId;
      }

      id = R.id.noShadeCheckBox;
      AppCompatCheckBox noShadeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (noShadeCheckBox == null) {
        break missingId;
      }

      id = R.id.noShadeTextView;
      TextView noShadeTextView = ViewBindings.findChildViewById(rootView, id);
      if (noShadeTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new AddNewPlaygroundShadeBinding((CoordinatorLayout) rootView,
          addPlaygroundShadeToolbar, allDayLongCheckBox, allDayLongTextView, appbar,
          earlyAfternoonCheckBox, earlyAfternoonTextView, eveningCheckBox, eveningTextView,
          lateAfternoonCheckBox, lateAfternoonTextView, mainContent, middayCheckBox,
          middayTextView, morningCheckBox, morningTextView, noShadeCheckBox, noShadeTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; the unchecked NullPointerException means callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
