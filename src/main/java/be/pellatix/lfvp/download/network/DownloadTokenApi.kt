/*
 * Requests a download player token through Retrofit, with the platform placed in the first path
 * segment.
 */
package be.pellatix.lfvp.download.network

import retrofit2.http.GET
import retrofit2.http.Path

interface DownloadTokenApi {
    @GET("{platform}/manage-downloads")
    suspend fun getDownloadToken(@Path("platform") platform: String): DownloadTokenResponse
}
