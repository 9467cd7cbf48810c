/*
 * Shows the first screen, with two paths: an anonymous Firebase sign-in that opens MainActivity,
 * or the email screen. When the launching intent carries "isSignedOut" or "isProfileDeleted", a
 * snackbar explains why the user is here. If both flags are set, only the sign-out message shows.
 * Auth is set up before the listeners are wired, so the guest button can use it.
 */
package com.jalsanor.android.Welcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import com.jalsanor.android.databinding.WelcomeBinding

class Welcome : AppCompatActivity() {

    private lateinit var binding: WelcomeBinding
    private lateinit var playAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.welcomeToolbar
        toolbar.title = getString(R.string.welcome_toolbar_title)
        setSupportActionBar(toolbar)

        binding.whyCreateAccountTextView.text = getString(R.string.why_create_account)
        binding.takeALookButton.text = getString(R.string.take_a_look)
        binding.useEmailButton.text = getString(R.string.use_email)

        playAuth = FirebaseAuth.getInstance()
        playAuth.useAppLanguage()

        // SettingsMain passes these flags after a sign-out or an account deletion.
        if (intent.getBooleanExtra("isSignedOut", false)) {
            showSnackbar(getString(R.string.signed_out_message))
        } else if (intent.getBooleanExtra("isProfileDeleted", false)) {
            showSnackbar(getString(R.string.account_deleted_message))
        }

        setupListeners()
    }

    private fun setupListeners() {
        // A signed-in user with no Users document is a guest for MainActivity.
        binding.takeALookButton.setOnClickListener {
            // The sign-in runs asynchronously. Because the listener is registered with this
            // activity, it is dropped when the activity stops.
            playAuth.signInAnonymously().addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Welcome is not finished, so it stays below MainActivity on the back stack.
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    showSnackbar(getString(R.string.guest_sign_in_error))
                }
            }
        }
        binding.useEmailButton.setOnClickListener {
            // This intent carries no "isComingFromGuestMode" extra, so Email passes false on to
            // SignUp.
            startActivity(Intent(this, Email::class.java))
        }
    }

    private fun showSnackbar(message: String) {
        val rootView = findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }
}
