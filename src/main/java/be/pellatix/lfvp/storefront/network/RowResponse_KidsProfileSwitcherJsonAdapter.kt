/*
 * Converts a kids profile switcher row for Moshi. fromJson fills one local per known key and skips
 * unknown keys. id, rowType, metaData and title are required, while profiles has an empty-list
 * default, tracked through a flag. The row is built in two steps: the constructor with the four
 * required values, then copy() setting profiles only when its key appeared. toJson writes all five
 * keys in the options order.
 */
package be.pellatix.lfvp.storefront.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RowResponse_KidsProfileSwitcherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RowResponse.KidsProfileSwitcher>() {

    /**
     * The order fixes the indices 0 to 4 used in fromJson; rowType is read here as an ordinary
     * required field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "rowType", "metaData", "title", "profiles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val trackingMetaDataResponseAdapter: JsonAdapter<TrackingMetaDataResponse> = moshi.adapter(TrackingMetaDataResponse::class.java, emptySet(), "metaData")

    /**
     * A list adapter built from a parameterized List type; each element goes through Profile's own
     * adapter.
     */
    private val listOfProfileAdapter: JsonAdapter<List<RowResponse.KidsProfileSwitcher.Profile>> = moshi.adapter(Types.newParameterizedType(List::class.java, RowResponse.KidsProfileSwitcher.Profile::class.java), emptySet(), "profiles")

    override fun fromJson(reader: JsonReader): RowResponse.KidsProfileSwitcher {
        var id: String? = null
        var rowType: String? = null
        var metaData: TrackingMetaDataResponse? = null
        var title: String? = null
        var profiles: List<RowResponse.KidsProfileSwitcher.Profile>? = null
        // Records whether profiles appeared at all, since an absent key means the empty-list
        // default rather than an error.
        var profilesSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> rowType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowType", "rowType", reader)
                2 -> metaData = trackingMetaDataResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metaData", "metaData", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> {
                    // An explicit "profiles": null fails here, so null never reaches the copy
                    // below.
                    profiles = listOfProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profiles", "profiles", reader)
                    profilesSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys with a default keep it when absent.
        val result = RowResponse.KidsProfileSwitcher(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            rowType = rowType ?: throw Util.missingProperty("rowType", "rowType", reader),
            metaData = metaData ?: throw Util.missingProperty("metaData", "metaData", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
        // For a row without a profiles key, profilesSet stays false and the constructor's empty
        // list is kept; with "profiles": [] the parsed empty list is used instead. profiles!!
        // holds because profilesSet is only true after a non-null list was stored.
        return result.copy(
            profiles = if (profilesSet) profiles!! else result.profiles,
        )
    }

    /**
     * A null row throws here; writing one needs the nullSafe() wrapper. The five keys are written
     * in the same order as the options.
     */
    override fun toJson(writer: JsonWriter, value_: RowResponse.KidsProfileSwitcher?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("rowType")
        stringAdapter.toJson(writer, value_.rowType)
        writer.name("metaData")
        trackingMetaDataResponseAdapter.toJson(writer, value_.metaData)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("profiles")
        listOfProfileAdapter.toJson(writer, value_.profiles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RowResponse.KidsProfileSwitcher)"
}
