/*
 * Declares a suspending source of a download token, returned as a success-or-failure Result.
 */
package net.pellatix.popcorn.download

interface DownloadTokenProvider {
    suspend fun provideDownloadToken(): Result<String>
}
