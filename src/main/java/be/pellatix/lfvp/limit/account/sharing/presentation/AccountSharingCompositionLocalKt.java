/*
 * Holds the composition local for the account-sharing resource provider; reads with no provider in
 * scope get the lambda's default.
 */
package be.pellatix.lfvp.limit.account.sharing.presentation;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

public abstract class AccountSharingCompositionLocalKt {
    public static final DynamicProvidableCompositionLocal LocalAccountSharingResourceProvider = new DynamicProvidableCompositionLocal(new StepsKt$$ExternalSyntheticLambda2(4));
}
