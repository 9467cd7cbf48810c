/*
 * Connects the views of the settings_main layout to typed fields, so callers can reach each row,
 * divider, app bar and toolbar without their own lookups. Either inflate method builds the view
 * tree from R.layout.settings_main and passes its root to bind. bind resolves every required child
 * by id and hands them all to the private constructor. The resulting object only holds references
 * into that one tree, and its root is both what getRoot returns and the mainContent field. If a
 * view is missing, binding stops with a NullPointerException that names the first id not found, so
 * no partly filled instance is ever built.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jalsanor.android.R;

/**
 * The {@code SettingsMainBinding} class binds the UI view components defined in the "settings_main.xml"
 * layout file to their corresponding Android widget classes.
 * */
public final class SettingsMainBinding implements ViewBinding {

    /**
     * Root of the bound tree and the value getRoot returns. bind stores the same object in
     * mainContent, so both fields point at one CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field is final and set once by the private constructor from bind's lookups, so
     * it stays tied to the tree it was bound from. Binding a freshly inflated layout needs a new
     * instance.
     */
    @NonNull
    public final ImageView bugImageView;

    @NonNull
    public final ConstraintLayout bugLayout;

    @NonNull
    public final TextView bugTextView;

    @NonNull
    public final View eighthDivider;

    @NonNull
    public final View fifthDivider;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final ImageView firstNameImageView;

    @NonNull
    public final ConstraintLayout firstNameLayout;

    @NonNull
    public final TextView firstNameTextView;

    @NonNull
    public final View fourthDivider;

    @NonNull
    public final ImageView helpImageView;

    @NonNull
    public final ConstraintLayout helpLayout;

    @NonNull
    public final TextView helpTextView;

    /**
     * Holds the same object as rootView, because bind takes it from a cast of the root rather than
     * from an id search.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final AppBarLayout settingsAppbar;

    @NonNull
    public final ConstraintLayout settingsMainLayout;

    /**
     * Looked up under the id settings_main_toolbar, which is not spelled like the field; the other
     * fields here share their id's name.
     */
    @NonNull
    public final Toolbar settingsMainToolbar;

    @NonNull
    public final View seventhDivider;

    @NonNull
    public final ImageView signOutImageView;

    @NonNull
    public final ConstraintLayout signOutLayout;

    @NonNull
    public final TextView signOutTextView;

    @NonNull
    public final View sixthDivider;

    @NonNull
    public final ImageView spreadWordImageView;

    @NonNull
    public final ConstraintLayout spreadWordLayout;

    @NonNull
    public final TextView spreadWordTextView;

    @NonNull
    public final ImageView suggestImageView;

    @NonNull
    public final ConstraintLayout suggestLayout;

    @NonNull
    public final TextView suggestTextView;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final ImageView versionImageView;

    @NonNull
    public final ConstraintLayout versionLayout;

    @NonNull
    public final TextView versionTextView;

