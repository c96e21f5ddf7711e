package be.pellatix.lfvp.splash.presentation

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.streamz.R
import be.pellatix.lfvp.features.storefront.CanPlayVideoAdapter
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The TV splash. TV does not use the system splash screen: the launch theme's splash background,
 * animated icon and video are drawn by a view over the window, which goes once [present]'s
 * keepOnScreen stops holding.
 */
class TvSplashScreenOverlay : SplashScreenOverlay {

    override suspend fun present(
        activity: FragmentActivity,
        waitAtLeastTwoSeconds: Boolean,
        wasPresentedBefore: Boolean,
        keepOnScreen: () -> Boolean,
    ) {
        // Each TypedArray is recycled right after its single read.
        val backgroundColorTypedArray = activity.obtainStyledAttributes(intArrayOf(R.attr.windowSplashScreenBackground))
        // Black is used when the theme defines no splash background.
        val backgroundColor = backgroundColorTypedArray.getColor(0, Color.BLACK)
        backgroundColorTypedArray.recycle()

        // The animated icon and the video only on a first presentation that is allowed to take
        // its time; otherwise they stay null and 0.
        val animate = waitAtLeastTwoSeconds && !wasPresentedBefore
        var animationDrawable: Drawable? = null
        var videoId = 0
        if (animate) {
            val animationDrawableTypedArray = activity.obtainStyledAttributes(intArrayOf(R.attr.windowSplashScreenAnimatedIcon))
            animationDrawable = animationDrawableTypedArray.getDrawable(0)
            animationDrawableTypedArray.recycle()
            val videoIdTypedArray = activity.obtainStyledAttributes(intArrayOf(R.attr.splashVideo))
            // A resource id of 0 means there is no splash video.
            videoId = videoIdTypedArray.getResourceId(0, 0)
            videoIdTypedArray.recycle()
        }
        // The post-splash theme is applied only after every splash attribute is read. Reading them
        // afterwards would use the new theme's values.
        val outValue = TypedValue()
        if (activity.theme.resolveAttribute(R.attr.postSplashScreenTheme, outValue, true)) {
            activity.setTheme(outValue.resourceId)
        }

        // The overlay goes on the window's root view, not on android.R.id.content: setContentView
        // later replaces the children of content and would otherwise remove it. The decor view is
        // taken straight from the window, as the activity has no content yet.
        val rootView = activity.window.decorView as? ViewGroup
        // If the root is not a ViewGroup, nothing is shown.
        if (rootView != null) {
            showCustomSplashScreen(rootView, backgroundColor, animationDrawable, videoId, activity, animate, keepOnScreen)
        }
    }
}

private fun showCustomSplashScreen(
    rootView: ViewGroup,
    backgroundColor: Int,
    animationDrawable: Drawable?,
    videoId: Int,
    activity: FragmentActivity,
    waitAtLeastTwoSeconds: Boolean,
    keepOnScreen: () -> Boolean,
) {
    val splashView = View.inflate(activity, R.layout.splash_screen_view, null) as ViewGroup
    splashView.setBackgroundColor(backgroundColor)
    val icon = splashView.findViewById<ImageView>(R.id.splash_icon)
    icon.setImageDrawable(animationDrawable)
    (animationDrawable as? Animatable)?.start()

    var videoPlaying = false
    if (videoId != 0) {
        videoPlaying = true
        icon.visibility = View.GONE
        splashView.findViewById<VideoView>(R.id.splash_video).apply {
            visibility = View.VISIBLE
            setVideoURI(Uri.parse("android.resource://${activity.packageName}/$videoId"))
            // A video that fails or ends no longer holds the splash.
            setOnCompletionListener { videoPlaying = false }
            setOnErrorListener { _, _, _ -> videoPlaying = false; true }
            start()
        }
    }
    rootView.addView(splashView)

    val shownAt = TimeSource.Monotonic.markNow()
    activity.lifecycleScope.launch {
        // First checked after one interval, once the activity has finished its onCreate.
        do {
            delay(50.milliseconds)
        } while (keepOnScreen() || videoPlaying)
        if (waitAtLeastTwoSeconds) {
            delay(2.seconds - shownAt.elapsedNow())
        }
        rootView.removeView(splashView)
        // Videos may play once the splash has gone.
        CanPlayVideoAdapter._canPlayVideo.value = true
    }
}
