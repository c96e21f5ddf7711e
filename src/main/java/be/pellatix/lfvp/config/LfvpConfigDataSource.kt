package be.pellatix.lfvp.config

import arrow.core.Either
import arrow.core.raise.either
import org.json.JSONObject

/**
 * The remote configuration: fetched once, then served from memory until a forced refresh.
 */
class LfvpConfigDataSource(
    private val fetcher: LfvpConfigFetcher,
    private val parser: (JSONObject) -> ConfigResponse = ::parseLfvpConfig,
) {
    @Volatile
    private var cached: ConfigResponse? = null

    suspend fun fetchConfig(forceRefresh: Boolean): Either<Any, ConfigResponse> = either {
        cached?.takeUnless { forceRefresh }?.let { return@either it }
        val json = fetcher.getConfig().bind()
        val response = Either.catch { parser(json) }
            .mapLeft { "Could not parse config: ${it.message}" }
            .bind()
        cached = response
        response
    }

    /**
     * Pairs the parsed config with its JSONObject. JSONObject does not override equals, so two
     * responses match only when they share the same json instance.
     */
    data class ConfigResponse(val lfvpConfig: LfvpConfig, val json: JSONObject)
}
