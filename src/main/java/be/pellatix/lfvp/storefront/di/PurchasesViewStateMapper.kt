/*
 * Converts the purchases part of a my list detail into the my list storefront view state. The
 * domain state decides the result. An empty state becomes a screen with a title, a message and a
 * button pointing at a storefront id. An items state becomes a list of teasers, and each teaser
 * keeps its source teaser as its domain value.
 */
package be.pellatix.lfvp.storefront.di

import be.pellatix.lfvp.storefront.domain.MyListDetail
import be.pellatix.lfvp.storefront.presentation.MyListStorefrontViewModel

/**
 * The choice follows only the type of the domain state. An Items state with an empty teasers list
 * still yields Teasers, not Empty, and the teasers keep their source order.
 */
internal fun purchasesToPurchasesViewState(
    purchases: MyListDetail.Purchases,
): MyListStorefrontViewModel.ViewState.Purchases = MyListStorefrontViewModel.ViewState.Purchases(
    tabName = purchases.tabName,

    state = when (val state = purchases.state) {
        is MyListDetail.Purchases.State.Empty -> MyListStorefrontViewModel.ViewState.Purchases.Empty(
            title = state.title,

            message = state.message,

            buttonText = state.cta.label,

            storefrontId = state.cta.storefrontId,
        )
        is MyListDetail.Purchases.State.Items -> MyListStorefrontViewModel.ViewState.Purchases.Teasers(
            teasers = state.teasers.map { baseTeaser ->
                MyListStorefrontViewModel.ViewState.Purchases.Teaser(
                    detailId = baseTeaser.detailId,

                    domain = baseTeaser,

                    title = baseTeaser.title,

                    imageUrl = baseTeaser.imageUrl,

                    overlayImageUrl = baseTeaser.overlayImageUrl,
                )
            },
        )
    },
)
