/*
 * Gives typed access to the views of the playground_add_note layout, so callers don't have to look
 * each one up. A caller either inflates the layout through one of the two inflate overloads, which
 * both end in bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by id, stops at the first one that is absent and throws. Any binding it returns
 * therefore holds every view. getRoot hands back the root CoordinatorLayout, for example to use as
 * a screen's content view.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * Every field is final and set once by the private constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
public final class PlaygroundAddNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView fifthStarImage;

  @NonNull
  public final ImageView firstStarImage;

  @NonNull
  public final ImageView fourthStarImage;

  /**
   * This is the same object as rootView, not a separate child, because bind fills it by casting
   * the root.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final AppBarLayout playgroundAddNoteAppbar;

  @NonNull
  public final ConstraintLayout playgroundAddNoteMainLayout;

  @NonNull
  public final Toolbar playgroundAddNoteToolbar;

  @NonNull
  public final TextInputEditText playgroundNoteCommentTextInputEditText;

  @NonNull
  public final TextInputLayout playgroundNoteCommentTextInputLayout;

  @NonNull
  public final ImageView secondStarImage;

  @NonNull
  public final ConstraintLayout starsLayout;

  @NonNull
  public final ImageView thirdStarImage;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private PlaygroundAddNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView fifthStarImage, @NonNull ImageView firstStarImage,
      @NonNull ImageView fourthStarImage, @NonNull CoordinatorLayout mainContent,
      @NonNull TextView noteTextView, @NonNull AppBarLayout playgroundAddNoteAppbar,
      @NonNull ConstraintLayout playgroundAddNoteMainLayout,
      @NonNull Toolbar playgroundAddNoteToolbar,
      @NonNull TextInputEditText playgroundNoteCommentTextInputEditText,
      @NonNull TextInputLayout playgroundNoteCommentTextInputLayout,
      @NonNull ImageView secondStarImage, @NonNull ConstraintLayout starsLayout,
      @NonNull ImageView thirdStarImage) {
    this.rootView = rootView;
    this.fifthStarImage = fifthStarImage;
    this.firstStarImage = firstStarImage;
    this.fourthStarImage = fourthStarImage;
    this.mainContent = mainContent;
    this.noteTextView = noteTextView;
    this.playgroundAddNoteAppbar = playgroundAddNoteAppbar;
    this.playgroundAddNoteMainLayout = playgroundAddNoteMainLayout;
    this.playgroundAddNoteToolbar = playgroundAddNoteToolbar;
    this.playgroundNoteCommentTextInputEditText = playgroundNoteCommentTextInputEditText;
    this.playgroundNoteCommentTextInputLayout = playgroundNoteCommentTextInputLayout;
    this.secondStarImage = secondStarImage;
    this.starsLayout = starsLayout;
    this.thirdStarImage = thirdStarImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaygroundAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaygroundAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and attached by hand afterwards. That
    // way root is the layout's own root, not the parent that LayoutInflater returns when it
    // attaches. The parent is still used to build layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.playground_add_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaygroundAddNoteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fifthStarImage;
      // Lookups run in a fixed order. If firstStarImage were absent, id would still hold
      // R.id.firstStarImage when the block ends, and no later lookup would run.
      ImageView fifthStarImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthStarImage == null) {
        break missingId;
      }

      id = R.id.firstStarImage;
      ImageView firstStarImage = ViewBindings.findChildViewById(rootView, id);
      if (firstStarImage == null) {
        break missingId;
      }

      id = R.id.fourthStarImage;
      ImageView fourthStarImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthStarImage == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException. That happens
      // before the remaining lookups and instead of the missing-view error.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.playgroundAddNoteAppbar;
      AppBarLayout playgroundAddNoteAppbar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddNoteAppbar == null) {
        break missingId;
      }

      id = R.id.playgroundAddNoteMainLayout;
      ConstraintLayout playgroundAddNoteMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddNoteMainLayout == null) {
        break missingId;
      }

      id = R.id.playgroundAddNoteToolbar;
      Toolbar playgroundAddNoteToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddNoteToolbar == null) {
        break missingId;
      }

      id = R.id.playgroundNoteCommentTextInputEditText;
      TextInputEditText playgroundNoteCommentTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoteCommentTextInputEditText == null) {
        break missingId;
      }

      id = R.id.playgroundNoteCommentTextInputLayout;
      TextInputLayout playgroundNoteCommentTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoteCommentTextInputLayout == null) {
        break missingId;
      }

      id = R.id.secondStarImage;
      ImageView secondStarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondStarImage == null) {
        break missingId;
      }

      id = R.id.starsLayout;
      ConstraintLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      id = R.id.thirdStarImage;
      ImageView thirdStarImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdStarImage == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null, which is what keeps the
      // @NonNull fields true.
      return new PlaygroundAddNoteBinding((CoordinatorLayout) rootView, fifthStarImage, firstStarImage,
          fourthStarImage, mainContent, noteTextView, playgroundAddNoteAppbar,
          playgroundAddNoteMainLayout, playgroundAddNoteToolbar,
          playgroundNoteCommentTextInputEditText, playgroundNoteCommentTextInputLayout,
          secondStarImage, starsLayout, thirdStarImage);
    }
    // The last id assigned before the break is resolved into its full resource name, so the
    // message names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a view fail at bind
    // time instead of at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
