/*
 * Converts ButterConfigResponse.Metadata to and from JSON with thirteen known keys, passing nested
 * values (program, episode, markers, synopsis, posterImages) to adapters obtained from Moshi.
 * Reading first collects each key into a local variable, then checks that the required ones were
 * present: id, geoBlocked, assetType, title, videoType and markers. A bit mask records whether
 * program and episode appeared. When both did, the constructor is called directly; otherwise a
 * cached reflective constructor receives the mask so the class supplies its own defaults for the
 * absent ones. Writing emits all thirteen keys in a fixed order.
 */
package be.pellatix.lfvp.libs.player.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
internal class ButterConfigResponse_MetadataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ButterConfigResponse.Metadata>() {
  /**
   * Indices follow this order: id is 0, program is 7, episode is 8 and posterImages is 12. The
   * mask bits for program and episode use the same positions, 7 and 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "geoBlocked",
      "availability", "assetType", "title", "creator", "videoType", "program", "episode", "createdAt",
      "markers", "synopsis", "posterImages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "geoBlocked")

  /**
   * Uses the boxed Integer class so that the adapter can return null when availability is JSON
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "availability")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "creator")

  private val nullableProgramAdapter: JsonAdapter<ButterConfigResponse.Metadata.Program?> =
      moshi.adapter(ButterConfigResponse.Metadata.Program::class.java, emptySet(), "program")

  private val nullableEpisodeAdapter: JsonAdapter<ButterConfigResponse.Metadata.Episode?> =
      moshi.adapter(ButterConfigResponse.Metadata.Episode::class.java, emptySet(), "episode")

  /**
   * markers uses a non-null List type, unlike posterImages. As a result, a JSON null for markers
   * throws, while a null posterImages is accepted.
   */
  private val listOfMarkerAdapter: JsonAdapter<List<ButterConfigResponse.Metadata.Marker>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ButterConfigResponse.Metadata.Marker::class.java), emptySet(), "markers")

  private val nullableSynopsisAdapter: JsonAdapter<ButterConfigResponse.Metadata.Synopsis?> =
      moshi.adapter(ButterConfigResponse.Metadata.Synopsis::class.java, emptySet(), "synopsis")

  private val nullableListOfPosterImageAdapter:
      JsonAdapter<List<ButterConfigResponse.Metadata.PosterImage>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ButterConfigResponse.Metadata.PosterImage::class.java), emptySet(), "posterImages")

  @Volatile
  private var constructorRef: Constructor<ButterConfigResponse.Metadata>? = null

  /**
   * Locals start as null so that a missing key can be told apart from a present one. A repeated
   * key overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): ButterConfigResponse.Metadata {
    var id: String? = null
    var geoBlocked: Boolean? = null
    var availability: Int? = null
    var assetType: String? = null
    var title: String? = null
    var creator: String? = null
    var videoType: String? = null
    var program: ButterConfigResponse.Metadata.Program? = null
    var episode: ButterConfigResponse.Metadata.Episode? = null
    var createdAt: String? = null
    var markers: List<ButterConfigResponse.Metadata.Marker>? = null
    var synopsis: ButterConfigResponse.Metadata.Synopsis? = null
    var posterImages: List<ButterConfigResponse.Metadata.PosterImage>? = null
    // -1 has every bit set. Bit 7 is cleared when program is read and bit 8 when episode is read.
    // A bit that stays set tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // geoBlocked must be a non-null JSON boolean. A null throws unexpectedNull right away
          // rather than at construction.
          geoBlocked = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geoBlocked",
              "geoBlocked", reader)
        }
        2 -> {
          // 'availability' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          availability = nullableIntAdapter.fromJson(reader)
        }
        3 -> {
          assetType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetType",
              "assetType", reader)
        }
        4 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        5 -> {
          // 'creator' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          creator = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          videoType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoType",
              "videoType", reader)
        }
        7 -> {
          // 'program' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          program = nullableProgramAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default instead of falling back to it.
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // 'episode' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          episode = nullableEpisodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // 'createdAt' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          createdAt = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          markers = listOfMarkerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("markers",
              "markers", reader)
        }
        11 -> {
          // 'synopsis' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          synopsis = nullableSynopsisAdapter.fromJson(reader)
        }
        12 -> {
          // 'posterImages' is of a nullable type. Parse the value using the nullable JsonAdapter and wrap it.
          posterImages = nullableListOfPosterImageAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFE7F is -1 with bits 7 and 8 cleared, meaning both program and episode were present.
    // Example: JSON with program but no episode leaves mask0 at 0xFFFFFF7F, which does not match,
    // so the reflective path runs.
    return if (mask0 == 0xFFFFFE7F.toInt()) {
      // All parameters with defaults are set, invoke the constr directly
      ButterConfigResponse.Metadata(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          geoBlocked = geoBlocked ?: throw Util.missingProperty("geoBlocked", "geoBlocked",
              reader),
          availability = availability,
          assetType = assetType ?: throw Util.missingProperty("assetType", "assetType", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          creator = creator,
          videoType = videoType ?: throw Util.missingProperty("videoType", "videoType", reader),
          program = program,
          episode = episode,
          createdAt = createdAt,
          markers = markers ?: throw Util.missingProperty("markers", "markers", reader),
          synopsis = synopsis,
          posterImages = posterImages
      )
    } else {
      // Reflection constructor invocation, see KotlinJsonAdapter.
      val localConstructor: Constructor<ButterConfigResponse.Metadata> =
          this.constructorRef ?: ButterConfigResponse.Metadata::class.java.getDeclaredConstructor(
          String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ButterConfigResponse.Metadata.Program::class.java,
          ButterConfigResponse.Metadata.Episode::class.java, String::class.java, List::class.java,
          ButterConfigResponse.Metadata.Synopsis::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The lookup signature uses a primitive boolean for geoBlocked and a boxed Integer for
      // availability, followed by an int mask and the marker type. The arguments are the thirteen
      // fields in declaration order, then mask0, then null for the marker. Required fields are
      // checked here too, so a missing one throws before the constructor runs.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          geoBlocked ?: throw Util.missingProperty("geoBlocked", "geoBlocked", reader),
          availability,
          assetType ?: throw Util.missingProperty("assetType", "assetType", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          creator,
          videoType ?: throw Util.missingProperty("videoType", "videoType", reader),
          program,
          episode,
          createdAt,
          markers ?: throw Util.missingProperty("markers", "markers", reader),
          synopsis,
          posterImages,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: ButterConfigResponse.Metadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is handed to the writer, including those with null values. When the writer's
    // serializeNulls is off, Moshi drops the null ones from the output.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("geoBlocked")
    booleanAdapter.toJson(writer, value.geoBlocked)
    writer.name("availability")
    nullableIntAdapter.toJson(writer, value.availability)
    writer.name("assetType")
    stringAdapter.toJson(writer, value.assetType)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("creator")
    nullableStringAdapter.toJson(writer, value.creator)
    writer.name("videoType")
    stringAdapter.toJson(writer, value.videoType)
    writer.name("program")
    nullableProgramAdapter.toJson(writer, value.program)
    writer.name("episode")
    nullableEpisodeAdapter.toJson(writer, value.episode)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("markers")
    // markers is written through its non-null adapter, since the field cannot hold null.
    listOfMarkerAdapter.toJson(writer, value.markers)
    writer.name("synopsis")
    nullableSynopsisAdapter.toJson(writer, value.synopsis)
    writer.name("posterImages")
    nullableListOfPosterImageAdapter.toJson(writer, value.posterImages)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ButterConfigResponse.Metadata").append(')') }
}
