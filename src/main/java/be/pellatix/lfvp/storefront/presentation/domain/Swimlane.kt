/*
 * Models what a storefront screen shows as a sealed hierarchy of swimlane view states. Each state
 * pairs display-ready values, such as titles, teasers, image URLs and labels, with the domain
 * swimlane it was built from. Every concrete subtype supplies an id and its domain object, so code
 * holding a Swimlane can reach both without knowing the variant. A `when` over the sealed type
 * must still handle each variant. Several variants nest their own Title, Orientation or Button
 * types, which shadow the outer ones inside their scope.
 */
package be.pellatix.lfvp.storefront.presentation.domain

import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding

sealed class Swimlane {

    abstract val id: String
    /**
     * Each variant narrows this to a specific domain subtype. Default, SmallBranded and
     * LargeBranded all narrow it to the domain Default, so one domain kind can appear as any of
     * three presentation variants.
     */
    abstract val domain: be.pellatix.lfvp.storefront.domain.Swimlane

    /**
     * Shared heading for most variants. It is nested in Swimlane but does not extend it, so it has
     * no id or domain. A null indicatorType means no indicator type is set.
     */
    data class Title(
        val title: String,
        val indicatorType: IndicatorType? = null
    ) {
        enum class IndicatorType {
            CHEVRON,
            DOT
        }
    }

