@file:JvmName("AccountSharingCompositionLocalKt")

package be.pellatix.lfvp.limit.account.sharing.presentation

import androidx.compose.runtime.compositionLocalOf
import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingResourceProvider

/**
 * The brand's account-sharing resources; each wizard fragment provides its own.
 */
val LocalAccountSharingResourceProvider = compositionLocalOf<AccountSharingResourceProvider> {
    error("No AccountSharingResourceProvider provided")
}
