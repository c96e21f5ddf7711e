/*
 * Converts JSON objects to and from VodTeaserResponse.ContinueWatching with Moshi, reading the
 * thirteen keys in the options table and writing all thirteen back in the same order. The per-type
 * adapters are resolved once in the constructor, and fromJson and toJson both delegate each value
 * to them. While reading, fromJson keeps a bitmask of which defaulted properties appeared in the
 * JSON. If all of them appeared, it calls the primary constructor. Otherwise it calls the defaults
 * constructor through a reflective handle that is cached in constructorRef after first use.
 */
package be.pellatix.lfvp.storefront.network.teaser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import wi.BlockedFor
import wi.ContentTarget
import java.lang.reflect.Constructor
import java.util.Date

/**
 * JsonAdapter for [VodTeaserResponse.ContinueWatching].
 */
class VodTeaserResponse_ContinueWatchingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VodTeaserResponse.ContinueWatching>() {
  /**
   * Cache for the reflective defaults constructor. It is filled lazily on the first object that
   * lacks a defaulted property. Two threads racing here at worst both look it up, and both store
   * an equivalent handle.
   */
  @Volatile
  private var constructorRef: Constructor<VodTeaserResponse.ContinueWatching>? = null

  /**
   * selectName returns a position in this table, and fromJson's when branches depend on that
   * order, so reordering the names means renumbering the branches. The JSON key
   * "player_position_seconds" feeds the playerPositionSeconds property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "target", "blockedFor",
      "detailTarget", "imageUrl", "overlayImageUrl", "comingSoon", "userProgressPercentage",
      "player_position_seconds", "durationSeconds", "broadcastTimestamp", "label",
      "availabilityLabel")


  /**
   * Used only for title, where a JSON null is rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")


  /**
   * One instance serves both target and detailTarget, and both reject a JSON null.
   */
  private val teaserTargetResponseAdapter: JsonAdapter<ContentTarget> =
      moshi.adapter<ContentTarget>(ContentTarget::class.java, emptySet(), "target")


  private val nullableBlockedForTypeAdapter: JsonAdapter<BlockedFor?> =
      moshi.adapter<BlockedFor?>(BlockedFor::class.java, emptySet(), "blockedFor")


