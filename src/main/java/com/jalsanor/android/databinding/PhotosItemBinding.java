/*
 * Wraps the photos_item layout, exposing a photo ImageView and a CardView under a ConstraintLayout
 * root. bind looks up the image first and the card second, so a layout missing both reports the
 * image's id.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanor.android.R;

public final class PhotosItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final CardView photosCardView;

  private PhotosItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView photoImageView,
      @NonNull CardView photosCardView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.photosCardView = photosCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object each time, either the view that was inflated or the one given
    // to bind, never a new view.
    return rootView;
  }

  @NonNull
  public static PhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.photos_item fixes which layout is inflated, and its root must then pass bind's
    // checks. Editing that layout to drop or rename either id makes every inflate call throw.
    View root = inflater.inflate(R.layout.photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.photosCardView;
      CardView photosCardView = ViewBindings.findChildViewById(rootView, id);
      if (photosCardView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, which is what lets the constructor's
      // NonNull parameters hold.
      return new PhotosItemBinding((ConstraintLayout) rootView, photoImageView, photosCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
