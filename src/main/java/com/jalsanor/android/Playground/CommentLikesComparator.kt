package com.jalsanor.android.Playground

import kotlin.comparisons.compareValues

// Orders comments by like count, most liked first
internal class CommentLikesComparator<T> : Comparator<T> {
    /**
     * Comparing b before a gives descending order, so 5 likes sorts ahead of 2. Casting a
     * non-Comment throws.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as Comment).commentLikers.size, (a as Comment).commentLikers.size)
}