    /**
     * Private, so instances only come from bind, which has already checked that every argument is
     * non-null; the constructor stores them without further checks.
     */
    private SettingsMainBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView bugImageView, @NonNull ConstraintLayout bugLayout,
            @NonNull TextView bugTextView, @NonNull View eighthDivider,
            @NonNull View fifthDivider, @NonNull View firstDivider,
            @NonNull ImageView firstNameImageView, @NonNull ConstraintLayout firstNameLayout,
            @NonNull TextView firstNameTextView, @NonNull View fourthDivider,
            @NonNull ImageView helpImageView, @NonNull ConstraintLayout helpLayout,
            @NonNull TextView helpTextView, @NonNull CoordinatorLayout mainContent,
            @NonNull AppBarLayout settingsAppbar, @NonNull ConstraintLayout settingsMainLayout,
            @NonNull Toolbar settingsMainToolbar, @NonNull View seventhDivider,
            @NonNull ImageView signOutImageView, @NonNull ConstraintLayout signOutLayout,
            @NonNull TextView signOutTextView, @NonNull View sixthDivider,
            @NonNull ImageView spreadWordImageView, @NonNull ConstraintLayout spreadWordLayout,
            @NonNull TextView spreadWordTextView, @NonNull ImageView suggestImageView,
            @NonNull ConstraintLayout suggestLayout, @NonNull TextView suggestTextView,
            @NonNull View thirdDivider, @NonNull ImageView versionImageView,
            @NonNull ConstraintLayout versionLayout, @NonNull TextView versionTextView) {
      this.rootView = rootView;
      this.bugImageView = bugImageView;
      this.bugLayout = bugLayout;
      this.bugTextView = bugTextView;
      this.eighthDivider = eighthDivider;
      this.fifthDivider = fifthDivider;
      this.firstDivider = firstDivider;
      this.firstNameImageView = firstNameImageView;
      this.firstNameLayout = firstNameLayout;
      this.firstNameTextView = firstNameTextView;
      this.fourthDivider = fourthDivider;
      this.helpImageView = helpImageView;
      this.helpLayout = helpLayout;
      this.helpTextView = helpTextView;
      this.mainContent = mainContent;
      this.settingsAppbar = settingsAppbar;
      this.settingsMainLayout = settingsMainLayout;
      this.settingsMainToolbar = settingsMainToolbar;
      this.seventhDivider = seventhDivider;
      this.signOutImageView = signOutImageView;
      this.signOutLayout = signOutLayout;
      this.signOutTextView = signOutTextView;
      this.sixthDivider = sixthDivider;
      this.spreadWordImageView = spreadWordImageView;
      this.spreadWordLayout = spreadWordLayout;
      this.spreadWordTextView = spreadWordTextView;
      this.suggestImageView = suggestImageView;
      this.suggestLayout = suggestLayout;
      this.suggestTextView = suggestTextView;
      this.thirdDivider = thirdDivider;
      this.versionImageView = versionImageView;
      this.versionLayout = versionLayout;
      this.versionTextView = versionTextView;
    }

    /**
     * Returns exactly the view bind received, satisfying ViewBinding so code written against that
     * interface can reach the tree.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
      return rootView;
    }

    /**
     * Inflates with no parent and no attachment. LayoutInflater only creates layout params for the
     * root when a parent is given, so the root here gets none from a parent.
     */
    @NonNull
    public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
      // the new layout and not the parent. The parent is still passed so LayoutInflater can build
      // layout params for the root from it.
      View root = inflater.inflate(R.layout.settings_main, parent, false);
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly. The one-argument inflate never reaches this branch since it passes false.
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding runs after attaching, so a layout missing an id throws only after its root has
      // already been added to the parent.
      return bind(root);
    }

    /**
     * Resolves every required view in a fixed order and stops at the first one it cannot find.
     */
    @NonNull
    public static SettingsMainBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      // This is done to optimize the compiled bytecode for size and performance.
      int id;
      // Each step writes its resource id to id before searching, so when a break leaves this
      // labelled block, id still holds the id that failed. The code after the block runs only on
      // failure, because success returns from inside it. Example: if bugImageView and bugLayout
      // are found but bugTextView is not, id equals R.id.bugTextView when the message is built.
      missingId: {
        id = R.id.bugImageView;
        // ViewBindings.findChildViewById searches the root's children and their descendants and
        // returns null when nothing matches. A view found under this id but of another class fails
        // the generic assignment with a ClassCastException instead of the missing-id error.
        ImageView bugImageView = ViewBindings.findChildViewById(rootView, id);
        if (bugImageView == null) {
          break missingId;
        }

        id = R.id.bugLayout;
        ConstraintLayout bugLayout = ViewBindings.findChildViewById(rootView, id);
        if (bugLayout == null) {
          break missingId;
        }

        id = R.id.bugTextView;
        TextView bugTextView = ViewBindings.findChildViewById(rootView, id);
        if (bugTextView == null) {
          break missingId;
        }

        id = R.id.eighthDivider;
        View eighthDivider = ViewBindings.findChildViewById(rootView, id);
        if (eighthDivider == null) {
          break missingId;
        }

        id = R.id.fifthDivider;
        View fifthDivider = ViewBindings.findChildViewById(rootView, id);
        if (fifthDivider == null) {
          break missingId;
        }

        id = R.id.firstDivider;
        View firstDivider = ViewBindings.findChildViewById(rootView, id);
        if (firstDivider == null) {
          break missingId;
        }

        id = R.id.firstNameImageView;
        ImageView firstNameImageView = ViewBindings.findChildViewById(rootView, id);
        if (firstNameImageView == null) {
          break missingId;
        }

        id = R.id.firstNameLayout;
        ConstraintLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstNameLayout == null) {
          break missingId;
        }

        id = R.id.firstNameTextView;
        TextView firstNameTextView = ViewBindings.findChildViewById(rootView, id);
        if (firstNameTextView == null) {
          break missingId;
        }

        id = R.id.fourthDivider;
        View fourthDivider = ViewBindings.findChildViewById(rootView, id);
        if (fourthDivider == null) {
          break missingId;
        }

        id = R.id.helpImageView;
        ImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
        if (helpImageView == null) {
          break missingId;
        }

        id = R.id.helpLayout;
        ConstraintLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
        if (helpLayout == null) {
          break missingId;
        }

        id = R.id.helpTextView;
        TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
        if (helpTextView == null) {
          break missingId;
        }

        // The root is used directly because findChildViewById only searches below the root and
        // would never return it. A root that is not a CoordinatorLayout fails here with a
        // ClassCastException, before any of the later ids are checked.
        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

        id = R.id.settingsAppbar;
        AppBarLayout settingsAppbar = ViewBindings.findChildViewById(rootView, id);
        if (settingsAppbar == null) {
          break missingId;
        }

        id = R.id.settingsMainLayout;
        ConstraintLayout settingsMainLayout = ViewBindings.findChildViewById(rootView, id);
        if (settingsMainLayout == null) {
          break missingId;
        }

        id = R.id.settings_main_toolbar;
        Toolbar settingsMainToolbar = ViewBindings.findChildViewById(rootView, id);
        if (settingsMainToolbar == null) {
          break missingId;
        }

        // Lookups continue in the same pattern, and this order decides which id is reported when
        // several are missing.
        id = R.id.seventhDivider;
        View seventhDivider = ViewBindings.findChildViewById(rootView, id);
        if (seventhDivider == null) {
          break missingId;
        }

        id = R.id.signOutImageView;
        ImageView signOutImageView = ViewBindings.findChildViewById(rootView, id);
        if (signOutImageView == null) {
          break missingId;
        }

        id = R.id.signOutLayout;
        ConstraintLayout signOutLayout = ViewBindings.findChildViewById(rootView, id);
        if (signOutLayout == null) {
          break missingId;
        }

        id = R.id.signOutTextView;
        TextView signOutTextView = ViewBindings.findChildViewById(rootView, id);
        if (signOutTextView == null) {
          break missingId;
        }

        id = R.id.sixthDivider;
        View sixthDivider = ViewBindings.findChildViewById(rootView, id);
        if (sixthDivider == null) {
          break missingId;
        }

        id = R.id.spreadWordImageView;
        ImageView spreadWordImageView = ViewBindings.findChildViewById(rootView, id);
        if (spreadWordImageView == null) {
          break missingId;
        }

        id = R.id.spreadWordLayout;
        ConstraintLayout spreadWordLayout = ViewBindings.findChildViewById(rootView, id);
        if (spreadWordLayout == null) {
          break missingId;
        }

        id = R.id.spreadWordTextView;
        TextView spreadWordTextView = ViewBindings.findChildViewById(rootView, id);
        if (spreadWordTextView == null) {
          break missingId;
        }

        id = R.id.suggestImageView;
        ImageView suggestImageView = ViewBindings.findChildViewById(rootView, id);
        if (suggestImageView == null) {
          break missingId;
        }

        id = R.id.suggestLayout;
        ConstraintLayout suggestLayout = ViewBindings.findChildViewById(rootView, id);
        if (suggestLayout == null) {
          break missingId;
        }

        id = R.id.suggestTextView;
        TextView suggestTextView = ViewBindings.findChildViewById(rootView, id);
        if (suggestTextView == null) {
          break missingId;
        }

        id = R.id.thirdDivider;
        View thirdDivider = ViewBindings.findChildViewById(rootView, id);
        if (thirdDivider == null) {
          break missingId;
        }

        id = R.id.versionImageView;
        ImageView versionImageView = ViewBindings.findChildViewById(rootView, id);
        if (versionImageView == null) {
          break missingId;
        }

        id = R.id.versionLayout;
        ConstraintLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
        if (versionLayout == null) {
          break missingId;
        }

        // Last lookup. Because the checks run in this order, a layout lacking both versionTextView
        // and bugImageView reports bugImageView.
        id = R.id.versionTextView;
        TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
        if (versionTextView == null) {
          break missingId;
        }

        // Reached only when every lookup succeeded, so all arguments are non-null. rootView is
        // cast again for the private root field and is the same object as mainContent.
        return new SettingsMainBinding((CoordinatorLayout) rootView, bugImageView, bugLayout,
            bugTextView, eighthDivider, fifthDivider, firstDivider, firstNameImageView,
            firstNameLayout, firstNameTextView, fourthDivider, helpImageView, helpLayout,
            helpTextView, mainContent, settingsAppbar, settingsMainLayout, settingsMainToolbar,
            seventhDivider, signOutImageView, signOutLayout, signOutTextView, sixthDivider,
            spreadWordImageView, spreadWordLayout, spreadWordTextView, suggestImageView,
            suggestLayout, suggestTextView, thirdDivider, versionImageView, versionLayout,
            versionTextView);
      }
      // Turns the failing numeric id back into its full resource name so the message identifies
      // the view; this uses the Resources reachable from the root.
      String missingId = rootView.getResources().getResourceName(id);
      // Thrown as a NullPointerException, so any layout missing a required view surfaces with this
      // type from both bind and inflate.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
