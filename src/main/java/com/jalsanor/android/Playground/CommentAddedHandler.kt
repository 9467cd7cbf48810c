/*
 * Success callback for adding a comment. It takes the new document's id from the returned
 * reference and sends two updates to that document under
 * Playgrounds/playgroundID/PlaygroundComments. Then it hands control to
 * transitionToPlaygroundDetails.
 */
package com.jalsanor.android.Playground

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue

internal class CommentAddedHandler(private val details: PlaygroundAddNote) : (DocumentReference) -> Unit {
    override fun invoke(documentReference: DocumentReference) {
        // Drop the empty placeholder entries the new comment was stored with
        details.playDB
            .collection("Playgrounds")
            .document(details.playgroundID)
            .collection("PlaygroundComments")
            .document(documentReference.id)
            .update("CommentLikers", FieldValue.arrayRemove(""))
        details.playDB
            .collection("Playgrounds")
            .document(details.playgroundID)
            .collection("PlaygroundComments")
            .document(documentReference.id)
            .update("CommentReporters", FieldValue.arrayRemove(""))
        // Called right after the two updates are issued, without waiting for either result, so the
        // outcome of neither update is checked.
        details.transitionToPlaygroundDetails()
    }
}