    /**
     * Same fields as Default plus small branding. Its Orientation enum is a separate type, so a
     * Default.Orientation has to be mapped value by value, not passed through, when one is built
     * from the other.
     */
    data class SmallBranded constructor(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Default,

        val title: Title,
        val teasers: List<TeaserViewState>,

        val orientation: Orientation,
        val branding: SwimlaneBranding.Small,

        val hasDetail: Boolean,
    ) : Swimlane() {

        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }
    }

    /**
     * The only variant here whose title is nullable, so a springboard may have no heading.
     */
    data class Springboard(
        override val id: String,
        val title: Title?,

        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Springboard,
        val tiles: List<Tile>,
    ) : Swimlane() {

        /**
         * Keeps the source domain tile with its display values. fallbackLabel supplies text next
         * to the two image URLs.
         */
        data class Tile(
            val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Springboard.Tile,
            val fallbackLabel: String,
            val imageUrl: String,
            val hoverImageUrl: String
        )
    }

    /**
     * A programme's chapters: an info item (title or title art, subtitle, the play button's label)
     * before the chapter teasers, on a background image.
     */
    data class Chapters(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Chapters,
        val info: Info,
        val verticalBackgroundImageUrl: String,
        val horizontalBackgroundImageUrl: String,
        val teasers: List<TeaserViewState.Chapters>,
        val ctaLabel: String,
    ) : Swimlane() {

        /**
         * Inside Chapters, Title resolves to Chapters.Title below, not to Swimlane.Title, so the
         * info title is either art or text.
         */
        data class Info(
            val title: Title,
            val subtitle: String?,
        )

        /**
         * The art form keeps a fallbackLabel next to its image URL, while the text form carries
         * only the label.
         */
        sealed class Title {

            data class Art(val imageUrl: String, val fallbackLabel: String) : Title()

            data class Text(val label: String) : Title()
        }
    }

    data class Top10(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Top10,

        val title: Title,
        val teasers: List<TeaserViewState>,
    ) : Swimlane()

    /**
     * activeDay and activeChannel are held beside full lists whose items carry their own
     * isSelected flags. Nothing in these types ties the two together.
     */
    data class TvGuide(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide,

        val title: Title,
        val activeDay: Day,
        val activeChannel: Channel,
        val channels: List<Channel>,
        val days: List<Day>,
        val teaserInfo: TeaserInfo
    ) : Swimlane() {

        /**
         * Its domain is a day nested under a domain channel. index is stored apart from the day's
         * position in days.
         */
        data class Day(
            val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel.Day,
            val index: Int,
            val label: String,
            val accessibilityLabel: String,
            val isSelected: Boolean
        )

        data class Channel(
            val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TvGuide.Channel,
            val id: String,
            val logoUrl: String,
            val isSelected: Boolean,
            val title: String
        )

        /**
         * initialFocusedTeaserIndex is meant to point into teasers, but it is a plain Int with no
         * range check here. An empty teasers list leaves no index it could validly hold.
         */
        data class TeaserInfo(
            val initialFocusedTeaserIndex: Int,
            val teasers: List<TeaserViewState>
        )
    }

    /**
     * The plain teaser row. ComingSoon has the same fields with a different domain type, and the
     * branded variants add branding to it.
     */
    data class Default(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Default,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val orientation: Orientation,
        val hasDetail: Boolean,
    ) : Swimlane() {

        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }
    }

    data class LargeBranded(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Default,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val orientation: Orientation,
        val branding: SwimlaneBranding.Large,
        val hasDetail: Boolean,
    ) : Swimlane() {

        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }
    }

    /**
     * Same fields as Default, but built from the domain ComingSoon swimlane.
     */
    data class ComingSoon(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.ComingSoon,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val orientation: Orientation,
        val hasDetail: Boolean,
    ) : Swimlane() {

        enum class Orientation {
            PORTRAIT, LANDSCAPE
        }
    }

    /**
     * Equality includes the teasers list, which is compared element by element.
     */
    data class ContinueWatching(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.ContinueWatching,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val hasDetail: Boolean,
    ) : Swimlane()

    data class MyList(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.MyList,
        val title: Title,
        val teasers: List<TeaserViewState>,
        val hasDetail: Boolean,
    ) : Swimlane()

    /**
     * Holds kids profiles as teaser view states rather than a separate profile type, and has no
     * hasDetail flag.
     */
    data class KidsProfileSwitcher(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.KidsProfileSwitcher,
        val title: Title,
        val kidsProfiles: List<TeaserViewState>,
    ) : Swimlane()

    data class Live(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.Live,
        val title: Title,
        val teasers: List<TeaserViewState>,
    ) : Swimlane()

    /**
     * The only variant whose title is a plain String instead of Title. It also has an optional
     * byline and a call-to-action label.
     */
    data class MarketingBillboard(
        override val id: String,
        override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.MarketingBillboard,
        val title: String,
        val byline: String?,
        val callToActionLabel: String,
        val backgroundImages: BackgroundImages,
    ) : Swimlane() {

        /**
         * One background image URL per form factor; all three are non-null.
         */
        data class BackgroundImages(
            val mobile: String,
            val tablet: String,
            val tv: String
        )
    }

    /**
     * A top or mid banner: one teaser with its buttons and images.
     */
    sealed class Banner : Swimlane() {

        /**
         * These members are declared on Banner so code can lay out buttons, images, product logo
         * and tagline for either banner without matching TopBanner or MidBanner.
         */
        abstract val buttons: List<Button>
        abstract val image: Images
        /**
         * Null when no premium product logo is given.
         */
        abstract val premiumProduct: PremiumProductLogo?
        abstract val tagline: String?

        data class TopBanner(
            override val id: String,
            override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.TopBanner,
            override val buttons: List<Button>,
            override val image: Images,
            override val premiumProduct: PremiumProductLogo?,
            val title: Title,
            val editorialByline: String?,
            override val tagline: String?,
        ) : Banner() {

            /**
             * The title is drawn as text, or as title art that still carries the text.
             */
            sealed class Title {

                /**
                 * Within TopBanner, Title resolves to this sealed class rather than
                 * Swimlane.Title, so the banner title is either this text form or the art form
                 * below.
                 */
                data class Text(val text: String) : Title()

                /**
                 * The art form keeps the title string together with the image URL.
                 */
                data class Art(val imageUrl: String, val title: String) : Title()
            }
        }

        /**
         * Its title is a plain String, and unlike TopBanner it has no editorial byline.
         */
        data class MidBanner(
            override val id: String,
            override val domain: be.pellatix.lfvp.storefront.domain.Swimlane.MidBanner,
            override val buttons: List<Button>,
            override val image: Images,
            override val premiumProduct: PremiumProductLogo?,
            val title: String,
            override val tagline: String?,
        ) : Banner()

        /**
         * Inside Banner, Button resolves to this class. Its MyList case shadows Swimlane.MyList
         * within this scope, so the swimlane variant must be named in full there.
         */
        sealed class Button {

            data class Play(val type: Type) : Button() {

                enum class Type {
                    CATCH_UP, LIVE
                }
            }

            /**
             * isOnMyList holds the current state the button toggles, and the accessibility label
             * describes that toggle.
             */
            data class MyList(
                val isOnMyList: Boolean,
                val toggleContentStatusAccessibilityLabel: String,
            ) : Button()
        }

        /**
         * Image URLs per device class: tablets get a large and a medium URL, while mobile and
         * smart TV get one each.
         */
        data class Images(
            val mobileImageUrl: String,
            val smartTvImageUrl: String,
            val tablet: Tablet,
        ) {

            data class Tablet(
                val largeImageUrl: String,
                val mediumImageUrl: String,
            )
        }
    }
}
