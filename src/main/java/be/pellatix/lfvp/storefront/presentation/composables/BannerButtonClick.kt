/*
 * Turns a banner button press into one of two callbacks, using the swimlane and vertical index
 * fixed at construction. Each call branches first on the button type and then on the banner kind.
 * Play sends the domain swimlane and the vertical index, while MyList sends only the domain
 * swimlane. Any swimlane that is neither a mid nor a top banner makes the call throw
 * ClassCastException, whichever button was pressed.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import be.pellatix.lfvp.storefront.domain.Swimlane as DomainSwimlane
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane

import kotlin.Unit

// Each instance is only created for a mid or top banner.
class BannerButtonClick(
    private val onBannerMyListButtonClicked: (DomainSwimlane) -> Unit,
    private val swimlane: Swimlane,
    private val onBannerPlayButtonClicked: (DomainSwimlane, Int) -> Unit,
    private val verticalIndexWithOffset: Int,
) : (Swimlane.Banner.Button) -> Unit {
    override fun invoke(button: Swimlane.Banner.Button) {
        when (button) {
            is Swimlane.Banner.Button.Play -> {
                // Both banner branches make the same call. Each one reads domain through its own
                // smart cast of the stored swimlane.
                when (swimlane) {
                    is Swimlane.Banner.MidBanner -> {
                        onBannerPlayButtonClicked(
                            swimlane.domain,
                            verticalIndexWithOffset
                        )
                    }

                    is Swimlane.Banner.TopBanner -> {
                        onBannerPlayButtonClicked(
                            swimlane.domain,
                            verticalIndexWithOffset
                        )
                    }

                    else -> throw ClassCastException()
                }
            }

            is Swimlane.Banner.Button.MyList -> {
                // No index is passed here, so the callback for My List cannot tell where on the
                // page the banner sits.
                when (swimlane) {
                    is Swimlane.Banner.MidBanner -> onBannerMyListButtonClicked(
                        swimlane.domain
                    )

                    is Swimlane.Banner.TopBanner -> onBannerMyListButtonClicked(
                        swimlane.domain,
                    )

                    else -> throw ClassCastException()
                }
            }
        }
    }
}
