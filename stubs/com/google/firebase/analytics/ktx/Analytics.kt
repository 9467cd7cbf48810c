/*
 * Stand-in for firebase-analytics-ktx's `Firebase.analytics` extension (not served here). Kotlin,
 * because the caller uses it as a Kotlin extension property. It hands out one FirebaseAnalytics
 * stand-in per process.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val analyticsInstance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = analyticsInstance
