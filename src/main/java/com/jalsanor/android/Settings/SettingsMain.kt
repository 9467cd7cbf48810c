/*
 * Builds the settings screen: it loads the signed-in user's first name from the Firestore Users
 * collection and wires the rows to actions such as editing the profile, sharing the app, opening
 * help, composing a feedback email or signing out. A guest-mode flag read from the launching
 * intent decides whether the name is fetched and whether profile editing is allowed. Guests get a
 * snackbar whose action opens the Email screen instead. Account deletion, reached from the options
 * menu, archives the user document, deletes the auth account, then removes the profile and sends
 * the user to Welcome through signOut.
 */
package com.jalsanor.android.Settings

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import com.jalsanor.android.Welcome.Email
import com.jalsanor.android.Welcome.Welcome

class SettingsMain : AppCompatActivity() {

    /**
     * Request code passed to startActivityForResult for SettingsProfile and matched again in
     * onActivityResult; results with any other code are ignored there.
     */
    private val editProfileCode = 1

    private lateinit var firstNameLayout: ConstraintLayout
    private lateinit var firstNameTextView: TextView
    private lateinit var spreadWordLayout: ConstraintLayout
    private lateinit var helpLayout: ConstraintLayout
    private lateinit var bugLayout: ConstraintLayout
    private lateinit var suggestLayout: ConstraintLayout
    private lateinit var versionLayout: ConstraintLayout
    private lateinit var signOutLayout: ConstraintLayout

    /**
     * Firestore and FirebaseAuth handles assigned in onCreate. Every fetch, archive and delete in
     * this class goes through them, so they must be set before fetchUserInfo or any listener runs.
     */
    lateinit var playDB: FirebaseFirestore
    lateinit var playAuth: FirebaseAuth

    /**
     * Read from the "isUserGuestMode" extra and false when it is absent. When true, no user
     * document is fetched, the name row keeps its layout text, and the profile row only shows a
     * sign-up snackbar.
     */
    private var isUserGuestMode: Boolean = false

