/*
 * Tests SignIn by the real route from the app start. toSignIn creates an account and its Users
 * document, signs out, and enters the address on Email, so the account is found and SignIn
 * follows. A password is submitted with Done or with the sign-in menu item. A refused one leaves a
 * snackbar, nobody signed in and no screen started. Reset requests are observed through
 * FirebaseAuth log lines captured by ShadowLog.
 */
package com.jalsanor.android.welcome

import android.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.Welcome.SignIn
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
import org.robolectric.shadows.ShadowLog

/** SignIn checks the password, opens the map, and offers a password reset. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val auth = FirebaseAuth.getInstance()

    /**
     * Makes an account with its Users document, as SignUp does, then goes from the app's start
     * through Welcome and Email to SignIn.
     */
    private fun toSignIn(address: String, password: String): SignIn {
        // result is read right after the call, so this relies on the task having completed;
        // Task.getResult throws on an unfinished task.
        val uid = auth.createUserWithEmailAndPassword(address, password).result.user!!.uid
        FirebaseFirestore.getInstance().collection("Users").document(uid)
            .set(hashMapOf("Email" to address, "FirstName" to "Mia"))
        // Lets the Users write settle before signing out.
        Screens.idle()
        // Signing out means the later sign-in must happen through the SignIn screen itself.
        auth.signOut()
        startToWelcome().findViewById<Button>(R.id.useEmailButton).performClick()
        val email: Email = Screens.follow()
        typeDone(email.findViewById(R.id.emailAddressInputEditText), address)
        return Screens.follow()
    }

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneOpensTheMap() {
        val signIn = toSignIn("mia@example.com", "slide2024")
        val password = signIn.findViewById<EditText>(R.id.passwordInputEditText)
        // A password one character off is refused with the combined wrong-address-or-password
        // message.
        typeDone(password, "slide2025")
        assertEquals("Wrong email address or password.", Screens.snackbar(signIn))
        assertNull(auth.currentUser)
        assertNull(Screens.nextStarted())
        Screens.snackbarTimesOut()

        // The right password goes through the menu item rather than Done, covering the other way
        // to submit.
        password.setText("slide2024")
        shadowOf(signIn).clickMenuItem(R.id.action_sign_in)
        Screens.idle()
        assertEquals("mia@example.com", auth.currentUser!!.email)
        // The map opens with its information dialog on top.
        val map: MainActivity = Screens.follow()
        assertEquals(map.getString(R.string.information_title),
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
    }

    @Test
    fun emptyPasswordIsRefusedAndForgotPasswordAsksToSendALink() {
        val signIn = toSignIn("noah@example.com", "bench2024")
        // An empty password is refused before Auth is asked.
        typeDone(signIn.findViewById(R.id.passwordInputEditText), "")
        assertEquals("Please enter your password.", Screens.snackbar(signIn))
        assertNull(auth.currentUser)
        Screens.snackbarTimesOut()

        // "No" only closes the dialog; "Send" asks Firebase Auth for the reset mail, then closes it.
        val resetRequests = { ShadowLog.getLogsForTag("FirebaseAuth").map { it.msg } }
        // The negative button runs first, so the empty log checked before the positive press shows
        // that "No" requested nothing. The dialog is reopened for each button and must name the
        // address each time.
        for (button in listOf(AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE)) {
            signIn.findViewById<TextView>(R.id.forgotYourPasswordTextView).performClick()
            Screens.idle()
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals("Reset password", shadowOf(dialog).title.toString())
            assertTrue(shadowOf(dialog).message.toString().contains("noah@example.com"))
            assertEquals(listOf<String>(), resetRequests())
            dialog.getButton(button).performClick()
            Screens.idle()
            assertFalse(dialog.isShowing)
        }
        // Exactly one request, for the address SignIn was opened with.
        assertEquals(listOf("Password reset email requested for noah@example.com"), resetRequests())
    }
}
