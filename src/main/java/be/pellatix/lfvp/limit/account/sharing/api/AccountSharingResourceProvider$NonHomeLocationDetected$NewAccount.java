/*
 * Value type with no fields whose equals, hashCode and toString use only two fixed string resource
 * ids, the QR scan title and description.
 */
package be.pellatix.lfvp.limit.account.sharing.api;

import androidx.compose.runtime.Anchor$$ExternalSyntheticOutline0;

import be.garnolin.streamz.R;

public final class AccountSharingResourceProvider$NonHomeLocationDetected$NewAccount {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof AccountSharingResourceProvider$NonHomeLocationDetected$NewAccount);
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so the hash is scanId * 31 + popupId; with ids
        // 1 and 2 it would be 33, the same for every instance.
        return (Integer.hashCode(R.string.scan_qr_code) * 31) + Integer.hashCode(R.string.marketing_popup_qr);
    }

    @Override
    public String toString() {
        return Anchor$$ExternalSyntheticOutline0.m(R.string.scan_qr_code, R.string.marketing_popup_qr,
                "NewAccount(scanQrTitle=", ", scanQrDescription=", ")");
    }
}
