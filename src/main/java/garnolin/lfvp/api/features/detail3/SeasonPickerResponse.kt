/*
 * Season picker data for kotlinx serialization: one selected SeasonResponse plus a list of integer
 * indices.
 */
package garnolin.lfvp.api.features.detail3

import kotlinx.serialization.Serializable

@Serializable
data class SeasonPickerResponse(
    val selected: SeasonResponse,
    val indices: List<Int>,
)
