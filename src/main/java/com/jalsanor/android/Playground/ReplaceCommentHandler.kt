/*
 * Success callback for overwriting the user's existing comment. It uses the document id passed in
 * from CommentQueryHandler to send two updates to that comment, then calls
 * transitionToPlaygroundDetails.
 */
package com.jalsanor.android.Playground

import com.google.firebase.firestore.FieldValue

internal class ReplaceCommentHandler(
    private val details: PlaygroundAddNote,
    private val existingCommentId: String
) : (Void?) -> Unit {
    override fun invoke(void: Void?) {
        // Drop the empty placeholder entries the replaced comment was stored with
        details.playDB
            .collection("Playgrounds")
            .document(details.playgroundID)
            .collection("PlaygroundComments")
            .document(existingCommentId)
            .update("CommentLikers", FieldValue.arrayRemove(""))
        details.playDB
            .collection("Playgrounds")
            .document(details.playgroundID)
            .collection("PlaygroundComments")
            .document(existingCommentId)
            .update("CommentReporters", FieldValue.arrayRemove(""))
        // Runs as soon as both updates are issued; neither update's result is awaited or checked.
        details.transitionToPlaygroundDetails()
    }
}
