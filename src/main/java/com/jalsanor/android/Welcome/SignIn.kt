/*
 * Signs a user in with Firebase email and password authentication, using an email address handed
 * over by the previous screen and a password typed here. onCreate binds the toolbar, the fields
 * and the shared FirebaseAuth instance before any other method touches them. The keyboard's Done
 * action and the toolbar's sign-in menu item both lead into didTapSignInButton. That method
 * reports progress and failure through snackbars and opens MainActivity on success. A "forgot
 * password" link asks for confirmation, then sends a reset email to the same locked address.
 */
package com.jalsanor.android.Welcome

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R

class SignIn : AppCompatActivity() {

    private lateinit var signInToolbar: Toolbar
    /**
     * Shared by the sign-in call and the password reset dialog.
     */
    private lateinit var playAuth: FirebaseAuth
    private lateinit var emailAddressEditText: TextInputEditText
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var forgotYourPasswordTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sign_in)

        signInToolbar = findViewById(R.id.signInToolbar)
        signInToolbar.title = getString(R.string.sign_in_toolbar_title)
        signInToolbar.setContentInsetStartWithNavigation(0)
        setSupportActionBar(signInToolbar)
        // The non-null assertions hold because setSupportActionBar has just installed the toolbar
        // as the action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        emailAddressEditText = findViewById(R.id.emailAddressInputEditText)
        passwordEditText = findViewById(R.id.passwordInputEditText)
        forgotYourPasswordTextView = findViewById(R.id.forgotYourPasswordTextView)

        playAuth = FirebaseAuth.getInstance()
        // Firebase-sent messages, such as the reset email, follow the app's language.
        playAuth.useAppLanguage()

        // Both calls read lateinit fields, so they must come after the findViewById assignments
        // above; called earlier they would throw UninitializedPropertyAccessException.
        populateEmailAddress()
        setupListeners()
    }

    private fun populateEmailAddress() {
        // A missing extra leaves the field empty, and disabling it means the address can only come
        // from the intent.
        val emailAddress = intent.getStringExtra("emailAddress") ?: ""
        emailAddressEditText.setText(emailAddress)
        emailAddressEditText.isEnabled = false
        passwordEditText.requestFocus()
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the keyboard up so the focused password field can be typed into at once.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        passwordEditText.imeOptions
        // Pressing "Done" on the keyboard triggers sign-in
        passwordEditText.setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE){
                didTapSignInButton()
            }
            // Returning false leaves the IME's default handling in place even after sign-in
            // starts.
            false
        }
    }

    private fun setupListeners(){
        forgotYourPasswordTextView.setOnClickListener {
            this.runOnUiThread {
                // The message is built by concatenation, for example message1, a space, the
                // address, a space, message2, a blank line, then message3.
                val alert = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                alert.setTitle(getString(R.string.reset_password_title))
                var message = getString(R.string.forgot_password_message1)
                message += " " + emailAddressEditText.text
                message += " " + getString(R.string.forgot_password_message2)
                message += "\n\n"
                message += getString(R.string.forgot_password_message3)
                alert.setMessage(message)
                alert.setPositiveButton(
                    getString(R.string.send)
                ) { dialog, _ ->
                    playAuth.sendPasswordResetEmail(emailAddressEditText.text.toString())
                    // The reset request is sent without waiting for or checking its result.
                    dialog.dismiss()
                }
                alert.setNegativeButton(
                    getString(R.string.no)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                val dialog = alert.create()
                dialog.show()
                // getButton returns a button only once the dialog is shown, so the red colour is
                // applied after show().
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.RED)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_sign_in, menu)
        // Returning true makes the inflated menu, with its sign-in item, appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sign_in -> {
                didTapSignInButton()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun didTapSignInButton() {
        // An empty password stops here with a prompt; otherwise both field texts are sent to
        // Firebase.
        if(passwordEditText.text != null && passwordEditText.text!!.isEmpty()){
            val string = getString(R.string.please_enter_password)
            showSnackbar(string)
        } else {
            val string = getString(R.string.authenticating)
            showSnackbar(string)
            playAuth.signInWithEmailAndPassword(
                emailAddressEditText.text.toString(),
                passwordEditText.text.toString()
            ).addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val intent = Intent(this, MainActivity::class.java)
                    // This screen is not finished, so it stays on the back stack behind
                    // MainActivity.
                    startActivity(intent)
                } else {
                    val string = getString(R.string.bad_credentials)
                    showSnackbar(string)
                }
            }
        }
    }

    private fun showSnackbar(message: String) {
        // The content frame serves as the anchor view for the snackbar.
        val rootView = findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }

    // Tapping outside a focused text field clears focus and hides the keyboard
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val outRect = Rect()
                currentFocus.getGlobalVisibleRect(outRect)
                // Only a touch that lands outside the focused field's visible rectangle clears
                // focus; a touch inside keeps the keyboard open.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocus.clearFocus()
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }
            }
        }

        // The event is always passed on, so the touched view still receives it normally.
        return super.dispatchTouchEvent(ev)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }
}
