/*
 * Converts a Broadcast to and from a JSON object with keys analytics, metadata and dvr, passing
 * each value to a Moshi adapter for its type. fromJson accepts keys in any order, skips unknown
 * ones and records in a bit mask whether analytics appeared, then picks a constructor from that.
 * toJson writes all three keys and throws on a null Broadcast.
 */
package net.pellatix.popcorn.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import net.pellatix.popcorn.player.Player

class BroadcastJsonAdapter(moshi: Moshi) : JsonAdapter<Broadcast>() {
  private val options: JsonReader.Options = JsonReader.Options.of("analytics", "metadata", "dvr")

  private val nullableAnalyticsAdapter: JsonAdapter<Player.Video.Analytics?> =
      moshi.adapter(Player.Video.Analytics::class.java, emptySet(), "analytics")

  private val infoAdapter: JsonAdapter<Player.Video.Info> = moshi.adapter(Player.Video.Info::class.java, emptySet(),
      "metadata")

  private val nullableDvrAdapter: JsonAdapter<Player.Video.Dvr?> = moshi.adapter(Player.Video.Dvr::class.java,
      emptySet(), "dvr")

  @Volatile
  private var constructorRef: Constructor<Broadcast>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Broadcast").append(')')
  }

  override fun fromJson(reader: JsonReader): Broadcast {
    var analytics: Player.Video.Analytics? = null
    var metadata: Player.Video.Info? = null
    var dvr: Player.Video.Dvr? = null
    // Every bit starts set; clearing bit 0 (value 1) records that analytics was read, so -1 means
    // absent and 0xfffffffe means present.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          analytics = nullableAnalyticsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for metadata fails at once, while an absent metadata key is caught only
          // after the object ends.
          metadata = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "metadata", reader)
        }
        2 -> {
          dvr = nullableDvrAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the analytics bit is ever cleared, so this matches exactly when the analytics key
    // appeared, even with a null value.
    if (mask0 == 0xfffffffe.toInt()) {
      return Broadcast (
          analytics = analytics,
          metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
          dvr = dvr
      )
    } else {
      @Suppress("ReplaceArrayOfWithLiteral")
      val localConstructor: Constructor<Broadcast> = this.constructorRef ?:
          Broadcast::class.java.getDeclaredConstructor(Player.Video.Analytics::class.java,
          Player.Video.Info::class.java, Player.Video.Dvr::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      return localConstructor.newInstance(
          analytics,
          metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
          dvr,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Broadcast?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("analytics")
    nullableAnalyticsAdapter.toJson(writer, value_.analytics)
    writer.name("metadata")
    infoAdapter.toJson(writer, value_.metadata)
    writer.name("dvr")
    nullableDvrAdapter.toJson(writer, value_.dvr)
    writer.endObject()
  }
}
