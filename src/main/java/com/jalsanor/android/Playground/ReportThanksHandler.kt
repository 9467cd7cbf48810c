/*
 * Success callback that shows a short snackbar thanking the user for the report; it leaves the
 * screen open and reloads nothing.
 */
package com.jalsanor.android.Playground

import com.google.android.material.snackbar.Snackbar
import com.jalsanor.android.R

internal class ReportThanksHandler(private val details: PlaygroundDetails) : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        val message = details.getString(R.string.thanks_reporting_playground)
        details.showSnackbar(message, null, Snackbar.LENGTH_SHORT)
    }
}
