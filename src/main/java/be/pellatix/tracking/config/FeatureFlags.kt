/*
 * Snowplow counts as enabled only when an init config exists and carries a snowplow section.
 */
package be.pellatix.tracking.config

internal data class FeatureFlags(val snowplowEnabled: Boolean) {
    internal companion object Factory {
        fun create(initConfig: InitConfig?): FeatureFlags {
            return FeatureFlags(
                initConfig?.snowplow != null
            )
        }
    }
}
