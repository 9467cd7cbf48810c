/*
 * Wraps the fragment_screen_slide_page layout: a ConstraintLayout root with a button, an image, a
 * scroll view and two text views. Both inflate overloads funnel into bind. bind checks each of the
 * five children in turn and either returns a binding holding all of them or throws naming the
 * missing id. Nothing is cached, so each bind call repeats the lookups.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalsanor.android.R;

/**
 * Fields are public and final, so the referenced views cannot be swapped after construction,
 * though the views themselves stay mutable.
 */
public final class FragmentScreenSlidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button slideButton;

  @NonNull
  public final AppCompatImageView slideImageView;

  @NonNull
  public final ScrollView slideScrollView;

  @NonNull
  public final TextView slideTextTextView;

  @NonNull
  public final AppCompatTextView slideTitleTextView;

  private FragmentScreenSlidePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button slideButton, @NonNull AppCompatImageView slideImageView,
      @NonNull ScrollView slideScrollView, @NonNull TextView slideTextTextView,
      @NonNull AppCompatTextView slideTitleTextView) {
    this.rootView = rootView;
    this.slideButton = slideButton;
    this.slideImageView = slideImageView;
    this.slideScrollView = slideScrollView;
    this.slideTextTextView = slideTextTextView;
    this.slideTitleTextView = slideTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built first and added to parent afterwards, so bind may run on a view already in
    // the parent's hierarchy; its lookups still search only below that root.
    View root = inflater.inflate(R.layout.fragment_screen_slide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenSlidePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slideButton;
      Button slideButton = ViewBindings.findChildViewById(rootView, id);
      if (slideButton == null) {
        break missingId;
      }

      id = R.id.slideImageView;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but another class fails with ClassCastException rather than giving null.
      AppCompatImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      id = R.id.slideScrollView;
      ScrollView slideScrollView = ViewBindings.findChildViewById(rootView, id);
      if (slideScrollView == null) {
        break missingId;
      }

      id = R.id.slideTextTextView;
      TextView slideTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideTextTextView == null) {
        break missingId;
      }

      id = R.id.slideTitleTextView;
      AppCompatTextView slideTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideTitleTextView == null) {
        break missingId;
      }

      return new FragmentScreenSlidePageBinding((ConstraintLayout) rootView, slideButton,
          slideImageView, slideScrollView, slideTextTextView, slideTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
