/*
 * Wraps the photos_slider layout: a CoordinatorLayout root with an app bar, a ViewPager and a
 * toolbar. bind resolves the three children by id and takes mainContent directly from the root. It
 * throws with the name of the first missing id.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

public final class PhotosSliderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ViewPager photosViewPager;

  @NonNull
  public final Toolbar playgroundPhotosToolbar;

  private PhotosSliderBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout mainContent, @NonNull ViewPager photosViewPager,
      @NonNull Toolbar playgroundPhotosToolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainContent = mainContent;
    this.photosViewPager = photosViewPager;
    this.playgroundPhotosToolbar = playgroundPhotosToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photos_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // mainContent is assigned between two lookups without touching id, so a later failure still
      // reports the lookup that failed. The cast runs before photosViewPager is checked, so a root
      // of another type throws ClassCastException even if later views are missing.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.photosViewPager;
      ViewPager photosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewPager == null) {
        break missingId;
      }

      id = R.id.playground_photos_toolbar;
      Toolbar playgroundPhotosToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundPhotosToolbar == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside mainContent, so both fields refer to the
      // same CoordinatorLayout.
      return new PhotosSliderBinding((CoordinatorLayout) rootView, appbar, mainContent,
          photosViewPager, playgroundPhotosToolbar);
    }
    // The exception is unchecked, so neither bind nor inflate declares it, and it propagates out
    // of inflate unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
