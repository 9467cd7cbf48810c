/*
 * Tests SignUp's password checks, account creation and guest linking. The local signUp helper
 * fills the first name and submits the password with Done. The tests then check Auth's current
 * user, the Users document read through usersDocument, and the next started activity. One test
 * goes from Welcome through Email, one runs a table of refused passwords, and one upgrades an
 * anonymous guest reached through Settings.
 */
package com.jalsanor.android.welcome

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Settings.SettingsMain
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.Welcome.SignUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** SignUp checks the password, creates the account and its Users document, links guests. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    private val auth = FirebaseAuth.getInstance()

    /**
     * Idling between get and result lets the read complete before result is read.
     */
    private fun usersDocument(uid: String): DocumentSnapshot {
        val task = FirebaseFirestore.getInstance().collection("Users").document(uid).get()
        Screens.idle()
        return task.result
    }

    /** Types the first name and the password, then presses Done. */
    private fun signUp(screen: SignUp, firstName: String, password: String) {
        screen.findViewById<EditText>(R.id.firstNameInputEditText).setText(firstName)
        typeDone(screen.findViewById(R.id.passwordInputEditText), password)
    }

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun goodPasswordCreatesTheAccountAndOpensTheMap() {
        auth.signOut()
        startToWelcome().findViewById<Button>(R.id.useEmailButton).performClick()
        val email: Email = Screens.follow()
        typeDone(email.findViewById(R.id.emailAddressInputEditText), "ella@example.com")
        val screen: SignUp = Screens.follow()

        // Five characters is below the six-character minimum.
        signUp(screen, "ella", "abc12")
        assertEquals("Please enter a password of at least 6 characters.", Screens.snackbar(screen))
        assertNull(Screens.nextStarted())
        Screens.snackbarTimesOut()

        // The first name is trimmed and capitalised: " ella " is stored as "Ella". The new
        // document also gets an empty AppUsageStatus list.
        signUp(screen, " ella ", "seesaw7")
        val user = auth.currentUser!!
        assertEquals("ella@example.com", user.email)
        assertFalse(user.isAnonymous)
        val doc = usersDocument(user.uid)
        assertEquals("Ella", doc.get("FirstName"))
        assertEquals("ella@example.com", doc.get("Email"))
        assertEquals(emptyList<String>(), doc.get("AppUsageStatus"))
        val map: MainActivity = Screens.follow()
        assertEquals(map.getString(R.string.information_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun passwordRules() {
        auth.signOut()
        // Started directly with the address and a false guest flag, so no Email step is needed.
        val screen: SignUp = Screens.start(Intent(RuntimeEnvironment.getApplication(), SignUp::class.java)
            .putExtra("emailAddress", "rules@example.com").putExtra("isComingFromGuestMode", false))
        val tooShort = "Please enter a password of at least 6 characters."
        val policy = "Your password needs at least one number and no spaces."
        // Under six characters gives tooShort even when a digit is present, as in "ab3de". Six or
        // more characters with no digit, or with a space, give policy. The trailing-space case
        // shows the password is not trimmed.
        for ((password, message) in listOf("" to tooShort, "ab3de" to tooShort,
                "abcdefg" to policy, "abc 123" to policy, "123456 " to policy)) {
            signUp(screen, "Rita", password)
            // The password is the assertion message, so a failure names the case.
            assertEquals(password, message, Screens.snackbar(screen))
            Screens.snackbarTimesOut()
        }
        // None of the cases created an account or started a screen.
        assertNull(auth.currentUser)
        assertNull(Screens.nextStarted())
    }

    @Test
    fun guestSignUpFromSettingsKeepsTheGuestUid() {
        auth.signOut()
        // "Take a look" signs in anonymously; this uid must survive the sign-up.
        startToWelcome().findViewById<Button>(R.id.takeALookButton).performClick()
        Screens.idle()
        val guestUid = auth.currentUser!!.uid
        val map: MainActivity = Screens.follow()
        shadowOf(map).clickMenuItem(R.id.action_settings)
        val settings: SettingsMain = Screens.follow()
        settings.findViewById<View>(R.id.firstNameLayout).performClick()
        Screens.idle()
        // The snackbar action on the refused profile edit leads to Email as a guest.
        lastView(settings, com.google.android.material.R.id.snackbar_action)!!.performClick()
        val email: Email = Screens.follow()
        typeDone(email.findViewById(R.id.emailAddressInputEditText), "sam@example.com")

        // The user leaves the screen before the linking ends.
        val screen = Robolectric.buildActivity(SignUp::class.java, Screens.nextStarted()).setup()
        screen.get().findViewById<EditText>(R.id.firstNameInputEditText).setText("Sam")
        screen.get().findViewById<EditText>(R.id.passwordInputEditText).apply {
            setText("swing55")
            onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // Stopping right after Done checks that the linking, its Users write and the move to
        // MainActivity still complete once SignUp is no longer in front.
        screen.pause().stop()
        Screens.idle()
        val user = auth.currentUser!!
        // Linking keeps the guest uid, so the Users document is written under it with
        // IsComingFromGuestMode true.
        assertEquals(guestUid, user.uid)
        assertEquals("sam@example.com", user.email)
        assertEquals(true, usersDocument(guestUid).get("IsComingFromGuestMode"))
        assertEquals(MainActivity::class.java.name, Screens.nextStarted()!!.component!!.className)
    }
}
