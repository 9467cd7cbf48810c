/*
 * Binds the equipments_item layout, a ConstraintLayout root holding a card view and an image view.
 * inflate inflates the layout and passes the root to bind, which finds both views by id and throws
 * naming the first one missing; otherwise it returns a binding holding final references.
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

public final class EquipmentsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView equipmentCardView;

  @NonNull
  public final ImageView equipmentImageView;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private EquipmentsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView equipmentCardView, @NonNull ImageView equipmentImageView) {
    this.rootView = rootView;
    this.equipmentCardView = equipmentCardView;
    this.equipmentImageView = equipmentImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and the caller
    // must attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind always gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.equipments_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If equipmentCardView is missing, id stays R.id.equipmentCardView and the image lookup is
    // skipped.
    missingId: {
      id = R.id.equipmentCardView;
      CardView equipmentCardView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentCardView == null) {
        break missingId;
      }

      id = R.id.equipmentImageView;
      ImageView equipmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EquipmentsItemBinding((ConstraintLayout) rootView, equipmentCardView,
          equipmentImageView);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
