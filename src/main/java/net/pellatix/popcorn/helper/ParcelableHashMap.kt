/*
 * Holds string-keyed Int, Long, Double, Float, String and Boolean values and flattens them to and
 * from an Android Parcel. The parcel holds an entry count, then for each entry the key, the
 * DataType ordinal as an Int and the value. The Parcel constructor, reached through CREATOR, reads
 * them back in that order.
 */
package net.pellatix.popcorn.helper

import android.os.Parcel
import android.os.Parcelable
import kotlin.collections.HashMap

/**
 * HashMap<String, Any> that can hold the following types of values:
 * Int, Long, Double, Float, String, Boolean
 */
@Suppress("USELESS_CAST", "CAST_NEVER_SUCCEEDS")
class ParcelableHashMap() : HashMap<String, Any>(), Parcelable {
	constructor(parcel: Parcel) : this() {
		val mapSize = parcel.readInt()
		for (i in 0 until mapSize) {
			val key = parcel.readString()!!
			val valueType = parcel.readInt()

			// Ordinals index DataType.values(), so reordering the enum breaks parcels already
			// written and an unknown ordinal throws.
			val type = DataType.values()[valueType]
			when (type) {
				DataType.INT -> put(key, parcel.readInt())
				DataType.DOUBLE -> put(key, parcel.readDouble())
				DataType.FLOAT -> put(key, parcel.readFloat())
				DataType.LONG -> put(key, parcel.readLong())
				DataType.STRING -> put(key, parcel.readString()!!)
				// Booleans travel as one byte, 1 for true and 0 for false.
				DataType.BOOLEAN -> put(key, parcel.readByte() == 1.toByte())
			}
		}
	}

	/**
	 * Unsupported values are not stored; the warning is logged and null is returned, the same as
	 * for a new key.
	 */
	override fun put(key: String, value: Any): Any? {
		return if (isSupported(value)) {
			super.put(key, value)
		} else {
			PrestoLogging.instance.warning("Value is of type ${value::class.simpleName} which is not supported by ParcelableHashMap")
			null
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Filters again because only put checks types; entries that reached the map another way
		// are left out here.
		val supported = entries.filter { isSupported(it.value) }
		if (supported.size != size) {
			PrestoLogging.instance.warning("Some values of this map are of types not supported by ParcelableHashMap and were not parcelized")
		}
		// Writes the filtered count, not size, so the reader's loop matches the entries actually
		// written.
		parcel.writeInt(supported.size)
		for (entry in supported) {
			val key = entry.key
			val value = entry.value

			parcel.writeString(key)
			when (value) {
				is Int -> {
					parcel.writeInt(DataType.INT.ordinal)
					parcel.writeInt(value)
				}
				is Double -> {
					parcel.writeInt(DataType.DOUBLE.ordinal)
					parcel.writeDouble(value)
				}
				is Float -> {
					parcel.writeInt(DataType.FLOAT.ordinal)
					parcel.writeFloat(value)
				}
				is Long -> {
					parcel.writeInt(DataType.LONG.ordinal)
					parcel.writeLong(value)
				}
				is String -> {
					parcel.writeInt(DataType.STRING.ordinal)
					parcel.writeString(value)
				}
				is Boolean -> {
					parcel.writeInt(DataType.BOOLEAN.ordinal)
					parcel.writeByte(if (value) 1 else 0)
				}
			}
		}
	}

	private fun isSupported(value: Any) = value is Int || value is Double || value is Float ||
		value is Long || value is String || value is Boolean

	enum class DataType {
		INT, DOUBLE, FLOAT,  LONG, STRING, BOOLEAN
	}

	companion object CREATOR : Parcelable.Creator<ParcelableHashMap> {
		override fun createFromParcel(parcel: Parcel): ParcelableHashMap {
			return ParcelableHashMap(parcel)
		}

		override fun newArray(size: Int): Array<ParcelableHashMap?> {
			return arrayOfNulls(size)
		}
	}
}
