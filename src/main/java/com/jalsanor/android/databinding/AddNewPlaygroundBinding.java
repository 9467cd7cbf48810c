/*
 * Finds every named view of the add_new_playground layout once and keeps typed references to them
 * in final fields, so later code can use the views without searching the tree again. Control
 * always flows inflate → bind → private constructor: inflate builds the view tree, bind looks up
 * each required child by resource id in a fixed order, and the constructor stores what was found.
 * If any lookup returns null, bind stops at that point and throws a NullPointerException naming
 * the missing id, so a binding never exists with a null field. The root must be a
 * CoordinatorLayout, because bind casts it twice: once for mainContent and once for the root
 * reference.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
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
 * Each instance is tied to one inflated view tree. The fields are final and filled only in the
 * constructor, so if the layout is inflated again, a new binding must be made with bind or
 * inflate; an old instance keeps pointing at the old views.
 */
public final class AddNewPlaygroundBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It refers to the same object as mainContent, because
   * bind passes the root cast to CoordinatorLayout for both arguments.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the first lookup in bind. If the layout loses this id, bind fails on it before
   * checking any other view, and the exception message names this id.
   */
  @NonNull
  public final Toolbar addNewPlaygroundToolbar;

  @NonNull
  public final AppBarLayout addPlaygroundAppBarLayout;

  /**
   * Found by id like the other children; this class never shows or hides it, so its visibility is
   * whatever the layout and the calling code set.
   */
  @NonNull
  public final ProgressBar addPlaygroundProgressBar;

  @NonNull
  public final ImageView locateMeImageView;

  /**
   * Not found by id. bind casts the root itself to CoordinatorLayout and stores it here, so this
   * field and getRoot() return the identical object.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ImageView mapImageView;

  /**
   * The edit text and its TextInputLayout below are looked up separately by their own ids; bind
   * does not check that one is nested in the other.
   */
  @NonNull
  public final TextInputEditText playgroundAddressTextInputEditText;

  @NonNull
  public final TextInputLayout playgroundAddressTextInputLayout;

  /**
   * The Age, Opening Hours, Equipments, Fence, Photos, Shade and Surface sections are each stored
   * as separate views (a ConstraintLayout plus TextViews). Removing any one of them from the
   * layout makes bind throw for that id.
   */
  @NonNull
  public final TextView playgroundAgeClickTextView;

  @NonNull
  public final ConstraintLayout playgroundAgeLayout;

  @NonNull
  public final TextView playgroundAgeTextView;

  /**
   * Each feature checkbox has a sibling TextView stored next to it. The two are independent
   * lookups, and nothing here links the checked state to the text.
   */
  @NonNull
  public final AppCompatCheckBox playgroundBikeParkCheckbox;

  @NonNull
  public final TextView playgroundBikeParkTextView;

  @NonNull
  public final AppCompatCheckBox playgroundBikingNearbyCheckbox;

  @NonNull
  public final TextView playgroundBikingNearbyTextView;

  @NonNull
  public final AppCompatCheckBox playgroundCarParkCheckbox;

  @NonNull
  public final TextView playgroundCarParkTextView;

  @NonNull
  public final TextInputEditText playgroundCityTextInputEditText;

  @NonNull
  public final TextInputLayout playgroundCityTextInputLayout;

  /**
   * Spelled with a capital B in CheckBox, unlike the other checkbox fields, because field names
   * follow the layout ids exactly; R.id.playgroundDisabledCheckBox must keep that spelling for
   * bind to find it.
   */
  @NonNull
  public final AppCompatCheckBox playgroundDisabledCheckBox;

  @NonNull
  public final TextView playgroundDisabledTextView;

  @NonNull
  public final AppCompatCheckBox playgroundDogsCheckbox;

  @NonNull
  public final TextView playgroundDogsTextView;

  @NonNull
  public final ConstraintLayout playgroundEquipmentsLayout;

  @NonNull
  public final TextView playgroundEquipmentsListTextView;

  @NonNull
  public final TextView playgroundEquipmentsTextView;

  @NonNull
  public final ConstraintLayout playgroundFenceLayout;

  @NonNull
  public final TextView playgroundFenceListTextView;

  @NonNull
  public final TextView playgroundFenceTextView;

  @NonNull
  public final AppCompatCheckBox playgroundFreeCheckbox;

  @NonNull
  public final TextView playgroundFreeTextView;

  @NonNull
  public final AppCompatCheckBox playgroundGreenSpacesCheckbox;

  @NonNull
  public final TextView playgroundGreenSpacesTextView;

  @NonNull
  public final TextInputEditText playgroundNameTextInputEditText;

  @NonNull
  public final TextInputLayout playgroundNameTextInputLayout;

  @NonNull
  public final AppCompatCheckBox playgroundNoSkateboardingCheckbox;

  @NonNull
  public final TextView playgroundNoSkateboardingTextView;

  @NonNull
  public final TextView playgroundOpeningHoursClickTextView;

  @NonNull
  public final ConstraintLayout playgroundOpeningHoursLayout;

  @NonNull
  public final TextView playgroundOpeningHoursTextView;

  @NonNull
  public final ConstraintLayout playgroundPhotosLayout;

  @NonNull
  public final TextView playgroundPhotosListTextView;

  @NonNull
  public final TextView playgroundPhotosTextView;

  @NonNull
  public final ConstraintLayout playgroundShadeLayout;

  @NonNull
  public final TextView playgroundShadeListTextView;

  @NonNull
  public final TextView playgroundShadeTextView;

  @NonNull
  public final AppCompatCheckBox playgroundSnackingCheckbox;

  @NonNull
  public final TextView playgroundSnackingTextView;

  @NonNull
  public final ConstraintLayout playgroundSurfaceLayout;

  @NonNull
  public final TextView playgroundSurfaceListTextView;

  @NonNull
  public final TextView playgroundSurfaceTextView;

  /**
   * Required like every other field: if R.id.uselessEditText is missing from the layout, bind
   * throws. Deleting the view from the layout therefore also means deleting this field, its
   * constructor parameter and its lookup.
   */
  @NonNull
  public final TextInputEditText uselessEditText;

  @NonNull
  public final TextInputLayout uselessLayout;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument list in bind exactly. Many parameters share a type (TextView, ConstraintLayout), so
   * swapping two of them would still compile but would bind the wrong view to a field.
   */
  private AddNewPlaygroundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addNewPlaygroundToolbar, @NonNull AppBarLayout addPlaygroundAppBarLayout,
      @NonNull ProgressBar addPlaygroundProgressBar, @NonNull ImageView locateMeImageView,
      @NonNull CoordinatorLayout mainContent, @NonNull ImageView mapImageView,
      @NonNull TextInputEditText playgroundAddressTextInputEditText,
      @NonNull TextInputLayout playgroundAddressTextInputLayout,
      @NonNull TextView playgroundAgeClickTextView,
      @NonNull ConstraintLayout playgroundAgeLayout, @NonNull TextView playgroundAgeTextView,
      @NonNull AppCompatCheckBox playgroundBikeParkCheckbox,
      @NonNull TextView playgroundBikeParkTextView,
      @NonNull AppCompatCheckBox playgroundBikingNearbyCheckbox,
      @NonNull TextView playgroundBikingNearbyTextView,
      @NonNull AppCompatCheckBox playgroundCarParkCheckbox,
      @NonNull TextView playgroundCarParkTextView,
      @NonNull TextInputEditText playgroundCityTextInputEditText,
      @NonNull TextInputLayout playgroundCityTextInputLayout,
      @NonNull AppCompatCheckBox playgroundDisabledCheckBox,
      @NonNull TextView playgroundDisabledTextView,
      @NonNull AppCompatCheckBox playgroundDogsCheckbox,
      @NonNull TextView playgroundDogsTextView,
      @NonNull ConstraintLayout playgroundEquipmentsLayout,
      @NonNull TextView playgroundEquipmentsListTextView,
      @NonNull TextView playgroundEquipmentsTextView,
      @NonNull ConstraintLayout playgroundFenceLayout,
      @NonNull TextView playgroundFenceListTextView, @NonNull TextView playgroundFenceTextView,
      @NonNull AppCompatCheckBox playgroundFreeCheckbox,
      @NonNull TextView playgroundFreeTextView,
      @NonNull AppCompatCheckBox playgroundGreenSpacesCheckbox,
      @NonNull TextView playgroundGreenSpacesTextView,
      @NonNull TextInputEditText playgroundNameTextInputEditText,
      @NonNull TextInputLayout playgroundNameTextInputLayout,
      @NonNull AppCompatCheckBox playgroundNoSkateboardingCheckbox,
      @NonNull TextView playgroundNoSkateboardingTextView,
      @NonNull TextView playgroundOpeningHoursClickTextView,
      @NonNull ConstraintLayout playgroundOpeningHoursLayout,
      @NonNull TextView playgroundOpeningHoursTextView,
      @NonNull ConstraintLayout playgroundPhotosLayout,
      @NonNull TextView playgroundPhotosListTextView,
      @NonNull TextView playgroundPhotosTextView,
      @NonNull ConstraintLayout playgroundShadeLayout,
      @NonNull TextView playgroundShadeListTextView, @NonNull TextView playgroundShadeTextView,
      @NonNull AppCompatCheckBox playgroundSnackingCheckbox,
      @NonNull TextView playgroundSnackingTextView,
      @NonNull ConstraintLayout playgroundSurfaceLayout,
      @NonNull TextView playgroundSurfaceListTextView,
      @NonNull TextView playgroundSurfaceTextView,
      @NonNull TextInputEditText uselessEditText, @NonNull TextInputLayout uselessLayout) {
    // These are plain reference assignments: no view is copied or changed, so changes made through
    // a field show up on screen directly.
    this.rootView = rootView;
    this.addNewPlaygroundToolbar = addNewPlaygroundToolbar;
    this.addPlaygroundAppBarLayout = addPlaygroundAppBarLayout;
    this.addPlaygroundProgressBar = addPlaygroundProgressBar;
    this.locateMeImageView = locateMeImageView;
    // Receives the same object as rootView above (both come from casting the root in bind).
    this.mainContent = mainContent;
    this.mapImageView = mapImageView;
    this.playgroundAddressTextInputEditText = playgroundAddressTextInputEditText;
    this.playgroundAddressTextInputLayout = playgroundAddressTextInputLayout;
    this.playgroundAgeClickTextView = playgroundAgeClickTextView;
    this.playgroundAgeLayout = playgroundAgeLayout;
    this.playgroundAgeTextView = playgroundAgeTextView;
    this.playgroundBikeParkCheckbox = playgroundBikeParkCheckbox;
    this.playgroundBikeParkTextView = playgroundBikeParkTextView;
    this.playgroundBikingNearbyCheckbox = playgroundBikingNearbyCheckbox;
    this.playgroundBikingNearbyTextView = playgroundBikingNearbyTextView;
    this.playgroundCarParkCheckbox = playgroundCarParkCheckbox;
    this.playgroundCarParkTextView = playgroundCarParkTextView;
    this.playgroundCityTextInputEditText = playgroundCityTextInputEditText;
    this.playgroundCityTextInputLayout = playgroundCityTextInputLayout;
    this.playgroundDisabledCheckBox = playgroundDisabledCheckBox;
    this.playgroundDisabledTextView = playgroundDisabledTextView;
    this.playgroundDogsCheckbox = playgroundDogsCheckbox;
    this.playgroundDogsTextView = playgroundDogsTextView;
    this.playgroundEquipmentsLayout = playgroundEquipmentsLayout;
    this.playgroundEquipmentsListTextView = playgroundEquipmentsListTextView;
    this.playgroundEquipmentsTextView = playgroundEquipmentsTextView;
    this.playgroundFenceLayout = playgroundFenceLayout;
    this.playgroundFenceListTextView = playgroundFenceListTextView;
    this.playgroundFenceTextView = playgroundFenceTextView;
    this.playgroundFreeCheckbox = playgroundFreeCheckbox;
    this.playgroundFreeTextView = playgroundFreeTextView;
    this.playgroundGreenSpacesCheckbox = playgroundGreenSpacesCheckbox;
    this.playgroundGreenSpacesTextView = playgroundGreenSpacesTextView;
    this.playgroundNameTextInputEditText = playgroundNameTextInputEditText;
    this.playgroundNameTextInputLayout = playgroundNameTextInputLayout;
    this.playgroundNoSkateboardingCheckbox = playgroundNoSkateboardingCheckbox;
    this.playgroundNoSkateboardingTextView = playgroundNoSkateboardingTextView;
    this.playgroundOpeningHoursClickTextView = playgroundOpeningHoursClickTextView;
    this.playgroundOpeningHoursLayout = playgroundOpeningHoursLayout;
    this.playgroundOpeningHoursTextView = playgroundOpeningHoursTextView;
    this.playgroundPhotosLayout = playgroundPhotosLayout;
    this.playgroundPhotosListTextView = playgroundPhotosListTextView;
    this.playgroundPhotosTextView = playgroundPhotosTextView;
    this.playgroundShadeLayout = playgroundShadeLayout;
    this.playgroundShadeListTextView = playgroundShadeListTextView;
    this.playgroundShadeTextView = playgroundShadeTextView;
    this.playgroundSnackingCheckbox = playgroundSnackingCheckbox;
    this.playgroundSnackingTextView = playgroundSnackingTextView;
    this.playgroundSurfaceLayout = playgroundSurfaceLayout;
    this.playgroundSurfaceListTextView = playgroundSurfaceListTextView;
    this.playgroundSurfaceTextView = playgroundSurfaceTextView;
    this.uselessEditText = uselessEditText;
    this.uselessLayout = uselessLayout;
  }

  /**
   * Overrides the ViewBinding contract so callers can get the root without knowing its concrete
   * type; the return type is narrowed to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The root of the tree that all the fields were found in; it is null-free because bind casts
    // and stores it only after every lookup has succeeded.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the root's own layout parameters
   * from the XML are not resolved against a container, so the caller must add the root to a parent
   * or a window itself.
   */
  @NonNull
  public static AddNewPlaygroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. Those values can never reach the
    // addView call in the three-argument overload.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. If it is false, parent may still be given so that inflation can build
   * matching layout parameters without attaching the view.
   */
  @NonNull
  public static AddNewPlaygroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachment is wanted. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.add_new_playground, parent, false);
    // Attachment happens here, after inflation, so the root is added exactly once and only when
    // asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means every lookup below runs against this tree only.
    return bind(root);
  }

  /**
   * The root passed in must be the top view of an add_new_playground tree and must be a
   * CoordinatorLayout. Example: if a different layout's root is passed and it has no child with
   * R.id.add_new_playground_toolbar, the first check fails and the error names that id; if the
   * first four ids are found but the root is not a CoordinatorLayout, the cast below throws
   * ClassCastException instead.
   */
  @NonNull
  public static AddNewPlaygroundBinding bind(@NonNull View rootView) {
    // The first child that cannot be found breaks out to the missing-view error below.
    int id;
    // A labeled block: each break jumps straight past the return to the error code. The local id
    // always holds the id of the last lookup tried, which is the one that failed.
    missingId: {
      // id is assigned before each lookup so that, on failure, it already names the view that
      // could not be found.
      id = R.id.add_new_playground_toolbar;
      // ViewBindings.findChildViewById searches only below rootView and never matches rootView
      // itself, which is why mainContent is taken by a cast rather than a lookup.
      Toolbar addNewPlaygroundToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addNewPlaygroundToolbar == null) {
        break missingId;
      }

      id = R.id.addPlaygroundAppBarLayout;
      AppBarLayout addPlaygroundAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundAppBarLayout == null) {
        break missingId;
      }

      id = R.id.addPlaygroundProgressBar;
      ProgressBar addPlaygroundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundProgressBar == null) {
        break missingId;
      }

      id = R.id.locateMeImageView;
      ImageView locateMeImageView = ViewBindings.findChildViewById(rootView, id);
      if (locateMeImageView == null) {
        break missingId;
      }

      // The root is the mainContent view itself, so no search is done. This cast is where a
      // non-CoordinatorLayout root fails, with a ClassCastException rather than the missing-view
      // error.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // The remaining lookups follow the same pattern. Their order only decides which missing id
      // is reported first when several are absent, since each failure stops the block at once.
      id = R.id.mapImageView;
      ImageView mapImageView = ViewBindings.findChildViewById(rootView, id);
      if (mapImageView == null) {
        break missingId;
      }

      // The address edit text is looked up before its enclosing TextInputLayout. If both are
      // missing, the error names the edit text's id.
      id = R.id.playgroundAddressTextInputEditText;
      TextInputEditText playgroundAddressTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddressTextInputEditText == null) {
        break missingId;
      }

      id = R.id.playgroundAddressTextInputLayout;
      TextInputLayout playgroundAddressTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAddressTextInputLayout == null) {
        break missingId;
      }

      id = R.id.playgroundAgeClickTextView;
      TextView playgroundAgeClickTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAgeClickTextView == null) {
        break missingId;
      }

      id = R.id.playgroundAgeLayout;
      ConstraintLayout playgroundAgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAgeLayout == null) {
        break missingId;
      }

      id = R.id.playgroundAgeTextView;
      TextView playgroundAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundAgeTextView == null) {
        break missingId;
      }

      // Each checkbox id is checked just before its matching label's id, so a missing checkbox is
      // reported ahead of its label.
      id = R.id.playgroundBikeParkCheckbox;
      AppCompatCheckBox playgroundBikeParkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundBikeParkCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundBikeParkTextView;
      TextView playgroundBikeParkTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundBikeParkTextView == null) {
        break missingId;
      }

      id = R.id.playgroundBikingNearbyCheckbox;
      AppCompatCheckBox playgroundBikingNearbyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundBikingNearbyCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundBikingNearbyTextView;
      TextView playgroundBikingNearbyTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundBikingNearbyTextView == null) {
        break missingId;
      }

      id = R.id.playgroundCarParkCheckbox;
      AppCompatCheckBox playgroundCarParkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundCarParkCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundCarParkTextView;
      TextView playgroundCarParkTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundCarParkTextView == null) {
        break missingId;
      }

      id = R.id.playgroundCityTextInputEditText;
      TextInputEditText playgroundCityTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (playgroundCityTextInputEditText == null) {
        break missingId;
      }

      id = R.id.playgroundCityTextInputLayout;
      TextInputLayout playgroundCityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundCityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.playgroundDisabledCheckBox;
      AppCompatCheckBox playgroundDisabledCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDisabledCheckBox == null) {
        break missingId;
      }

      id = R.id.playgroundDisabledTextView;
      TextView playgroundDisabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDisabledTextView == null) {
        break missingId;
      }

      id = R.id.playgroundDogsCheckbox;
      AppCompatCheckBox playgroundDogsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDogsCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundDogsTextView;
      TextView playgroundDogsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundDogsTextView == null) {
        break missingId;
      }

      // The list TextViews such as playgroundEquipmentsListTextView are found directly under the
      // root by id, not inside their section layout, so moving one into another container still
      // binds as long as its id stays unique.
      id = R.id.playgroundEquipmentsLayout;
      ConstraintLayout playgroundEquipmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundEquipmentsLayout == null) {
        break missingId;
      }

      id = R.id.playgroundEquipmentsListTextView;
      TextView playgroundEquipmentsListTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundEquipmentsListTextView == null) {
        break missingId;
      }

      id = R.id.playgroundEquipmentsTextView;
      TextView playgroundEquipmentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundEquipmentsTextView == null) {
        break missingId;
      }

      id = R.id.playgroundFenceLayout;
      ConstraintLayout playgroundFenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundFenceLayout == null) {
        break missingId;
      }

      id = R.id.playgroundFenceListTextView;
      TextView playgroundFenceListTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundFenceListTextView == null) {
        break missingId;
      }

      id = R.id.playgroundFenceTextView;
      TextView playgroundFenceTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundFenceTextView == null) {
        break missingId;
      }

      id = R.id.playgroundFreeCheckbox;
      AppCompatCheckBox playgroundFreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundFreeCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundFreeTextView;
      TextView playgroundFreeTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundFreeTextView == null) {
        break missingId;
      }

      id = R.id.playgroundGreenSpacesCheckbox;
      AppCompatCheckBox playgroundGreenSpacesCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundGreenSpacesCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundGreenSpacesTextView;
      TextView playgroundGreenSpacesTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundGreenSpacesTextView == null) {
        break missingId;
      }

      // If a layout holds two views with the same id, the lookup returns the first match in its
      // search and binds only that one.
      id = R.id.playgroundNameTextInputEditText;
      TextInputEditText playgroundNameTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNameTextInputEditText == null) {
        break missingId;
      }

      id = R.id.playgroundNameTextInputLayout;
      TextInputLayout playgroundNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.playgroundNoSkateboardingCheckbox;
      AppCompatCheckBox playgroundNoSkateboardingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoSkateboardingCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundNoSkateboardingTextView;
      TextView playgroundNoSkateboardingTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundNoSkateboardingTextView == null) {
        break missingId;
      }

      // The Opening Hours section is bound as three views (a click TextView, a layout and a
      // TextView), the same pattern as the Age section.
      id = R.id.playgroundOpeningHoursClickTextView;
      TextView playgroundOpeningHoursClickTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundOpeningHoursClickTextView == null) {
        break missingId;
      }

      id = R.id.playgroundOpeningHoursLayout;
      ConstraintLayout playgroundOpeningHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundOpeningHoursLayout == null) {
        break missingId;
      }

      id = R.id.playgroundOpeningHoursTextView;
      TextView playgroundOpeningHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundOpeningHoursTextView == null) {
        break missingId;
      }

      id = R.id.playgroundPhotosLayout;
      ConstraintLayout playgroundPhotosLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundPhotosLayout == null) {
        break missingId;
      }

      id = R.id.playgroundPhotosListTextView;
      TextView playgroundPhotosListTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundPhotosListTextView == null) {
        break missingId;
      }

      id = R.id.playgroundPhotosTextView;
      TextView playgroundPhotosTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundPhotosTextView == null) {
        break missingId;
      }

      id = R.id.playgroundShadeLayout;
      ConstraintLayout playgroundShadeLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundShadeLayout == null) {
        break missingId;
      }

      id = R.id.playgroundShadeListTextView;
      TextView playgroundShadeListTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundShadeListTextView == null) {
        break missingId;
      }

      id = R.id.playgroundShadeTextView;
      TextView playgroundShadeTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundShadeTextView == null) {
        break missingId;
      }

      id = R.id.playgroundSnackingCheckbox;
      AppCompatCheckBox playgroundSnackingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (playgroundSnackingCheckbox == null) {
        break missingId;
      }

      id = R.id.playgroundSnackingTextView;
      TextView playgroundSnackingTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundSnackingTextView == null) {
        break missingId;
      }

      id = R.id.playgroundSurfaceLayout;
      ConstraintLayout playgroundSurfaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (playgroundSurfaceLayout == null) {
        break missingId;
      }

      id = R.id.playgroundSurfaceListTextView;
      TextView playgroundSurfaceListTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundSurfaceListTextView == null) {
        break missingId;
      }

      id = R.id.playgroundSurfaceTextView;
      TextView playgroundSurfaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (playgroundSurfaceTextView == null) {
        break missingId;
      }

      // Two of the three fields shown only by this screen's input layouts, and checked as strictly
      // as the others.
      id = R.id.uselessEditText;
      TextInputEditText uselessEditText = ViewBindings.findChildViewById(rootView, id);
      if (uselessEditText == null) {
        break missingId;
      }

      // This is the last lookup; only if it succeeds does control reach the constructor call.
      id = R.id.uselessLayout;
      TextInputLayout uselessLayout = ViewBindings.findChildViewById(rootView, id);
      if (uselessLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument while the cast mainContent is passed
      // separately, so both fields hold the same object. Every other argument has been checked as
      // non-null above.
      return new AddNewPlaygroundBinding((CoordinatorLayout) rootView, addNewPlaygroundToolbar,
          addPlaygroundAppBarLayout, addPlaygroundProgressBar, locateMeImageView, mainContent,
          mapImageView, playgroundAddressTextInputEditText, playgroundAddressTextInputLayout,
          playgroundAgeClickTextView, playgroundAgeLayout, playgroundAgeTextView,
          playgroundBikeParkCheckbox, playgroundBikeParkTextView, playgroundBikingNearbyCheckbox,
          playgroundBikingNearbyTextView, playgroundCarParkCheckbox, playgroundCarParkTextView,
          playgroundCityTextInputEditText, playgroundCityTextInputLayout,
          playgroundDisabledCheckBox, playgroundDisabledTextView, playgroundDogsCheckbox,
          playgroundDogsTextView, playgroundEquipmentsLayout, playgroundEquipmentsListTextView,
          playgroundEquipmentsTextView, playgroundFenceLayout, playgroundFenceListTextView,
          playgroundFenceTextView, playgroundFreeCheckbox, playgroundFreeTextView,
          playgroundGreenSpacesCheckbox, playgroundGreenSpacesTextView,
          playgroundNameTextInputEditText, playgroundNameTextInputLayout,
          playgroundNoSkateboardingCheckbox, playgroundNoSkateboardingTextView,
          playgroundOpeningHoursClickTextView, playgroundOpeningHoursLayout,
          playgroundOpeningHoursTextView, playgroundPhotosLayout, playgroundPhotosListTextView,
          playgroundPhotosTextView, playgroundShadeLayout, playgroundShadeListTextView,
          playgroundShadeTextView, playgroundSnackingCheckbox, playgroundSnackingTextView,
          playgroundSurfaceLayout, playgroundSurfaceListTextView, playgroundSurfaceTextView,
          uselessEditText, uselessLayout);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric id into its
    // package:type/entry name. For example, if mapImageView was missing, id equals
    // R.id.mapImageView and the entry part reads id/mapImageView. An id unknown to the resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a partly
    // filled binding; the message carries the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
