/*
 * Defines the nine kinds of teaser view state. Each carries a stable id, the domain teaser it was
 * built from and the text or image fields its composable draws. Four kinds (ComingSoon,
 * ContinueWatching, Default, MyList) also implement Detail. Code holding any of these four can
 * therefore reach the domain detail teaser without knowing which kind it has. The other five keep
 * their domain object as a plain property.
 */
package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.domain.Swimlane

/**
 * One teaser as a swimlane draws it, keeping the domain teaser it came from.
 */
sealed class TeaserViewState {

    /**
     * The mappers fill this from the domain: the detail id, channel id or profile id.
     * SwimlaneTvGuideMapper uses it to spot duplicate teasers.
     */
    abstract val id: String

    /**
     * A teaser that opens a detail page.
     */
    interface Detail {

        /**
         * Implementations narrow this to their own swimlane teaser type. Kotlin allows that only
         * for subtypes of DetailTeaser, so any Detail's domain can be read as a DetailTeaser.
         */
        val domain: Swimlane.DetailTeaser
    }

    data class Chapters(
        override val id: String,
        val domain: Swimlane.Chapters.Teaser,
        val title: String,
        val imageUrl: String?,
    ) : TeaserViewState()

    data class ComingSoon(
        override val id: String,
        override val domain: Swimlane.ComingSoon.Teaser,
        val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val label: ComingSoonLabel,
    ) : TeaserViewState(), Detail

    /**
     * progress is a fraction: the mapper divides the user's percentage by 100, so 40 becomes 0.4f.
     */
    data class ContinueWatching(
        override val id: String,
        override val domain: Swimlane.ContinueWatching.Teaser,
        val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val subtitle: String?,
        val subtitleContentDescription: String?,
        val progress: Float,
        val canBePlayed: Boolean,
    ) : TeaserViewState(), Detail {

        enum class TeaserIcon {
            PLAY,
            DELETE
        }
    }

    data class Default(
        override val id: String,
        override val domain: Swimlane.Default.Teaser,
        val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
    ) : TeaserViewState(), Detail

    /**
     * avatar holds one uppercase letter, the first of the trimmed name; the colours are kept as
     * the domain's strings.
     */
    data class KidsProfile(
        override val id: String,
        val domain: Swimlane.KidsProfileSwitcher.Profile,
        val profileName: String,
        val avatar: String,
        val avatarStartColor: String,
        val avatarEndColor: String,
    ) : TeaserViewState()

    /**
     * progress runs from 0 to 1 and currentBroadcastTime reads "start - end", both as built by
     * swimlaneLiveTeaserMapper.
     */
    data class Live(
        override val id: String,
        val domain: Swimlane.Live.Teaser,
        val channelName: String,
        val title: String,
        val imageUrl: String,
        val overlayImageUrl: String,
        val progressGradientStart: String,
        val progressGradientEnd: String,
        val progress: Float,
        val currentBroadcastTime: String,
    ) : TeaserViewState()

    /**
     * Unlike ComingSoon, whose label is required, comingSoon here may be null.
     */
    data class MyList(
        override val id: String,
        override val domain: Swimlane.MyList.Teaser,
        val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val comingSoon: ComingSoonLabel?,
    ) : TeaserViewState(), Detail

    /**
     * position is text, not a number; Top10Teaser sets it straight into its number view.
     */
    data class Top10(
        override val id: String,
        val domain: Swimlane.Top10.Teaser,
        val title: String,
        val position: String,
        val portraitImageUrl: String?,
        val portraitOverlayImageUrl: String?,
    ) : TeaserViewState()

    data class TvGuide(
        override val id: String,
        val domain: Swimlane.TvGuide.Channel.Day.Teaser,
        val title: String,
        val imageUrl: String?,
        val overlayImageUrl: String?,
        val label: String,
        val channelLogoImageUrl: String,
        val emphasized: Boolean,
    ) : TeaserViewState()
}
