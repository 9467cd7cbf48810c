package com.jalsanor.android.Playground

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import java.util.ArrayList

// This file shows part of the class PlaygroundDetails: the handling of the options menu,
// which starts the add, edit and delete screens and updates the user's lists in the database.
// Used here, declared in other parts:
//   private fun fetchPlayground()
//   fun showSnackbar(message: String, actionToDisplay: String?, messageLength: Int)
class PlaygroundDetails : AppCompatActivity(),
    OnMapReadyCallback,
    EquipmentsAdapter.EquipmentsItemListener, CommentsAdapter.CommentsItemListener {

    // Firebase
    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore

    private lateinit var playgroundID: String
    /**
     * Only the directions item reads this. Being lateinit, it must be set before that item is
     * chosen.
     */
    private lateinit var playgroundLocation: LatLng
    lateinit var playgroundPhotoList: ArrayList<Photo>
    /**
     * Only the report flow reads this, and this class never changes it here. With 0 or 1 earlier
     * reports a new report just adds the reporter. At 2, the next reporter not already in
     * reportersList deletes the playground.
     */
    private var playgroundReportersCount = 0
    /**
     * Ids of users who already reported this playground. A match ends the report with a message
     * and no write. It must be set before the yes button of the report dialog is pressed.
     */
    private lateinit var reportersList: ArrayList<String>
    /**
     * Sent as the noteID extra whenever a note is edited, with whatever value it holds at that
     * moment.
     */
    private var noteIDForEditing: String = ""
    /**
     * Sent as the commentID extra whenever a comment is edited, with whatever value it holds at
     * that moment.
     */
    private var commentIDForEditing: String = ""
    //Codes to identify the Activities opened from this one
    private val playgroundAddCommentCode: Int
    /**
     * Adding and editing a comment open the same activity, so only these codes separate their
     * results.
     */
    private val playgroundEditCommentCode: Int

    private val playgroundEditCode: Int

    private val playgroundAddNoteCode: Int
    /**
     * Adding and editing a note open the same activity, so only these codes separate their
     * results.
     */
    private val playgroundEditNoteCode: Int

    private val playgroundAddPhotoCode: Int

    /**
     * Every handled item returns true, even when its guard skips all work. Unknown ids go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_note -> {
                val addNoteIntent = Intent(this, PlaygroundAddNote::class.java)
                // fetchPlayground() must set playgroundID before it returns, because the next line
                // reads it and reading an unset lateinit property throws
                // UninitializedPropertyAccessException.
                if (!::playgroundID.isInitialized) fetchPlayground()
                addNoteIntent.putExtra("playgroundID", playgroundID)
                startActivityForResult(addNoteIntent, playgroundAddNoteCode)
            }
            R.id.edit_note -> {
                // This opens the same screen as add_note. The noteID extra and the separate
                // request code mark it as an edit.
                val editNoteIntent = Intent(this, PlaygroundAddNote::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                editNoteIntent.putExtra("playgroundID", playgroundID)
                    .putExtra("noteID", noteIDForEditing)
                startActivityForResult(editNoteIntent, playgroundEditNoteCode)
            }
            R.id.edit_playground -> {
                val editIntent = Intent(this, AddNewPlayground::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                editIntent.putExtra("playgroundID", playgroundID)
                startActivityForResult(editIntent, playgroundEditCode)
            }
            R.id.delete_playground -> {
                //initialize the Alert Dialog builder for the deletion
                //and set an onClickListener to perform the proper action if user selects yes or no
                val alertDialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(getString(R.string.delete_playground_title))
                    .setMessage(getString(R.string.delete_playground_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                        //get playground id first
                        if (!::playgroundID.isInitialized) fetchPlayground()
                        //delete the playground
                        playDB.collection("Playgrounds")
                            .document(playgroundID)
                            .delete()
                            .addOnSuccessListener {
                                //close alert dialog
                                dialog.dismiss()
                                //set result CANCELLED
                                setResult(RESULT_CANCELED)
                                //return to playgrounds list
                                finish()
                            }
                            .addOnFailureListener {
                                // The activity is finished only on success. On failure the user
                                // stays on this screen with the message.
                                showSnackbar(getString(R.string.error_deleting_playground), null, Snackbar.LENGTH_LONG)
                            }

                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                alertDialog.show()
                // getButton only returns the button after show() has built the dialog, so the red
                // text has to be set after show().
                val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.RED)
            }
            // The report has three outcomes. A user already in reportersList only gets a message.
            // When playgroundReportersCount is 2, this report would be the third, so the document
            // is deleted instead. Otherwise the user's id is added to PlaygroundReporters. This
            // code never changes the count or the local list.
            R.id.report_playground -> {
                //initialize the Alert Dialog builder for the report
                //and set an onClickListener to perform the proper action if user selects yes or no
                val reportDialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(getString(R.string.report_playground_title))
                    .setMessage(getString(R.string.report_playground_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->
                        //check if playground is already reported by this user
                        if (reportersList.contains(playAuth.currentUser?.uid.toString())) {
                            showSnackbar(getString(R.string.playground_already_reported), null, Snackbar.LENGTH_SHORT)
                        } else {
                            //if playground already reported twice, it needs to be deleted
                            if (playgroundReportersCount == 2) {
                                //delete the playground
                                playDB.collection("Playgrounds")
                                    .document(playgroundID)
                                    .delete()
                                    .addOnSuccessListener {
                                        //close alert dialog
                                        dialog.dismiss()
                                        //set result OK
                                        val retIntent = Intent()
                                        // A playground removed by reports finishes with RESULT_OK
                                        // and an empty intent. One the user deletes directly
                                        // finishes with RESULT_CANCELED, so the two cases return
                                        // different result codes.
                                        setResult(RESULT_OK, retIntent)
                                        //show Snackbar
                                        Snackbar.make(
                                            findViewById(R.id.details_coordinator_layout),
                                            resources.getString(R.string.playground_reported_ok),
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                        //open PlaygroundsList
                                        finish()
                                    }
                                    .addOnFailureListener {
                                        showSnackbar(getString(R.string.error_deleting_playground), null, Snackbar.LENGTH_LONG)
                                    }
                            } else {
                                //update playground document
                                playDB.collection("Playgrounds")
                                    .document(playgroundID)
                                    .update("PlaygroundReporters", FieldValue.arrayUnion(playAuth.currentUser?.uid.toString()))
                                    .addOnSuccessListener {
                                        //show snackbar
                                        Snackbar.make(
                                            findViewById(R.id.details_coordinator_layout),
                                            resources.getString(R.string.playground_reported),  //message
                                            Snackbar.LENGTH_SHORT   //length
                                        ).show()
                                    }
                                    .addOnFailureListener {
                                        // arrayUnion adds the id only if it is absent, so a
                                        // repeated update for the same user does not duplicate it.
                                        // On failure nothing is written.
                                        showSnackbar(getString(R.string.error_reporting_playground), null, Snackbar.LENGTH_LONG)
                                    }

                            }
                        }
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                reportDialog.show()
                val positiveButton = reportDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.RED)
            }
            // The six list items do nothing for signed-out or anonymous users. The click is still
            // consumed and no message is shown. update() fails when the Users document does not
            // exist, which leads to the error snackbar.
            R.id.remove_favorite -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("Favorites", FieldValue.arrayRemove(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.remove_favorite_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_remove_favorite), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            // arrayUnion does not duplicate an id already in Favorites. The same holds for
            // WishList and BeenThere below.
            R.id.add_favorite -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("Favorites", FieldValue.arrayUnion(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.add_favorite_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_add_favorite), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            // arrayRemove leaves the array unchanged when the id is absent, so removing twice
            // still shows the success message.
            R.id.remove_wish_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("WishList", FieldValue.arrayRemove(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.remove_wish_list_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_remove_wish_list), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_wish_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("WishList", FieldValue.arrayUnion(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.add_wish_list_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_add_wish_list), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.remove_visited_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("BeenThere", FieldValue.arrayRemove(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.remove_been_there_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_remove_been_there), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_visited_list -> {
                val currentUser = playAuth.currentUser
                if (currentUser != null && !currentUser.isAnonymous) {
                    playDB.collection("Users")
                        .document(playAuth.currentUser?.uid.toString())
                        .update("BeenThere", FieldValue.arrayUnion(playgroundID))
                        .addOnSuccessListener {
                            //show success message
                            showSnackbar(getString(R.string.add_been_there_ok), null, Snackbar.LENGTH_SHORT)
                        }//onFailureListener
                        .addOnFailureListener {
                            //show error message
                            showSnackbar(getString(R.string.error_add_been_there), null, Snackbar.LENGTH_LONG)
                        }
                }
            }
            R.id.add_comment -> {
                val commentIntent = Intent(this, PlaygroundAddComment::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                commentIntent.putExtra("playgroundID", playgroundID)
                startActivityForResult(commentIntent, playgroundAddCommentCode)
            }
            R.id.edit_comment -> {
                // This opens the same screen as add_comment. The commentID extra and
                // playgroundEditCommentCode mark it as an edit.
                val editCommentIntent = Intent(this, PlaygroundAddComment::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                editCommentIntent.putExtra("playgroundID", playgroundID)
                editCommentIntent
                    .putExtra("commentID", commentIDForEditing)
                startActivityForResult(editCommentIntent, playgroundEditCommentCode)
            }
            R.id.add_photos -> {
                val addPhotosIntent = Intent(this, AddNewPlaygroundPhotos::class.java)
                if (!::playgroundID.isInitialized) fetchPlayground()
                addPhotosIntent.putExtra("playgroundID", playgroundID)
                // photosList is attached only when there are photos, so the receiving screen must
                // treat a missing extra as no photos. playgroundPhotoList is lateinit, so it must
                // already be set.
                if (playgroundPhotoList.size > 0) {
                    addPhotosIntent.putParcelableArrayListExtra(
                        "photosList",
                        playgroundPhotoList
                    )
                }
                // Always true from this menu. It marks the launch as coming from the details
                // screen.
                addPhotosIntent.putExtra("fromDetailsMenu", true)
                startActivityForResult(addPhotosIntent, playgroundAddPhotoCode)
            }
            R.id.app_bar_directions -> {
                // start intent to launch google maps and pass lat/lng
                val gmmIntentUri: Uri = Uri.parse("google.navigation:q=${this.playgroundLocation.latitude},${this.playgroundLocation.longitude}&mode=w")
                // With a location of 45.5, -73.6 the URI is google.navigation:q=45.5,-73.6&mode=w,
                // which asks for walking navigation.
                val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                intent.setPackage("com.google.android.apps.maps")
                // The intent is pinned to the Google Maps package, so it resolves only when that
                // app is installed. Without this check startActivity would throw
                // ActivityNotFoundException.
                val isActivityPresent: Boolean = intent.resolveActivity(packageManager) != null
                if (isActivityPresent) {
                    startActivity(intent)
                    // show snackbar
                    showSnackbar(getString(R.string.launching_google_maps), null, Snackbar.LENGTH_SHORT)
                } else showSnackbar(getString(R.string.no_map_app_found), null, Snackbar.LENGTH_SHORT)

            }
            else -> // Let the superclass handle other items
                return super.onOptionsItemSelected(item)
        }
        // Consume click
        return true
    }

}
