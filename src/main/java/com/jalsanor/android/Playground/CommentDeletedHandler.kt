/*
 * Success callback for a comment delete: shows a short confirmation snackbar, then calls
 * fetchComments to reload the list without the removed comment.
 */
package com.jalsanor.android.Playground

import com.google.android.material.snackbar.Snackbar
import com.jalsanor.android.R

internal class CommentDeletedHandler(private val details: PlaygroundDetails) : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        val message = details.getString(R.string.comment_deleted)
        details.showSnackbar(message, null, Snackbar.LENGTH_SHORT)
        details.fetchComments()
    }
}
