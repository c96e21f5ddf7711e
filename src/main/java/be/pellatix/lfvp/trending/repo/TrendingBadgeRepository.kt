package be.pellatix.lfvp.trending.repo

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * When the trending screen was last seen: stored under "trending_last_seen_key" and offered as a
 * flow seeded once from the store (0L when never seen).
 */
class TrendingBadgeRepository(@JvmField val store: SharedPreferences) {
    @JvmField
    val lastSeen = MutableStateFlow(store.getLong("trending_last_seen_key", 0L))
}
