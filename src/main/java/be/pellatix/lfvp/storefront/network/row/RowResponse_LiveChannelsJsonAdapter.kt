/*
 * Converts JSON objects to RowResponse.LiveChannels values and back with Moshi, using property
 * adapters resolved once when the adapter is built. fromJson reads each key into a local variable
 * and then builds the result. If teasers was present it calls the plain constructor; if not, it
 * goes through a cached reflective handle on the Kotlin default-arguments constructor, so the
 * declared default for teasers applies. toJson writes every property back in a fixed order.
 */
package be.pellatix.lfvp.storefront.network.row

import be.pellatix.lfvp.storefront.network.teaser.LiveTeaserResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import rowmodel.RowType
import teasermodel.TeaserStyle

class RowResponse_LiveChannelsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RowResponse.LiveChannels>() {
    /**
     * selectName returns indexes in this order, so the when branches in fromJson must match it: 0
     * is id, 4 is teasers and 5 is teaserStyle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "teasers", "teaserStyle")
    
    /**
     * id and title share this adapter because both are non-null strings; a JSON null is rejected
     * by the callers in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    
    private val rowTypeAdapter: JsonAdapter<RowType> = moshi.adapter(RowType::class.java, emptySet(), "rowType")
    
    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")
    
    private val listOfLiveTeaserResponseAdapter: JsonAdapter<List<LiveTeaserResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, LiveTeaserResponse::class.java), emptySet(), "teasers")
    
    /**
     * teaserStyle is the only property here whose null is kept, so its result is assigned without
     * a null check.
     */
    private val nullableTeaserStyleAdapter: JsonAdapter<TeaserStyle?> = moshi.adapter(TeaserStyle::class.java, emptySet(), "teaserStyle")
    
    /**
     * Set on the first object that lacks teasers. Volatile makes the handle visible to other
     * threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RowResponse.LiveChannels>? = null
    
    /**
     * The capacity is the exact length: 21 for the prefix, 24 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RowResponse.LiveChannels").append(')')
    }
    
    override fun fromJson(reader: JsonReader): RowResponse.LiveChannels {
        var id: String? = null
        var rowType: RowType? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var teasers: List<LiveTeaserResponse>? = null
        var teaserStyle: TeaserStyle? = null
        // A cleared bit marks a parameter with a default value that was present.
        var mask0 = -1
        // mask0 starts at -1, with all bits set. Bit 4 (0x10) stands for teasers, the fifth
        // constructor parameter, and is cleared only when teasers is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required property fails at once with the reader's path;
                // an absent key is only reported after the object closes.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> rowType = rowTypeAdapter.fromJson(reader) ?: throw unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw unexpectedNull("metaData", "metaData", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                4 -> {
                    teasers = listOfLiveTeaserResponseAdapter.fromJson(reader) ?: throw unexpectedNull("teasers", "teasers", reader)
                    // If teasers appears twice, the last list wins and the same bit is cleared
                    // again.
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> teaserStyle = nullableTeaserStyleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 4 is ever cleared, so mask0 equals ~0x10 (0xFFFFFFEF) exactly when teasers was
        // read, and the cast below cannot fail.
        if (mask0 == 0x10.inv()) {
            // All parameters with default values are present.
            return RowResponse.LiveChannels(
                id = id ?: throw missingProperty("id", "id", reader),
                rowType = rowType ?: throw missingProperty("rowType", "rowType", reader),
                metaData = metaData ?: throw missingProperty("metaData", "metaData", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                teasers = teasers as List<LiveTeaserResponse>,
                teaserStyle = teaserStyle
            )
        } else {
            // Missing parameters are filled in by the synthetic default constructor.
            val localConstructor: Constructor<RowResponse.LiveChannels> = this.constructorRef ?: RowResponse.LiveChannels::class.java.getDeclaredConstructor(
                String::class.java,
                RowType::class.java,
                TrackingMetaDataResponse::class.java,
                String::class.java,
                List::class.java,
                TeaserStyle::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The arguments follow the declared order, then the mask, then null for the marker.
            // teasers may be null here because its set bit selects the default.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                rowType ?: throw missingProperty("rowType", "rowType", reader),
                metaData ?: throw missingProperty("metaData", "metaData", reader),
                title ?: throw missingProperty("title", "title", reader),
                teasers,
                teaserStyle,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RowResponse.LiveChannels?) {
        // A null value is refused; callers must wrap this adapter with nullSafe to write nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        rowTypeAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teasers")
        listOfLiveTeaserResponseAdapter.toJson(writer, value_.teasers)
        writer.name("teaserStyle")
        nullableTeaserStyleAdapter.toJson(writer, value_.teaserStyle)
        writer.endObject()
    }
}
