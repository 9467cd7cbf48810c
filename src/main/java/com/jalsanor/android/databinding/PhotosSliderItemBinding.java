/*
 * Wraps the photos_slider_item layout, holding one ImageView inside a ConstraintLayout root.
 * inflate builds the view tree from that layout, and bind checks that the image is present before
 * wrapping it.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanor.android.R;

public final class PhotosSliderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root during bind; because construction requires it, an instance always
   * holds a non-null view here.
   */
  @NonNull
  public final ImageView playgroundPhotoImageView;

  private PhotosSliderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playgroundPhotoImageView) {
    this.rootView = rootView;
    this.playgroundPhotoImageView = playgroundPhotoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from its argument, not a copy or a newly
    // inflated view.
    return rootView;
  }

  @NonNull
  public static PhotosSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photos_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosSliderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playgroundPhotoImageView;
      ImageView playgroundPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundPhotoImageView == null) {
        break missingId;
      }

      return new PhotosSliderItemBinding((ConstraintLayout) rootView, playgroundPhotoImageView);
    }
    // Reached only after the single lookup fails, so the message always names
    // playgroundPhotoImageView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
