/*
 * Success callback that shows the add-to-visited-list menu item and hides the matching remove
 * item.
 */
package com.jalsanor.android.Playground

import android.view.MenuItem

internal class VisitedListMenuHandler(
    private val addVisitedListItem: MenuItem,
    private val removeVisitedListItem: MenuItem
) : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        addVisitedListItem.isVisible = true
        removeVisitedListItem.isVisible = false
    }
}
