/*
 * Pairs a call-to-action label with the playable id it targets.
 */
package garnolin.lfvp.api.features.storefront

import kotlinx.serialization.Serializable

@Serializable
public data class ChaptersCallToActionResponse(
    val label: String,
    val playableId: String
)
