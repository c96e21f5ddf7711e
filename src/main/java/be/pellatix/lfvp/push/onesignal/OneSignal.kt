/*
 * Describes the settings a OneSignal push client is built with: the caller supplies the app id,
 * timezone, language and an optional test type, and the config adds the device OS release and a
 * constant app version. Config compares, hashes and prints all six values. This makes it behave
 * like a data class, even though the two derived values are not constructor parameters.
 */
package be.pellatix.lfvp.push.onesignal

import android.os.Build

import be.pellatix.lfvp.push.onesignal.internal.OneSignalTestType

class OneSignal {
    class Config(
        val appId: String,
        val timezone: String,
        val language: String,
        val testType: OneSignalTestType?,
    ) {
        /**
         * Read from the running device each time a Config is built, so two otherwise identical
         * configs are equal only on the same OS release.
         */
        private val osVersion: String = Build.VERSION.RELEASE

        /**
         * Fixed app version string.
         */
        private val appVersion = "23.251121"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Config) return false

            if (appId != other.appId) return false
            if (osVersion != other.osVersion) return false
            if (appVersion != other.appVersion) return false
            if (timezone != other.timezone) return false
            if (language != other.language) return false
            if (testType != other.testType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = appId.hashCode()
            result = 31 * result + osVersion.hashCode()
            result = 31 * result + appVersion.hashCode()
            result = 31 * result + timezone.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + (testType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "Config(appId=$appId, osVersion=$osVersion, appVersion=$appVersion, timezone=$timezone, language=$language, testType=$testType)"
    }
}
