/*
 * Reads and writes MarketingTrackingMetaData, whose programId has a default value in the Kotlin
 * constructor. fromJson records in mask0 whether programId appeared. If it did, the normal
 * constructor is called; otherwise the adapter reflects on the synthetic defaults constructor so
 * that Kotlin supplies the default. That constructor is looked up once and cached in a volatile
 * field. screenName is required on both paths.
 */
package be.pellatix.lfvp.marketingmodels.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarketingTrackingMetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarketingTrackingMetaData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screenName", "programId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "screenName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "programId")

  @Volatile
  private var constructorRef: Constructor<MarketingTrackingMetaData>? = null

  override fun fromJson(reader: JsonReader): MarketingTrackingMetaData {
    var screenName: String? = null
    var programId: String? = null
    // All bits start set, which means every parameter takes its default; in Kotlin's defaults
    // mask, bit 1 stands for programId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screenName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("screenName", "screenName", reader)
        1 -> {
          programId = nullableStringAdapter.fromJson(reader)
          // -3 clears bit 1, so the mask goes from -1 to -3 once programId is read, even when its
          // value is null.
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -3) {
      MarketingTrackingMetaData(
          screenName = screenName ?: throw Util.missingProperty("screenName", "screenName", reader),
          programId = programId
      )
    } else {
      // Concurrent callers may each do the lookup, and each stores an equivalent constructor.
      val localConstructor = this.constructorRef ?:
          MarketingTrackingMetaData::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The arguments follow the synthetic signature: the two strings, the mask and a null marker.
      // With mask -1, the default programId replaces the null that is passed.
      localConstructor.newInstance(
          screenName ?: throw Util.missingProperty("screenName", "screenName", reader),
          programId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MarketingTrackingMetaData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screenName")
    stringAdapter.toJson(writer, value_.screenName)
    writer.name("programId")
    nullableStringAdapter.toJson(writer, value_.programId)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MarketingTrackingMetaData").append(')')
    }
}
