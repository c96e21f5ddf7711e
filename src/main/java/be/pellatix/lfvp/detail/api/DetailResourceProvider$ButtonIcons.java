package be.pellatix.lfvp.detail.api;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.work.Constraints$$ExternalSyntheticOutline0;

import be.garnolin.streamz.R;

/**
 * Holds no state, so every instance equals every other. hashCode and toString are built only from
 * fixed drawable resource ids, so swapping an icon resource changes both.
 */
public final class DetailResourceProvider$ButtonIcons {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DetailResourceProvider$ButtonIcons);
    }

    @Override
    public final int hashCode() {
        int hash = Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_shopping_bag,
                Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_info,
                Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_series,
                Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_replay,
                Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_no_globe,
                Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_ticket,
                Integer.hashCode(R.drawable.ic_streamz_play) * 31, 31), 31), 31), 31), 31), 31);
        // The passport icon id is the last term of the chain and is added without the factor 31.
        return Integer.hashCode(R.drawable.ic_streamz_id) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = Scale$$ExternalSyntheticOutline0.m(R.drawable.ic_streamz_play,
                R.drawable.ic_streamz_ticket, "ButtonIcons(playIcon=", ", tvodIcon=", ", activateIcon=");
        Constraints$$ExternalSyntheticOutline0.m(sb, R.drawable.ic_streamz_no_globe, ", restartIcon=",
                R.drawable.ic_streamz_replay, ", seriesIcon=");
        Constraints$$ExternalSyntheticOutline0.m(sb, R.drawable.ic_streamz_series, ", infoIcon=",
                R.drawable.ic_streamz_info, ", upsellIcon=");
        sb.append(R.drawable.ic_streamz_shopping_bag);
        sb.append(", passportIcon=");
        sb.append(R.drawable.ic_streamz_id);
        sb.append(")");
        return sb.toString();
    }
}
