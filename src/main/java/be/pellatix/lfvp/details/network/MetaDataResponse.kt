/*
 * Holds a labelled list of metadata values; items falls back to an empty list when absent.
 */
package be.pellatix.lfvp.details.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetaDataResponse(
    val label: String,
    val items: List<MetaDataItem> = listOf()
) {
    @JsonClass(generateAdapter = true)
    data class MetaDataItem(
        val value: String
    )
}
