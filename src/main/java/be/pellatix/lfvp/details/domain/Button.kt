package be.pellatix.lfvp.details.domain

import be.pellatix.lfvp.common.domain.player.PlayableAsset

/**
 * A button of the detail page. A button with a null icon shows only its label.
 */
sealed class Button {
    abstract val label: String

    data class Play(
        override val label: String,
        val icon: Icon?,
        val playableAsset: PlayableAsset,
    ) : Button()

    /** Opens overlay; a null overlay (an unresolved id) opens nothing. */
    data class Overlay(
        override val label: String,
        val icon: Icon?,
        val overlay: be.pellatix.lfvp.details.domain.Overlay?,
    ) : Button()

    data class UpsellUrl(
        override val label: String,
        val content: UpsellContent.Url,
    ) : Button()

    data class TvodUpsell(
        override val label: String,
        val title: String,
        val url: String,
        val icon: Icon?,
    ) : Button()

    enum class Icon {
        PLAY, ACTIVATE, TVOD
    }
}
