/*
 * Downloads the configuration text, turns it into a JSONObject and returns it, with each failure
 * given as a Left string.
 */
package be.pellatix.lfvp.config

import arrow.core.Either
import arrow.core.raise.either
import be.pellatix.lfvp.network.InMemoryDynamicBaseUrlRepo
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import org.json.JSONObject

/**
 * Fetches the remote configuration as JSON. The API base URL it names goes to [baseUrlRepo].
 */
class LfvpConfigFetcher(
    private val configUrl: String,
    private val httpClient: HttpClient,
    private val baseUrlRepo: InMemoryDynamicBaseUrlRepo,
) {
    suspend fun getConfig(): Either<String, JSONObject> = either {
        val body = Either.catch {
            httpClient.get(configUrl).bodyAsText()
        }.mapLeft { "Could not deserialize config: $it" }.bind()
        val json = Either.catch { JSONObject(body) }
            .mapLeft { "Could not parse to JSON.\n" + it.message }
            .bind()
        // optString gives an empty string for a missing key, so only a present value replaces the
        // base URL; it is set before the caller parses the config, so it stays even if that
        // parsing fails.
        json.optString("apiBaseUrl").takeIf { it.isNotEmpty() }?.let(baseUrlRepo::set)
        json
    }
}
