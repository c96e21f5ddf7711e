/*
 * Declares the brand's account-sharing resources and relies entirely on the default values of each
 * nested type.
 */
package be.pellatix.streamz.features.limit.account.sharing

import be.pellatix.lfvp.limit.account.sharing.api.AccountSharingResourceProvider

/** Streamz's account-sharing resources: the location marker, mail and check icons. */
object StreamzAccountSharingResourceProvider : AccountSharingResourceProvider {
    /**
     * Both parts use their no-argument constructors.
     */
    override val nonHomeLocationDetected = AccountSharingResourceProvider.NonHomeLocationDetected(
        newAccount = AccountSharingResourceProvider.NonHomeLocationDetected.NewAccount(),
        enterCodeSteps = AccountSharingResourceProvider.NonHomeLocationDetected.EnterCodeSteps(),
    )
}
