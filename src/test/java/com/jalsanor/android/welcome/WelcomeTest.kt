/*
 * Robolectric tests of the Welcome screen: one walks from launch through onboarding to Welcome and
 * checks both buttons, the other starts Welcome directly with the sign-out and deletion extras and
 * reads its snackbar. Snackbars are left to time out after each test and between starts, so no
 * message carries over to the next check.
 */
package com.jalsanor.android.welcome

import android.content.Intent
import android.widget.Button
import com.google.firebase.auth.FirebaseAuth
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.Welcome.Welcome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Welcome opens Email or the map as a guest, and tells why the user came back to it. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun useEmailOpensEmailAndTakeALookOpensTheMapAsGuest() {
        val welcome = startToWelcome()
        welcome.findViewById<Button>(R.id.useEmailButton).performClick()
        // Only the started intent's target is checked; Email is not followed, so the next click is
        // still made on this Welcome.
        assertEquals(Email::class.java.name, Screens.nextStarted()!!.component!!.className)

        welcome.findViewById<Button>(R.id.takeALookButton).performClick()
        // Lets the work the tap starts run before the signed-in user and the next screen are read.
        Screens.idle()
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        val map: MainActivity = Screens.follow()
        assertEquals(map.getString(R.string.guest_mode_info_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun saysSignedOutOrDeletedWhenSettingsSendsTheUserBack() {
        // Each call starts a new Welcome with both extras set.
        fun welcome(signedOut: Boolean, deleted: Boolean): Welcome = Screens.start(
            Intent(RuntimeEnvironment.getApplication(), Welcome::class.java)
                .putExtra("isProfileDeleted", deleted).putExtra("isSignedOut", signedOut))
        assertEquals("You have been signed out.", Screens.snackbar(welcome(signedOut = true, deleted = false)))
        Screens.snackbarTimesOut()
        assertEquals("Your account has been deleted.", Screens.snackbar(welcome(signedOut = false, deleted = true)))
        Screens.snackbarTimesOut()
        // With neither flag set, no snackbar is shown.
        assertNull(Screens.snackbar(welcome(signedOut = false, deleted = false)))
    }
}
