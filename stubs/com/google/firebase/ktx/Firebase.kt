/*
 * Stand-in for the `Firebase` object of firebase-common-ktx, the receiver of the Kotlin
 * extensions such as `Firebase.analytics`. It belongs with the FirebaseApp stand-in, since the
 * app's Google project is not available here.
 */
package com.google.firebase.ktx

object Firebase
