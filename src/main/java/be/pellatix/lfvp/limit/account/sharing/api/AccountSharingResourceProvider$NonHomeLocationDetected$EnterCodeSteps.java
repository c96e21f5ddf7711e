/*
 * Value type with no fields whose equals, hashCode and toString use only fixed R resource ids, so
 * every instance can stand in for any other.
 */
package be.pellatix.lfvp.limit.account.sharing.api;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

import be.garnolin.streamz.R;

public final class AccountSharingResourceProvider$NonHomeLocationDetected$EnterCodeSteps {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this class equals any other, which matches a hashCode that reads only
        // constants.
        return (obj instanceof AccountSharingResourceProvider$NonHomeLocationDetected$EnterCodeSteps);
    }

    @Override
    public int hashCode() {
        int hash = Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_check_circle_on,
                Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_check_circle_on,
                Integer.hashCode(R.drawable.ic_streamz_mail) * 31, 31), 31);
        return Integer.hashCode(R.string.cancel) + hash;
    }

    @Override
    public String toString() {
        // The text names four fields, introIcon, codeEntrySuccessIcon, codeEntryCompleteIcon and
        // cancelButtonResId, each filled from an R constant, with the check-circle drawable id
        // used for two of them.
        return Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_mail, R.drawable.ic_streamz_check_circle_on,
                "EnterCodeSteps(introIcon=", ", codeEntrySuccessIcon=", ", codeEntryCompleteIcon=")
                .append(R.drawable.ic_streamz_check_circle_on).append(", cancelButtonResId=").append(R.string.cancel)
                .append(")").toString();
    }
}
