package be.pellatix.lfvp.network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The API's base URL as the remote configuration gives it. One instance is shared by the config
 * client, which fills it, and the API client, whose requests are sent to it.
 */
class InMemoryDynamicBaseUrlRepo {
    private val state = MutableStateFlow<String?>(null)

    val baseUrl: StateFlow<String?> get() = state

    fun get(): String? = state.value

    fun set(baseUrl: String) {
        state.value = baseUrl.trimEnd('/')
    }
}
