/*
 * Binds one comments_item layout, whose ConstraintLayout root holds a card, a like image, a nested
 * like layout, a like count and the comment text. The inflate overloads inflate the layout and
 * pass the root to bind, which finds the five child views by id and builds the binding only if all
 * are present. The three-argument overload accepts a parent so layout params fit the container the
 * row will live in.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanor.android.R;

public final class CommentsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView commentCardView;

  @NonNull
  public final ImageView commentLikeImageView;

  /**
   * A ConstraintLayout found as a child, distinct from the root ConstraintLayout returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout commentLikeLayout;

  @NonNull
  public final TextView commentLikeNumber;

  @NonNull
  public final TextView commentText;

  /**
   * Reached only through bind, which passes the five views in this order after checking each is
   * non-null.
   */
  private CommentsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView commentCardView, @NonNull ImageView commentLikeImageView,
      @NonNull ConstraintLayout commentLikeLayout, @NonNull TextView commentLikeNumber,
      @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentCardView = commentCardView;
    this.commentLikeImageView = commentLikeImageView;
    this.commentLikeLayout = commentLikeLayout;
    this.commentLikeNumber = commentLikeNumber;
    this.commentText = commentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comments_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so a break reports the first missing view; for
    // example a missing commentLikeNumber leaves id as R.id.commentLikeNumber and commentText is
    // never searched.
    missingId: {
      id = R.id.commentCardView;
      CardView commentCardView = ViewBindings.findChildViewById(rootView, id);
      if (commentCardView == null) {
        break missingId;
      }

      id = R.id.commentLikeImageView;
      ImageView commentLikeImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeImageView == null) {
        break missingId;
      }

      id = R.id.commentLikeLayout;
      ConstraintLayout commentLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeLayout == null) {
        break missingId;
      }

      id = R.id.commentLikeNumber;
      TextView commentLikeNumber = ViewBindings.findChildViewById(rootView, id);
      if (commentLikeNumber == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new CommentsItemBinding((ConstraintLayout) rootView, commentCardView,
          commentLikeImageView, commentLikeLayout, commentLikeNumber, commentText);
    }
    // The id is turned into its resource name so the NullPointerException message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
