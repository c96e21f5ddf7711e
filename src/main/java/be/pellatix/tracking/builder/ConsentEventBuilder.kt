/*
 * Builds the Snowplow consent context from what the consent reader returns, and falls back to the
 * default consent values when that result is empty.
 */
package be.pellatix.tracking.builder

import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.consent.ConsentReader
import be.pellatix.tracking.consent.consentDefaultsMap

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import org.json.JSONObject

internal object ConsentEventBuilder {

    fun build(consentReader: ConsentReader, snowplowConfig: TrackingConfig.Snowplow): SelfDescribingJson {
        val consentEntry = consentReader.getConsentContext()
        // Only an empty reading brings in the defaults; any non-empty entry is passed through
        // unchanged under the jsonConsent schema.
        return SelfDescribingJson(
            payload = consentEntry.ifEmpty { JSONObject(consentDefaultsMap) },
            schema = snowplowConfig.schema.jsonConsent
        )
    }
}