    /**
     * Kept so the delete item can be found and recolored right after inflation.
     */
    private lateinit var mainSettingsMenu: Menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_main)

        val toolbar: Toolbar = findViewById(R.id.settings_main_toolbar)
        toolbar.title = getString(R.string.settings_main_title)
        toolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(toolbar)
        // The up arrow is handled by onSupportNavigateUp, which runs the back action.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        firstNameLayout = findViewById(R.id.firstNameLayout)
        firstNameTextView = findViewById(R.id.firstNameTextView)
        spreadWordLayout = findViewById(R.id.spreadWordLayout)
        helpLayout = findViewById(R.id.helpLayout)
        bugLayout = findViewById(R.id.bugLayout)
        suggestLayout = findViewById(R.id.suggestLayout)
        versionLayout = findViewById(R.id.versionLayout)
        signOutLayout = findViewById(R.id.signOutLayout)

        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()

        // Must be read before fetchUserInfo and setupListeners, since both branch on it.
        isUserGuestMode = intent.getBooleanExtra("isUserGuestMode", false)

        fetchUserInfo()
        setupListeners()
    }

    /**
     * Returns true after the back press, so the up arrow acts exactly like the back button.
     */
    override fun onSupportNavigateUp()= true.also { onBackPressed() }

    /**
     * Fills the first-name row from Users/<uid>. A missing document, an empty document or a failed
     * read each shows the error snackbar. An empty document also shows the placeholder name, while
     * the other two cases leave the current text. Called again after a profile edit returns
     * RESULT_OK.
     */
    private fun fetchUserInfo() {
        if(!isUserGuestMode) {

            val userRef = playDB.collection("Users")
            // With no signed-in user, the ?. call yields null and toString turns it into the text
            // "null", which then becomes the document id looked up.
            userRef.document(playAuth.currentUser?.uid.toString()).get().addOnSuccessListener { document ->
                if (document.exists()) {
                    // exists() is true here, so the snapshot's data map is non-null.
                    val userData: MutableMap<String, Any> = document.data!!
                    if (userData.isNotEmpty()) {
                        // A document without a FirstName field shows the placeholder name.
                        firstNameTextView.text = userData["FirstName"] as String? ?: getString(R.string.settings_no_first_name)
                    } else {
                        firstNameTextView.text = getString(R.string.settings_no_first_name)
                        showSnackbar(getString(R.string.error_fetching_user_info), null)
                    }

                }else{
                    showSnackbar(getString(R.string.error_fetching_user_info), null)
                }
            }.addOnFailureListener{
                showSnackbar(getString(R.string.error_fetching_user_info), null)
            }
        }
    }

    private fun setupListeners() {
        firstNameLayout.setOnClickListener {
            if(!isUserGuestMode) {
                // The outcome comes back through onActivityResult with editProfileCode.
                startActivityForResult(Intent(this, SettingsProfile::class.java), editProfileCode)
            } else{
                // Passing the sign-up label makes showSnackbar display a button that opens the
                // Email screen.
                showSnackbar(getString(R.string.edit_profile_not_possible_guest_mode), getString(R.string.sign_up_snackbar))
            }
        }
        spreadWordLayout.setOnClickListener {
            // Click listeners already run on the main thread, so this block runs at once.
            runOnUiThread {
                AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(getString(R.string.share_app_title))
                    .setMessage(getString(R.string.share_app_message))
                    .setPositiveButton(getString(R.string.sms_whatsapp)) { dialog, _ ->
                        dialog.dismiss()
                        // Plain-text share: EXTRA_TEXT joins three string resources with newlines,
                        // and the chooser below asks the user for a target app every time.
                        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(
                                Intent.EXTRA_SUBJECT,
                                "Jalsanor"
                            )
                            putExtra(
                                Intent.EXTRA_TEXT, getString(R.string.sharing_message_1) +
                                        "\n" +
                                        getString(R.string.sharing_message_2) +
                                        "\n" +
                                        getString(R.string.sharing_message_3)
                            )
                        }
                        startActivity(
                            Intent.createChooser(
                                sharingIntent,
                                getString(R.string.sharing_the_app)
                            )
                        )
                    }.setNeutralButton(getString(R.string.instagram)) { dialog, _ ->
                        dialog.dismiss()

                        // Prefer the Instagram app, fall back to any viewer
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.instagram_post)))
                        // Setting the package makes the intent resolve only to that app;
                        // isIntentAvailable checks that it is installed before the intent is
                        // started.
                        intent.setPackage("com.instagram.android")
                        if (isIntentAvailable(baseContext, intent)) {
                            startActivity(intent)
                        } else {
                            // The fallback drops the package, so any app that can view the link,
                            // such as a browser, handles it.
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.instagram_post))
                                )
                            )
                        }

                    }.create().show()
            }
        }
        helpLayout.setOnClickListener {
            val helpURL =
                getString(R.string.help_url)
            // The help address comes from a string resource and opens in whatever app views that
            // URI.
            val helpIntent = Intent(Intent.ACTION_VIEW)
            helpIntent.data = Uri.parse(helpURL)
            startActivity(helpIntent)
        }
        bugLayout.setOnClickListener {
            // ACTION_SENDTO with a mailto URI resolves only to email apps, and the subject is
            // added as a query parameter. The suggestion row below works the same way with its own
            // address and subject.
            val mailToBugIntent = Intent(Intent.ACTION_SENDTO)
            mailToBugIntent.data =
                Uri.parse("mailto:bug@appmail.example?subject=" + getString(R.string.subject_bug))
            startActivity(
                Intent.createChooser(
                    mailToBugIntent,
                    getString(R.string.send_feedback)
                )
            )
        }
        suggestLayout.setOnClickListener {
            val mailToSuggestions = Intent(Intent.ACTION_SENDTO)
            mailToSuggestions.data =
                Uri.parse("mailto:suggest@appmail.example?subject=" + getString(R.string.subject_suggest))
            startActivity(
                Intent.createChooser(
                    mailToSuggestions,
                    getString(R.string.send_feedback)
                )
            )
        }
        signOutLayout.setOnClickListener {
            // A plain sign-out: isSignedOut is true and isProfileDeleted is false, so Welcome can
            // tell it apart from the deletion path.
            signOut(true, false)
        }
    }

    private fun isIntentAvailable(context: Context, intent: Intent): Boolean {
        val packageManager = context.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can launch for an implicit intent; an empty list means no handler is
        // installed.
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.size > 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK from SettingsProfile shows the edited message and reloads the name; a
        // cancel leaves the screen as it was.
        if(requestCode == editProfileCode){
            if(resultCode == Activity.RESULT_OK){
                showSnackbar(getString(R.string.user_info_edited), null)
                fetchUserInfo()
            }
        }
    }

    /**
     * Signs out of FirebaseAuth and opens Welcome with both flags as extras. The sign-out row
     * calls it with (true, false), and a successful account deletion calls it with (false, true).
     * It is internal, so other classes in the module can call it.
     */
    internal fun signOut(isSignedOut: Boolean, isProfileDeleted: Boolean){
        playAuth.signOut()
        val intentToWelcome = Intent(this, Welcome::class.java).apply {
            putExtra("isProfileDeleted", isProfileDeleted)
            putExtra("isSignedOut", isSignedOut)
        }
        startActivity(intentToWelcome)
    }

    /**
     * Shows a confirm dialog. On Yes, the fetch, the archive to _deletedUsers and the auth
     * deletion each start only after the step before succeeds, and profile removal and signOut
     * follow a successful auth deletion.
     */
    private fun deleteAccount() {

        val dialogBuilder = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
            .setTitle(getString(R.string.delete_your_account_title))
            .setMessage(
                getString(R.string.delete_your_account_message_1)
                        + "\n" +
                        getString(R.string.delete_your_account_message_2))
            .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                val userRef = playDB.collection("Users")
                // The fetched document's fields are archived, and if the fetch or the archive write
                // fails, nothing is deleted.
                userRef.document(playAuth.currentUser?.uid.toString()).get().addOnSuccessListener { document ->

                    // Archive the user document before removing the user
                    playDB.collection("_deletedUsers").document(playAuth.currentUser?.uid.toString()).set(document.data.orEmpty()).addOnSuccessListener {
                        // The uid is kept before the auth account is deleted, which signs it out.
                        // The Users document is removed only once the account is gone, so a
                        // refused deletion (a sign-in that is not recent) leaves the profile.
                        val uid = playAuth.currentUser?.uid.toString()

                        playAuth.currentUser?.delete()?.addOnCompleteListener {
                            if (it.isSuccessful) {
                                // signOut runs without waiting for this delete to finish.
                                playDB.collection("Users").document(uid).delete()
                                signOut(false, true)
                            } else {
                                showSnackbar(getString(R.string.error_deleting_account), null)
                            }
                        }

                    }.addOnFailureListener {
                        showSnackbar(getString(R.string.error_deleting_account), null)
                    }

                }.addOnFailureListener{
                    showSnackbar(getString(R.string.error_deleting_account), null)
                }

                // Runs right after the fetch is started, not after it finishes; the outcome later
                // appears as a snackbar or as the move to Welcome.
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.no)) { dialog, _ -> dialog.dismiss() }

        val deleteDialog = dialogBuilder.create()
        deleteDialog.show()

        // getButton returns null until the dialog is shown, so the red color is applied after
        // show().
        val positiveButton = deleteDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(Color.RED)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mainSettingsMenu = menu
        menuInflater.inflate(R.menu.menu_settings_main, menu)
        val deleteAccountItem = mainSettingsMenu.findItem(R.id.delete_account)
        val deleteAccountTitle = SpannableString(deleteAccountItem.title)
        // The span runs from 0 to the title's length, so the entire delete item is drawn in red.
        deleteAccountTitle.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this,R.color.red)),
            0,
            deleteAccountTitle.length,
            0
        )
        deleteAccountItem.title = deleteAccountTitle

        // Returning true makes the menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete item is handled here; the up item and anything else go to the
        // superclass.
        return if (item.itemId == R.id.delete_account) {
            deleteAccount()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows a short snackbar over the content view. When actionToDisplay is null, the Snackbar
     * shows no action button, so the Email click handler is reachable only when a label is passed,
     * as in the guest-mode profile click.
     */
    internal fun showSnackbar(message: String, actionToDisplay: String?){
        Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        ).setAction(actionToDisplay){
            val intentToEmail = Intent(this, Email::class.java).apply {
                // Tells the Email screen that it was opened from guest mode.
                putExtra("isComingFromGuestMode", true)
            }
            startActivity(intentToEmail)
        }.setActionTextColor(
            ResourcesCompat.getColor(resources, R.color.colorAccent, null)
        ).show()
    }
}
