/*
 * Context helpers for app identity, theme attribute lookup and finding the hosting Activity.
 * applicationName and applicationVersionName come from the package manager and feed
 * buildPopcornUserAgent, which appends them after the platform's http.agent system property.
 */
package net.pellatix.popcorn.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.TypedValue

val Context.applicationName: String
    get() {
        return applicationContext.packageManager
            .getApplicationLabel(
                applicationContext.applicationInfo
            ).toString()
    }

val Context.applicationVersionName: String
    get() {
        // versionName can be null in the package info, in which case this returns an empty string.
        return applicationContext.packageManager
            .getPackageInfo(applicationContext.packageName, 0).versionName ?: ""
    }

fun Context.buildPopcornUserAgent(): String {
    val defaultUserAgent = System.getProperty("http.agent")
    return "$defaultUserAgent PopcornAndroid/1.34.0 (${applicationContext.applicationName}; ${applicationContext.applicationVersionName})"
}

/**
 * This resolves a theme attribute to the resource id it references, returning 0 when none is
 * found.
 */
fun Context.getResId(attrId: Int): Int {
    val typedValue = TypedValue()
    val arr =
        obtainStyledAttributes(typedValue.data, intArrayOf(attrId))
    val resId = arr.getResourceId(0, 0)
    // The TypedArray is recycled back to its pool, so the id has to be read before this call.
    arr.recycle()
    return resId
}

/**
 * This walks the ContextWrapper chain through baseContext until it reaches an Activity. A chain
 * that ends in any other context throws IllegalStateException, so the nullable return is never
 * actually null.
 */
fun Context.unwrap(): Activity? {
    return when (this) {
        is Activity -> {
            this
        }
        is ContextWrapper -> {
            this.baseContext.unwrap()
        }
        else -> {
            throw IllegalStateException("Couldn't get Activity from context")
        }
    }
}
