/*
 * Drives the settings screens under Robolectric. Each test first sets up a user: a signed-up
 * account, a profile without a name, or an anonymous guest. It then opens SettingsMain from
 * MainActivity's menu through openSettings and checks both what the screens show and what they
 * wrote to Firestore and Auth. Clicks go through click, which follows each one with Screens.idle,
 * so the work a click starts has settled before anything is checked. Shares and mails arrive
 * wrapped in a chooser, which chosen unwraps.
 */
package com.jalsanor.android.settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.details.signUp
import com.jalsanor.android.Settings.SettingsMain
import com.jalsanor.android.Settings.SettingsProfile
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.Welcome.Welcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The settings screen opened from the main menu. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Handles to the default Firebase instances. The tests read back through these what the
     * screens wrote, rather than trusting the UI alone.
     */
    private val auth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()

    /**
     * Starts the main screen and picks Settings in its menu. The return type makes Screens.follow
     * hand back the SettingsMain it opened.
     */
    private fun openSettings(): SettingsMain {
        val main: MainActivity = Screens.launch()
        shadowOf(main).clickMenuItem(R.id.action_settings)
        return Screens.follow()
    }

    /**
     * Idling after the click lets a dialog, a Firestore write or a started activity be in place
     * before the caller looks for it.
     */
    private fun click(screen: Activity, id: Int) {
        screen.findViewById<View>(id).performClick()
        Screens.idle()
    }

    /**
     * The first-name row of SettingsMain, which shows a placeholder string when the profile has no
     * FirstName.
     */
    private fun shownName(screen: Activity) = screen.findViewById<TextView>(R.id.firstNameTextView).text.toString()

    /** The intent wrapped in a chooser. */
    private fun chosen(): Intent {
        // Both non-null assertions make a missing chooser fail here, not later at the caller's
        // checks on the inner intent.
        val chooser = Screens.nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * Runs after every test, so a snackbar left on screen cannot satisfy a later test's
     * Screens.snackbar check.
     */
    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun settingsShowEditShareHelpMailAndSignOut() {
        val uid = signUp("ada@example.com")
        val settings = openSettings()
        assertEquals("Ada", shownName(settings))

        // Edit profile: an empty name is refused, a new one is saved and shown.
        click(settings, R.id.firstNameLayout)
        val profile: SettingsProfile = Screens.follow()
        val field = profile.findViewById<EditText>(R.id.firstNameEditText)
        assertEquals("Ada", field.text.toString())
        // A name of only spaces counts as empty, so the save is refused and the profile screen
        // stays open.
        field.setText("  ")
        shadowOf(profile).clickMenuItem(R.id.done_settings_profile)
        Screens.idle()
        assertEquals(profile.getString(R.string.please_enter_first_name), Screens.snackbar(profile))
        Screens.snackbarTimesOut()
        // Surrounding spaces are trimmed and the first letter capitalised: " grace " is stored in
        // Users and shown as "Grace".
        field.setText(" grace ")
        shadowOf(profile).clickMenuItem(R.id.done_settings_profile)
        Screens.idle()
        assertTrue(profile.isFinishing)
        assertEquals("Grace", db.collection("Users").document(uid).get().result.get("FirstName"))
        // Hands the finished profile screen's result to settings, which then refreshes the name
        // and shows the edited message.
        Screens.returnResult(settings, profile)
        assertEquals("Grace", shownName(settings))
        assertEquals(settings.getString(R.string.user_info_edited), Screens.snackbar(settings))
        Screens.snackbarTimesOut()

        // Share dialog, help page, bug and suggestion mails.
        click(settings, R.id.spreadWordLayout)
        // The positive button of the share dialog starts a chooser around an ACTION_SEND whose
        // text begins with the first sharing message.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        val share = chosen()
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(settings.getString(R.string.sharing_message_1)))
        click(settings, R.id.helpLayout)
        val help = Screens.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW to Uri.parse(settings.getString(R.string.help_url)), help.action to help.data)
        click(settings, R.id.bugLayout)
        // Both mails are mailto data on a chooser-wrapped intent, with the subject carried in the
        // query.
        assertEquals("mailto:bug@appmail.example?subject=Bug", chosen().data.toString())
        click(settings, R.id.suggestLayout)
        assertEquals(Intent.ACTION_SENDTO to "mailto:suggest@appmail.example?subject=Suggestion",
            chosen().let { it.action to it.data.toString() })

        // Sign out leads to Welcome, which says so.
        click(settings, R.id.signOutLayout)
        // Sign-out clears the Auth user before Welcome opens.
        assertNull(auth.currentUser)
        val welcome: Welcome = Screens.follow()
        assertEquals(welcome.getString(R.string.signed_out_message), Screens.snackbar(welcome))
    }

    @Test
    fun deleteAccountArchivesThenRemoves() {
        val uid = signUp("bob@example.com", mapOf("FirstName" to "Bob"))
        var settings = openSettings()

        // The negative button of the delete dialog cancels, so the Users document must still
        // exist.
        shadowOf(settings).clickMenuItem(R.id.delete_account)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.idle()
        assertTrue(db.collection("Users").document(uid).get().result.exists())

        // A sign-in older than 5 minutes is refused the deletion, and the profile stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6))
        // The positive button now fails with the error snackbar, and the user stays signed in
        // under the same uid.
        shadowOf(settings).clickMenuItem(R.id.delete_account)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        assertEquals(settings.getString(R.string.error_deleting_account), Screens.snackbar(settings))
        assertEquals("Bob", db.collection("Users").document(uid).get().result.get("FirstName"))
        assertEquals(uid, auth.currentUser!!.uid)
        Screens.snackbarTimesOut()

        // A fresh sign-in puts the next deletion back inside the five-minute window; the main
        // screen is relaunched to reach settings again.
        auth.signInWithEmailAndPassword("bob@example.com", "secret1")
        settings = openSettings()
        shadowOf(settings).clickMenuItem(R.id.delete_account)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()

        // A successful deletion copies the profile into _deletedUsers, removes it from Users and
        // deletes the Auth account, so the old password no longer signs in.
        assertEquals("Bob", db.collection("_deletedUsers").document(uid).get().result.get("FirstName"))
        assertFalse(db.collection("Users").document(uid).get().result.exists())
        assertNull(auth.currentUser)
        assertFalse(auth.signInWithEmailAndPassword("bob@example.com", "secret1").isSuccessful)
        val welcome: Welcome = Screens.follow()
        assertEquals(welcome.getString(R.string.account_deleted_message), Screens.snackbar(welcome))
    }

    @Test
    fun aProfileWithoutFirstNameShowsThePlaceholder() {
        val uid = signUp("cy@example.com")
        // Overwriting the document with only Email drops FirstName, so the name row falls back to
        // the placeholder.
        db.collection("Users").document(uid).set(hashMapOf("Email" to "cy@example.com"))
        val settings = openSettings()
        assertEquals(settings.getString(R.string.settings_no_first_name), shownName(settings))
    }

    @Test
    fun guestsCannotEditAProfile() {
        // An anonymous guest has no profile; its name row shows the same placeholder as a profile
        // without a name.
        auth.signOut()
        auth.signInAnonymously()
        val settings = openSettings()
        assertEquals(settings.getString(R.string.settings_no_first_name), shownName(settings))

        click(settings, R.id.firstNameLayout)
        assertEquals(settings.getString(R.string.edit_profile_not_possible_guest_mode), Screens.snackbar(settings))
        // The snackbar's action opens Email with isComingFromGuestMode set, so the guest can go on
        // to make an account.
        click(settings, com.google.android.material.R.id.snackbar_action)
        val email = Screens.nextStarted()!!
        assertEquals(Email::class.java.name, email.component!!.className)
        assertTrue(email.getBooleanExtra("isComingFromGuestMode", false))
    }
}
