package be.pellatix.streamz.components.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import be.pellatix.lfvp.components.navigation.RestartNavigator
import be.pellatix.streamz.StreamzMainActivity

/**
 * Restarts the app at home; both the TV and the mobile navigator restart this way.
 */
fun restartNavigator(): RestartNavigator = object : RestartNavigator {
    /**
     * The application context outlives any activity, so a restart can begin even after the
     * caller's activity has finished.
     */
    override fun restartToHome(context: Context, uri: String?) {
        val appCtx = context.applicationContext
        appCtx.startActivity(Intent(appCtx, StreamzMainActivity::class.java).apply {
            // NEW_TASK is required when starting an activity from a non-activity context.
            // CLEAR_TASK removes the existing task first, so StreamzMainActivity becomes its
            // only activity.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null uri leaves the intent without data, so the main activity opens with no
            // deep link.
            data = uri?.let(Uri::parse)
        })
    }
}
