package be.pellatix.lfvp.detail

import be.pellatix.lfvp.detail.presentation.DetailFragment
import kotlinx.serialization.Serializable

/**
 * DetailFragment.Parameters must be serializable too, or the serialization plugin rejects this
 * class.
 */
@Serializable
data class DetailRoute(val params: DetailFragment.Parameters)
