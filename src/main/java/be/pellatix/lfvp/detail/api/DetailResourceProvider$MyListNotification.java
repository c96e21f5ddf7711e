package be.pellatix.lfvp.detail.api;

import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;

import be.garnolin.streamz.R;

/**
 * Stateless like the other resource holders: any two instances are equal, and hashCode and
 * toString depend only on three string ids and one drawable id.
 */
public final class DetailResourceProvider$MyListNotification {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DetailResourceProvider$MyListNotification);
    }

    @Override
    public final int hashCode() {
        int hash = Scale$$ExternalSyntheticOutline0.m(R.string.confirmation_already_added_to_my_list,
                Scale$$ExternalSyntheticOutline0.m(R.string.confirmation_added_to_my_list,
                Integer.hashCode(R.string.my_list) * 31, 31), 31);
        // The toast icon id is the last term and is added without the factor 31.
        return Integer.hashCode(R.drawable.ic_add_to_list_toast) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = Scale$$ExternalSyntheticOutline0.m(R.string.my_list, R.string.confirmation_added_to_my_list,
                "MyListNotification(myList=", ", addedToMyList=", ", alreadyAddedToMyList=");
        sb.append(R.string.confirmation_already_added_to_my_list);
        sb.append(", addToMyListIcon=");
        sb.append(R.drawable.ic_add_to_list_toast);
        sb.append(")");
        return sb.toString();
    }
}
