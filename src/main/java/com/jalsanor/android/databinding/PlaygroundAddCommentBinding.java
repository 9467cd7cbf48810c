/*
 * Wraps the playground_add_comment layout: a CoordinatorLayout root with an app bar, a toolbar, an
 * inner ConstraintLayout, and two pairs of TextInputLayout and TextInputEditText fields. Both
 * inflate overloads end in bind. bind takes mainContent from the root, then looks up seven
 * children in a fixed order and returns a binding only when all are present. If one is missing,
 * the labeled block is left early and a NullPointerException names that id.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsanor.android.R;

public final class PlaygroundAddCommentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppBarLayout playgroundAddCommentAppbar;

  @NonNull
  public final ConstraintLayout playgroundAddCommentMainLayout;

  @NonNull
  public final Toolbar playgroundAddCommentToolbar;

  /**
   * Looked up separately from playgroundCommentTextInputLayout, so each of the two needs its own
   * id in the layout.
   */
  @NonNull
  public final TextInputEditText playgroundCommentTextInputEditText;

  @NonNull
  public final TextInputLayout playgroundCommentTextInputLayout;

  @NonNull
  public final TextInputEditText uselessEditText;

  @NonNull
  public final TextInputLayout uselessLayout;

  private PlaygroundAddCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout mainContent, @NonNull AppBarLayout playgroundAddCommentAppbar,
      @NonNull ConstraintLayout playgroundAddCommentMainLayout,
      @NonNull Toolbar playgroundAddCommentToolbar,
      @NonNull TextInputEditText playgroundCommentTextInputEditText,
      @NonNull TextInputLayout playgroundCommentTextInputLayout,
      @NonNull TextInputEditText uselessEditText, @NonNull TextInputLayout uselessLayout) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.playgroundAddCommentAppbar = playgroundAddCommentAppbar;
    this.playgroundAddCommentMainLayout = playgroundAddCommentMainLayout;
    this.playgroundAddCommentToolbar = playgroundAddCommentToolbar;
    this.playgroundCommentTextInputEditText = playgroundCommentTextInputEditText;
    this.playgroundCommentTextInputLayout = playgroundCommentTextInputLayout;
    this.uselessEditText = uselessEditText;
    this.uselessLayout = uselessLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaygroundAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaygroundAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build matching layout params; adding the root is left to
    // the check below, which calls addView and so needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.playground_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaygroundAddCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike every other field, mainContent comes from the root itself, and the cast runs before
      // any lookup and before id is assigned. A root of another type throws ClassCastException
      // here. id is never read on that path, so leaving it unset is allowed.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.playgroundAddCommentAppbar;
      AppBarLayout playgroundAddCommentAppbar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddCommentAppbar == null) {
        break missingId;
      }

      id = R.id.playgroundAddCommentMainLayout;
      // This ConstraintLayout is a descendant found by id like the other children, unlike
      // mainContent.
      ConstraintLayout playgroundAddCommentMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddCommentMainLayout == null) {
        break missingId;
      }

      id = R.id.playgroundAddCommentToolbar;
      Toolbar playgroundAddCommentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddCommentToolbar == null) {
        break missingId;
      }

      id = R.id.playgroundCommentTextInputEditText;
      TextInputEditText playgroundCommentTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (playgroundCommentTextInputEditText == null) {
        break missingId;
      }

      id = R.id.playgroundCommentTextInputLayout;
      TextInputLayout playgroundCommentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundCommentTextInputLayout == null) {
        break missingId;
      }

      // If only uselessEditText were absent, the first five lookups pass, id is set to
      // R.id.uselessEditText, the block is left, and the thrown message ends with that resource's
      // name. uselessLayout is then never looked up.
      id = R.id.uselessEditText;
      TextInputEditText uselessEditText = ViewBindings.findChildViewById(rootView, id);
      if (uselessEditText == null) {
        break missingId;
      }

      id = R.id.uselessLayout;
      TextInputLayout uselessLayout = ViewBindings.findChildViewById(rootView, id);
      if (uselessLayout == null) {
        break missingId;
      }

      // rootView appears twice in this call, once cast for the private root and once through
      // mainContent, so both fields refer to the same CoordinatorLayout.
      return new PlaygroundAddCommentBinding((CoordinatorLayout) rootView, mainContent,
          playgroundAddCommentAppbar, playgroundAddCommentMainLayout, playgroundAddCommentToolbar,
          playgroundCommentTextInputEditText, playgroundCommentTextInputLayout, uselessEditText,
          uselessLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
