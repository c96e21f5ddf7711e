/*
 * Hosts one video player fragment in a container layout, built from the VideoPlayerActivityArgs
 * stored as a Parcelable extra under ARGS_EXTRA. On a fresh start with valid extras, it builds the
 * fragment from either load parameters or a ready video and adds it under FRAG_TAG. After
 * recreation, it finds the restored fragment by that tag instead. The same extra is read again
 * when the fragment reports ready, to set the poster image. The activity finishes itself when the
 * fragment is not reusable or a lifecycle observer reports too long in background.
 */
package net.pellatix.popcorn

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import net.pellatix.popcorn.extension.hideSystemUI
import net.pellatix.popcorn.listener.PlayerInBackgroundLifecycleListener
import net.pellatix.popcorn.view.FullscreenAware
import net.pellatix.popcorn.view.KeyEventAware

/**
 * Activity that manages the VideoPlayerFragment.
 */
open class VideoPlayerActivity : AppCompatActivity(), VideoPlayerFragment.Listener {

    companion object {
        const val TAG = "VideoPlayerActivity"
        const val FRAG_TAG = "VideoPlayerFragment"
        const val ARGS_EXTRA = "ARGS_EXTRA"

        /**
         * Creates intent to launch this activity using the passed [VideoPlayerActivityArgs]
         */
        @JvmStatic
        fun <T: VideoPlayerActivity> createIntent(context: Context, args: VideoPlayerActivityArgs, clazz: Class<in T> = VideoPlayerActivity::class.java): Intent {
            val intent = Intent(context, clazz)
            intent.putExtra(ARGS_EXTRA, args)
            return intent
        }
    }

    /**
     * Stays null when no fragment was created or the one found by tag is not a
     * VideoPlayerFragment; focus handling reads it.
     */
    var fragment: Fragment? = null

    /**
     * Custom layout for VideoPlayerActivity, in case you do not wish to use the default layout.
     */
    @LayoutRes
    open val contentLayoutId: Int = R.layout.video_player_activity

    /**
     * ContainerId of the FrameLayout where the VideoPlayerFragment should be added.
     */
    @IdRes
    open val containerId: Int = R.id.video_player_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The layout must be set before the fragment is added so that containerId exists when the
        // transaction runs.
        setContentView(contentLayoutId)
        setupVideoPlayerFragment(savedInstanceState)

        // The callback is a method reference, so a subclass override of
        // onPlayerTooLongInBackground is the one invoked.
        lifecycle.addObserver(PlayerInBackgroundLifecycleListener(playerTooLongInBackgroundCallback = this::onPlayerTooLongInBackground))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Each registered cast sender inserts its own item. Returning true shows the menu even if
        // there are no senders.
        for (castSender in Popcorn.castSenders) {
            castSender.insertCastMenuItemIntoMenu(menuInflater, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true // Indicate that we've consumed the event
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu, and with it the cast items, on every resume.
        invalidateOptionsMenu()
    }

    override fun onVideoPlayerFragmentReady(fragment: VideoPlayerFragment) {
        // The fragment is ready to be used
        val args = intent?.getParcelableExtra<VideoPlayerActivityArgs>(ARGS_EXTRA)
        fragment.playerView?.posterImage = args?.posterImage
    }

    override fun onVideoPlayerNotReusable() {
        Popcorn.logTree.v(TAG, "Player was not reusable, closing this activity")
        finish()
    }

    open fun onPlayerTooLongInBackground() {
        Popcorn.logTree.v(TAG, "Player was too long in background, closing this activity")
        finish()
    }

    private fun setupVideoPlayerFragment(savedInstanceState: Bundle?) {
        // Check whether we're recreating a previously destroyed instance
        fragment = if (shouldCreateVideoPlayerFragment(savedInstanceState)) {
            /** If the Activity is being initialized then create the video player fragment and
             * send it creation parameters.*/
            val newFragment = createVideoPlayerFragment()

            // A subclass override may return null, in which case nothing is added and fragment
            // stays null.
            if (newFragment != null) {
                supportFragmentManager.beginTransaction().add(containerId, newFragment, FRAG_TAG).commit()
            }
            newFragment
        } else {
            // On recreation the FragmentManager has already restored the fragment, so adding a new
            // one would duplicate it. This branch also runs on a fresh start with invalid extras,
            // where the lookup usually finds nothing.
            supportFragmentManager.findFragmentByTag(FRAG_TAG) as? VideoPlayerFragment
        }
    }

    open fun createVideoPlayerFragment(): Fragment? {
        val activityArgs = intent?.getParcelableExtra<VideoPlayerActivityArgs>(ARGS_EXTRA)
        val videoLoadParameters = activityArgs?.videoLoadParameters
        val video = activityArgs?.video

        // When both fields are set, videoLoadParameters wins because it is checked first.
        return when {
            videoLoadParameters != null -> VideoPlayerFragment.newInstance(videoLoadParameters, activityArgs.pageInformation, activityArgs.userInformation, activityArgs.playbackConfiguration, activityArgs.enableOrientationHelper)
            video != null -> VideoPlayerFragment.newInstance(video, activityArgs.pageInformation, activityArgs.userInformation, activityArgs.playbackConfiguration, activityArgs.enableOrientationHelper)
            else -> null
        }
    }

    open fun shouldCreateVideoPlayerFragment(savedInstanceState: Bundle?): Boolean {
        // For example, first launch with valid extras gives true, while a rotation (non-null
        // bundle) gives false.
        return savedInstanceState == null && hasValidExtras()
    }

    open fun hasValidExtras(): Boolean {
        val activityArgs = intent?.getParcelableExtra<VideoPlayerActivityArgs>(ARGS_EXTRA)
        // && binds tighter than ||, so load parameters alone are enough, but a video with an empty
        // streams list fails.
        return activityArgs != null &&
                (activityArgs.videoLoadParameters != null || activityArgs.video != null && activityArgs.video.streams.isNotEmpty())
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // If we are still fullscreen, hide the system UI again once the window regains focus.
            val fullscreenAware = fragment as? FullscreenAware
            // The comparison with true also covers a null fragment and a fragment that is not
            // FullscreenAware.
            if (fullscreenAware?.isFullScreen == true) {
                hideSystemUI()
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The first fragment whose handleKeyEvent returns true consumes the event; otherwise the
        // default dispatch runs.
        supportFragmentManager.fragments.filterIsInstance<KeyEventAware>().forEach {
            if (it.handleKeyEvent(event)) return true
        }
        return super.dispatchKeyEvent(event)
    }

}
