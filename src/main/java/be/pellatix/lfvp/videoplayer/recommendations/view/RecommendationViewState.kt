/*
 * State for showing one recommendation, with the title as art or plain text, display fields,
 * countdown flag and the underlying Recommendation.
 */
package be.pellatix.lfvp.videoplayer.recommendations.view

import be.pellatix.lfvp.videoplayer.recommendations.model.Recommendation

data class RecommendationViewState(
    val title: Title,
    val synopsis: String,
    val byline: String?,
    val isInMyList: Boolean,
    val showCountdown: Boolean,
    val autoPlayAfterSeconds: Int,
    val labels: List<*>,
    val recommendation: Recommendation
) {
    /**
     * Sealed, so a when over Title is exhaustive with Art and Text.
     */
    sealed class Title {
        /**
         * Art returns its fallback string, and Text returns its own text.
         */
        abstract val contentDescription: String

        data class Art(val url: String, val fallback: String) : Title() {
            override val contentDescription: String get() = fallback
        }

        data class Text(val text: String) : Title() {
            override val contentDescription: String get() = text
        }
    }
}
