/*
 * Wraps each received Uri, as its string form, in a Photo and appends it to playgroundPhotoList.
 */
package com.jalsanor.android.Playground

import android.net.Uri

internal class PhotoAddedHandler(private val details: PlaygroundDetails) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        details.playgroundPhotoList.add(Photo(uri.toString()))
    }
}
