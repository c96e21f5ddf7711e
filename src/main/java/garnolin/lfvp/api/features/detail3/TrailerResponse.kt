/*
 * Serializable trailer with required playableId and title, plus nullable imageUrl and a
 * LabelResponse durationLabel.
 */
package garnolin.lfvp.api.features.detail3

import garnolin.lfvp.api.LabelResponse
import kotlinx.serialization.Serializable

@Serializable
data class TrailerResponse(
    val playableId: String,
    val title: String,
    val imageUrl: String?,
    val durationLabel: LabelResponse?,
)
