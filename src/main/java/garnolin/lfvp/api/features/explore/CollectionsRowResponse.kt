package garnolin.lfvp.api.features.explore

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Each link decodes only if its runtime type is registered polymorphically for Any.
 */
@Serializable
data class CollectionsRowResponse(
    val type: String,
    val metaProvider: String,
    val title: String,
    val links: List<@Polymorphic Any>
) : RowResponse
