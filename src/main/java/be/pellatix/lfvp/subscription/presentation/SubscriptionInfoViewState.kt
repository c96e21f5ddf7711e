/*
 * Holds one subscription's display fields and maps a list of them, in order, into the design
 * system's titled collection of its same-named item type.
 */
package be.pellatix.lfvp.subscription.presentation

import be.pellatix.lfvp.designsystem.SubscriptionInfoCollectionViewState

/**
 * Selling points may be null, and the mapping below passes them on unchanged, placed before the
 * byline.
 */
data class SubscriptionInfoViewState(
    val name: String,
    val logoUrl: String,
    val byline: String,
    val uniqueSellingPoints: List<String>?
)

/** These subscriptions as the design system's collection under the [title] resource. */
fun List<SubscriptionInfoViewState>.toSubscriptionCollectionViewState(title: Int): SubscriptionInfoCollectionViewState =
    SubscriptionInfoCollectionViewState(
        title,
        mapTo(ArrayList()) { be.pellatix.lfvp.designsystem.SubscriptionInfoViewState(it.name, it.logoUrl, it.uniqueSellingPoints, it.byline) },
    )
