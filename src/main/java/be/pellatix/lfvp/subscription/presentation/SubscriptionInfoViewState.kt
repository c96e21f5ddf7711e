package be.pellatix.lfvp.subscription.presentation

/**
 * Unlike SubscriptionViewData, selling points may be null, and logoUrl precedes byline.
 */
data class SubscriptionInfoViewState(
    val name: String,
    val logoUrl: String,
    val byline: String,
    val uniqueSellingPoints: List<String>?
)
