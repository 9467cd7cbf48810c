/*
 * Binds the views of the settings_profile layout to typed fields: a first-name text field with its
 * input layout, an app bar and a toolbar inside a CoordinatorLayout root. Both inflate methods
 * build R.layout.settings_profile and pass the root to bind. bind looks up each view by id and
 * calls the private constructor only when all of them are found. The root serves as both rootView
 * and mainContent. If any id is absent, bind throws a NullPointerException naming that id.
 */
package com.jalsanor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * The {@code SettingsProfileBinding} class binds the UI view components defined in the "settings_profile.xml"
 * layout file to their corresponding Android widget classes.
 * */
public final class SettingsProfileBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextInputEditText firstNameEditText;

    @NonNull
    public final TextInputLayout firstNameInputLayout;

    /**
     * The same object as the root, so getRoot and mainContent can be used interchangeably.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final AppBarLayout settingsProfileAppbar;

    @NonNull
    public final ConstraintLayout settingsProfileMainLayout;

    @NonNull
    public final Toolbar settingsProfileToolbar;

    /**
     * Private; instances come only from bind, after its null checks have passed for every
     * argument.
     */
    private SettingsProfileBinding(@NonNull CoordinatorLayout rootView,
                                   @NonNull TextInputEditText firstNameEditText,
                                   @NonNull TextInputLayout firstNameInputLayout,
                                   @NonNull CoordinatorLayout mainContent,
                                   @NonNull AppBarLayout settingsProfileAppbar,
                                   @NonNull ConstraintLayout settingsProfileMainLayout,
                                   @NonNull Toolbar settingsProfileToolbar) {
        this.rootView = rootView;
        this.firstNameEditText = firstNameEditText;
        this.firstNameInputLayout = firstNameInputLayout;
        this.mainContent = mainContent;
        this.settingsProfileAppbar = settingsProfileAppbar;
        this.settingsProfileMainLayout = settingsProfileMainLayout;
        this.settingsProfileToolbar = settingsProfileToolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params for the root only. Attachment is done by
        // hand below, so the root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.settings_profile, parent, false);
        // A true flag requires a non-null parent, because addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsProfileBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so after a break it names the view that was missing,
        // and the code below this block runs only on that failure. Example: if firstNameEditText
        // is found but firstNameInputLayout is not, the message names firstNameInputLayout.
        missingId: {
            id = R.id.firstNameEditText;
            // Returns null when no descendant of the root has this id. A match of another class
            // throws a ClassCastException at this assignment.
            TextInputEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (firstNameEditText == null) {
                break missingId;
            }

            id = R.id.firstNameInputLayout;
            TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstNameInputLayout == null) {
                break missingId;
            }

            // Taken by casting the root, since lookups only search beneath it; a root of another
            // type fails here with a ClassCastException.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = R.id.settingsProfileAppbar;
            AppBarLayout settingsProfileAppbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsProfileAppbar == null) {
                break missingId;
            }

            id = R.id.settingsProfileMainLayout;
            ConstraintLayout settingsProfileMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingsProfileMainLayout == null) {
                break missingId;
            }

            // The toolbar's id is settings_profile_toolbar, which is spelled differently from the
            // field name.
            id = R.id.settings_profile_toolbar;
            Toolbar settingsProfileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsProfileToolbar == null) {
                break missingId;
            }

            return new SettingsProfileBinding((CoordinatorLayout) rootView, firstNameEditText,
                    firstNameInputLayout, mainContent, settingsProfileAppbar, settingsProfileMainLayout,
                    settingsProfileToolbar);
        }
        // Converts the failing id into its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
