/*
 * Lets the user write a new comment on a playground, or edit an existing one, stored in Firestore
 * under Playgrounds/{playgroundID}/PlaygroundComments. onCreate reads the playground ID and an
 * optional comment ID from the launching intent. A comment ID puts the screen into edit mode and
 * loads the current text. The toolbar's done item runs checkCommentText, which rejects blank input
 * or else calls uploadCommentToDB to add or update the document. On success the activity returns
 * RESULT_OK and finishes; on failure a Snackbar is shown.
 */
package com.jalsanor.android.Playground

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R

class PlaygroundAddComment : AppCompatActivity() {
    private lateinit var playgroundCommentEditText: TextInputEditText
    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore
    private lateinit var playgroundID: String
    /**
     * An empty value means create mode. It is set only when the intent carries a "commentID"
     * extra, and uploadCommentToDB branches on it.
     */
    private var commentID = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playground_add_comment)
        val playgroundToolbar = findViewById<Toolbar>(R.id.playgroundAddCommentToolbar)
        playgroundToolbar.title = getString(R.string.playground_add_comment_title)
        playgroundToolbar.contentInsetStartWithNavigation = 0
        setSupportActionBar(playgroundToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        playgroundCommentEditText = findViewById(R.id.playgroundCommentTextInputEditText)
        playAuth = FirebaseAuth.getInstance()
        playDB = FirebaseFirestore.getInstance()
        // Calling toString on a missing extra yields the text "null" rather than throwing.
        playgroundID = intent.getStringExtra("playgroundID").toString()
        if (intent.getStringExtra("commentID") != null) {
            commentID = intent.getStringExtra("commentID").toString()
            fetchComment()
        }
        playgroundCommentEditText.requestFocus()
        val keyboard = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_FORCED opens the keyboard together with the focus request, so typing can start at
        // once.
        keyboard.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    private fun fetchComment() {
        var playDBRef = playDB.collection("Playgrounds")
        val playgroundCommentRef = playDBRef.document(playgroundID).collection("PlaygroundComments").document(commentID)
        // The read is asynchronous, so in edit mode the field fills only after onCreate has
        // returned and the keyboard is already up.
        playgroundCommentRef.get().addOnSuccessListener { commDocument ->
            playgroundCommentEditText.setText(commDocument.data?.get("CommentText") as String)
        }
    }

    /**
     * Check if there is at least one character in the comment
     */
    private fun checkCommentText() {
        // An empty field, or text of just spaces, is rejected.
        if (playgroundCommentEditText.text.toString().isBlank()) {
            showSnackbar(getString(R.string.please_write_comment))
        } else {
            uploadCommentToDB()
        }
    }

    /**
     * If commentID is empty upload a new comment to the database. If a commentID exist, update the text of an existing comment
     */
    private fun uploadCommentToDB() {
        // Create branch: builds the whole document, with the current user's UID and the creation
        // time in milliseconds.
        if (commentID == "") {
            val playgroundCommentUser = playAuth.currentUser
            // Likers and Reporters start as a list holding one empty string, and the success
            // listener removes that string again, so the stored arrays end up empty. Only this
            // branch trims the text.
            val commentDataHashMap = hashMapOf(
                "CommentCreatedByUID" to playgroundCommentUser?.uid,
                "CommentDateInMillis" to System.currentTimeMillis(),
                "CommentLikers" to arrayListOf(""),
                "CommentReporters" to arrayListOf(""),
                "CommentText" to playgroundCommentEditText.text.toString().trim()
            )
            var playDBRef = playDB.collection("Playgrounds")
            // add lets Firestore generate the document ID, which the success listener reads back
            // from the returned reference.
            playDBRef.document(playgroundID).collection("PlaygroundComments")
                .add(commentDataHashMap)
                .addOnSuccessListener { playgroundCommentDocument ->
                    playDB.collection("Playgrounds").document(playgroundID)
                        .collection("PlaygroundComments").document(playgroundCommentDocument.id).update("CommentLikers", FieldValue.arrayRemove(""))
                    // Neither array update is awaited, so the activity finishes straight after
                    // issuing both.
                    playDB.collection("Playgrounds").document(playgroundID)
                        .collection("PlaygroundComments").document(playgroundCommentDocument.id).update("CommentReporters", FieldValue.arrayRemove(""))
                    // The intent carries no extras; the caller only gets the RESULT_OK code.
                    val intent = Intent(this, PlaygroundDetails::class.java)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .addOnFailureListener {
                    showSnackbar(getString(R.string.error_adding_comment))
                }
        } else {
            // Edit branch: overwrites only CommentText, leaving creator, date, likers and
            // reporters as stored.
            var playDBRef = playDB.collection("Playgrounds")
            playDBRef = playDBRef.document(playgroundID).collection("PlaygroundComments")
            playDBRef.document(commentID)
                .update(
                    "CommentText", playgroundCommentEditText.text.toString()
                ).addOnSuccessListener {
                    val intent = Intent(this, PlaygroundDetails::class.java)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }.addOnFailureListener {
                    showSnackbar(getString(R.string.error_editing_comment))
                }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_playground_add_comment, menu)
        return true
    }

    /**
     * The done item starts validation and upload. Every other item, including home, goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.done_add_comment -> {
                checkCommentText()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Displays a short Snackbar with the given message
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(
            findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     *  If the user taps outside of the focused EditText, remove focus from it and hide the keyboard
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only the start of a touch is checked, so one tap runs the check once rather than on
        // every move event.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            var currentFocusedView: View? = currentFocus
            if (currentFocusedView is EditText) {
                val rect = Rect()
                currentFocusedView.getGlobalVisibleRect(rect)
                // Both the raw coordinates and the global rect are in screen space. For example,
                // if the field spans y 200 to 320, a tap at y 500 falls outside, so focus is
                // cleared.
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    currentFocusedView.clearFocus()

                    val inputMethodManager: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocusedView.windowToken,
                        0
                    )
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after the keyboard
        // is hidden.
        return super.dispatchTouchEvent(event)
    }

    /**
     * The Up arrow acts like Back and sets no result, so the caller sees the default
     * RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
