package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import be.pellatix.lfvp.features.detail.DownloadDependencyProvider
import garnolin.lfvp.api.LfvpApiImpl

/**
 * What DetailFeatureFragmentFactory hands each DetailFragment: the API its data source fetches
 * from, the callbacks its actions go to, what its TV background trailer plays with and, where
 * downloads exist, the downloads feature's parts.
 */
class DetailContext(
    val api: LfvpApiImpl,
    val callbacks: DefaultDetailCallbacks,
    val trailerDependencies: DetailTvTrailerDependencies,
    val downloadDependencyProvider: DownloadDependencyProvider?,
)
