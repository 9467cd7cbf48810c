/*
 * Holds typed references to the views of the playground_details layout, so callers can reach them
 * without repeated lookups. Instances come only from bind. It is called either directly on an
 * already inflated view or through the two inflate overloads, which inflate
 * R.layout.playground_details and hand the resulting root to bind. bind looks up each required
 * child by resource ID in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that ID. Once built, a binding never changes: all of its view fields
 * are final and set once by the private constructor.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot. The public final fields expose each bound child view, while rootView stays private
 * behind getRoot.
 */
public final class PlaygroundDetailsBinding implements ViewBinding {
  /**
   * The root of the bound hierarchy, typed as ConstraintLayout. bind casts the passed view to this
   * type, so a root of another type fails with a ClassCastException before any instance exists,
   * unless an earlier lookup has already failed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here on holds a descendant found by its resource ID in bind. A binding
   * is returned only when every lookup found its view, so none of these fields is null.
   */
  @NonNull
  public final TextView activityNoItemTextView;

  @NonNull
  public final ImageButton bikeParkIcon;

  @NonNull
  public final ImageButton carParkIcon;

  @NonNull
  public final ImageButton chargedIcon;

  @NonNull
  public final ImageView commentNoItemImageView;

  /**
   * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager, so both
   * are left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final TextView commentsTextView;

  @NonNull
  public final ImageButton disabledIcon;

  @NonNull
  public final RecyclerView equipmentsRecyclerView;

  @NonNull
  public final TextView equipmentsTextView;

  @NonNull
  public final ImageButton fenceIcon;

  /**
   * The five star image fields are found separately by their own IDs. bind looks them up as fifth,
   * first, fourth, then later second and third, not in numeric order, which decides which one an
   * error names when several are missing.
   */
  @NonNull
  public final ImageView fifthStarImage;

  @NonNull
  public final ImageView firstStarImage;

  @NonNull
  public final ImageView fourthStarImage;

  @NonNull
  public final ImageButton greenSpacesIcon;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so mainContent and rootView
   * refer to the same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ConstraintLayout moreInfoLayout;

  @NonNull
  public final ConstraintLayout noCommentLayout;

  @NonNull
  public final TextView photoCountTextView;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final TextView playgroundAgeRange;

  @NonNull
  public final ConstraintLayout playgroundChargedLayout;

  @NonNull
  public final AppBarLayout playgroundDetailsAppBarLayout;

  @NonNull
  public final ConstraintLayout playgroundDetailsMainLayout;

  @NonNull
  public final ProgressBar playgroundDetailsProgressBar;

  @NonNull
  public final Toolbar playgroundDetailsToolbar;

  @NonNull
  public final ConstraintLayout playgroundDisabledLayout;

  /**
   * Only the reference is held here; the binding forwards no lifecycle calls to this MapView, so
   * that is left to the code using the binding.
   */
  @NonNull
  public final MapView playgroundMapView;

  @NonNull
  public final TextView playgroundName;

  @NonNull
  public final TextView playgroundNoteCountTextView;

  @NonNull
  public final ConstraintLayout playgroundNoteLayout;

  @NonNull
  public final TextView playgroundNoteRateTextView;

  @NonNull
  public final TextView playgroundOpeningHours;

  @NonNull
  public final ConstraintLayout playgroundPhotoLayout;

  @NonNull
  public final TextView playgroundWalkingTime;

  /**
   * The four numbered point separators and the six separation text views are bound like any other
   * required child: each must be present under its ID, or bind throws.
   */
  @NonNull
  public final TextView pointSeparator1;

  @NonNull
  public final TextView pointSeparator2;

  @NonNull
  public final TextView pointSeparator3;

  @NonNull
  public final TextView pointSeparator4;

  @NonNull
  public final ImageView secondStarImage;

  @NonNull
  public final TextView separationBikeParkSnacking;

  @NonNull
  public final TextView separationCarBikePark;

  @NonNull
  public final TextView separationFenceShade;

  @NonNull
  public final TextView separationShadeCarPark;

  @NonNull
  public final TextView separationSnackingGreenSpaces;

