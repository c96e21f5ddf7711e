/*
 * Suspend wrapper that just runs the given callback once and returns its result.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation

internal suspend fun CodeEntryShown(
    onCodeEntryShown: () -> Unit
) = onCodeEntryShown()
