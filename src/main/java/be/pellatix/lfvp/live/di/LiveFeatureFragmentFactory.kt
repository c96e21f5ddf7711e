/*
 * Builds the live storefront and live player fragments, which take a LiveContext constructor
 * argument that FragmentFactory's default no-argument reflection cannot supply. Each instantiate
 * call packs the seven injected dependencies, the cast sender possibly null, into a LiveContext
 * and passes it to the requested fragment; other class names use the default path.
 */
package be.pellatix.lfvp.live.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import be.pellatix.lfvp.cast.LfvpCastSender

import be.pellatix.lfvp.api.LfvpApiAdapter
import be.pellatix.lfvp.features.live.DefaultLiveCallbacks
import be.pellatix.lfvp.features.live.DefaultLiveMarketingOverlayPresenter
import be.pellatix.lfvp.libs.videoplayerview.LfvpPopcornVideoPlayerViewProvider
import be.pellatix.lfvp.live.presentation.LivePlayerFragment
import be.pellatix.lfvp.live.presentation.LiveStorefrontFragment
import be.pellatix.streamz.features.live.StreamzLiveNavigator
import be.pellatix.streamz.features.storefront.StreamzConfigProvider

class LiveFeatureFragmentFactory(
    private val lfvpApi: LfvpApiAdapter,
    private val callbacks: DefaultLiveCallbacks,
    private val configProvider: StreamzConfigProvider,
    private val marketingOverlayPresenter: DefaultLiveMarketingOverlayPresenter,
    private val navigator: StreamzLiveNavigator,
    private val castSender: LfvpCastSender?,
    private val videoPlayerViewProvider: LfvpPopcornVideoPlayerViewProvider,
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Built anew per call, so each fragment gets its own context over the same shared
        // dependencies.
        val context = LiveContext(
            lfvpApi,
            callbacks,
            configProvider,
            marketingOverlayPresenter,
            navigator,
            castSender,
            videoPlayerViewProvider,
        )

        // Matches fully qualified class names, the form the fragment manager passes when restoring
        // fragments.
        return when {
            className == LiveStorefrontFragment::class.java.name -> LiveStorefrontFragment(context)
            className == LivePlayerFragment::class.java.name -> LivePlayerFragment(context)
            else -> super.instantiate(classLoader, className)
        }
    }
}
