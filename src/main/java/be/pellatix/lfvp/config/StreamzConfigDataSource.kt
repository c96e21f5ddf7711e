/*
 * Fetches the remote configuration and wraps its lfvpConfig part in a StreamzConfig.
 */
package be.pellatix.lfvp.config

import arrow.core.Either
import arrow.core.raise.either

/** The app's view of the remote configuration. */
class StreamzConfigDataSource(private val lfvpConfigDataSource: LfvpConfigDataSource) {
    suspend fun fetchConfig(forceRefresh: Boolean): Either<Any, StreamzConfig> = either {
        // bind() ends the block with the fetch's Left value on failure.
        val response = lfvpConfigDataSource.fetchConfig(forceRefresh).bind()
        StreamzConfig(response.lfvpConfig)
    }
}
