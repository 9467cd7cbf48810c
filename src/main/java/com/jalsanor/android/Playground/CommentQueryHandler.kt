/*
 * Decides whether the signed-in user already has a comment among the playground comments returned
 * by a query. If one is found, a dialog asks whether to overwrite it: Yes updates that document in
 * place and chains ReplaceCommentHandler, and No returns to the details screen. If none is found,
 * a new comment document is added and CommentAddedHandler is chained. In both paths the text comes
 * from commentTextInputEditText, trimmed, and the time from System.currentTimeMillis().
 */
package com.jalsanor.android.Playground

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import com.jalsanor.android.R

internal class CommentQueryHandler(private val details: PlaygroundAddNote) : (QuerySnapshot) -> Unit {
    override fun invoke(commentQuerySnapshot: QuerySnapshot) {
        var commentCreatedByUser = false
        // Every document is checked with no early exit, so if several match, this keeps the id of
        // the last one iterated.
        var existingCommentId = ""
        for (eachCommentDocumentSnapshot: QueryDocumentSnapshot in commentQuerySnapshot) {
            val eachComment: Map<String, Any?> = eachCommentDocumentSnapshot.data
            // A comment saved with no signed-in user holds null, read as "", which matches nobody.
            // Throws on a non-String value.
            val eachCommentCreatedBy = eachComment["CommentCreatedByUID"] as String? ?: ""
            // Read once per document. When nobody is signed in this is null, which never equals
            // the non-null creator string, so no comment counts as the user's.
            val currentUserUid = details.playAuth.currentUser?.uid

            if(eachCommentCreatedBy == currentUserUid) {
                commentCreatedByUser = true
                existingCommentId = eachCommentDocumentSnapshot.id
            }
        }
        if(commentCreatedByUser){
            // Only reached when a match was found, so existingCommentId holds a real document id
            // here.
            val alertDialog = AlertDialog.Builder(details, android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(details.getString(R.string.comment_already_title))
                .setMessage(details.getString(R.string.comment_already_message))
                .setPositiveButton(details.getString(R.string.yes)) { dialog, _ ->
                    val replacementComment = hashMapOf<String, Any?>(
                        "CommentText" to details.commentTextInputEditText.text.toString().trim(),
                        "CommentDateInMillis" to System.currentTimeMillis(),
                        "CommentReporters" to arrayListOf(""),
                        "CommentLikers" to arrayListOf("")
                    )
                    // The update leaves CommentCreatedByUID as it is and resets both arrays to
                    // [""], so earlier likes and reports are cleared along with the old text.
                    details.playDB
                        .collection("Playgrounds")
                        .document(details.playgroundID)
                        .collection("PlaygroundComments")
                        .document(existingCommentId)
                        .update(replacementComment)
                        .addOnSuccessListener(ReplaceCommentHandler(details, existingCommentId))
                        .addOnFailureListener {
                            // On failure only a snackbar is shown; the user stays on the note
                            // screen.
                            val errorMessage = details.getString(R.string.error_replace_comment)
                            details.showSnackbar(errorMessage)
                        }
                    // Dismiss the dialog
                    dialog.dismiss()
                }
                .setNegativeButton(details.getString(R.string.no)) { _, _ ->
                    details.transitionToPlaygroundDetails()
                }
                .create()
            alertDialog.show()
            // getButton returns the button only once show() has run, so the red colouring has to
            // come after it.
            val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setTextColor(Color.RED)
        } else {
            // CommentCreatedByUID may be null when no user is signed in. Each array starts as
            // [""], and CommentAddedHandler later removes that entry.
            val newComment = hashMapOf<String, Any?>(
                "CommentCreatedByUID" to details.playAuth.currentUser?.uid,
                "CommentText" to details.commentTextInputEditText.text.toString().trim(),
                "CommentDateInMillis" to System.currentTimeMillis(),
                "CommentReporters" to arrayListOf(""),
                "CommentLikers" to arrayListOf("")
            )
            // add() lets Firestore choose the document id, which CommentAddedHandler then reads
            // from the returned DocumentReference.
            details.playDB
                .collection("Playgrounds")
                .document(details.playgroundID)
                .collection("PlaygroundComments")
                .add(newComment)
                .addOnSuccessListener(CommentAddedHandler(details))
                .addOnFailureListener {
                    val errorMessage = details.getString(R.string.error_adding_comment)
                    details.showSnackbar(errorMessage)
                }
        }
    }
}
