/*
 * Data holder for a single ShadeTime string, which defaults to empty.
 */
package com.jalsanor.android.Playground

data class Shade(var ShadeTime: String = "")
