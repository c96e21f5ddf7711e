package be.pellatix.lfvp.storefront

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import be.pellatix.streamz.StreamzApplication
import be.pellatix.streamz.StreamzMainActivity
import be.pellatix.streamz.host.AppTestRunner
import be.pellatix.streamz.host.nodes
import net.pellatix.popcorn.BaseVideoPlayerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Tablet: the home storefront's top banner plays its trailer (the stand-in's trailer clip) while it
 * shows, muted (trailer sound is off by default off TV); the trailer's mute button turns the sound on.
 */
@RunWith(AppTestRunner::class)
@Config(application = StreamzApplication::class, qualifiers = "w720dp-h1600dp")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StorefrontTrailerTest : StorefrontAppTest() {
    @Test
    fun homeAutoplaysTheTopBannersTrailerMutedAndItsMuteButtonTogglesIt() = started { activity ->
        idleUntil { trailer(activity)?.player?.isPlaying == true }
        val player = trailer(activity)?.player
        assertTrue("${player?.video?.identifier} ${activity.texts()}", player?.isPlaying == true && player.video?.identifier == "clip-haven-trailer")
        assertTrue(player!!.isMuted)
        // The controls fade in and out: the mute button shows in either.
        idleUntil { clickMute(trailer(activity)!!) }
        idleUntil { !player.isMuted }
        assertTrue(!player.isMuted)
    }

    /** The trailer's controls have one button, its mute button: clicks it. */
    private fun clickMute(v: View): Boolean = when (v) {
        is RootForTest -> nodes(v.semanticsOwner.unmergedRootSemanticsNode)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            ?.let { it.config[SemanticsActions.OnClick].action?.invoke() } == true
        is ViewGroup -> (0 until v.childCount).any { clickMute(v.getChildAt(it)) }
        else -> false
    }
}

private fun trailer(activity: StreamzMainActivity): BaseVideoPlayerView? = find(activity.window.decorView)

private fun find(v: View): BaseVideoPlayerView? = when (v) {
    is BaseVideoPlayerView -> v
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
    else -> null
}
