/*
 * Holds typed references to the views of the add_new_playground_equipments layout, so callers can
 * reach the toolbar, the app bar and each item's check box, image view and text view without
 * looking up ids again. The two inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds every required child by id and stops at the first one that is
 * absent, throwing with that id's resource name; otherwise it hands all views to the private
 * constructor. The constructor only stores the references in final fields, so a binding keeps
 * pointing at the tree it was built from. The root must be a CoordinatorLayout, and the same
 * object is exposed both by getRoot and by the mainContent field.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

/**
 * Every public field is final and set once by the constructor, and bind returns only after each
 * lookup has succeeded, so none of them is null for a binding obtained through bind or inflate.
 */
@SuppressWarnings("Deprecation")
public final class AddNewPlaygroundEquipmentsBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot; bind casts the view it is given, so
   * this is the very object passed to bind and the same reference as mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by R.id.add_playground_equipments_toolbar, the first id bind looks up; if it is absent,
   * the thrown message names this id and no later lookup runs.
   */
  @NonNull
  public final Toolbar addPlaygroundEquipmentsToolbar;

  /**
   * Each item has a triple of check box, image view and text view, each found by an id spelled
   * like the field. The binding only stores them; what a check box's checked state means is
   * decided by the code that reads it.
   */
  @NonNull
  public final AppCompatCheckBox animalsCheckBox;

  @NonNull
  public final AppCompatImageView animalsImageView;

  @NonNull
  public final TextView animalsTextView;

  /**
   * Looked up by R.id.appbar right after the animals views, because bind fetches views in the same
   * order the constructor takes them.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatCheckBox babySwingCheckBox;

  @NonNull
  public final AppCompatImageView babySwingImageView;

  @NonNull
  public final TextView babySwingTextView;

  @NonNull
  public final AppCompatCheckBox baseballCheckBox;

  @NonNull
  public final AppCompatImageView baseballImageView;

  @NonNull
  public final TextView baseballTextView;

  @NonNull
  public final AppCompatCheckBox basketballCheckBox;

  @NonNull
  public final AppCompatImageView basketballImageView;

  @NonNull
  public final TextView basketballTextView;

  @NonNull
  public final AppCompatCheckBox bbqCheckBox;

  @NonNull
  public final AppCompatImageView bbqImageView;

  @NonNull
  public final TextView bbqTextView;

  @NonNull
  public final AppCompatCheckBox benchCheckBox;

  @NonNull
  public final AppCompatImageView benchImageView;

  @NonNull
  public final TextView benchTextView;

  @NonNull
  public final AppCompatCheckBox bounceHorseCheckBox;

  @NonNull
  public final AppCompatImageView bounceHorseImageView;

  @NonNull
  public final TextView bounceHorseTextView;

  @NonNull
  public final AppCompatCheckBox climbingNetCheckBox;

  @NonNull
  public final AppCompatImageView climbingNetImageView;

  @NonNull
  public final TextView climbingNetTextView;

  @NonNull
  public final AppCompatCheckBox climbingWallCheckBox;

  @NonNull
  public final AppCompatImageView climbingWallImageView;

  @NonNull
  public final TextView climbingWallTextView;

  @NonNull
  public final AppCompatCheckBox disabledCheckBox;

  @NonNull
  public final AppCompatImageView disabledImageView;

  @NonNull
  public final TextView disabledTextView;

  @NonNull
  public final AppCompatCheckBox fitnessCheckBox;

  @NonNull
  public final AppCompatImageView fitnessImageView;

  @NonNull
  public final TextView fitnessTextView;

  @NonNull
  public final AppCompatCheckBox iceSkatingCheckBox;

  @NonNull
  public final AppCompatImageView iceSkatingImageView;

  @NonNull
  public final TextView iceSkatingTextView;

  @NonNull
  public final AppCompatCheckBox jungleGymCheckBox;

  @NonNull
  public final AppCompatImageView jungleGymImageView;

  @NonNull
  public final TextView jungleGymTextView;

  @NonNull
  public final AppCompatCheckBox logicGamesCheckBox;

  @NonNull
  public final AppCompatImageView logicGamesImageView;

  @NonNull
  public final TextView logicGamesTextView;

  /**
   * Not found by id: bind casts the root itself to fill this field, so mainContent and getRoot()
   * return one object, and changing the type of the layout's root breaks both.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final AppCompatCheckBox merryGoRoundCheckBox;

  @NonNull
  public final AppCompatImageView merryGoRoundImageView;

  @NonNull
  public final TextView merryGoRoundTextView;

  @NonNull
  public final AppCompatCheckBox monkeyBarsCheckBox;

  @NonNull
  public final AppCompatImageView monkeyBarsImageView;

  @NonNull
  public final TextView monkeyBarsTextView;

  @NonNull
  public final AppCompatCheckBox musicalInstrumentsCheckBox;

  @NonNull
  public final AppCompatImageView musicalInstrumentsImageView;

  @NonNull
  public final TextView musicalInstrumentsTextView;

  @NonNull
  public final AppCompatCheckBox obstaclesRaceCheckBox;

  @NonNull
  public final AppCompatImageView obstaclesRaceImageView;

  @NonNull
  public final TextView obstaclesRaceTextView;

  @NonNull
  public final AppCompatCheckBox playingWaterCheckBox;

  @NonNull
  public final AppCompatImageView playingWaterImageView;

  @NonNull
  public final TextView playingWaterTextView;

  /**
   * For this item the text view comes before the image view in the field list, the constructor
   * parameters and bind's lookups, the reverse of the other triples; the positional constructor
   * call depends on that order.
   */
  @NonNull
  public final AppCompatCheckBox pumpTrackCheckBox;

  @NonNull
  public final TextView pumpTrackTextView;

  /**
   * Field and id both spell pumptrack with a lowercase t, so a layout or caller using a capital T
   * refers to a different name than this view.
   */
  @NonNull
  public final AppCompatImageView pumptrackImageView;

  @NonNull
  public final AppCompatCheckBox sandBoxCheckBox;

  @NonNull
  public final AppCompatImageView sandBoxImageView;

  @NonNull
  public final TextView sandBoxTextView;

  @NonNull
  public final AppCompatCheckBox seesawCheckBox;

  @NonNull
  public final AppCompatImageView seesawImageView;

  @NonNull
  public final TextView seesawTextView;

  @NonNull
  public final AppCompatCheckBox skateParkCheckBox;

  @NonNull
  public final AppCompatImageView skateParkImageView;

  @NonNull
  public final TextView skateParkTextView;

  @NonNull
  public final AppCompatCheckBox sleighCheckBox;

  @NonNull
  public final AppCompatImageView sleighImageView;

  @NonNull
  public final TextView sleighTextView;

  @NonNull
  public final AppCompatCheckBox slideCheckBox;

  @NonNull
  public final AppCompatImageView slideImageView;

  @NonNull
  public final TextView slideTextView;

  @NonNull
  public final AppCompatCheckBox smallHouseCheckBox;

  @NonNull
  public final AppCompatImageView smallHouseImageView;

  @NonNull
  public final TextView smallHouseTextView;

  @NonNull
  public final AppCompatCheckBox soccerCheckBox;

  @NonNull
  public final AppCompatImageView soccerImageView;

  @NonNull
  public final TextView soccerTextView;

  @NonNull
  public final AppCompatCheckBox soundCheckBox;

  @NonNull
  public final AppCompatImageView soundImageView;

  @NonNull
  public final TextView soundTextView;

  @NonNull
  public final AppCompatCheckBox swingCheckBox;

  @NonNull
  public final AppCompatImageView swingImageView;

  @NonNull
  public final TextView swingTextView;

  @NonNull
  public final AppCompatCheckBox tableCheckBox;

  @NonNull
  public final AppCompatImageView tableImageView;

  @NonNull
  public final TextView tableTextView;

  @NonNull
  public final AppCompatCheckBox tennisTableCheckBox;

  @NonNull
  public final AppCompatImageView tennisTableImageView;

  @NonNull
  public final TextView tennisTableTextView;

  @NonNull
  public final AppCompatCheckBox toiletsCheckBox;

  @NonNull
  public final AppCompatImageView toiletsImageView;

  @NonNull
  public final TextView toiletsTextView;

  @NonNull
  public final AppCompatCheckBox trampolineCheckBox;

  @NonNull
  public final AppCompatImageView trampolineImageView;

  @NonNull
  public final TextView trampolineTextView;

  @NonNull
  public final AppCompatCheckBox volleyballCheckBox;

  @NonNull
  public final AppCompatImageView volleyballImageView;

  @NonNull
  public final TextView volleyballTextView;

  @NonNull
  public final AppCompatCheckBox waterCheckBox;

  @NonNull
  public final AppCompatImageView waterImageView;

  @NonNull
  public final TextView waterTextView;

  @NonNull
  public final AppCompatCheckBox ziplineCheckBox;

  @NonNull
  public final AppCompatImageView ziplineImageView;

  /**
   * Last field and last lookup in bind; if the layout lacks it, every earlier view was already
   * found and only this id appears in the error message.
   */
  @NonNull
  public final TextView ziplineTextView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Arguments are positional and follow the field order; swapping two of the same type, such as
   * two check boxes, would still compile but wire a field to the wrong view.
   */
  private AddNewPlaygroundEquipmentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar addPlaygroundEquipmentsToolbar, @NonNull AppCompatCheckBox animalsCheckBox,
      @NonNull AppCompatImageView animalsImageView, @NonNull TextView animalsTextView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatCheckBox babySwingCheckBox,
      @NonNull AppCompatImageView babySwingImageView, @NonNull TextView babySwingTextView,
      @NonNull AppCompatCheckBox baseballCheckBox, @NonNull AppCompatImageView baseballImageView,
      @NonNull TextView baseballTextView, @NonNull AppCompatCheckBox basketballCheckBox,
      @NonNull AppCompatImageView basketballImageView, @NonNull TextView basketballTextView,
      @NonNull AppCompatCheckBox bbqCheckBox, @NonNull AppCompatImageView bbqImageView,
      @NonNull TextView bbqTextView, @NonNull AppCompatCheckBox benchCheckBox,
      @NonNull AppCompatImageView benchImageView, @NonNull TextView benchTextView,
      @NonNull AppCompatCheckBox bounceHorseCheckBox,
      @NonNull AppCompatImageView bounceHorseImageView, @NonNull TextView bounceHorseTextView,
      @NonNull AppCompatCheckBox climbingNetCheckBox,
      @NonNull AppCompatImageView climbingNetImageView, @NonNull TextView climbingNetTextView,
      @NonNull AppCompatCheckBox climbingWallCheckBox,
      @NonNull AppCompatImageView climbingWallImageView, @NonNull TextView climbingWallTextView,
      @NonNull AppCompatCheckBox disabledCheckBox, @NonNull AppCompatImageView disabledImageView,
      @NonNull TextView disabledTextView, @NonNull AppCompatCheckBox fitnessCheckBox,
      @NonNull AppCompatImageView fitnessImageView, @NonNull TextView fitnessTextView,
      @NonNull AppCompatCheckBox iceSkatingCheckBox,
      @NonNull AppCompatImageView iceSkatingImageView, @NonNull TextView iceSkatingTextView,
      @NonNull AppCompatCheckBox jungleGymCheckBox,
      @NonNull AppCompatImageView jungleGymImageView, @NonNull TextView jungleGymTextView,
      @NonNull AppCompatCheckBox logicGamesCheckBox,
      @NonNull AppCompatImageView logicGamesImageView, @NonNull TextView logicGamesTextView,
      @NonNull CoordinatorLayout mainContent, @NonNull AppCompatCheckBox merryGoRoundCheckBox,
      @NonNull AppCompatImageView merryGoRoundImageView, @NonNull TextView merryGoRoundTextView,
      @NonNull AppCompatCheckBox monkeyBarsCheckBox,
      @NonNull AppCompatImageView monkeyBarsImageView, @NonNull TextView monkeyBarsTextView,
      @NonNull AppCompatCheckBox musicalInstrumentsCheckBox,
      @NonNull AppCompatImageView musicalInstrumentsImageView,
      @NonNull TextView musicalInstrumentsTextView,
      @NonNull AppCompatCheckBox obstaclesRaceCheckBox,
      @NonNull AppCompatImageView obstaclesRaceImageView, @NonNull TextView obstaclesRaceTextView,
      @NonNull AppCompatCheckBox playingWaterCheckBox,
      @NonNull AppCompatImageView playingWaterImageView, @NonNull TextView playingWaterTextView,
      @NonNull AppCompatCheckBox pumpTrackCheckBox, @NonNull TextView pumpTrackTextView,
      @NonNull AppCompatImageView pumptrackImageView, @NonNull AppCompatCheckBox sandBoxCheckBox,
      @NonNull AppCompatImageView sandBoxImageView, @NonNull TextView sandBoxTextView,
      @NonNull AppCompatCheckBox seesawCheckBox, @NonNull AppCompatImageView seesawImageView,
      @NonNull TextView seesawTextView, @NonNull AppCompatCheckBox skateParkCheckBox,
      @NonNull AppCompatImageView skateParkImageView, @NonNull TextView skateParkTextView,
      @NonNull AppCompatCheckBox sleighCheckBox, @NonNull AppCompatImageView sleighImageView,
      @NonNull TextView sleighTextView, @NonNull AppCompatCheckBox slideCheckBox,
      @NonNull AppCompatImageView slideImageView, @NonNull TextView slideTextView,
      @NonNull AppCompatCheckBox smallHouseCheckBox,
      @NonNull AppCompatImageView smallHouseImageView, @NonNull TextView smallHouseTextView,
      @NonNull AppCompatCheckBox soccerCheckBox, @NonNull AppCompatImageView soccerImageView,
      @NonNull TextView soccerTextView, @NonNull AppCompatCheckBox soundCheckBox,
      @NonNull AppCompatImageView soundImageView, @NonNull TextView soundTextView,
      @NonNull AppCompatCheckBox swingCheckBox, @NonNull AppCompatImageView swingImageView,
      @NonNull TextView swingTextView, @NonNull AppCompatCheckBox tableCheckBox,
      @NonNull AppCompatImageView tableImageView, @NonNull TextView tableTextView,
      @NonNull AppCompatCheckBox tennisTableCheckBox,
      @NonNull AppCompatImageView tennisTableImageView, @NonNull TextView tennisTableTextView,
      @NonNull AppCompatCheckBox toiletsCheckBox, @NonNull AppCompatImageView toiletsImageView,
      @NonNull TextView toiletsTextView, @NonNull AppCompatCheckBox trampolineCheckBox,
      @NonNull AppCompatImageView trampolineImageView, @NonNull TextView trampolineTextView,
      @NonNull AppCompatCheckBox volleyballCheckBox,
      @NonNull AppCompatImageView volleyballImageView, @NonNull TextView volleyballTextView,
      @NonNull AppCompatCheckBox waterCheckBox, @NonNull AppCompatImageView waterImageView,
      @NonNull TextView waterTextView, @NonNull AppCompatCheckBox ziplineCheckBox,
      @NonNull AppCompatImageView ziplineImageView, @NonNull TextView ziplineTextView) {
    // Plain reference copies with no checks; the non-null guarantee comes from bind, not from
    // here.
    this.rootView = rootView;
    this.addPlaygroundEquipmentsToolbar = addPlaygroundEquipmentsToolbar;
    this.animalsCheckBox = animalsCheckBox;
    this.animalsImageView = animalsImageView;
    this.animalsTextView = animalsTextView;
    this.appbar = appbar;
    this.babySwingCheckBox = babySwingCheckBox;
    this.babySwingImageView = babySwingImageView;
    this.babySwingTextView = babySwingTextView;
    this.baseballCheckBox = baseballCheckBox;
    this.baseballImageView = baseballImageView;
    this.baseballTextView = baseballTextView;
    this.basketballCheckBox = basketballCheckBox;
    this.basketballImageView = basketballImageView;
    this.basketballTextView = basketballTextView;
    this.bbqCheckBox = bbqCheckBox;
    this.bbqImageView = bbqImageView;
    this.bbqTextView = bbqTextView;
    this.benchCheckBox = benchCheckBox;
    this.benchImageView = benchImageView;
    this.benchTextView = benchTextView;
    this.bounceHorseCheckBox = bounceHorseCheckBox;
    this.bounceHorseImageView = bounceHorseImageView;
    this.bounceHorseTextView = bounceHorseTextView;
    this.climbingNetCheckBox = climbingNetCheckBox;
    this.climbingNetImageView = climbingNetImageView;
    this.climbingNetTextView = climbingNetTextView;
    this.climbingWallCheckBox = climbingWallCheckBox;
    this.climbingWallImageView = climbingWallImageView;
    this.climbingWallTextView = climbingWallTextView;
    this.disabledCheckBox = disabledCheckBox;
    this.disabledImageView = disabledImageView;
    this.disabledTextView = disabledTextView;
    this.fitnessCheckBox = fitnessCheckBox;
    this.fitnessImageView = fitnessImageView;
    this.fitnessTextView = fitnessTextView;
    this.iceSkatingCheckBox = iceSkatingCheckBox;
    this.iceSkatingImageView = iceSkatingImageView;
    this.iceSkatingTextView = iceSkatingTextView;
    this.jungleGymCheckBox = jungleGymCheckBox;
    this.jungleGymImageView = jungleGymImageView;
    this.jungleGymTextView = jungleGymTextView;
    this.logicGamesCheckBox = logicGamesCheckBox;
    this.logicGamesImageView = logicGamesImageView;
    this.logicGamesTextView = logicGamesTextView;
    // Receives the same object as rootView, since bind passes the cast root for both.
    this.mainContent = mainContent;
    this.merryGoRoundCheckBox = merryGoRoundCheckBox;
    this.merryGoRoundImageView = merryGoRoundImageView;
    this.merryGoRoundTextView = merryGoRoundTextView;
    this.monkeyBarsCheckBox = monkeyBarsCheckBox;
    this.monkeyBarsImageView = monkeyBarsImageView;
    this.monkeyBarsTextView = monkeyBarsTextView;
    this.musicalInstrumentsCheckBox = musicalInstrumentsCheckBox;
    this.musicalInstrumentsImageView = musicalInstrumentsImageView;
    this.musicalInstrumentsTextView = musicalInstrumentsTextView;
    this.obstaclesRaceCheckBox = obstaclesRaceCheckBox;
    this.obstaclesRaceImageView = obstaclesRaceImageView;
    this.obstaclesRaceTextView = obstaclesRaceTextView;
    this.playingWaterCheckBox = playingWaterCheckBox;
    this.playingWaterImageView = playingWaterImageView;
    this.playingWaterTextView = playingWaterTextView;
    // Order here is check box, text view, then image view, matching the parameter list for this
    // item.
    this.pumpTrackCheckBox = pumpTrackCheckBox;
    this.pumpTrackTextView = pumpTrackTextView;
    this.pumptrackImageView = pumptrackImageView;
    this.sandBoxCheckBox = sandBoxCheckBox;
    this.sandBoxImageView = sandBoxImageView;
    this.sandBoxTextView = sandBoxTextView;
    this.seesawCheckBox = seesawCheckBox;
    this.seesawImageView = seesawImageView;
    this.seesawTextView = seesawTextView;
    this.skateParkCheckBox = skateParkCheckBox;
    this.skateParkImageView = skateParkImageView;
    this.skateParkTextView = skateParkTextView;
    this.sleighCheckBox = sleighCheckBox;
    this.sleighImageView = sleighImageView;
    this.sleighTextView = sleighTextView;
    this.slideCheckBox = slideCheckBox;
    this.slideImageView = slideImageView;
    this.slideTextView = slideTextView;
    this.smallHouseCheckBox = smallHouseCheckBox;
    this.smallHouseImageView = smallHouseImageView;
    this.smallHouseTextView = smallHouseTextView;
    this.soccerCheckBox = soccerCheckBox;
    this.soccerImageView = soccerImageView;
    this.soccerTextView = soccerTextView;
    this.soundCheckBox = soundCheckBox;
    this.soundImageView = soundImageView;
    this.soundTextView = soundTextView;
    this.swingCheckBox = swingCheckBox;
    this.swingImageView = swingImageView;
    this.swingTextView = swingTextView;
    this.tableCheckBox = tableCheckBox;
    this.tableImageView = tableImageView;
    this.tableTextView = tableTextView;
    this.tennisTableCheckBox = tennisTableCheckBox;
    this.tennisTableImageView = tennisTableImageView;
    this.tennisTableTextView = tennisTableTextView;
    this.toiletsCheckBox = toiletsCheckBox;
    this.toiletsImageView = toiletsImageView;
    this.toiletsTextView = toiletsTextView;
    this.trampolineCheckBox = trampolineCheckBox;
    this.trampolineImageView = trampolineImageView;
    this.trampolineTextView = trampolineTextView;
    this.volleyballCheckBox = volleyballCheckBox;
    this.volleyballImageView = volleyballImageView;
    this.volleyballTextView = volleyballTextView;
    this.waterCheckBox = waterCheckBox;
    this.waterImageView = waterImageView;
    this.waterTextView = waterTextView;
    this.ziplineCheckBox = ziplineCheckBox;
    this.ziplineImageView = ziplineImageView;
    // Last assignment; from here no field can be reassigned, though the views themselves stay
    // mutable.
    this.ziplineTextView = ziplineTextView;
  }

  /**
   * Returns the root held since construction, typed as CoordinatorLayout rather than View, so
   * callers needing that type can use it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument inflate with no parent and no attaching; as with
   * LayoutInflater on a null root, the root's own layout attributes get no parent to turn them
   * into layout params.
   */
  @NonNull
  public static AddNewPlaygroundEquipmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so addView is skipped and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added through
   * parent.addView. When it is false, a given parent only supplies layout params for the root.
   */
  @NonNull
  public static AddNewPlaygroundEquipmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root itself; when attaching,
    // LayoutInflater returns the parent instead, which bind could not use as the CoordinatorLayout
    // root.
    View root = inflater.inflate(R.layout.add_new_playground_equipments, parent, false);
    // Attaching by hand after inflating gives the same tree as inflating with attach set, while
    // root still points at the layout root; with false, the root stays detached and the caller
    // places it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after the root was added, so on a missing view the exception is thrown with the
    // root already inside parent; a caller that catches it must remove the view there itself.
    return bind(root);
  }

  /**
   * Builds a binding over an existing tree; the view must be a CoordinatorLayout with every
   * required id beneath it. Otherwise bind throws NullPointerException for a missing id, or
   * ClassCastException from the root cast, and returns nothing.
   */
  @NonNull
  public static AddNewPlaygroundEquipmentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    // Breaking out of the labeled block skips the return, so the only way past it is the throw.
    // For example, if babySwingImageView and ziplineTextView are both absent, id is left at
    // R.id.babySwingImageView and only that name is reported.
    missingId: {
      // id is set before each lookup so that, at any break, it holds exactly the id that failed.
      id = R.id.add_playground_equipments_toolbar;
      // findChildViewById gives null when no view under the root has this id; a view with the id
      // but another class makes the assignment to this typed local throw ClassCastException
      // instead of breaking.
      Toolbar addPlaygroundEquipmentsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addPlaygroundEquipmentsToolbar == null) {
        break missingId;
      }

      id = R.id.animalsCheckBox;
      AppCompatCheckBox animalsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (animalsCheckBox == null) {
        break missingId;
      }

      id = R.id.animalsImageView;
      AppCompatImageView animalsImageView = ViewBindings.findChildViewById(rootView, id);
      if (animalsImageView == null) {
        break missingId;
      }

      id = R.id.animalsTextView;
      TextView animalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (animalsTextView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.babySwingCheckBox;
      AppCompatCheckBox babySwingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (babySwingCheckBox == null) {
        break missingId;
      }

      id = R.id.babySwingImageView;
      AppCompatImageView babySwingImageView = ViewBindings.findChildViewById(rootView, id);
      if (babySwingImageView == null) {
        break missingId;
      }

      id = R.id.babySwingTextView;
      TextView babySwingTextView = ViewBindings.findChildViewById(rootView, id);
      if (babySwingTextView == null) {
        break missingId;
      }

      id = R.id.baseballCheckBox;
      AppCompatCheckBox baseballCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (baseballCheckBox == null) {
        break missingId;
      }

      id = R.id.baseballImageView;
      AppCompatImageView baseballImageView = ViewBindings.findChildViewById(rootView, id);
      if (baseballImageView == null) {
        break missingId;
      }

      id = R.id.baseballTextView;
      TextView baseballTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseballTextView == null) {
        break missingId;
      }

      id = R.id.basketballCheckBox;
      AppCompatCheckBox basketballCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (basketballCheckBox == null) {
        break missingId;
      }

      id = R.id.basketballImageView;
      AppCompatImageView basketballImageView = ViewBindings.findChildViewById(rootView, id);
      if (basketballImageView == null) {
        break missingId;
      }

      id = R.id.basketballTextView;
      TextView basketballTextView = ViewBindings.findChildViewById(rootView, id);
      if (basketballTextView == null) {
        break missingId;
      }

      id = R.id.bbqCheckBox;
      AppCompatCheckBox bbqCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bbqCheckBox == null) {
        break missingId;
      }

      id = R.id.bbqImageView;
      AppCompatImageView bbqImageView = ViewBindings.findChildViewById(rootView, id);
      if (bbqImageView == null) {
        break missingId;
      }

      id = R.id.bbqTextView;
      TextView bbqTextView = ViewBindings.findChildViewById(rootView, id);
      if (bbqTextView == null) {
        break missingId;
      }

      id = R.id.benchCheckBox;
      AppCompatCheckBox benchCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (benchCheckBox == null) {
        break missingId;
      }

      id = R.id.benchImageView;
      AppCompatImageView benchImageView = ViewBindings.findChildViewById(rootView, id);
      if (benchImageView == null) {
        break missingId;
      }

      id = R.id.benchTextView;
      TextView benchTextView = ViewBindings.findChildViewById(rootView, id);
      if (benchTextView == null) {
        break missingId;
      }

      id = R.id.bounceHorseCheckBox;
      AppCompatCheckBox bounceHorseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (bounceHorseCheckBox == null) {
        break missingId;
      }

      id = R.id.bounceHorseImageView;
      AppCompatImageView bounceHorseImageView = ViewBindings.findChildViewById(rootView, id);
      if (bounceHorseImageView == null) {
        break missingId;
      }

      id = R.id.bounceHorseTextView;
      TextView bounceHorseTextView = ViewBindings.findChildViewById(rootView, id);
      if (bounceHorseTextView == null) {
        break missingId;
      }

      id = R.id.climbingNetCheckBox;
      AppCompatCheckBox climbingNetCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (climbingNetCheckBox == null) {
        break missingId;
      }

      id = R.id.climbingNetImageView;
      AppCompatImageView climbingNetImageView = ViewBindings.findChildViewById(rootView, id);
      if (climbingNetImageView == null) {
        break missingId;
      }

      id = R.id.climbingNetTextView;
      TextView climbingNetTextView = ViewBindings.findChildViewById(rootView, id);
      if (climbingNetTextView == null) {
        break missingId;
      }

      id = R.id.climbingWallCheckBox;
      AppCompatCheckBox climbingWallCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (climbingWallCheckBox == null) {
        break missingId;
      }

      id = R.id.climbingWallImageView;
      AppCompatImageView climbingWallImageView = ViewBindings.findChildViewById(rootView, id);
      if (climbingWallImageView == null) {
        break missingId;
      }

      id = R.id.climbingWallTextView;
      TextView climbingWallTextView = ViewBindings.findChildViewById(rootView, id);
      if (climbingWallTextView == null) {
        break missingId;
      }

      id = R.id.disabledCheckBox;
      AppCompatCheckBox disabledCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (disabledCheckBox == null) {
        break missingId;
      }

      id = R.id.disabledImageView;
      AppCompatImageView disabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (disabledImageView == null) {
        break missingId;
      }

      id = R.id.disabledTextView;
      TextView disabledTextView = ViewBindings.findChildViewById(rootView, id);
      if (disabledTextView == null) {
        break missingId;
      }

      id = R.id.fitnessCheckBox;
      AppCompatCheckBox fitnessCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (fitnessCheckBox == null) {
        break missingId;
      }

      id = R.id.fitnessImageView;
      AppCompatImageView fitnessImageView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessImageView == null) {
        break missingId;
      }

      id = R.id.fitnessTextView;
      TextView fitnessTextView = ViewBindings.findChildViewById(rootView, id);
      if (fitnessTextView == null) {
        break missingId;
      }

      id = R.id.iceSkatingCheckBox;
      AppCompatCheckBox iceSkatingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (iceSkatingCheckBox == null) {
        break missingId;
      }

      id = R.id.iceSkatingImageView;
      AppCompatImageView iceSkatingImageView = ViewBindings.findChildViewById(rootView, id);
      if (iceSkatingImageView == null) {
        break missingId;
      }

      id = R.id.iceSkatingTextView;
      TextView iceSkatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (iceSkatingTextView == null) {
        break missingId;
      }

      id = R.id.jungleGymCheckBox;
      AppCompatCheckBox jungleGymCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (jungleGymCheckBox == null) {
        break missingId;
      }

      id = R.id.jungleGymImageView;
      AppCompatImageView jungleGymImageView = ViewBindings.findChildViewById(rootView, id);
      if (jungleGymImageView == null) {
        break missingId;
      }

      id = R.id.jungleGymTextView;
      TextView jungleGymTextView = ViewBindings.findChildViewById(rootView, id);
      if (jungleGymTextView == null) {
        break missingId;
      }

      id = R.id.logicGamesCheckBox;
      AppCompatCheckBox logicGamesCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (logicGamesCheckBox == null) {
        break missingId;
      }

      id = R.id.logicGamesImageView;
      AppCompatImageView logicGamesImageView = ViewBindings.findChildViewById(rootView, id);
      if (logicGamesImageView == null) {
        break missingId;
      }

      id = R.id.logicGamesTextView;
      TextView logicGamesTextView = ViewBindings.findChildViewById(rootView, id);
      if (logicGamesTextView == null) {
        break missingId;
      }

      // Uses the root itself, so this step can never be missing. The cast runs only after all
      // earlier lookups succeeded, so with a root of another type, a missing earlier view is still
      // reported first.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.merryGoRoundCheckBox;
      AppCompatCheckBox merryGoRoundCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (merryGoRoundCheckBox == null) {
        break missingId;
      }

      id = R.id.merryGoRoundImageView;
      AppCompatImageView merryGoRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (merryGoRoundImageView == null) {
        break missingId;
      }

      id = R.id.merryGoRoundTextView;
      TextView merryGoRoundTextView = ViewBindings.findChildViewById(rootView, id);
      if (merryGoRoundTextView == null) {
        break missingId;
      }

      id = R.id.monkeyBarsCheckBox;
      AppCompatCheckBox monkeyBarsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (monkeyBarsCheckBox == null) {
        break missingId;
      }

      id = R.id.monkeyBarsImageView;
      AppCompatImageView monkeyBarsImageView = ViewBindings.findChildViewById(rootView, id);
      if (monkeyBarsImageView == null) {
        break missingId;
      }

      id = R.id.monkeyBarsTextView;
      TextView monkeyBarsTextView = ViewBindings.findChildViewById(rootView, id);
      if (monkeyBarsTextView == null) {
        break missingId;
      }

      id = R.id.musicalInstrumentsCheckBox;
      AppCompatCheckBox musicalInstrumentsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (musicalInstrumentsCheckBox == null) {
        break missingId;
      }

      id = R.id.musicalInstrumentsImageView;
      AppCompatImageView musicalInstrumentsImageView = ViewBindings.findChildViewById(rootView, id);
      if (musicalInstrumentsImageView == null) {
        break missingId;
      }

      id = R.id.musicalInstrumentsTextView;
      TextView musicalInstrumentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicalInstrumentsTextView == null) {
        break missingId;
      }

      id = R.id.obstaclesRaceCheckBox;
      AppCompatCheckBox obstaclesRaceCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesRaceCheckBox == null) {
        break missingId;
      }

      id = R.id.obstaclesRaceImageView;
      AppCompatImageView obstaclesRaceImageView = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesRaceImageView == null) {
        break missingId;
      }

      id = R.id.obstaclesRaceTextView;
      TextView obstaclesRaceTextView = ViewBindings.findChildViewById(rootView, id);
      if (obstaclesRaceTextView == null) {
        break missingId;
      }

      id = R.id.playingWaterCheckBox;
      AppCompatCheckBox playingWaterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (playingWaterCheckBox == null) {
        break missingId;
      }

      id = R.id.playingWaterImageView;
      AppCompatImageView playingWaterImageView = ViewBindings.findChildViewById(rootView, id);
      if (playingWaterImageView == null) {
        break missingId;
      }

      id = R.id.playingWaterTextView;
      TextView playingWaterTextView = ViewBindings.findChildViewById(rootView, id);
      if (playingWaterTextView == null) {
        break missingId;
      }

      // For this item the text view is fetched before the image view, keeping step with the
      // constructor's parameter order.
      id = R.id.pumpTrackCheckBox;
      AppCompatCheckBox pumpTrackCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pumpTrackCheckBox == null) {
        break missingId;
      }

      id = R.id.pumpTrackTextView;
      TextView pumpTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (pumpTrackTextView == null) {
        break missingId;
      }

      // Id spelled pumptrackImageView; a layout naming it with a capital T yields a different id,
      // and the block ends here.
      id = R.id.pumptrackImageView;
      AppCompatImageView pumptrackImageView = ViewBindings.findChildViewById(rootView, id);
      if (pumptrackImageView == null) {
        break missingId;
      }

      id = R.id.sandBoxCheckBox;
      AppCompatCheckBox sandBoxCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sandBoxCheckBox == null) {
        break missingId;
      }

      id = R.id.sandBoxImageView;
      AppCompatImageView sandBoxImageView = ViewBindings.findChildViewById(rootView, id);
      if (sandBoxImageView == null) {
        break missingId;
      }

      id = R.id.sandBoxTextView;
      TextView sandBoxTextView = ViewBindings.findChildViewById(rootView, id);
      if (sandBoxTextView == null) {
        break missingId;
      }

      id = R.id.seesawCheckBox;
      AppCompatCheckBox seesawCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (seesawCheckBox == null) {
        break missingId;
      }

      id = R.id.seesawImageView;
      AppCompatImageView seesawImageView = ViewBindings.findChildViewById(rootView, id);
      if (seesawImageView == null) {
        break missingId;
      }

      id = R.id.seesawTextView;
      TextView seesawTextView = ViewBindings.findChildViewById(rootView, id);
      if (seesawTextView == null) {
        break missingId;
      }

      id = R.id.skateParkCheckBox;
      AppCompatCheckBox skateParkCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (skateParkCheckBox == null) {
        break missingId;
      }

      id = R.id.skateParkImageView;
      AppCompatImageView skateParkImageView = ViewBindings.findChildViewById(rootView, id);
      if (skateParkImageView == null) {
        break missingId;
      }

      id = R.id.skateParkTextView;
      TextView skateParkTextView = ViewBindings.findChildViewById(rootView, id);
      if (skateParkTextView == null) {
        break missingId;
      }

      id = R.id.sleighCheckBox;
      AppCompatCheckBox sleighCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (sleighCheckBox == null) {
        break missingId;
      }

      id = R.id.sleighImageView;
      AppCompatImageView sleighImageView = ViewBindings.findChildViewById(rootView, id);
      if (sleighImageView == null) {
        break missingId;
      }

      id = R.id.sleighTextView;
      TextView sleighTextView = ViewBindings.findChildViewById(rootView, id);
      if (sleighTextView == null) {
        break missingId;
      }

      id = R.id.slideCheckBox;
      AppCompatCheckBox slideCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (slideCheckBox == null) {
        break missingId;
      }

      id = R.id.slideImageView;
      AppCompatImageView slideImageView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageView == null) {
        break missingId;
      }

      id = R.id.slideTextView;
      TextView slideTextView = ViewBindings.findChildViewById(rootView, id);
      if (slideTextView == null) {
        break missingId;
      }

      id = R.id.smallHouseCheckBox;
      AppCompatCheckBox smallHouseCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (smallHouseCheckBox == null) {
        break missingId;
      }

      id = R.id.smallHouseImageView;
      AppCompatImageView smallHouseImageView = ViewBindings.findChildViewById(rootView, id);
      if (smallHouseImageView == null) {
        break missingId;
      }

      id = R.id.smallHouseTextView;
      TextView smallHouseTextView = ViewBindings.findChildViewById(rootView, id);
      if (smallHouseTextView == null) {
        break missingId;
      }

      id = R.id.soccerCheckBox;
      AppCompatCheckBox soccerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (soccerCheckBox == null) {
        break missingId;
      }

      id = R.id.soccerImageView;
      AppCompatImageView soccerImageView = ViewBindings.findChildViewById(rootView, id);
      if (soccerImageView == null) {
        break missingId;
      }

      id = R.id.soccerTextView;
      TextView soccerTextView = ViewBindings.findChildViewById(rootView, id);
      if (soccerTextView == null) {
        break missingId;
      }

      id = R.id.soundCheckBox;
      AppCompatCheckBox soundCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (soundCheckBox == null) {
        break missingId;
      }

      id = R.id.soundImageView;
      AppCompatImageView soundImageView = ViewBindings.findChildViewById(rootView, id);
      if (soundImageView == null) {
        break missingId;
      }

      id = R.id.soundTextView;
      TextView soundTextView = ViewBindings.findChildViewById(rootView, id);
      if (soundTextView == null) {
        break missingId;
      }

      id = R.id.swingCheckBox;
      AppCompatCheckBox swingCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (swingCheckBox == null) {
        break missingId;
      }

      id = R.id.swingImageView;
      AppCompatImageView swingImageView = ViewBindings.findChildViewById(rootView, id);
      if (swingImageView == null) {
        break missingId;
      }

      id = R.id.swingTextView;
      TextView swingTextView = ViewBindings.findChildViewById(rootView, id);
      if (swingTextView == null) {
        break missingId;
      }

      id = R.id.tableCheckBox;
      AppCompatCheckBox tableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tableCheckBox == null) {
        break missingId;
      }

      id = R.id.tableImageView;
      AppCompatImageView tableImageView = ViewBindings.findChildViewById(rootView, id);
      if (tableImageView == null) {
        break missingId;
      }

      id = R.id.tableTextView;
      TextView tableTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableTextView == null) {
        break missingId;
      }

      id = R.id.tennisTableCheckBox;
      AppCompatCheckBox tennisTableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tennisTableCheckBox == null) {
        break missingId;
      }

      id = R.id.tennisTableImageView;
      AppCompatImageView tennisTableImageView = ViewBindings.findChildViewById(rootView, id);
      if (tennisTableImageView == null) {
        break missingId;
      }

      id = R.id.tennisTableTextView;
      TextView tennisTableTextView = ViewBindings.findChildViewById(rootView, id);
      if (tennisTableTextView == null) {
        break missingId;
      }

      id = R.id.toiletsCheckBox;
      AppCompatCheckBox toiletsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (toiletsCheckBox == null) {
        break missingId;
      }

      id = R.id.toiletsImageView;
      AppCompatImageView toiletsImageView = ViewBindings.findChildViewById(rootView, id);
      if (toiletsImageView == null) {
        break missingId;
      }

      id = R.id.toiletsTextView;
      TextView toiletsTextView = ViewBindings.findChildViewById(rootView, id);
      if (toiletsTextView == null) {
        break missingId;
      }

      id = R.id.trampolineCheckBox;
      AppCompatCheckBox trampolineCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trampolineCheckBox == null) {
        break missingId;
      }

      id = R.id.trampolineImageView;
      AppCompatImageView trampolineImageView = ViewBindings.findChildViewById(rootView, id);
      if (trampolineImageView == null) {
        break missingId;
      }

      id = R.id.trampolineTextView;
      TextView trampolineTextView = ViewBindings.findChildViewById(rootView, id);
      if (trampolineTextView == null) {
        break missingId;
      }

      id = R.id.volleyballCheckBox;
      AppCompatCheckBox volleyballCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (volleyballCheckBox == null) {
        break missingId;
      }

      id = R.id.volleyballImageView;
      AppCompatImageView volleyballImageView = ViewBindings.findChildViewById(rootView, id);
      if (volleyballImageView == null) {
        break missingId;
      }

      id = R.id.volleyballTextView;
      TextView volleyballTextView = ViewBindings.findChildViewById(rootView, id);
      if (volleyballTextView == null) {
        break missingId;
      }

      id = R.id.waterCheckBox;
      AppCompatCheckBox waterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (waterCheckBox == null) {
        break missingId;
      }

      id = R.id.waterImageView;
      AppCompatImageView waterImageView = ViewBindings.findChildViewById(rootView, id);
      if (waterImageView == null) {
        break missingId;
      }

      id = R.id.waterTextView;
      TextView waterTextView = ViewBindings.findChildViewById(rootView, id);
      if (waterTextView == null) {
        break missingId;
      }

      id = R.id.ziplineCheckBox;
      AppCompatCheckBox ziplineCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ziplineCheckBox == null) {
        break missingId;
      }

      id = R.id.ziplineImageView;
      AppCompatImageView ziplineImageView = ViewBindings.findChildViewById(rootView, id);
      if (ziplineImageView == null) {
        break missingId;
      }

      // Final lookup; getting past it means every required view exists and construction can
      // proceed.
      id = R.id.ziplineTextView;
      TextView ziplineTextView = ViewBindings.findChildViewById(rootView, id);
      if (ziplineTextView == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field; this cannot fail here because the
      // cast for mainContent already succeeded on the same object. Arguments must follow the
      // constructor's order exactly.
      return new AddNewPlaygroundEquipmentsBinding((CoordinatorLayout) rootView,
          addPlaygroundEquipmentsToolbar, animalsCheckBox, animalsImageView, animalsTextView,
          appbar, babySwingCheckBox, babySwingImageView, babySwingTextView, baseballCheckBox,
          baseballImageView, baseballTextView, basketballCheckBox, basketballImageView,
          basketballTextView, bbqCheckBox, bbqImageView, bbqTextView, benchCheckBox, benchImageView,
          benchTextView, bounceHorseCheckBox, bounceHorseImageView, bounceHorseTextView,
          climbingNetCheckBox, climbingNetImageView, climbingNetTextView, climbingWallCheckBox,
          climbingWallImageView, climbingWallTextView, disabledCheckBox, disabledImageView,
          disabledTextView, fitnessCheckBox, fitnessImageView, fitnessTextView, iceSkatingCheckBox,
          iceSkatingImageView, iceSkatingTextView, jungleGymCheckBox, jungleGymImageView,
          jungleGymTextView, logicGamesCheckBox, logicGamesImageView, logicGamesTextView,
          mainContent, merryGoRoundCheckBox, merryGoRoundImageView, merryGoRoundTextView,
          monkeyBarsCheckBox, monkeyBarsImageView, monkeyBarsTextView, musicalInstrumentsCheckBox,
          musicalInstrumentsImageView, musicalInstrumentsTextView, obstaclesRaceCheckBox,
          obstaclesRaceImageView, obstaclesRaceTextView, playingWaterCheckBox,
          playingWaterImageView, playingWaterTextView, pumpTrackCheckBox, pumpTrackTextView,
          pumptrackImageView, sandBoxCheckBox, sandBoxImageView, sandBoxTextView, seesawCheckBox,
          seesawImageView, seesawTextView, skateParkCheckBox, skateParkImageView, skateParkTextView,
          sleighCheckBox, sleighImageView, sleighTextView, slideCheckBox, slideImageView,
          slideTextView, smallHouseCheckBox, smallHouseImageView, smallHouseTextView,
          soccerCheckBox, soccerImageView, soccerTextView, soundCheckBox, soundImageView,
          soundTextView, swingCheckBox, swingImageView, swingTextView, tableCheckBox,
          tableImageView, tableTextView, tennisTableCheckBox, tennisTableImageView,
          tennisTableTextView, toiletsCheckBox, toiletsImageView, toiletsTextView,
          trampolineCheckBox, trampolineImageView, trampolineTextView, volleyballCheckBox,
          volleyballImageView, volleyballTextView, waterCheckBox, waterImageView, waterTextView,
          ziplineCheckBox, ziplineImageView, ziplineTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:type/entry, so the message names the view, such as one ending in id/appbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended with concat and thrown as NullPointerException; the constructor never
    // ran, so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
