package com.jalsanor.android.Welcome

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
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
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.MainActivity
import com.jalsanor.android.R
import java.util.Locale
import java.util.regex.Pattern

class SignUp : AppCompatActivity() {
    lateinit var playDB : FirebaseFirestore //Firestore Database
    private lateinit var playAuth : FirebaseAuth //Firebase Authentication

    private lateinit var emailAddressEditText : TextInputEditText //Email Address EditText
    private lateinit var firstNameEditText : TextInputEditText //First Name EditText
    private lateinit var passwordEditText : TextInputEditText //Password EditText
    private lateinit var acceptTermsConditionsTextView : TextView //Terms & Conditions TextView
    private lateinit var signUpToolbar : Toolbar //Sign Up Toolbar

    override fun onCreate(savedInstanceState : Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sign_up) //Inflate layout

        signUpToolbar = findViewById(R.id.signUpToolbar) //Initialise the "signUpToolbar" variable with the designated element on the layout
        signUpToolbar.title = getString(R.string.sign_up_toolbar_title) //Set the title of the toolbar
        signUpToolbar.setContentInsetStartWithNavigation(0) //Remove the start inset next to the navigation icon
        this.setSupportActionBar(signUpToolbar) //Set a support ActionBar from the specified toolbar
        // supportActionBar is non-null only after setSupportActionBar above, which the !! relies
        // on; moving these lines earlier would throw.
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true) //If there's a Navigation Bar on the Action Bar set the "Home" as the "Up" (using an Arrow icon instead of a "Hamburger icon")
        this.supportActionBar!!.setDisplayShowHomeEnabled(true) //Show the Navigation Bar on the Action Bar

        emailAddressEditText = findViewById(R.id.emailAddressInputEditText) //Initialise the "emailAddressEditText" variable with the designated element on the layout
        firstNameEditText = findViewById(R.id.firstNameInputEditText) //Initialise the "firstNameEditText" variable with the designated element on the layout
        passwordEditText = findViewById(R.id.passwordInputEditText) //Initialise the "passwordEditText" variable with the designated element on the layout
        acceptTermsConditionsTextView = findViewById(R.id.acceptTermsConditionsTextView) //Initialise the "acceptTermsConditionsTextView" variable with the designated element on the layout

        playAuth = FirebaseAuth.getInstance() //Initialise the "playAuth" variable with a single instance of "FirebaseAuth"
        playAuth.useAppLanguage() //Set the language used for sending emails from Firebase
        playDB = FirebaseFirestore.getInstance() //Initialise the "playDB" variable with a single instance of "FirebaseFirestore" (used to exchange data)
        // This must run after the findViewById calls, since it writes to those views. It must also
        // run after playAuth and playDB are set, because the Done action it wires up uses both.
        populateTextViews() //Call the function for populating the TextViews

        // Without a movement method, links in this TextView render but do not respond to taps.
        acceptTermsConditionsTextView.movementMethod = LinkMovementMethod.getInstance() //Make the links from the TextView referencing the "Accept Terms & Conditions" clickable
    }
    //Populate the TextViews with the values passed in the intent (if any)
    private fun populateTextViews(){
        val emailAddresExtra : String = intent.getStringExtra("emailAddress") ?: "" //Retrieve the "emailAddress" data value from the intent
        val firstNameExtra : String = intent.getStringExtra("firstName") ?: "" //Retrieve the "firstName" data value from the intent
        emailAddressEditText.setText(emailAddresExtra) //Set the EmailAddressTextView's value with the one inputted by the user (if any)
        firstNameEditText.setText(firstNameExtra) //Set the FirstNameTextView's value with the one inputted by the user (if any)
        // The email comes only from the intent extra and cannot be edited here; a missing extra
        // leaves the field empty and locked.
        emailAddressEditText.isEnabled = false //Disable the "Email Address" EditText input field

        // When a first name was passed in, focus skips straight to the password field.
        if(firstNameExtra != ""){
            passwordEditText.requestFocus() //Request focus to the next TextField to move to the next input field (no need to first request the "First Name")
        }else{
            firstNameEditText.requestFocus() //If the "FirstName" hasn't been submitted yet (it doesn't exist), request focus
        }

        val keyboard = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager //Retrieve the "InputMethodManager" system service
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY) //Toggle the soft keyboard so that it is shown
        passwordEditText.imeOptions
        passwordEditText.setOnEditorActionListener { view, actionId, event -> //Invoke this fuction to set an editor action listener
            if (actionId == EditorInfo.IME_ACTION_DONE){ //Check if the tapped "enter" button is the "Done" button
                didTapSignUpButton() //Invoke this function
            }
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the sign-up attempt.
            false
        }
    }

    override fun onCreateOptionsMenu(menu : Menu?) : Boolean{ //Override to open the corresponding Options Menu
        menuInflater.inflate(R.menu.menu_sign_up, menu) //Inflate the Options Menu
        return true
    }
    override fun onOptionsItemSelected(item : MenuItem) : Boolean{ //Override to set an Options Menu-item Selector
        return when(item.itemId){
            R.id.action_sign_up -> { //When the user taps on the assocaited tag from the layout, invoke the @as above function
                didTapSignUpButton()
                // Returning true marks the item as handled so it is not passed further.
                true
            }
            else -> super.onOptionsItemSelected(item) //Perform any other action that could be associated to it
        }
    }
    
    private fun didTapSignUpButton(){
        //EMPTY PASSWORD CHECK
        if(passwordEditText.text.isNullOrEmpty() || passwordEditText.length() < 6 ){ //If the "passwordEditText" is empty or shorter than 6 characters, prompt the associated message
            showSnackbar(getString(R.string.sign_up_password_empty)) //Display the notification
        //If the "passwordEditText" contains an invalid type of input, prompt the associated message
        }else if(!isValidPassword(passwordEditText.text.toString())){ //Validate the user's password
            showSnackbar(getString(R.string.password_policy_number)) //Display the notification
        }else{
            //If all the fields have been properly filled-in, try to Save the user's data and redirect them to the main view
            showSnackbar(getString(R.string.creating_account)) //Display the notification

            if (intent.getBooleanExtra("isComingFromGuestMode", false)){
                val credential = EmailAuthProvider.getCredential(emailAddressEditText.text.toString(), passwordEditText.text.toString()) //Create a "credential" object to perform the linkage of the credentials associated with the Anonymous account (upgrade)
                // Linking keeps the signed-in account's uid, so the Firestore document is keyed by
                // that same uid. If currentUser is null, the chain is skipped and no listener runs
                // after the "creating account" snackbar. The listener is not scoped to the activity,
                // so the Users document is still written if the user leaves before linking ends.
                playAuth.currentUser?.linkWithCredential(credential)?.addOnCompleteListener { accountLinkTask -> //Add a "OnCompleteListener" to link the Anonymous account to the email address and password
                    if (accountLinkTask.isSuccessful){
                        //If the account has been successfully linked, continue saving the user's data into the cloud Firestore database
                        val user = hashMapOf( //Create and initialise the "hashMapOf" object using "userData" as the map
                                "AppUsageStatus" to arrayListOf(""),
                                "Email" to emailAddressEditText.text.toString(), //Set the "Email" field of the user to be the text inputted by them
                                "FirstName" to firstNameEditText.text.toString().trim().capitalize(), //Set the "FirstName" field of the user to be the text inputted by them, and format it to have the first character capitalised
                                "IsComingFromGuestMode" to true, //Set the "IsComingFromGuestModeField" to be true since the user is coming from guest mode's "SignUp" view
                                "Language" to Locale.getDefault().language, //Set the user's data language
                                "ProfileCreationTime" to System.currentTimeMillis() //Set the "ProfileCreationTime" field of the user to be the current time (in milliseconds)
                        )
                        // The uid is read from the link result, which is the same account that was
                        // just upgraded.
                        val userID = accountLinkTask.result?.user?.uid //Create and initialise the "userID" constant with the user's unique userID token

                        if(userID != ""){
                            playDB.collection("Users") //Create a reference to the "Users" collection on the Cloud Firestore Database
                                //Save the data to the Firestore Database
                                .document(userID!!).set(user) //Fill in the document where the user's data will be stored
                                //When the data was successfully set, open the main view
                                .addOnSuccessListener{
                                    // This update runs only after set() succeeds, so the document
                                    // already exists; arrayRemove("") drops every "" entry,
                                    // leaving "AppUsageStatus" as an empty list rather than a
                                    // missing field.
                                    playDB.collection("Users").document(userID!!).update("AppUsageStatus", FieldValue.arrayRemove("")) //Empty the "AppUsageStatus" field of the user
                                    startActivity(Intent(this@SignUp, MainActivity::class.java)) //Segue to the designated view
                                }
                                //When the data wasn't successfully set, prompt the associated message
                                .addOnFailureListener{
                                    showSnackbar(getString(R.string.account_creation_error))
                                }
                        }else{
                            //When the data wasn't successfully set, prompt the associated message
                            showSnackbar(getString(R.string.account_creation_error))
                        }
                    }else{
                        //When the account wasn't successfully linked, prompt the associated message
                        showSnackbar(getString(R.string.account_creation_error))
                    }
                }

            }else{
                //Try to create the account associated to the email and password inputted by the user
                playAuth.createUserWithEmailAndPassword(emailAddressEditText.text.toString(), passwordEditText.text.toString())
                        .addOnCompleteListener { userCreationTask ->
                            //When an account was successfully created
                            if (userCreationTask.isSuccessful) {
                                val user = hashMapOf( //Create and initialise the "hashMapOf" object using "userData" as the map
                                        "AppUsageStatus" to arrayListOf(""),
                                        "Email" to emailAddressEditText.text.toString(), //Set the "Email" field of the user to be the text inputted by them
                                        "FirstName" to firstNameEditText.text.toString().trim().capitalize(), //Set the "FirstName" field of the user to be the text inputted by them, and format it to have the first character capitalised
                                        "Language" to Locale.getDefault().language, //Set the user's data language
                                        "ProfileCreationTime" to System.currentTimeMillis() //Set the "ProfileCreationTime" field of the user to be the current time (in milliseconds)
                                )

                                val userID = userCreationTask.result?.user?.uid //Create and initialise the "userID" constant with the user's unique userID token

                                if(userID != ""){
                                    playDB.collection("Users") //Create a reference to the "Users" collection on the Cloud Firestore Database
                                            //Save the data to the Firestore Database
                                            .document(userID!!).set(user) //Fill in the document where the user's data will be stored
                                            //When the data was successfully set, open the main view
                                            .addOnSuccessListener{
                                                // Same as the guest branch: the update waits for
                                                // set() to succeed, and arrayRemove("") leaves an
                                                // empty "AppUsageStatus" list.
                                                playDB.collection("Users").document(userID!!).update("AppUsageStatus", FieldValue.arrayRemove("")) //Empty the "AppUsageStatus" field of the user
                                                startActivity(Intent(this@SignUp, MainActivity::class.java)) //Segue to the designated view
                                            }
                                            //When the data wasn't successfully set, prompt the associated message
                                            .addOnFailureListener{
                                                showSnackbar(getString(R.string.account_creation_error))
                                            }
                                }else{
                                    //When the data wasn't successfully set, prompt the associated message
                                    showSnackbar(getString(R.string.account_creation_error))
                                }
                            //When an account wasn't successfully created, prompt an error notification
                            } else {
                                showSnackbar(getString(R.string.account_creation_error))
                            }
                        }
            }
        }
    }
    //Validate the user's password by checking wether it contains at least one digit
    private fun isValidPassword(password: String): Boolean{
        // This requires at least one digit and no whitespace anywhere, and matches() tests the
        // whole string. "abc123" passes, "abcdef" fails for lack of a digit, and "abc 12" fails on
        // the space.
        val passwordPattern = "^(?=.*[0-9])(?=\\S+$).{4,}$"//NEED: -> "at least one digit, at least 4 characters long & no whitespace"
        val pattern = Pattern.compile(passwordPattern) //Compile the given regular expression into a pattern
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }
    //Display a snackbar notification on the bottom of the screen
    private fun showSnackbar(message: String){
        // android.R.id.content is the activity's content root, so the snackbar attaches below the
        // toolbar area, whatever the layout.
        val root: View = findViewById(android.R.id.content) //Create and initialise the "root" object with the root view in which the snackbar will be contained
        val snack = Snackbar.make(root, message, Snackbar.LENGTH_LONG) //Create and initialise the "snack" object with the settings for the Snackbar (such as text and duration)
        snack.show() //Show the snakbar with the desired settings
    }
    //Allow the dismmissal of the keyboard by tapping outside of an EditText
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so a drag that starts inside the field and ends outside
        // does not hide the keyboard.
        if(ev?.action == MotionEvent.ACTION_DOWN){
            val view = currentFocus
            if(view is EditText){
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Raw coordinates are screen-based, matching the global visible rect; local event
                // coordinates would not line up with it.
                if(!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())){
                    view.clearFocus()
                    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        // The event is always passed on, so a tap that dismisses the keyboard still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev)
    }
    //Override to set a back navigation for when the user taps on the "Up" button on the toolbar
    override fun onSupportNavigateUp(): Boolean {
        // Up behaves as Back and returns to the previous screen instead of a declared parent
        // activity.
        onBackPressed() //When the navigation button is tapped on, go back to the previous screen
        return true
    }
}
