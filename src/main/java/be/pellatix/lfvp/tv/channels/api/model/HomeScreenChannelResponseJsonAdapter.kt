/*
 * Converts between JSON objects and HomeScreenChannelResponse, whose teasers property has a
 * default value. fromJson records in a bit mask whether teasers was read. If it was, fromJson
 * calls the normal constructor. If not, it finds Kotlin's synthetic default-arguments constructor
 * by reflection, caches it, and passes it the mask so the class supplies the default. id and title
 * are required and must not be null. toJson writes all three keys in a fixed order.
 */
package be.pellatix.lfvp.tv.channels.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class HomeScreenChannelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeScreenChannelResponse>() {
    @Volatile
    private var constructorRef: Constructor<HomeScreenChannelResponse>? = null

    /**
     * The order of this table sets the index that selectName returns: 0 for id, 1 for title, 2 for
     * teasers.
     */
    private val options = JsonReader.Options.of("id", "title", "teasers")

    /**
     * This one String adapter is shared by id and title.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val listOfHomeScreenChannelItemResponseAdapter =
        moshi.adapter<List<HomeScreenChannelItemResponse>>(
            Types.newParameterizedType(
                List::class.java,
                HomeScreenChannelItemResponse::class.java,
            ),
            emptySet(),
            "teasers",
        )

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): HomeScreenChannelResponse {
        var id: String? = null
        var title: String? = null
        var teasers: List<HomeScreenChannelItemResponse>? = null
        // Bit 2 is cleared once "teasers" has been read; otherwise its default value is used.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )

                1 ->
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )

                2 -> {
                    teasers =
                        listOfHomeScreenChannelItemResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "teasers",
                            "teasers",
                            reader,
                        )
                    // 0xfffffffb has every bit set except bit 2, so this AND turns mask0 from -1
                    // (all ones) into 0xfffffffb. That marks teasers as supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 2 is the only bit ever cleared, so this equality holds only when teasers was read.
        // For example, JSON with id, title and teasers gives 0xfffffffb and takes the direct path,
        // while JSON with only id and title leaves mask0 at -1.
        if (mask0 == 0xfffffffb.toInt()) {
            // teasers cannot be null here, because reaching this branch means case 2 either
            // assigned it or threw.
            return HomeScreenChannelResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                teasers = teasers as List<HomeScreenChannelItemResponse>,
            )
        } else {
            // Let the synthetic default-arguments constructor fill in missing values.
            val localConstructor: Constructor<HomeScreenChannelResponse> =
                this.constructorRef ?: HomeScreenChannelResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Bit 2 is still set in the mask, which tells the synthetic constructor to replace the
            // null teasers with the class default. The trailing null fills the marker parameter.
            // id and title are checked as arguments are evaluated, so a missing one throws before
            // any instance is created.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                teasers,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: HomeScreenChannelResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // teasers is written even when it came from the default, so an absent key in the input
        // comes out as an empty array.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("teasers")
        listOfHomeScreenChannelItemResponseAdapter.toJson(writer, value_.teasers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HomeScreenChannelResponse)"
}
