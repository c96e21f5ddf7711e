/*
 * Asset id and resolution are required; butterUrl, apiKey and authorization are optional.
 */
package be.pellatix.lfvp.download.domain.db

data class DownloadRequestEntity(
    val assetId: String,
    val resolutionWidth: Int,
    val resolutionHeight: Int,
    val butterUrl: String?,
    val apiKey: String?,
    val authorization: String?,
)
