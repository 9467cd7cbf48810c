/*
 * Shows the first name stored in the signed-in user's Users document and lets the user change it.
 * onCreate sets up the toolbar and the Firebase handles, then fetchUserInfo loads FirstName into
 * the field. The done menu item runs saveUserInfo, which writes only that field and closes with
 * RESULT_OK once the write succeeds. Load and save failures show a snackbar and leave the screen
 * open.
 */
package com.jalsanor.android.Settings

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import com.jalsanor.android.databinding.SettingsProfileBinding

class SettingsProfile : AppCompatActivity() {

    private lateinit var binding: SettingsProfileBinding

    /**
     * Both are set in onCreate before fetchUserInfo uses them.
     */
    lateinit var playDB: FirebaseFirestore
    lateinit var playAuth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar: Toolbar = binding.settingsProfileToolbar
        toolbar.title = getString(R.string.settings_profile_title)
        toolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()

        fetchUserInfo()
    }

    /**
     * Back finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    override fun onSupportNavigateUp()= true.also { onBackPressed() }

    private fun fetchUserInfo() {
        val userRef = playDB.collection("Users")
        // A document that does not exist is reported like a failed read. An existing one without
        // FirstName shows an empty field.
        userRef.document(playAuth.currentUser?.uid.toString()).get().addOnSuccessListener { document ->
            if (document.exists()) {
                binding.firstNameEditText.setText(document.get("FirstName") as String? ?: "")
            } else {
                showSnackbar(getString(R.string.error_fetching_user_info))
            }
        }.addOnFailureListener {
            showSnackbar(getString(R.string.error_fetching_user_info))
        }
    }

    /**
     * Stored as SignUp stores it: trimmed, first character capitalised. SettingsMain reloads the
     * name when it gets RESULT_OK.
     */
    private fun saveUserInfo() {
        // For example, "  sam " becomes "Sam".
        val firstName = binding.firstNameEditText.text.toString().trim().capitalize()
        // The check runs after trimming, so a name made only of spaces counts as empty.
        if (firstName.isEmpty()) {
            showSnackbar(getString(R.string.please_enter_first_name))
        } else {
            // update changes only FirstName and fails when the document does not exist, which ends
            // in the failure branch.
            playDB.collection("Users").document(playAuth.currentUser?.uid.toString())
                .update("FirstName", firstName)
                .addOnSuccessListener {
                    setResult(Activity.RESULT_OK)
                    finish()
                }.addOnFailureListener {
                    // The screen stays open with the typed name, so saving can be tried again.
                    showSnackbar(getString(R.string.error_editing_user_info))
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.done_settings_profile) {
            saveUserInfo()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show()
    }
}
