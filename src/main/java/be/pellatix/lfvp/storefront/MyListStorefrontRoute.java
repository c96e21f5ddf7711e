package be.pellatix.lfvp.storefront;

import be.pellatix.lfvp.splash.StartUpRoute$$ExternalSyntheticLambda0;
import be.pellatix.lfvp.storefront.presentation.MyListTab;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

/**
 * Navigation route to the My List storefront, serialized by kotlinx.serialization and carrying
 * only the tab to open.
 */
@Serializable
public final class MyListStorefrontRoute {
    public static final MyListStorefrontRoute$Companion Companion = new MyListStorefrontRoute$Companion();
    // Serializer for initialSelectedTab, created on first use
    public static final Lazy[] $childSerializers = {LazyKt__LazyJVMKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StartUpRoute$$ExternalSyntheticLambda0(23))};
    public final MyListTab initialSelectedTab;

    // Used by the serializer; bit 0 of seen tells whether initialSelectedTab was decoded
    public MyListStorefrontRoute(int seen, MyListTab initialSelectedTab) {
        // Without bit 0 the element was absent from the input, so the passed value is ignored and
        // MY_LIST is used.
        if((seen & 1) == 0) {
            this.initialSelectedTab = MyListTab.MY_LIST;
            return;
        }
        this.initialSelectedTab = initialSelectedTab;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof MyListStorefrontRoute)) {
            return false;
        }
        // Enum values, so identity comparison is enough.
        return this.initialSelectedTab == ((MyListStorefrontRoute)other).initialSelectedTab;
    }

    @Override
    public final int hashCode() {
        return this.initialSelectedTab.hashCode();
    }

    @Override
    public final String toString() {
        return "MyListStorefrontRoute(initialSelectedTab=" + this.initialSelectedTab + ')';
    }

    /**
     * Direct construction stores the tab as given; the MY_LIST default only applies through the
     * serializer path.
     */
    public MyListStorefrontRoute(MyListTab initialSelectedTab) {
        this.initialSelectedTab = initialSelectedTab;
    }
}
