/*
 * Moshi adapter for the stateless ProfileManagementTarget: input must be a JSON object, all of
 * whose members are ignored, and output is always {}.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_ProfileManagementTargetJsonAdapter(moshi: Moshi) :
    JsonAdapter<`MarketingTarget$ProfileManagementTarget`>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 61 = 21 prefix chars + 39 for MarketingTarget.ProfileManagementTarget + 1 for ')'.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("MarketingTarget.ProfileManagementTarget")
        append(')')
    }

    override fun fromJson(reader: JsonReader): `MarketingTarget$ProfileManagementTarget` {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return `MarketingTarget$ProfileManagementTarget`()
    }

    override fun toJson(writer: JsonWriter, value_: `MarketingTarget$ProfileManagementTarget`?) {
        // A null value is rejected here; callers that need null output must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
