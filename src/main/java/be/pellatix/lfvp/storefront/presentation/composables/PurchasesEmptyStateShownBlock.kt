/*
 * Wraps the empty-state callback as a suspend block that calls it once per run.
 */
package be.pellatix.lfvp.storefront.presentation.composables

import kotlinx.coroutines.CoroutineScope

internal fun purchasesEmptyStateShownBlock(
    onPurchasesEmptyStateShown: () -> Unit,
): suspend CoroutineScope.() -> Unit = {
    onPurchasesEmptyStateShown()
}
