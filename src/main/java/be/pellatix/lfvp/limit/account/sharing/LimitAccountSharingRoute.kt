/*
 * Serializable route whose only argument is one invalid account-validation result.
 */
package be.pellatix.lfvp.limit.account.sharing

import be.pellatix.lfvp.limit.account.sharing.domain.ValidateAccount
import kotlinx.serialization.Serializable

@Serializable
data class LimitAccountSharingRoute(
    val invalid: ValidateAccount.Invalid,
)
