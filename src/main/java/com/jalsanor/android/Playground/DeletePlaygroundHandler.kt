/*
 * Success callback for deleting a playground. It closes the confirming dialog, sets RESULT_OK with
 * an Intent aimed at MainActivity as the activity result, and finishes PlaygroundDetails so the
 * caller receives that result.
 */
package com.jalsanor.android.Playground

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.jalsanor.android.MainActivity

internal class DeletePlaygroundHandler(
    private val dialogInterface: DialogInterface,
    private val details: PlaygroundDetails
) : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        dialogInterface.dismiss()
        val intent = Intent(details, MainActivity::class.java)
        details.setResult(Activity.RESULT_OK, intent)
        details.finish()
    }
}
