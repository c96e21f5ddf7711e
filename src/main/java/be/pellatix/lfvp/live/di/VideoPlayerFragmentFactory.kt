/*
 * Builds the video player fragment, which takes a VideoPlayerContext constructor argument that
 * FragmentFactory's default no-argument reflection cannot supply. Each instantiate call packs the
 * seven constructor values into a new VideoPlayerContext and hands it to the fragment; any other
 * class name falls back to the default path.
 */
package be.pellatix.lfvp.live.di

import androidx.compose.ui.draw.DrawResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.api.LfvpApiAdapter
import be.pellatix.lfvp.features.upsell.DefaultUpsellCallbacks
import be.pellatix.lfvp.features.videoplayer.`DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1`
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.videoplayer.di.VideoPlayerContext
import be.pellatix.lfvp.videoplayer.presentation.LfvpVideoPlayerFragment
import be.pellatix.streamz.components.navigation.StreamzVideoPlayerNavigator

import com.google.android.gms.tasks.zza

class VideoPlayerFragmentFactory(
    private val callbacks: StreamzVideoPlayerNavigator,
    private val lfvpApi: LfvpApiAdapter,
    private val configProvider: DrawResult,
    private val marketingOverlayPresenter: DefaultUpsellCallbacks,
    private val navigator: zza,
    private val castSender: `DefaultVideoPlayerDownloadManagerKt$defaultVideoPlayerDownloadManager$1`,
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Values are passed positionally, so this order must follow VideoPlayerContext's parameter
        // list rather than the field names here.
        val context = VideoPlayerContext(
            callbacks,
            lfvpApi,
            configProvider,
            marketingOverlayPresenter,
            navigator,
            castSender,
            videoPlayerViewProvider,
        )

        // Only LfvpVideoPlayerFragment is matched, by its fully qualified name; everything else is
        // created by reflection.
        return when {
            className == LfvpVideoPlayerFragment::class.java.name -> LfvpVideoPlayerFragment(context)
            else -> super.instantiate(classLoader, className)
        }
    }
}
