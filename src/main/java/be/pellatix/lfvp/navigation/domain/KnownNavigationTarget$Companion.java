/*
 * Holds one shared Moshi PolymorphicJsonAdapterFactory, built once in the static initialiser. It
 * maps NavigationTarget subtypes to and from JSON by their "serializationType" label.
 */
package be.pellatix.lfvp.navigation.domain;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

public final class KnownNavigationTarget$Companion {
    public static final KnownNavigationTarget$Companion INSTANCE = new KnownNavigationTarget$Companion();
    public static final PolymorphicJsonAdapterFactory polymorphicAdapter;

    static {
        // Each withSubtype returns a new factory, so the whole chain must be assigned at once. A
        // label with no registered subtype makes Moshi fail, since no fallback is set. For
        // example, {"serializationType":"mylist"} decodes as NavigationTarget.MyList.
        polymorphicAdapter = PolymorphicJsonAdapterFactory.of(NavigationTarget.class, "serializationType").withSubtype(NavigationTarget.Detail.class, "detail").withSubtype(NavigationTarget.Live.class, "live").withSubtype(NavigationTarget.Player.class, "player").withSubtype(NavigationTarget.Trending.class, "trending").withSubtype(NavigationTarget.TrendingDetail.class, "trendingdetail").withSubtype(NavigationTarget.Collection.class, "collection").withSubtype(NavigationTarget.Storefront.class, "storefront").withSubtype(NavigationTarget.RowDetail.class, "rowdetail").withSubtype(NavigationTarget.MyList.class, "mylist").withSubtype(NavigationTarget.Explore.class, "explore").withSubtype(NavigationTarget.ExternalUrl.class, "externalurl").withSubtype(NavigationTarget.ProfileManagementTarget.class, "profilemanagementtarget").withSubtype(NavigationTarget.Upsell.class, "upsell").withSubtype(NavigationTarget.Settings.class, "settings");
    }
}
