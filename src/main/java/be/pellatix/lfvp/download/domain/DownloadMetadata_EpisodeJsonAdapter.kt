/*
 * Converts DownloadMetadata.Episode to and from a JSON object using Moshi's streaming reader and
 * writer. The options table fixes the order of the nine field names. fromJson maps each selectName
 * index to a local variable, using three shared delegate adapters for required strings, optional
 * strings and ints. Required fields are checked twice: an explicit JSON null fails at once, while
 * an absent field fails only after the whole object has been read.
 */
package be.pellatix.lfvp.download.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadMetadata_EpisodeJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DownloadMetadata.Episode>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must follow this order; for example, "episodeIndex" is 4 and "programHeroImage" is 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "heroImage",
            "durationInMinText", "episodeIndex", "episodeSeason", "programId", "programTitle",
            "programHeroImage")

    /**
     * The trailing name only labels error messages. This one String adapter serves the four
     * required string fields: id, title, programId and programTitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    /**
     * Shared by heroImage, durationInMinText and programHeroImage, so a JSON null for these reads
     * back as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "heroImage")

    /**
     * Reads the two required ints, episodeIndex and episodeSeason.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "episodeIndex")

    public override fun fromJson(reader: JsonReader): DownloadMetadata.Episode {
        // A null local means the name has not been seen yet. If a name repeats in the JSON, the
        // later value overwrites the earlier one.
        var id: String? = null
        var title: String? = null
        var heroImage: String? = null
        var durationInMinText: String? = null
        var episodeIndex: Int? = null
        var episodeSeason: Int? = null
        var programId: String? = null
        var programTitle: String? = null
        var programHeroImage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"id":"e1","x":1} selects index 0 for "id" and -1 for "x", which is
            // then skipped.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                // Optional fields end up null whether the JSON gives null or leaves the name out.
                2 -> heroImage = nullableStringAdapter.fromJson(reader)
                3 -> durationInMinText = nullableStringAdapter.fromJson(reader)
                4 -> episodeIndex = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("episodeIndex", "episodeIndex", reader)
                5 -> episodeSeason = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("episodeSeason", "episodeSeason", reader)
                6 -> programId = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("programId", "programId", reader)
                7 -> programTitle = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("programTitle", "programTitle", reader)
                8 -> programHeroImage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required fields are caught only here. For example, an object lacking
        // "episodeSeason" reads fully and then throws a missing-property error naming it.
        return DownloadMetadata.Episode(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                heroImage = heroImage,
                durationInMinText = durationInMinText,
                episodeIndex = episodeIndex ?: throw Util.missingProperty("episodeIndex",
                        "episodeIndex", reader),
                episodeSeason = episodeSeason ?: throw Util.missingProperty("episodeSeason",
                        "episodeSeason", reader),
                programId = programId ?: throw Util.missingProperty("programId", "programId",
                        reader),
                programTitle = programTitle ?: throw Util.missingProperty("programTitle",
                        "programTitle", reader),
                programHeroImage = programHeroImage
        )
    }

    public override fun toJson(writer: JsonWriter, value: DownloadMetadata.Episode?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options table, so reading this output back
        // visits each branch once.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("heroImage")
        nullableStringAdapter.toJson(writer, value.heroImage)
        writer.name("durationInMinText")
        nullableStringAdapter.toJson(writer, value.durationInMinText)
        writer.name("episodeIndex")
        intAdapter.toJson(writer, value.episodeIndex)
        writer.name("episodeSeason")
        intAdapter.toJson(writer, value.episodeSeason)
        writer.name("programId")
        stringAdapter.toJson(writer, value.programId)
        writer.name("programTitle")
        stringAdapter.toJson(writer, value.programTitle)
        writer.name("programHeroImage")
        nullableStringAdapter.toJson(writer, value.programHeroImage)
        writer.endObject()
    }

    /**
     * The value 46 is only a StringBuilder capacity hint; the resulting text is
     * "GeneratedJsonAdapter(DownloadMetadata.Episode)".
     */
    public override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("DownloadMetadata.Episode").append(')') }
}
