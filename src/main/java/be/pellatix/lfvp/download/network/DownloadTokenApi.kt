package be.pellatix.lfvp.download.network

import httpapi.HttpGet
import httpapi.PathParam

interface DownloadTokenApi {
    /**
     * The platform argument fills the {platform} segment. For example, "android" gives
     * android/manage-downloads.
     */
    @HttpGet("{platform}/manage-downloads")
    suspend fun getDownloadToken(@PathParam("platform") platform: String): DownloadTokenResponse
}
