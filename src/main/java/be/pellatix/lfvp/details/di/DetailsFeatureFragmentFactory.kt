/*
 * Lets the Android fragment manager build the details fragments with constructor arguments instead
 * of its default no-argument creation. Dependencies arrive once, through the factory constructor.
 * On each instantiate call they are packed into a DetailsContext, together with a newly created
 * Retrofit API, and that context goes to the matching fragment. Any other class name falls back to
 * the default reflective creation.
 */
package be.pellatix.lfvp.details.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.network.DetailsApi
import be.pellatix.lfvp.details.presentation.DetailsFragment
import be.pellatix.lfvp.details.presentation.TvodUpsellFragment

import retrofit2.Retrofit

class DetailsFeatureFragmentFactory(
    private val retrofit: Retrofit,
    private val callbacks: DetailsScreenCallbacks,
    private val authenticationManager: AuthenticationRepository,
    private val downloadInteractor: DownloadScreenInteractor,
    private val errorActionDeserializer: DetailsErrorActionDeserializer,
    private val errorResourceProvider: DetailsErrorResourceProvider,
    private val imageLoader: DetailsImageLoader,
    private val navigator: Navigator,
    private val platformProvider: PlatformConfig,
    private val playButtonStringProvider: PlayButtonStringProvider,
    private val resourceProvider: DetailsResourceProvider,
    private val toastDataProvider: ToastDataProvider,
    private val userDataRepository: AppCommonUserDataRepository,
    private val downloadButtonRenderer: DownloadButtonRenderer,
    private val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor?,
    private val blurredImageProvider: BlurredImageProvider,
) : FragmentFactory() {
    /**
     * The fragment manager calls this with a fully qualified class name, both for new fragments
     * and when it recreates them after a configuration change or a state restore.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // This is built on every call, before the class name is checked, so each fragment gets its
        // own context and its own DetailsApi from retrofit.create.
        val ctx = DetailsContext(
            api = retrofit.create(DetailsApi::class.java),
            callbacks = callbacks,
            authenticationManager = authenticationManager,
            downloadInteractor = downloadInteractor,
            errorActionDeserializer = errorActionDeserializer,
            errorResourceProvider = errorResourceProvider,
            imageLoader = imageLoader,
            navigator = navigator,
            playButtonStringProvider = playButtonStringProvider,
            platformProvider = platformProvider,
            resourceProvider = resourceProvider,
            toastDataProvider = toastDataProvider,
            userDataRepository = userDataRepository,
            downloadButtonRenderer = downloadButtonRenderer,
            onHandleDownloadClickedInteractor = onHandleDownloadClickedInteractor,
            blurredImageProvider = blurredImageProvider
        )
        // Matching is on the exact Java class name, such as
        // "be.pellatix.lfvp.details.presentation.DetailsFragment". A subclass would not match and
        // would go to super, which needs a no-argument constructor.
        return when (className) {
            DetailsFragment::class.java.name -> DetailsFragment(ctx)
            TvodUpsellFragment::class.java.name -> TvodUpsellFragment(ctx)
            else -> super.instantiate(classLoader, className)
        }
    }
}
