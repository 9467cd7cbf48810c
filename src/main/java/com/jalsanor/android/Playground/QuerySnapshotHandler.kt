/*
 * Receives the playgrounds the current user created. When their count is a nonzero multiple of
 * five, it shows a rating dialog; otherwise it goes straight to the main activity. The yes, never,
 * later and cancel outcomes all call transitionToMainActivity. Yes also opens the app's store
 * page, and never records "DidClickNeverReviewApp" in the user's AppUsageStatus so
 * DocumentSnapshotHandler skips the prompt next time.
 */
package com.jalsanor.android.Playground

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.QuerySnapshot
import com.jalsanor.android.R

internal class QuerySnapshotHandler(
    private val playground: AddNewPlayground,
    private val playgroundName: String,
    private val playgroundOpeningHour: String?,
    private val playgroundClosingHour: String?
) : (QuerySnapshot?) -> Unit {

    override fun invoke(snapshot: QuerySnapshot?) {
        // For example, sizes 5, 10 and 15 show the dialog, while 0, 3, 7 or a null snapshot skip
        // it. Zero is excluded explicitly because 0 % 5 is also 0.
        if (snapshot != null && snapshot.size() != 0 && 0 == snapshot.size() % 5) {
            // This stuff used for asking user to rate the app on google play.
            if (!playground.isFinishing) {
                val ratingDialog = AlertDialog.Builder(playground, android.R.style.Theme_Material_Light_Dialog_Alert)
                    .setTitle(playground.getString(R.string.rating_mood))
                    .setMessage(playground.getString(R.string.rating_message_1) + "\n\n" + playground.getString(R.string.rating_message_2))
                    .setPositiveButton(playground.getString(R.string.yes)) { dialog, _ ->
                        dialog.dismiss()

                        // The transition starts before the store intent, so the store opens on top
                        // of the main activity.
                        playground.transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)

                        // The market scheme targets an installed store app. If none handles it,
                        // startActivity throws ActivityNotFoundException and the web page for the
                        // same package id is opened instead.
                        val uri = Uri.parse("market://details?id=" + playground.packageName)
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        // To count with Play market backstack, After pressing back button,
                        // to taken back to your application, we need to add following flags to intent.
                        goToMarket.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                        try {
                            playground.startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            playground.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + playground.packageName)
                                )
                            )
                        }
                    }
                    .setNeutralButton(playground.getString(R.string.never)) { dialog, _ ->
                        // Update status in database
                        val userRef = playground.playDB.collection("Users")
                        // arrayUnion adds the marker only when absent, so choosing never again
                        // leaves a single entry.
                        userRef.document("${playground.playAuth.currentUser?.uid}")
                            .update("AppUsageStatus", FieldValue.arrayUnion("DidClickNeverReviewApp"))

                        dialog.dismiss()
                        playground.transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)
                    }
                    .setNegativeButton(playground.getString(R.string.later)) { dialog, _ ->
                        dialog.dismiss()
                        playground.transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)
                    }
                    // Back or a tap outside the dialog counts as "later".
                    .setOnCancelListener {
                        playground.transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)
                    }.create()
                ratingDialog.show()
                // Buttons exist only after show(), so the neutral button is recolored after the
                // dialog is shown.
                ratingDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(Color.RED)
            }
        } else
            playground.transitionToMainActivity(playgroundName, playgroundOpeningHour, playgroundClosingHour)
    }

}
