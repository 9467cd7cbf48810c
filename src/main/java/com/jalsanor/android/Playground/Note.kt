/*
 * Holds one rating with the IDs of the note and its creator.
 */
package com.jalsanor.android.Playground

data class Note(var noteID: String = "",
                var noteRate: Int = 0,
                var noteCreatedByUID: String = "")
