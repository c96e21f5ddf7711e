/*
 * Wraps the filter parameters in a serializable data class so they travel as one value.
 */
package be.pellatix.lfvp.trending

import be.pellatix.lfvp.trending.nav.TrendingFilteredCallerParameters
import kotlinx.serialization.Serializable

@Serializable
data class TrendingFiltered(val params: TrendingFilteredCallerParameters)
