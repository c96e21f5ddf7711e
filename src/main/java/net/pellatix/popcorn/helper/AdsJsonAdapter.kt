/*
 * Moshi adapter that turns a JSON object into Ads and back, handing each field to a nested adapter
 * looked up from the Moshi instance. On read, it records which keys appeared in a bit mask. When
 * all four keys appeared, it calls the constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor, which fills in defaults for the missing ones.
 */
package net.pellatix.popcorn.helper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import net.pellatix.popcorn.ads.AdsProvider

internal class AdsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Ads>() {
  /**
   * The reflective constructor lookup is cached here after the first partial object is read.
   * Because the field is volatile, other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<Ads>? = null
  /**
   * The index of each name here is the number matched in fromJson's when branches, so the order
   * must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "provider",
      "freewheel",
      "mediatailor",
      "om"
      )
  private val nullableProviderAdapter: JsonAdapter<AdsProvider.Provider?> =
      moshi.adapter(AdsProvider.Provider::class.java, emptySet(), "provider")
  private val nullableFreewheelConfigAdapter: JsonAdapter<AdsProvider.FreewheelConfig?> =
      moshi.adapter(AdsProvider.FreewheelConfig::class.java, emptySet(), "freewheel")
  private val nullableMediaTailorConfigAdapter: JsonAdapter<AdsProvider.MediaTailorConfig?> =
      moshi.adapter(AdsProvider.MediaTailorConfig::class.java, emptySet(), "mediaTailor")
  private val nullableOMConfigAdapter: JsonAdapter<AdsProvider.OMConfig?> =
      moshi.adapter(AdsProvider.OMConfig::class.java, emptySet(), "om")
  override fun fromJson(reader: JsonReader): Ads {
    var provider: AdsProvider.Provider? = null
    var freewheel: AdsProvider.FreewheelConfig? = null
    var mediaTailor: AdsProvider.MediaTailorConfig? = null
    var om: AdsProvider.OMConfig? = null
    // Every bit starts set. Each key that is read clears its own bit: provider is bit 0, freewheel
    // bit 1, mediatailor bit 2 and om bit 3.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          provider = nullableProviderAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          freewheel = nullableFreewheelConfigAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          mediaTailor = nullableMediaTailorConfigAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          om = nullableOMConfigAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four low bits cleared means every key was present. For example, JSON with only provider
    // and om leaves mask at 0xfffffff6. Bits 1 and 2 stay set, so the defaults constructor
    // supplies freewheel and mediaTailor.
    if (mask == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Ads(
        provider = provider,
        freewheel = freewheel,
        mediaTailor = mediaTailor,
        om = om
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Ads> = this.constructorRef ?:
      Ads::class.java.getDeclaredConstructor(
              AdsProvider.Provider::class.java,
              AdsProvider.FreewheelConfig::class.java,
              AdsProvider.MediaTailorConfig::class.java,
          AdsProvider.OMConfig::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with defaults, and the
      // trailing null fills its marker parameter.
      return localConstructor.newInstance(
        provider,
        freewheel,
        mediaTailor,
        om,
          mask,
          null
      )
    }
  }

  /**
   * All four keys are always written in a fixed order. A null field is still passed to its nested
   * adapter rather than skipped.
   */
  override fun toJson(writer: JsonWriter, value_: Ads?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("provider")
    nullableProviderAdapter.toJson(writer, value_.provider)
    writer.name("freewheel")
    nullableFreewheelConfigAdapter.toJson(writer, value_.freewheel)
    writer.name("mediatailor")
    nullableMediaTailorConfigAdapter.toJson(writer, value_.mediaTailor)
    writer.name("om")
    nullableOMConfigAdapter.toJson(writer, value_.om)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Ads)"
}
