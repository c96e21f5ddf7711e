/*
 * Retrofit service that fetches the parsed app configuration from the config endpoint.
 */
package be.pellatix.lfvp.config.api

import retrofit2.http.GET

interface StreamzConfigApi {
    @GET("config")
    suspend fun getConfig(): StreamzConfigResponse
}
