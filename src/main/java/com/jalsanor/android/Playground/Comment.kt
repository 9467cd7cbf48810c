package com.jalsanor.android.Playground

/**
 * commentLikers and commentReporters have no default and must always be passed.
 */
data class Comment(
    var commentID: String = "",
    var commentText: String = "",
    var commentCreatedByUID: String = "",
    var commentLikers: ArrayList<String>,
    var commentReporters: ArrayList<String>,
)
