/*
 * Supplies one request header whose value is read from a repository each time a header is asked
 * for. The companion factories pair an AuthenticationRepository with `lfvp-auth` or a
 * ProfileRepository with `x-dpp-profile`. The `value` getter chooses the lookup by repository type
 * and header name, and provideHeader wraps a non-null value in a name-value pair.
 */
package be.pellatix.lfvp.network.interceptor

import be.pellatix.lfvp.common.auth.DefaultAuthenticationRepository
import okhttp3.Request

/**
 * Interceptor providing headers from [Repositories][Repository].
 */
class RepositoryHeaderProvider<out T>(
    private val repository: T,
    private val headerName: String,
) : DefaultHeaderInterceptor.HeaderProvider where T : Repository {

    /**
     * This is recomputed on every read, so each request sees the current token or profile. Any
     * repository and header-name pairing not listed here yields null.
     */
    private val value: String?
        get() =
            when (repository) {
                is AuthenticationRepository ->
                    when (headerName) {
                        "lfvp-auth" -> (repository as DefaultAuthenticationRepository).dataStore.loadAuthData()?.lfvpToken
                        else -> null
                    }

                is ProfileRepository -> when (headerName) {
                    "x-dpp-profile" -> {
                        // A failed lookup or no selected profile both give null.
                        repository.getSelectedProfileId().getOrNull()?.id
                    }
                    else -> null
                }

                else -> null
            }

    /**
     * Gives null instead of a pair when the repository has no value, so no empty header is
     * produced.
     */
    override fun provideHeader(request: Request): Pair<String, String>? =
        value?.let { headerValue ->
            headerName to headerValue
        }

    companion object {
        /**
         * Create interceptor for `lfvp-auth` header.
         */
        fun authHeaderFromAuthenticationRepository(repository: AuthenticationRepository): RepositoryHeaderProvider<AuthenticationRepository> =
            RepositoryHeaderProvider(
                repository = repository,
                headerName = "lfvp-auth",
            )

        /**
         * Create interceptor for `x-dpp-profile` header.
         *
         * @see ProfileRepository.getSelectedProfileId
         */
        fun profileIdHeaderFromProfileRepository(repository: ProfileRepository): RepositoryHeaderProvider<ProfileRepository> =
            RepositoryHeaderProvider(
                repository = repository,
                headerName = "x-dpp-profile",
            )
    }
}
