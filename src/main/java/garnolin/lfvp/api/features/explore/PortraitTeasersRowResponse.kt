/*
 * Serializable row of default teasers with type, title and meta strings, usable wherever a
 * RowResponse is expected.
 */
package garnolin.lfvp.api.features.explore

import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse
import kotlinx.serialization.Serializable

@Serializable
data class PortraitTeasersRowResponse(
    val type: String,
    val title: String,
    val teasers: List<DefaultTeaserResponse>,
    val metaProvider: String,
    val metaResultType: String,
) : RowResponse
