/*
 * Reads and writes the storefront settings object, which holds two integer item counts with
 * defaults and two required nested objects handled by adapters taken from the supplied Moshi
 * instance. Parsing seeds the counts with their defaults, overwrites any property whose key
 * appears and skips unknown keys. Once the object ends, it throws if either nested object never
 * appeared. Writing emits all four properties in declaration order.
 */
package be.pellatix.lfvp.config.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamzStorefrontConfigResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<StreamzStorefrontConfigResponse>() {
    /**
     * Indices returned by selectName follow this order (0 mobile count, 1 TV count, 2 orientation,
     * 3 threshold) and must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemsPerSwimlaneMobile",
        "itemsPerSwimlaneTV",
        "defaultImageOrientation",
        "showAllThreshold")

    /**
     * One Int adapter serves both count properties, although the field name given here belongs
     * only to the first of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "itemsPerSwimlaneMobile")

    private val streamzStorefrontDefaultImageOrientationResponseAdapter:
            JsonAdapter<StreamzStorefrontDefaultImageOrientationResponse> =
            moshi.adapter(StreamzStorefrontDefaultImageOrientationResponse::class.java,
            emptySet(), "defaultImageOrientation")

    private val streamzStorefrontShowAllThresholdResponseAdapter:
            JsonAdapter<StreamzStorefrontShowAllThresholdResponse> =
            moshi.adapter(StreamzStorefrontShowAllThresholdResponse::class.java,
            emptySet(), "showAllThreshold")

    public override fun fromJson(reader: JsonReader): StreamzStorefrontConfigResponse {
        // Starting at the defaults means an absent key keeps them: input with only
        // itemsPerSwimlaneTV set to 12 plus both nested objects yields 40 for mobile and 12 for
        // TV.
        var itemsPerSwimlaneMobile: Int? = 40
        var itemsPerSwimlaneTV: Int? = 20
        var defaultImageOrientation: StreamzStorefrontDefaultImageOrientationResponse? = null
        var showAllThreshold: StreamzStorefrontShowAllThresholdResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A present key with a null value throws rather than restoring the default, and
                // this holds for both counts alike.
                0 -> itemsPerSwimlaneMobile = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemsPerSwimlaneMobile",
                        "itemsPerSwimlaneMobile", reader)

                1 -> itemsPerSwimlaneTV = this.intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("itemsPerSwimlaneTV", "itemsPerSwimlaneTV",
                        reader)

                // Nested objects may not be null either, and a repeated key overwrites the value
                // read earlier.
                2 -> defaultImageOrientation =
                        this.streamzStorefrontDefaultImageOrientationResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("defaultImageOrientation",
                                "defaultImageOrientation", reader)

                3 -> showAllThreshold =
                        this.streamzStorefrontShowAllThresholdResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showAllThreshold", "showAllThreshold",
                                reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required nested objects are checked only after the whole object has been read, so input
        // missing showAllThreshold fails here with a missing-property error.
        return StreamzStorefrontConfigResponse(
            itemsPerSwimlaneMobile = itemsPerSwimlaneMobile ?: 40,
            itemsPerSwimlaneTV = itemsPerSwimlaneTV ?: 20, defaultImageOrientation =
                    defaultImageOrientation ?: throw
                    Util.missingProperty("defaultImageOrientation",
                            "defaultImageOrientation", reader),
            showAllThreshold = showAllThreshold ?: throw
                    Util.missingProperty("showAllThreshold", "showAllThreshold", reader))
    }

    /**
     * Null input throws, so the adapter must be wrapped with nullSafe to write JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: StreamzStorefrontConfigResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("itemsPerSwimlaneMobile")
        this.intAdapter.toJson(writer, value_.itemsPerSwimlaneMobile)
        writer.name("itemsPerSwimlaneTV")
        this.intAdapter.toJson(writer, value_.itemsPerSwimlaneTV)
        writer.name("defaultImageOrientation")
        this.streamzStorefrontDefaultImageOrientationResponseAdapter.toJson(writer,
                value_.defaultImageOrientation)
        writer.name("showAllThreshold")
        this.streamzStorefrontShowAllThresholdResponseAdapter.toJson(writer, value_.showAllThreshold)
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(StreamzStorefrontConfigResponse)".toString()}
