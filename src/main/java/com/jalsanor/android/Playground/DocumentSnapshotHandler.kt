/*
 * Success callback for the user's document. If the AppUsageStatus array already holds
 * "DidClickNeverReviewApp", it goes straight to the main activity. Otherwise it queries the
 * Playgrounds this user created and passes the result to QuerySnapshotHandler, which decides
 * whether to ask for a rating.
 */
package com.jalsanor.android.Playground

import com.google.firebase.firestore.DocumentSnapshot

internal class DocumentSnapshotHandler(
    private val playground: AddNewPlayground,
    private val playgroundName: String,
    private val playgroundOpeningHour: String?,
    private val playgroundClosingHour: String?
) : (DocumentSnapshot) -> Unit {

    override fun invoke(snapshot: DocumentSnapshot) {
        val userDocData = snapshot.data
        // A missing document, a missing field or a non-list value all yield an empty list, which
        // takes the query path.
        val appUsageStatus: ArrayList<String> = (userDocData?.get("AppUsageStatus") as? ArrayList<String>) ?: ArrayList()
        if (appUsageStatus.contains("DidClickNeverReviewApp")) {
            playground.transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)
        } else {
            val reference = playground.playDB.collection("Playgrounds")
            reference.whereEqualTo(
                "PlaygroundCreatedByUID",
                "${playground.playAuth.currentUser?.uid}"
            ).get()
                .addOnSuccessListener(
                    QuerySnapshotHandler(
                        playground,
                        playgroundName,
                        playgroundOpeningHour,
                        playgroundClosingHour
                    )
                )
        }
    }

}
