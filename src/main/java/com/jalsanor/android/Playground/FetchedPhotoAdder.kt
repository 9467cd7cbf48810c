/*
 * Appends each fetched Uri to the activity's playgroundPhotoList, wrapped as a Photo of its string
 * form.
 */
package com.jalsanor.android.Playground

import android.net.Uri

internal class FetchedPhotoAdder(private val playground: AddNewPlayground) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        playground.playgroundPhotoList.add(Photo(uri.toString()))
    }

}
