package garnolin.lfvp.api.features.explore

import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse
import kotlinx.serialization.Serializable

/**
 * All fields are non-null without defaults, so each is required; an empty teasers list still
 * decodes.
 */
@Serializable
data class PortraitTeasersRowResponse(
    internal val type: String,
    internal val title: String,
    internal val teasers: List<DefaultTeaserResponse>,
    internal val metaProvider: String,
    internal val metaResultType: String,
) : RowResponse
