/*
 * Pairs a NewAccount part with an EnterCodeSteps part and gives the pair value semantics. equals
 * compares both parts, and hashCode folds a fixed location-marker drawable id in before the two
 * part hashes.
 */
package be.pellatix.lfvp.limit.account.sharing.api;

import be.garnolin.streamz.R;

public final class AccountSharingResourceProvider$NonHomeLocationDetected {
    public final AccountSharingResourceProvider$NonHomeLocationDetected$NewAccount newAccount;
    public final AccountSharingResourceProvider$NonHomeLocationDetected$EnterCodeSteps enterCodeSteps;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on them.
     */
    public AccountSharingResourceProvider$NonHomeLocationDetected(AccountSharingResourceProvider$NonHomeLocationDetected$NewAccount newAccount,
            AccountSharingResourceProvider$NonHomeLocationDetected$EnterCodeSteps enterCodeSteps) {
        this.newAccount = newAccount;
        this.enterCodeSteps = enterCodeSteps;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountSharingResourceProvider$NonHomeLocationDetected)) {
            return false;
        }
        AccountSharingResourceProvider$NonHomeLocationDetected nonHomeLocationDetected = (AccountSharingResourceProvider$NonHomeLocationDetected) obj;
        // Each part's equals accepts any instance of its class, so two objects with non-null parts
        // always compare equal.
        return this.newAccount.equals(nonHomeLocationDetected.newAccount) && this.enterCodeSteps.equals(nonHomeLocationDetected.enterCodeSteps);
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier fold: (markerId * 31 + newAccount hash) * 31 + enterCodeSteps
        // hash. Every input is constant, so all instances hash alike.
        return (((Integer.hashCode(R.drawable.ic_streamz_location_marker) * 31) + this.newAccount.hashCode()) * 31) + this.enterCodeSteps.hashCode();
    }

    public String toString() {
        return "NonHomeLocationDetected(introIcon=2131231428, newAccount=" + this.newAccount + ", enterCodeSteps=" + this.enterCodeSteps + ")";
    }
}
