/*
 * Holds an integer title and a list of subscription states, and compares by value: equals and
 * hashCode use both fields, and the list comparison is element-wise and order-sensitive.
 */
package be.pellatix.lfvp.designsystem;

import java.util.ArrayList;

public final class SubscriptionInfoCollectionViewState {
    public final int title;
    /**
     * The field is final but the list can still be changed. Changing it changes hashCode, so an
     * instance must not be altered while it sits in a hashed set. Null makes equals and hashCode
     * throw.
     */
    public final ArrayList<SubscriptionInfoViewState> subscriptions;

    public SubscriptionInfoCollectionViewState(int title, ArrayList<SubscriptionInfoViewState> subscriptions) {
        this.title = title;
        this.subscriptions = subscriptions;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SubscriptionInfoCollectionViewState) {
                SubscriptionInfoCollectionViewState state = (SubscriptionInfoCollectionViewState) o;
                if (this.title == state.title && this.subscriptions.equals(state.subscriptions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Title 2 with an empty list gives 2 * 31 + 1 = 63.
        int titleHash = (Integer.hashCode(this.title) * 31);
        return this.subscriptions.hashCode() + titleHash;
    }

    @Override
    public final String toString() {
        return "SubscriptionInfoCollectionViewState(title=" + this.title + ", subscriptions=" + this.subscriptions + ")";
    }
}