  /**
   * Shared by imageUrl, overlayImageUrl, label and availabilityLabel, all of which accept a JSON
   * null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")


  private val nullableComingSoonResponseAdapter: JsonAdapter<ComingSoonResponse?> =
      moshi.adapter<ComingSoonResponse?>(ComingSoonResponse::class.java, emptySet(), "comingSoon")


  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "userProgressPercentage")


  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
      emptySet(), "playerPositionSeconds")


  /**
   * Uses the boxed Integer type so durationSeconds can hold a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "durationSeconds")


  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
      emptySet(), "broadcastTimestamp")


  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("VodTeaserResponse.ContinueWatching").append(')') }

  /**
   * Reads each known key into a local, skips unknown keys, and then picks a constructor based on
   * mask0. A required key that is present but null fails at the point it is read with
   * unexpectedNull. A required key that is absent fails after the loop with missingProperty.
   */
  override fun fromJson(reader: JsonReader): VodTeaserResponse.ContinueWatching {
    // 0L is only a placeholder. If the key is absent, bit 8 stays set and the constructor applies
    // its own default in place of this value.
    var playerPositionSeconds: Long? = 0L
    reader.beginObject()
    // A cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    // A null local means the key was absent, or was present with a JSON null for a nullable
    // property.
    var title: String? = null
    var target: ContentTarget? = null
    var blockedFor: BlockedFor? = null
    var detailTarget: ContentTarget? = null
    var imageUrl: String? = null
    var overlayImageUrl: String? = null
    var comingSoon: ComingSoonResponse? = null
    var userProgressPercentage: Int? = null
    var durationSeconds: Int? = null
    var broadcastTimestamp: Date? = null
    var label: String? = null
    var availabilityLabel: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) throw
              Util.unexpectedNull("title", "title", reader)
          // Bit 0 corresponds to title, the first constructor parameter. Each bit index matches
          // the parameter's position.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          target = teaserTargetResponseAdapter.fromJson(reader)
          if (target == null) throw
              Util.unexpectedNull("target", "target", reader)
        }
        // blockedFor has no bit, so an absent key simply leaves it null.
        2 -> blockedFor = nullableBlockedForTypeAdapter.fromJson(reader)
        3 -> {
          detailTarget = teaserTargetResponseAdapter.fromJson(reader)
          if (detailTarget == null) throw
              Util.unexpectedNull("detailTarget", "detailTarget", reader)
        }
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> overlayImageUrl = nullableStringAdapter.fromJson(reader)
        6 -> {
          comingSoon = nullableComingSoonResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          userProgressPercentage = intAdapter.fromJson(reader)
          if (userProgressPercentage == null) throw
              Util.unexpectedNull("userProgressPercentage", "userProgressPercentage",
              reader)
        }
        8 -> {
          playerPositionSeconds = longAdapter.fromJson(reader)
          if (playerPositionSeconds == null) throw
              Util.unexpectedNull("playerPositionSeconds", "player_position_seconds",
              reader)
          // Bit 8 matches playerPositionSeconds, the ninth constructor parameter.
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          durationSeconds = nullableIntAdapter.fromJson(reader)
          // durationSeconds may be present but null. Clearing bit 9 then passes that null rather
          // than the constructor default.
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          broadcastTimestamp = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          availabilityLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8002 is -1 with bits 0, 6, 8, 9, 10, 11 and 12 cleared (0x1F41 = 8001, and -1 - 8001 =
    // -8002). That value means every defaulted property was present. In that case the casts of
    // title and playerPositionSeconds cannot fail, because each was null-checked when read.
    if (mask0 == -8002) {
      // All properties with default values were present, so the primary constructor is used.
      return VodTeaserResponse.ContinueWatching(
          title = title as String,
          target = target ?: throw Util.missingProperty("target", "target", reader),
          blockedFor = blockedFor,
          detailTarget = detailTarget ?: throw
              Util.missingProperty("detailTarget", "detailTarget", reader),
          imageUrl = imageUrl,
          overlayImageUrl = overlayImageUrl,
          comingSoon = comingSoon,
          userProgressPercentage = userProgressPercentage ?: throw
              Util.missingProperty("userProgressPercentage", "userProgressPercentage", reader),
          playerPositionSeconds = playerPositionSeconds as Long,
          durationSeconds = durationSeconds,
          broadcastTimestamp = broadcastTimestamp,
          label = label,
          availabilityLabel = availabilityLabel,
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is invoked reflectively.
      val localConstructor: Constructor<VodTeaserResponse.ContinueWatching> = this.constructorRef
          ?: VodTeaserResponse.ContinueWatching::class.java.getDeclaredConstructor(
              String::class.java,
              ContentTarget::class.java,
              BlockedFor::class.java,
              ContentTarget::class.java,
              String::class.java,
              String::class.java,
              ComingSoonResponse::class.java,
              Int::class.javaPrimitiveType,
              Long::class.javaPrimitiveType,
              Int::class.javaObjectType,
              Date::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
      // The arguments follow the constructor's parameter order, then mask0, then a null marker. A
      // set bit tells the constructor to ignore that slot and use the default. For example, JSON
      // lacking only "label" gives mask0 = -8002 + 0x800 = -5954, so only label is defaulted.
      return localConstructor.newInstance(
          title,
          target ?: throw Util.missingProperty("target", "target", reader),
          blockedFor,
          detailTarget ?: throw
              Util.missingProperty("detailTarget", "detailTarget", reader),
          imageUrl,
          overlayImageUrl,
          comingSoon,
          userProgressPercentage ?: throw
              Util.missingProperty("userProgressPercentage", "userProgressPercentage", reader),
          playerPositionSeconds,
          durationSeconds,
          broadcastTimestamp,
          label,
          availabilityLabel,
          mask0,
          /* DefaultConstructorMarker */ null,
      )
    }
  }

  /**
   * Writes every property under its JSON name, including nulls. Whether a null value actually
   * appears in the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VodTeaserResponse.ContinueWatching?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("target")
    teaserTargetResponseAdapter.toJson(writer, value_.target)
    writer.name("blockedFor")
    nullableBlockedForTypeAdapter.toJson(writer, value_.blockedFor)
    writer.name("detailTarget")
    teaserTargetResponseAdapter.toJson(writer, value_.detailTarget)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("overlayImageUrl")
    nullableStringAdapter.toJson(writer, value_.overlayImageUrl)
    writer.name("comingSoon")
    nullableComingSoonResponseAdapter.toJson(writer, value_.comingSoon)
    writer.name("userProgressPercentage")
    intAdapter.toJson(writer, value_.userProgressPercentage)
    // Written under the underscored key so the output can be read back by fromJson.
    writer.name("player_position_seconds")
    longAdapter.toJson(writer, value_.playerPositionSeconds)
    writer.name("durationSeconds")
    nullableIntAdapter.toJson(writer, value_.durationSeconds)
    writer.name("broadcastTimestamp")
    nullableDateAdapter.toJson(writer, value_.broadcastTimestamp)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("availabilityLabel")
    nullableStringAdapter.toJson(writer, value_.availabilityLabel)
    writer.endObject()
  }
}
