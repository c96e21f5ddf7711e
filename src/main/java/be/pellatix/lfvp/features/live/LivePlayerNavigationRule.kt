/*
 * Two live navigation outcomes, play or login persuasion, each carrying a channel SEO key.
 */
package be.pellatix.lfvp.features.live

sealed class LivePlayerNavigationRule {
    sealed class Result {
        data class LivePlayer(val channelSeoKey: String) : Result()
        data class LoginPersuasion(val channelSeoKey: String) : Result()
    }
}
