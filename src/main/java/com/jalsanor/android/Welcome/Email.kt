/*
 * Collects an email address, checks that it is non-empty and well formed, then asks Firebase Auth
 * which sign-in methods exist for it and opens SignIn or SignUp with the address as the
 * "emailAddress" extra. The keyboard's Done action is the only trigger. Problems are reported as
 * long snackbars and leave the user on this screen. The FirebaseAuth instance is set in onCreate,
 * so it is ready before any Done can fire. Only the SignUp branch forwards the guest flag from the
 * intent that started this screen.
 */
package com.jalsanor.android.Welcome

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.jalsanor.android.R
import com.jalsanor.android.databinding.EmailBinding

class Email : AppCompatActivity() {

    private lateinit var binding: EmailBinding
    private lateinit var playAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.emailToolbar
        toolbar.title = getString(R.string.email_toolbar_title)
        // Removes the gap the toolbar would leave between the up arrow and the title.
        toolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(toolbar)
        // The `!!` holds because setSupportActionBar has just installed the toolbar. The up arrow
        // it shows is handled by onSupportNavigateUp.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        playAuth = FirebaseAuth.getInstance()
        // Firebase then uses the app's locale for the messages it produces.
        playAuth.useAppLanguage()

        binding.emailAddressInputEditText.requestFocus()
        // Pressing "Done" on the keyboard checks the address
        binding.emailAddressInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                didTapDoneButton()
            }
            // Returning false leaves the action unconsumed, so the system still applies its
            // default handling after the check.
            false
        }
    }

    private fun didTapDoneButton() {
        val emailAddress = binding.emailAddressInputEditText.text.toString().trim()
        if (emailAddress.isEmpty()) {
            showSnackbar(getString(R.string.please_enter_email))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            showSnackbar(getString(R.string.invalid_email))
        } else {
            // An address that already has a sign-in method belongs to an account: sign in,
            // otherwise sign up (linking the guest account when coming from guest mode).
            playAuth.fetchSignInMethodsForEmail(emailAddress).addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // A null result and a null list count the same as an empty one, so all three
                    // open SignUp. A list such as ["password"] opens SignIn.
                    if (!task.result?.signInMethods.isNullOrEmpty()) {
                        val intent = Intent(this, SignIn::class.java)
                        intent.putExtra("emailAddress", emailAddress)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, SignUp::class.java)
                        intent.putExtra("emailAddress", emailAddress)
                        // Reads the flag from the intent that opened this screen and defaults to
                        // false when the caller did not set it.
                        intent.putExtra("isComingFromGuestMode", this.intent.getBooleanExtra("isComingFromGuestMode", false))
                        startActivity(intent)
                    }
                } else {
                    // A failed lookup, for example with no network, opens no screen, so the user
                    // can tap Done again.
                    showSnackbar(getString(R.string.error_checking_email))
                }
            }
        }
    }

    private fun showSnackbar(message: String) {
        val rootView = findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes this screen and returns to the one below it. Returning true marks the up action
        // as handled.
        onBackPressed()
        return true
    }
}
