/*
 * Holds the required player token returned by DownloadTokenApi.
 */
package be.pellatix.lfvp.download.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadTokenResponse(val playerToken: String)
