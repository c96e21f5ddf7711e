package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import garnolin.lfvp.api.LfvpApiImpl

/**
 * What DetailFeatureFragmentFactory hands each DetailFragment: the API its data source fetches
 * from, the callbacks its actions go to and what its TV background trailer plays with.
 */
class DetailContext(
    val api: LfvpApiImpl,
    val callbacks: DefaultDetailCallbacks,
    val trailerDependencies: DetailTvTrailerDependencies,
)
