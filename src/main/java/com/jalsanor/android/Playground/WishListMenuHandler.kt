/*
 * Success callback that shows the add-to-wish-list menu item and hides the remove-from-wish-list
 * item.
 */
package com.jalsanor.android.Playground

import android.view.MenuItem

internal class WishListMenuHandler(
    private val addWishListItem: MenuItem,
    private val removeWishListItem: MenuItem
) : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        addWishListItem.isVisible = true
        removeWishListItem.isVisible = false
    }
}
