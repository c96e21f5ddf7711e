/*
 * Builds the Cast framework's configuration in a single getCastOptions call. It sets up a
 * notification with four media actions, enables the media session, and plugs in the custom image
 * picker and the expanded controller activity. It also sets the receiver app id from resources and
 * turns on both reconnection and resuming a saved session. No additional session providers are
 * registered, and NAMESPACE names a custom message channel under the app's own URN.
 */
package net.pellatix.popcorn.chromecast

import android.content.Context

import androidx.annotation.Keep

import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions

@Keep
class PopcornCastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = listOf(MediaIntentReceiver.ACTION_REWIND, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK, MediaIntentReceiver.ACTION_FORWARD, MediaIntentReceiver.ACTION_STOP_CASTING)
        // These are indices into buttonActions for the compact notification view: 1 is toggle
        // playback and 3 is stop casting.
        val compatButtonActionsIndices = intArrayOf(1, 3)

        val notificationOptions: NotificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndices)
            .setTargetActivityClassName(PopcornChromecastExpandedControllerActivity::class.java.name)
            .build()

        val mediaOptions: CastMediaOptions = CastMediaOptions.Builder()
            .setImagePicker(PopcornCastImagePicker(context))
            .setMediaSessionEnabled(true)
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(PopcornChromecastExpandedControllerActivity::class.java.name)
            .build()

        // The builder is given no settings, so the launch options keep the framework defaults.
        val launchOptions = LaunchOptions.Builder()
        .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.popcorn_chromecast_app_id ))
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(launchOptions)
            .setEnableReconnectionService(true)
            .setResumeSavedSession(true)
            .build()
    }

    @Keep
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning an empty list adds no session types beyond the framework's own Cast provider.
        return arrayListOf()
    }

    public companion object {
        const val NAMESPACE = "urn:x-cast:net.pellatix.popcorn.chromecast"
    }
}
