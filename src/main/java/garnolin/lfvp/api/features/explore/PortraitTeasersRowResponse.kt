package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Serializable

/**
 * All fields are non-null without defaults, so each is required; an empty teasers list still
 * decodes.
 */
@Serializable
internal data class PortraitTeasersRowResponse(
    internal val type: String,
    internal val title: String,
    internal val teasers: List<GenericTeaserResponse>,
    internal val metaProvider: String,
    internal val metaResultType: String,
) : RowResponse
