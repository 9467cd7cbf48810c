/*
 * Holds one equipment name, empty unless one is given.
 */
package com.jalsanor.android.Playground

data class Equipment(
    var equipmentName: String = ""
)
