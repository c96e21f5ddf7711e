/*
 * Converts FreewheelAdsConfig to and from JSON with Moshi, using the key serverUrl for the url
 * property. fromJson reads the keys in any order and records in a bit mask which of the seven
 * properties it saw. If all seven are present, it calls the normal constructor. Otherwise it calls
 * the defaults-filling constructor through reflection, so that absent properties get their
 * declared defaults. toJson always writes all seven keys in a fixed order.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class FreewheelAdsConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FreewheelAdsConfig>() {
  /**
   * Option indices 0 to 6 follow this order, and the when branches and mask bits in fromJson
   * depend on it. Bit n stands for option n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("serverSide", "serverUrl",
      "assetId", "networkId", "siteSectionId", "profileId", "customParameters")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "serverSide")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "networkId")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "customParameters")

  /**
   * The reflective constructor is looked up on first need and cached. If two threads need it at
   * the same moment, each may look it up and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<FreewheelAdsConfig>? = null

  override fun fromJson(reader: JsonReader): FreewheelAdsConfig {
    // These starting values are placeholders only. When serverSide or networkId is absent, its
    // mask bit stays set and the constructor default applies instead, so networkId becomes -1, not
    // 0.
    var serverSide: Boolean = false
    var networkId: Int = 0
    reader.beginObject()
    var url: String? = null
    var assetId: String? = null
    var siteSectionId: String? = null
    var profileId: String? = null
    var customParameters: Map<String, String>? = null
    // Each bit still set marks a parameter that was absent from the JSON
    var mask0 = -1
    // If a key appears twice, the later value overwrites the earlier one, and its bit is cleared
    // again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          serverSide = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverSide",
              "serverSide", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          // An explicit JSON null is accepted for the nullable strings and still clears the bit.
          // The result is null either way, since the default is also null.
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          assetId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          networkId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("networkId",
              "networkId", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          siteSectionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          profileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // Unlike the string fields, an explicit null for customParameters throws rather than
          // falling back to the empty-map default.
          customParameters = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customParameters",
              "customParameters", reader)
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // Seven present properties clear the low seven bits of -1, leaving 0xffffff80. For example,
    // JSON holding only serverUrl and assetId gives -1 with bits 1 and 2 cleared, which is
    // 0xfffffff9. That mask takes the else branch, so serverSide becomes false, networkId -1 and
    // customParameters an empty map.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters present
      return FreewheelAdsConfig(
        serverSide = serverSide,
        url = url,
        assetId = assetId,
        networkId = networkId,
        siteSectionId = siteSectionId,
        profileId = profileId,
        customParameters = customParameters!!
      )
    } else {
      // Let the synthetic defaults constructor fill in the parameters marked absent in the mask
      val constructor = this.constructorRef ?: FreewheelAdsConfig::class.java.getDeclaredConstructor(
          Boolean::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which arguments to replace with defaults. This makes the
      // null customParameters passed for an absent key harmless.
      return constructor.newInstance(serverSide, url, assetId, networkId, siteSectionId, profileId, customParameters,
          mask0, null)
    }
  }

  /**
   * Null values of the nullable strings are handed to the writer. Whether they appear as JSON
   * nulls or are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FreewheelAdsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serverSide")
    booleanAdapter.toJson(writer, value_.serverSide)
    writer.name("serverUrl")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("assetId")
    nullableStringAdapter.toJson(writer, value_.assetId)
    writer.name("networkId")
    intAdapter.toJson(writer, value_.networkId)
    writer.name("siteSectionId")
    nullableStringAdapter.toJson(writer, value_.siteSectionId)
    writer.name("profileId")
    nullableStringAdapter.toJson(writer, value_.profileId)
    writer.name("customParameters")
    mapOfStringStringAdapter.toJson(writer, value_.customParameters)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FreewheelAdsConfig").append(')') }
}