  @NonNull
  public final TextView separationSurfaceFence;

  @NonNull
  public final ImageButton shadeIcon;

  @NonNull
  public final ImageButton snackingIcon;

  @NonNull
  public final ImageButton surfaceIcon;

  @NonNull
  public final ImageView thirdStarImage;

  @NonNull
  public final ImageView walkingIcon;

  /**
   * Private, so that bind is the only way to build a binding. It stores the references it receives
   * and checks nothing, relying on bind to have found every view already.
   */
  private PlaygroundDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityNoItemTextView, @NonNull ImageButton bikeParkIcon,
      @NonNull ImageButton carParkIcon, @NonNull ImageButton chargedIcon,
      @NonNull ImageView commentNoItemImageView, @NonNull RecyclerView commentsRecyclerView,
      @NonNull TextView commentsTextView, @NonNull ImageButton disabledIcon,
      @NonNull RecyclerView equipmentsRecyclerView, @NonNull TextView equipmentsTextView,
      @NonNull ImageButton fenceIcon, @NonNull ImageView fifthStarImage,
      @NonNull ImageView firstStarImage, @NonNull ImageView fourthStarImage,
      @NonNull ImageButton greenSpacesIcon, @NonNull ConstraintLayout mainContent,
      @NonNull ConstraintLayout moreInfoLayout, @NonNull ConstraintLayout noCommentLayout,
      @NonNull TextView photoCountTextView, @NonNull ImageView photoIcon,
      @NonNull TextView playgroundAgeRange, @NonNull ConstraintLayout playgroundChargedLayout,
      @NonNull AppBarLayout playgroundDetailsAppBarLayout,
      @NonNull ConstraintLayout playgroundDetailsMainLayout,
      @NonNull ProgressBar playgroundDetailsProgressBar, @NonNull Toolbar playgroundDetailsToolbar,
      @NonNull ConstraintLayout playgroundDisabledLayout, @NonNull MapView playgroundMapView,
      @NonNull TextView playgroundName, @NonNull TextView playgroundNoteCountTextView,
      @NonNull ConstraintLayout playgroundNoteLayout, @NonNull TextView playgroundNoteRateTextView,
      @NonNull TextView playgroundOpeningHours, @NonNull ConstraintLayout playgroundPhotoLayout,
      @NonNull TextView playgroundWalkingTime, @NonNull TextView pointSeparator1,
      @NonNull TextView pointSeparator2, @NonNull TextView pointSeparator3,
      @NonNull TextView pointSeparator4, @NonNull ImageView secondStarImage,
      @NonNull TextView separationBikeParkSnacking, @NonNull TextView separationCarBikePark,
      @NonNull TextView separationFenceShade, @NonNull TextView separationShadeCarPark,
      @NonNull TextView separationSnackingGreenSpaces, @NonNull TextView separationSurfaceFence,
      @NonNull ImageButton shadeIcon, @NonNull ImageButton snackingIcon,
      @NonNull ImageButton surfaceIcon, @NonNull ImageView thirdStarImage,
      @NonNull ImageView walkingIcon) {
    this.rootView = rootView;
    this.activityNoItemTextView = activityNoItemTextView;
    this.bikeParkIcon = bikeParkIcon;
    this.carParkIcon = carParkIcon;
    this.chargedIcon = chargedIcon;
    this.commentNoItemImageView = commentNoItemImageView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsTextView = commentsTextView;
    this.disabledIcon = disabledIcon;
    this.equipmentsRecyclerView = equipmentsRecyclerView;
    this.equipmentsTextView = equipmentsTextView;
    this.fenceIcon = fenceIcon;
    this.fifthStarImage = fifthStarImage;
    this.firstStarImage = firstStarImage;
    this.fourthStarImage = fourthStarImage;
    this.greenSpacesIcon = greenSpacesIcon;
    this.mainContent = mainContent;
    this.moreInfoLayout = moreInfoLayout;
    this.noCommentLayout = noCommentLayout;
    this.photoCountTextView = photoCountTextView;
    this.photoIcon = photoIcon;
    this.playgroundAgeRange = playgroundAgeRange;
    this.playgroundChargedLayout = playgroundChargedLayout;
    this.playgroundDetailsAppBarLayout = playgroundDetailsAppBarLayout;
    this.playgroundDetailsMainLayout = playgroundDetailsMainLayout;
    this.playgroundDetailsProgressBar = playgroundDetailsProgressBar;
    this.playgroundDetailsToolbar = playgroundDetailsToolbar;
    this.playgroundDisabledLayout = playgroundDisabledLayout;
    this.playgroundMapView = playgroundMapView;
    this.playgroundName = playgroundName;
    this.playgroundNoteCountTextView = playgroundNoteCountTextView;
    this.playgroundNoteLayout = playgroundNoteLayout;
    this.playgroundNoteRateTextView = playgroundNoteRateTextView;
    this.playgroundOpeningHours = playgroundOpeningHours;
    this.playgroundPhotoLayout = playgroundPhotoLayout;
    this.playgroundWalkingTime = playgroundWalkingTime;
    this.pointSeparator1 = pointSeparator1;
    this.pointSeparator2 = pointSeparator2;
    this.pointSeparator3 = pointSeparator3;
    this.pointSeparator4 = pointSeparator4;
    this.secondStarImage = secondStarImage;
    this.separationBikeParkSnacking = separationBikeParkSnacking;
    this.separationCarBikePark = separationCarBikePark;
    this.separationFenceShade = separationFenceShade;
    this.separationShadeCarPark = separationShadeCarPark;
    this.separationSnackingGreenSpaces = separationSnackingGreenSpaces;
    this.separationSurfaceFence = separationSurfaceFence;
    this.shadeIcon = shadeIcon;
    this.snackingIcon = snackingIcon;
    this.surfaceIcon = surfaceIcon;
    this.thirdStarImage = thirdStarImage;
    this.walkingIcon = walkingIcon;
  }

  /**
   * Returns the root that bind received, already cast to ConstraintLayout; it is the same object
   * held in mainContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and without attaching. The root therefore
   * gets no layout parameters from a container, and the caller must add it to a hierarchy.
   */
  @NonNull
  public static PlaygroundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates playground_details and binds the result. parent may be null only when attachToParent
   * is false; with true and a null parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static PlaygroundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching is wanted. Passing parent still
    // lets the inflater build layout parameters for the root from the parent's type, and the
    // inflate call returns the new root itself rather than the parent. The explicit attach below
    // keeps that root as the view handed to bind.
    View root = inflater.inflate(R.layout.playground_details, parent, false);
    // Attaches only on request; with false, adding the returned root to a hierarchy is the
    // caller's job.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. With attachToParent true, a missing view throws only after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Finds all required descendants of rootView and builds the binding. rootView must be a
   * ConstraintLayout that contains every listed ID. The first ID not found ends the search and
   * leads to the exception at the end of the method, so later views are never looked up.
   */
  @NonNull
  public static PlaygroundDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. When a lookup fails, it still names that view, and the
    // error message after the block depends on this.
    int id;
    // Labeled block: every failed lookup leaves it with break, skipping the return and falling
    // through to the throw. A full pass returns from inside and never reaches the code after the
    // block.
    missingId: {
      id = R.id.activityNoItemTextView;
      // findChildViewById searches beneath rootView for the ID and returns null when nothing
      // matches. The result is assigned to the declared type without a check, so a view of a
      // different class under this ID fails with a ClassCastException rather than the missing-view
      // error.
      TextView activityNoItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityNoItemTextView == null) {
        break missingId;
      }

      // Each block follows the same pattern: set id, look up, and break on null. Setting id before
      // the lookup is what lets the message name the right view. For example, if bike_park_icon is
      // absent, id holds R.id.bike_park_icon at the break, and the message names that entry.
      id = R.id.bike_park_icon;
      ImageButton bikeParkIcon = ViewBindings.findChildViewById(rootView, id);
      if (bikeParkIcon == null) {
        break missingId;
      }

      id = R.id.car_park_icon;
      ImageButton carParkIcon = ViewBindings.findChildViewById(rootView, id);
      if (carParkIcon == null) {
        break missingId;
      }

      id = R.id.charged_icon;
      ImageButton chargedIcon = ViewBindings.findChildViewById(rootView, id);
      if (chargedIcon == null) {
        break missingId;
      }

      id = R.id.commentNoItemImageView;
      ImageView commentNoItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (commentNoItemImageView == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentsTextView;
      TextView commentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsTextView == null) {
        break missingId;
      }

      id = R.id.disabled_icon;
      ImageButton disabledIcon = ViewBindings.findChildViewById(rootView, id);
      if (disabledIcon == null) {
        break missingId;
      }

      id = R.id.equipmentsRecyclerView;
      RecyclerView equipmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.equipmentsTextView;
      TextView equipmentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentsTextView == null) {
        break missingId;
      }

      id = R.id.fence_icon;
      ImageButton fenceIcon = ViewBindings.findChildViewById(rootView, id);
      if (fenceIcon == null) {
        break missingId;
      }

      id = R.id.fifthStarImage;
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

      id = R.id.green_spaces_icon;
      ImageButton greenSpacesIcon = ViewBindings.findChildViewById(rootView, id);
      if (greenSpacesIcon == null) {
        break missingId;
      }

      // Unlike its neighbours, this step is not a lookup: the root is cast to ConstraintLayout
      // here. Because it comes after fifteen lookups, a root of another type throws
      // ClassCastException only when those earlier views were all found.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.moreInfoLayout;
      ConstraintLayout moreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoLayout == null) {
        break missingId;
      }

      id = R.id.noCommentLayout;
      ConstraintLayout noCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCommentLayout == null) {
        break missingId;
      }

      id = R.id.photoCountTextView;
      TextView photoCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (photoCountTextView == null) {
        break missingId;
      }

      id = R.id.photoIcon;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.playgroundAgeRange;
      TextView playgroundAgeRange = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAgeRange == null) {
        break missingId;
      }

      id = R.id.playgroundChargedLayout;
      ConstraintLayout playgroundChargedLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundChargedLayout == null) {
        break missingId;
      }

      id = R.id.playgroundDetailsAppBarLayout;
      AppBarLayout playgroundDetailsAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDetailsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.playgroundDetailsMainLayout;
      ConstraintLayout playgroundDetailsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDetailsMainLayout == null) {
        break missingId;
      }

      id = R.id.playgroundDetailsProgressBar;
      ProgressBar playgroundDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDetailsProgressBar == null) {
        break missingId;
      }

      id = R.id.playgroundDetailsToolbar;
      Toolbar playgroundDetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.playgroundDisabledLayout;
      ConstraintLayout playgroundDisabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDisabledLayout == null) {
        break missingId;
      }

      id = R.id.playgroundMapView;
      MapView playgroundMapView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundMapView == null) {
        break missingId;
      }

      id = R.id.playgroundName;
      TextView playgroundName = ViewBindings.findChildViewById(rootView, id);
      if (playgroundName == null) {
        break missingId;
      }

      id = R.id.playgroundNoteCountTextView;
      TextView playgroundNoteCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoteCountTextView == null) {
        break missingId;
      }

      id = R.id.playgroundNoteLayout;
      ConstraintLayout playgroundNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoteLayout == null) {
        break missingId;
      }

      id = R.id.playgroundNoteRateTextView;
      TextView playgroundNoteRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoteRateTextView == null) {
        break missingId;
      }

      id = R.id.playgroundOpeningHours;
      TextView playgroundOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (playgroundOpeningHours == null) {
        break missingId;
      }

      id = R.id.playgroundPhotoLayout;
      ConstraintLayout playgroundPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundPhotoLayout == null) {
        break missingId;
      }

      id = R.id.playgroundWalkingTime;
      TextView playgroundWalkingTime = ViewBindings.findChildViewById(rootView, id);
      if (playgroundWalkingTime == null) {
        break missingId;
      }

      id = R.id.pointSeparator1;
      TextView pointSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (pointSeparator1 == null) {
        break missingId;
      }

      id = R.id.pointSeparator2;
      TextView pointSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (pointSeparator2 == null) {
        break missingId;
      }

      id = R.id.pointSeparator3;
      TextView pointSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (pointSeparator3 == null) {
        break missingId;
      }

      id = R.id.pointSeparator4;
      TextView pointSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (pointSeparator4 == null) {
        break missingId;
      }

      id = R.id.secondStarImage;
      ImageView secondStarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondStarImage == null) {
        break missingId;
      }

      id = R.id.separationBikeParkSnacking;
      TextView separationBikeParkSnacking = ViewBindings.findChildViewById(rootView, id);
      if (separationBikeParkSnacking == null) {
        break missingId;
      }

      id = R.id.separationCarBikePark;
      TextView separationCarBikePark = ViewBindings.findChildViewById(rootView, id);
      if (separationCarBikePark == null) {
        break missingId;
      }

      id = R.id.separationFenceShade;
      TextView separationFenceShade = ViewBindings.findChildViewById(rootView, id);
      if (separationFenceShade == null) {
        break missingId;
      }

      id = R.id.separationShadeCarPark;
      TextView separationShadeCarPark = ViewBindings.findChildViewById(rootView, id);
      if (separationShadeCarPark == null) {
        break missingId;
      }

      id = R.id.separationSnackingGreenSpaces;
      TextView separationSnackingGreenSpaces = ViewBindings.findChildViewById(rootView, id);
      if (separationSnackingGreenSpaces == null) {
        break missingId;
      }

      id = R.id.separationSurfaceFence;
      TextView separationSurfaceFence = ViewBindings.findChildViewById(rootView, id);
      if (separationSurfaceFence == null) {
        break missingId;
      }

      id = R.id.shade_icon;
      ImageButton shadeIcon = ViewBindings.findChildViewById(rootView, id);
      if (shadeIcon == null) {
        break missingId;
      }

      id = R.id.snacking_icon;
      ImageButton snackingIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackingIcon == null) {
        break missingId;
      }

      id = R.id.surface_icon;
      ImageButton surfaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (surfaceIcon == null) {
        break missingId;
      }

      id = R.id.thirdStarImage;
      ImageView thirdStarImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdStarImage == null) {
        break missingId;
      }

      // The last lookup. walking_icon is bound as a plain ImageView, while every other ID ending
      // in _icon, such as shade_icon and surface_icon, is bound as an ImageButton.
      id = R.id.walking_icon;
      ImageView walkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (walkingIcon == null) {
        break missingId;
      }

      // Reached only when all fifty lookups have succeeded. rootView is cast again for the private
      // root field. The arguments must follow the constructor's parameter order exactly, since
      // many share a type and a swapped pair would still compile.
      return new PlaygroundDetailsBinding((ConstraintLayout) rootView, activityNoItemTextView,
          bikeParkIcon, carParkIcon, chargedIcon, commentNoItemImageView, commentsRecyclerView,
          commentsTextView, disabledIcon, equipmentsRecyclerView, equipmentsTextView, fenceIcon,
          fifthStarImage, firstStarImage, fourthStarImage, greenSpacesIcon, mainContent,
          moreInfoLayout, noCommentLayout, photoCountTextView, photoIcon, playgroundAgeRange,
          playgroundChargedLayout, playgroundDetailsAppBarLayout, playgroundDetailsMainLayout,
          playgroundDetailsProgressBar, playgroundDetailsToolbar, playgroundDisabledLayout,
          playgroundMapView, playgroundName, playgroundNoteCountTextView, playgroundNoteLayout,
          playgroundNoteRateTextView, playgroundOpeningHours, playgroundPhotoLayout,
          playgroundWalkingTime, pointSeparator1, pointSeparator2, pointSeparator3, pointSeparator4,
          secondStarImage, separationBikeParkSnacking, separationCarBikePark, separationFenceShade,
          separationShadeCarPark, separationSnackingGreenSpaces, separationSurfaceFence, shadeIcon,
          snackingIcon, surfaceIcon, thirdStarImage, walkingIcon);
    }
    // Turns the numeric ID that failed into its resource name for the message. getResourceName
    // returns the package:type/entry form, so a missing bike_park_icon is reported with the app
    // package, then id/, then bike_park_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of producing a binding with
    // null fields, which keeps the @NonNull promise made by every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
