/*
 * Wraps the favorites_item layout so callers get its views as typed fields instead of looking each
 * one up themselves. A caller either inflates the layout, optionally attaching it to a parent, or
 * passes an already inflated root to bind. Both routes end in bind, which looks up each required
 * child by id. It builds the object only when all five are found.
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

/**
 * Every field is final and set once in the private constructor, so only bind can create an
 * instance, and only after every lookup returned a non-null view.
 */
public final class FavoritesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cityLayout;

  @NonNull
  public final CardView favoriteCardView;

  @NonNull
  public final ImageView favoriteCityImageView;

  @NonNull
  public final TextView favoriteCityTextView;

  @NonNull
  public final TextView favoriteNameTextView;

  private FavoritesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cityLayout, @NonNull CardView favoriteCardView,
      @NonNull ImageView favoriteCityImageView, @NonNull TextView favoriteCityTextView,
      @NonNull TextView favoriteNameTextView) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.favoriteCardView = favoriteCardView;
    this.favoriteCityImageView = favoriteCityImageView;
    this.favoriteCityTextView = favoriteCityTextView;
    this.favoriteNameTextView = favoriteNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater give the root layout params
    // suited to that parent without adding it yet. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.favorites_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left on the first lookup that returns null, and id still holds that
    // lookup's id, so the code after the block can name it. For example, if favoriteCityImageView
    // is absent, the first two lookups succeed, the break happens with id set to
    // R.id.favoriteCityImageView, and the message ends with that resource's name.
    missingId: {
      id = R.id.cityLayout;
      ConstraintLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.favoriteCardView;
      CardView favoriteCardView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCardView == null) {
        break missingId;
      }

      id = R.id.favoriteCityImageView;
      ImageView favoriteCityImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCityImageView == null) {
        break missingId;
      }

      id = R.id.favoriteCityTextView;
      TextView favoriteCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCityTextView == null) {
        break missingId;
      }

      id = R.id.favoriteNameTextView;
      TextView favoriteNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after all five lookups succeeded.
      return new FavoritesItemBinding((ConstraintLayout) rootView, cityLayout, favoriteCardView,
          favoriteCityImageView, favoriteCityTextView, favoriteNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
