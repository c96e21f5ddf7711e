/*
 * Bundles every collaborator that the details screens use into one immutable value, so that a
 * fragment takes a single constructor argument. The fragment factory fills it, and the fragments
 * read their dependencies from it.
 */
package be.pellatix.lfvp.details.di

import be.pellatix.lfvp.common.config.PlatformConfig
import be.pellatix.lfvp.details.api.DetailsImageLoader
import be.pellatix.lfvp.details.interactors.OnHandleDownloadClickedInteractor
import be.pellatix.lfvp.details.network.DetailsApi

/**
 * As a data class, copy() can swap out one dependency. The download-click interactor is the only
 * nullable member, so code that uses it must handle its absence.
 */
data class DetailsContext(
    val api: DetailsApi,
    val callbacks: DetailsScreenCallbacks,
    val authenticationManager: AuthenticationRepository,
    val downloadInteractor: DownloadScreenInteractor,
    val errorActionDeserializer: DetailsErrorActionDeserializer,
    val errorResourceProvider: DetailsErrorResourceProvider,
    val imageLoader: DetailsImageLoader,
    val navigator: Navigator,
    val platformProvider: PlatformConfig,
    val playButtonStringProvider: PlayButtonStringProvider,
    val resourceProvider: DetailsResourceProvider,
    val toastDataProvider: ToastDataProvider,
    val userDataRepository: AppCommonUserDataRepository,
    val downloadButtonRenderer: DownloadButtonRenderer,
    val onHandleDownloadClickedInteractor: OnHandleDownloadClickedInteractor?,
    val blurredImageProvider: BlurredImageProvider,
)
