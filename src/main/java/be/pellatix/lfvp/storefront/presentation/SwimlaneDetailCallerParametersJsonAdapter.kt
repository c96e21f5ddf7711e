/*
 * Reads and writes SwimlaneDetailCallerParameters as a flat JSON object with three named fields.
 * Each field is delegated to a per-type adapter that is looked up once from the Moshi instance.
 * fromJson collects the fields in any order into local variables and builds the object only after
 * the whole object has been read. toJson always writes all three names in a fixed order.
 */
package be.pellatix.lfvp.storefront.presentation

import be.pellatix.vtmgo.common.domain.StorefrontType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [SwimlaneDetailCallerParameters], in the form generated for its `@JsonClass`.
 */
@Suppress("unused")
class SwimlaneDetailCallerParametersJsonAdapter(moshi: Moshi) : JsonAdapter<SwimlaneDetailCallerParameters>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches 0,
     * 1 and 2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("storefrontType", "swimlaneId", "swimlaneTitle")

    private val storefrontTypeAdapter: JsonAdapter<StorefrontType> =
        moshi.adapter(StorefrontType::class.java, emptySet(), "storefrontType")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "swimlaneId")
    private val nullableStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "swimlaneTitle")

    override fun fromJson(reader: JsonReader): SwimlaneDetailCallerParameters {
        var storefrontType: StorefrontType? = null
        var swimlaneId: String? = null
        var swimlaneTitle: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their values, so extra
                    // JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for a required field fails at once, which is a different
                // error from a missing field.
                0 ->
                    storefrontType = storefrontTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storefrontType", "storefrontType", reader)

                1 ->
                    swimlaneId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("swimlaneId", "swimlaneId", reader)

                2 ->
                    swimlaneTitle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing storefrontType or swimlaneId throws missingProperty, while a missing
        // swimlaneTitle simply stays null.
        return SwimlaneDetailCallerParameters(
            storefrontType ?: throw Util.missingProperty("storefrontType", "storefrontType", reader),
            swimlaneId ?: throw Util.missingProperty("swimlaneId", "swimlaneId", reader),
            swimlaneTitle,
        )
    }

    /**
     * A null value must be handled by wrapping the adapter with nullSafe(); this method rejects
     * it.
     */
    override fun toJson(writer: JsonWriter, value_: SwimlaneDetailCallerParameters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storefrontType")
        storefrontTypeAdapter.toJson(writer, value_.storefrontType)
        writer.name("swimlaneId")
        stringAdapter.toJson(writer, value_.swimlaneId)
        writer.name("swimlaneTitle")
        nullableStringAdapter.toJson(writer, value_.swimlaneTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(")
        append("SwimlaneDetailCallerParameters")
        append(')')
    }
}
