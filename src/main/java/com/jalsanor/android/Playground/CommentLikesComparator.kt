package com.jalsanor.android.Playground

import kotlin.comparisons.compareValues

// Orders comments by like count, most liked first
internal class CommentLikesComparator : Comparator<Comment> {
    /**
     * Comparing b before a gives descending order, so 5 likes sorts ahead of 2.
     */
    override fun compare(a: Comment, b: Comment): Int = compareValues(b.commentLikers.size, a.commentLikers.size)
}
