/*
 * Success callback that makes the add-favourite menu item visible and hides the remove-favourite
 * item.
 */
package com.jalsanor.android.Playground

import android.view.MenuItem

internal class FavoriteMenuHandler(
    private val addFavoriteItem: MenuItem,
    private val removeFavoriteItem: MenuItem
) : (Void?) -> Unit {
    override fun invoke(aVoid: Void?) {
        addFavoriteItem.isVisible = true
        removeFavoriteItem.isVisible = false
    }
}
