/*
 * Moshi adapter for the stateless MyList target: any JSON object reads back as a new instance,
 * e.g. {"a":1,"b":[2]} has both members skipped, and writing emits {}.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MarketingTarget_MyListJsonAdapter(moshi: Moshi) : JsonAdapter<`MarketingTarget$MyList`>() {
    private val options: JsonReader.Options = JsonReader.Options.of()

    /**
     * 44 = 21 prefix chars + 22 for MarketingTarget.MyList + 1 for ')'.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MarketingTarget.MyList").append(')')
    }

    override fun fromJson(reader: JsonReader): `MarketingTarget$MyList` {
        reader.beginObject()
        while (reader.hasNext()) {
            // With no option names, selectName returns -1 for every key, so both the name and its
            // value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return `MarketingTarget$MyList`()
    }

    override fun toJson(writer: JsonWriter, value_: `MarketingTarget$MyList`?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
