/*
 * Explore row of landscape teasers, with title and meta fields; teasers are typed as Any, so each
 * concrete teaser class is decoded polymorphically.
 */
package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class LandscapeTeasersExplorationRowResponse(
    val type: String,
    val title: String,
    val teasers: List<@Polymorphic Any>,
    val metaProvider: String,
    val metaResultType: String
) : RowResponse
