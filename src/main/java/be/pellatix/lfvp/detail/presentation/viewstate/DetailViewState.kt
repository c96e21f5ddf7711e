package be.pellatix.lfvp.detail.presentation.viewstate

import arrow.core.NonEmptyList
import be.pellatix.lfvp.detail.domain.Detail

sealed class DetailViewState {
    class Content : DetailViewState() {
        data class AccessibleLogo(
            val imageUrl: String,
            val accessibilityLabel: String,
        )

        data class HeaderContext(
            val title: String?,
            val titleAccessibilityLabel: String?,
            val description: String?,
            val userProgressPercentage: Float?,
            val label: Detail.Label?,
            val badge: Detail.Badge?,
        )

        data class Label(
            val label: String,
            val accessibilityLabel: String?,
            val style: Style,
        ) {
            /**
             * Adding a constant breaks exhaustive `when` expressions over Style.
             */
            enum class Style {
                Normal,
                Emphasized,
                Blocked,
            }
        }

        data class LinkedContent(
            val title: String,
            val imageUrl: String?,
            val overlayImageUrl: String?,
            val domain: Detail.RelatedTitleTeaser,
        )

        data class MarketingTopOfScreen(
            val title: String,
            val subTitle: String?,
            val callToActionLabel: String?,
            val domain: be.pellatix.lfvp.marketingmodels.domain.MarketingTopOfScreen,
        )

        class Mobile {
            /**
             * tertiaryButtons is a NonEmptyList, so a Buttons value cannot be built without at
             * least one tertiary button, while primaryButton may be null and secondaryButtons may
             * be empty.
             */
            data class Buttons(
                val primaryButton: Button?,
                val secondaryButtons: ArrayList<Button>,
                val tertiaryButtons: NonEmptyList<TertiaryButton>,
                val legalText: String?,
            ) {
                data class Button(
                    val label: Detail.Button.Label,
                    val icon: Detail.Button.Icon?,
                    val domain: Detail.Button,
                )

                /**
                 * Sealed, so a `when` over TertiaryButton is exhaustive; adding a subtype makes
                 * every such `when` fail to compile until it handles the new case.
                 */
                sealed class TertiaryButton {
                    data class MyList(
                        val isOnMyList: Boolean,
                    ) : TertiaryButton()

                    data class Download(
                        val assetId: String,
                    ) : TertiaryButton()

                    data class UserRate(
                        val userRating: UserRating,
                    ) : TertiaryButton()

                    data class Trailer(
                        val playableId: String,
                    ) : TertiaryButton()

                    /**
                     * Share carries no data, so it is a single instance and compares equal only to
                     * itself.
                     */
                    data object Share : TertiaryButton()
                }
            }

            data class Tab(
                val pane: Pane,
                val label: Int,
            )
        }
    }
}
