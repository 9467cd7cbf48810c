/*
 * Checks how Email routes an address. One that already has an account goes to SignIn, any other
 * valid one goes to SignUp, and the typed address is carried over either way. Each step types into
 * the address field through typeDone, then reads the next activity with Screens.follow or
 * Screens.nextStarted. A refused input leaves a snackbar and starts nothing.
 */
package com.jalsanor.android.welcome

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import com.jalsanor.android.R
import com.jalsanor.android.Screens
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.Welcome.SignIn
import com.jalsanor.android.Welcome.SignUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Email sends a known address to SignIn and a new one to SignUp; it refuses bad input. */
@RunWith(RobolectricTestRunner::class)
class EmailTest {

    private val auth = FirebaseAuth.getInstance()

    @After
    fun letSnackbarsTimeOut() = Screens.snackbarTimesOut()

    @Test
    fun knownAddressGoesToSignInAndNewOneToSignUp() {
        // Creating the account signs it in, so signOut is needed for the start of the app to reach
        // Welcome.
        auth.createUserWithEmailAndPassword("lea@example.com", "swing2024")
        auth.signOut()
        val welcome = startToWelcome()
        welcome.findViewById<Button>(R.id.useEmailButton).performClick()
        val email: Email = Screens.follow()
        val field = email.findViewById<EditText>(R.id.emailAddressInputEditText)

        // An address without "@" is refused before any lookup.
        typeDone(field, "lea.example.com")
        assertEquals("Please enter a valid email address.", Screens.snackbar(email))
        assertNull(Screens.nextStarted())
        Screens.snackbarTimesOut()

        // Addresses are matched without regard to case, as Firebase Auth does.
        typeDone(field, "LEA@Example.com")
        // The mixed-case address finds the lowercase account, yet SignIn gets the text exactly as
        // typed.
        val signIn: SignIn = Screens.follow()
        assertEquals("LEA@Example.com",
            signIn.findViewById<EditText>(R.id.emailAddressInputEditText).text.toString())

        // Email stays open behind SignIn, so the same field takes a second address.
        typeDone(field, "tom@example.com")
        val signUp: SignUp = Screens.follow()
        assertEquals("tom@example.com",
            signUp.findViewById<EditText>(R.id.emailAddressInputEditText).text.toString())
    }

    @Test
    fun emptyIsRefusedSpacesAreTrimmedAndGuestModeIsHandedOn() {
        // Started directly with the guest flag, skipping Welcome.
        val email: Email = Screens.start(Intent(RuntimeEnvironment.getApplication(), Email::class.java)
            .putExtra("isComingFromGuestMode", true))
        val field = email.findViewById<EditText>(R.id.emailAddressInputEditText)
        // Spaces alone count as empty and give the "enter your address" message, not the invalid
        // one.
        typeDone(field, "   ")
        assertEquals("Please enter your email address.", Screens.snackbar(email))
        assertNull(Screens.nextStarted())

        // The spaces are trimmed before the address is passed on as emailAddress, and the guest
        // flag is forwarded with it.
        typeDone(field, "  zoe@example.com ")
        val signUp = Screens.nextStarted()!!
        assertEquals(SignUp::class.java.name, signUp.component!!.className)
        assertEquals("zoe@example.com", signUp.getStringExtra("emailAddress"))
        assertTrue(signUp.getBooleanExtra("isComingFromGuestMode", false))
    }
}
