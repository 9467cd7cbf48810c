package com.jalsanor.android.Playground

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.jalsanor.android.R
import com.jalsanor.android.Welcome.Email

class PlaygroundDetails : AppCompatActivity(), OnMapReadyCallback, EquipmentsAdapter.EquipmentsItemListener,
    CommentsAdapter.CommentsItemListener {

    private lateinit var playAuth: FirebaseAuth
    private lateinit var playDB: FirebaseFirestore
    private lateinit var playgroundID: String
    private lateinit var playgroundMapView: MapView
    /**
     * Request code passed to startActivityForResult when editing a comment.
     */
    private val playgroundEditCommentCode: Int

    /****************************************************************************
     *                        Methods Overridden
     ***************************************************************************/
    override fun onEquipmentSelected(equipment: Equipment) {
        // equipmentName must be present in equipmentsArray, and that array must line up index for
        // index with R.array.equipments; a -1 index would throw.
        var indexOfEquipment = equipmentsArray.indexOf(equipment.equipmentName)
        val equipmentsLongName = resources.getStringArray(R.array.equipments)
        showSnackbar(equipmentsLongName[indexOfEquipment], null, Snackbar.LENGTH_SHORT)
    }

    override fun onCommentSelected(comment: Comment) {
        val commentBuilder = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
        val commentDialog : AlertDialog

        // Only the comment's author gets edit and delete; everyone else gets like or unlike and
        // report.
        if(comment.commentCreatedByUID == playAuth.currentUser?.uid) {

            commentDialog = commentBuilder
                .setPositiveButton(getString(R.string.menu_edit_comment)) { dialog, _ ->
                    val addCommentIntent = Intent(this, PlaygroundAddComment::class.java)
                    // The playground and comment IDs let the add-comment screen open in edit mode
                    // for this comment.
                    addCommentIntent.putExtra("playgroundID", playgroundID)
                    addCommentIntent.putExtra("commentID", comment.commentID)
                    startActivityForResult(addCommentIntent, playgroundEditCommentCode)
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.delete_your_comment)) { _, _ ->

                    val deleteCommentDialog = commentBuilder
                    .setTitle(getString(R.string.delete_your_comment_title))
                    .setMessage(getString(R.string.delete_your_comment_message))
                    .setPositiveButton(getString(R.string.yes)) { dialog, _ ->

                        playDB.collection("Playgrounds")
                            .document(playgroundID)
                            .collection("PlaygroundComments")
                            .document(comment.commentID)
                            .delete()
                            .addOnSuccessListener {
                                fetchComments()
                                val commentDeletedMessage = getString(R.string.comment_deleted)
                                showSnackbar(commentDeletedMessage, null, Snackbar.LENGTH_SHORT)
                            }
                            .addOnFailureListener {
                                val errorDeletingCommentMessage = getString(R.string.error_deleting_comment)
                                showSnackbar(errorDeletingCommentMessage, null, Snackbar.LENGTH_LONG)
                            }
                        // Dismisses at once without waiting for the delete; the listeners above
                        // refresh the list and report the outcome later.
                        dialog.dismiss()
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

                    deleteCommentDialog.show()
                    // getButton only returns the button once the dialog has been shown, so the
                    // color must be set after show().
                    deleteCommentDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.RED)

                }
                .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()

            commentDialog.show()
            commentDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.RED)

        } else {
            if (comment.commentLikers.contains(playAuth.currentUser?.uid)) {

                commentBuilder
                .setPositiveButton(getString(R.string.unlike_comment)) { _, _ ->
                    playDB.collection("Playgrounds")
                        .document(playgroundID)
                        .collection("PlaygroundComments")
                        .document(comment.commentID)
                        .update(
                            "CommentLikers",
                            FieldValue.arrayRemove(playAuth.currentUser?.uid)
                        )

                    // Runs as soon as the update is issued, not when it completes, so the
                    // refreshed list may not yet show the change.
                    fetchComments()
                }
            } else {
                commentBuilder
                .setPositiveButton(getString(R.string.like_comment)) { _, _ ->
                    playDB.collection("Playgrounds")
                        .document(playgroundID)
                        .collection("PlaygroundComments")
                        .document(comment.commentID)
                        .update(
                            "CommentLikers",
                            FieldValue.arrayUnion(playAuth.currentUser?.uid)
                        )

                    fetchComments()
                }
            }

            // The report option is offered only to users who have not already reported this
            // comment.
            if(!comment.commentReporters.contains(playAuth.currentUser?.uid)) {
                commentBuilder
                .setNegativeButton(getString(R.string.report_comment)) { _, _ ->
                    val reportCommentDialog = commentBuilder
                    .setTitle(getString(R.string.report_comment))
                    .setMessage(getString(R.string.report_comment_message))
                    .setPositiveButton(getString(R.string.yes)) { _, _ ->
                        if(comment.commentReporters.size == 2) {
                            // Two earlier reporters plus this one make three, so the comment is
                            // deleted outright instead of having this user added to
                            // CommentReporters.
                            playDB.collection("Playgrounds")
                                .document(playgroundID)
                                .collection("PlaygroundComments")
                                .document(comment.commentID)
                                .delete()

                            val commentDeletedMessage = getString(R.string.comment_reported_deleted)
                            showSnackbar(commentDeletedMessage, null, Snackbar.LENGTH_LONG)
                            fetchComments()
                        } else {
                            playDB.collection("Playgrounds")
                                .document(playgroundID)
                                .collection("PlaygroundComments")
                                .document(comment.commentID)
                                .update(
                                    "CommentReporters",
                                    FieldValue.arrayUnion(playAuth.currentUser?.uid)
                                )

                            val commentReportedMessage = getString(R.string.comment_reported)
                            showSnackbar(commentReportedMessage, null, Snackbar.LENGTH_SHORT)
                            fetchComments()
                        }
                    }
                    .setNegativeButton(getString(R.string.no)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()

                    reportCommentDialog.show()
                    reportCommentDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setTextColor(Color.RED)
                }
            }

            // The created dialog is discarded; show() below builds and shows a new one from the
            // builder.
            commentBuilder
                .setNeutralButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.create()
            commentBuilder.show()
        }
    }

    /**
     * MapView needs the host's lifecycle calls forwarded to it so the map can resume, pause and
     * release its resources.
     */
    override fun onResume() {
        super.onResume()
        playgroundMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        playgroundMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        playgroundMapView.onDestroy()
    }

    /****************************************************************************
     *                        helper Methods
     ***************************************************************************/
    fun showSnackbar(message:String, actionToDisplay:String?, messageLength:Int) {
        // With a null action text, Snackbar shows no action button, so the Email intent only runs
        // when a caller supplies a label.
        Snackbar.make(findViewById(android.R.id.content), message, messageLength)
                .setAction(actionToDisplay) {
                val intent = Intent(this, Email::class.java)
                intent.putExtra("isComingFromGuestMode", true)    //Flag parameter to know where this Intent is coming from
                startActivity(intent)
            }
            .setActionTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, null))
            .show()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like Back; returning true marks it as handled.
        this.onBackPressed()
        return true
    }
}
