package com.jalsanor.android.Playground

/**
 * CommentLikers and CommentReporters have no default and must always be passed.
 */
data class Comment(
    var CommentID: String = "",
    var CommentText: String = "",
    var CommentCreatedByUID: String = "",
    var CommentLikers: ArrayList<String>,
    var CommentReporters: ArrayList<String>,
)
