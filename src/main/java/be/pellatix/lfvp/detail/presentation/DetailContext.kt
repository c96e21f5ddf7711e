package be.pellatix.lfvp.detail.presentation

import be.pellatix.lfvp.features.detail.DefaultDetailCallbacks
import garnolin.lfvp.api.LfvpApiImpl

/**
 * What DetailFeatureFragmentFactory hands each DetailFragment: the API its data source fetches
 * from and the callbacks its actions go to.
 */
class DetailContext(
    val api: LfvpApiImpl,
    val callbacks: DefaultDetailCallbacks,
)
