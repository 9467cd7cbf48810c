/*
 * Wraps the favorites_main layout, whose root is a CoordinatorLayout holding an app bar, a toolbar
 * and a RecyclerView. inflate creates the views and hands the root to bind. bind resolves the
 * three children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

public final class FavoritesMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout favoritesAppbar;

  @NonNull
  public final Toolbar favoritesMainToolbar;

  @NonNull
  public final RecyclerView favoritesRecyclerView;

  @NonNull
  public final CoordinatorLayout mainContent;

  private FavoritesMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout favoritesAppbar, @NonNull Toolbar favoritesMainToolbar,
      @NonNull RecyclerView favoritesRecyclerView, @NonNull CoordinatorLayout mainContent) {
    this.rootView = rootView;
    this.favoritesAppbar = favoritesAppbar;
    this.favoritesMainToolbar = favoritesMainToolbar;
    this.favoritesRecyclerView = favoritesRecyclerView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the root gets no parent-derived layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.favorites_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one is
      // reported.
      id = R.id.favoritesAppbar;
      AppBarLayout favoritesAppbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesAppbar == null) {
        break missingId;
      }

      id = R.id.favorites_main_toolbar;
      Toolbar favoritesMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesMainToolbar == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView favoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRecyclerView == null) {
        break missingId;
      }

      // mainContent is not looked up: it is the root itself, so mainContent and getRoot() return
      // the same CoordinatorLayout. A root of another type throws ClassCastException here.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      return new FavoritesMainBinding((CoordinatorLayout) rootView, favoritesAppbar,
          favoritesMainToolbar, favoritesRecyclerView, mainContent);
    }
    // getResourceName turns the stored int id into its full resource name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
