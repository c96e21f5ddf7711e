package be.pellatix.lfvp.navigation.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

sealed class NavigationTarget : Parcelable {

    @Serializable
    class Upsell(
        val url: String,
        val upsell: Data
    ) : NavigationTarget() {

        @Serializable
        data class Data(
            val title: String,
            val currentProducts: List<Current>,
            val neededProducts: List<Needed>
        ) : Parcelable {

            override fun describeContents() = 0
            /**
             * Fields are written in a fixed order with no tags, so the CREATOR below must read
             * them back in exactly this order.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                // Lists are written as their size followed by each element
                dest.writeInt(currentProducts.size)
                for (current in currentProducts) {
                    current.writeToParcel(dest, flags)
                }
                dest.writeInt(neededProducts.size)
                for (needed in neededProducts) {
                    needed.writeToParcel(dest, flags)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                    override fun createFromParcel(parcel: Parcel): Data {
                        // A non-null title is always written, so a null here means the parcel is
                        // out of step.
                        val title = parcel.readString()!!
                        // List(n) calls its init lambda for indices 0 to n-1 in order, so elements
                        // are read in the order they were written. The size is read first.
                        val currentProducts = List(parcel.readInt()) { Current.CREATOR.createFromParcel(parcel) }
                        val neededProducts = List(parcel.readInt()) { Needed.CREATOR.createFromParcel(parcel) }
                        return Data(title, currentProducts, neededProducts)
                    }

                    override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
                }
            }

            @Serializable
            class Current(
                val name: String,
                val expirationDate: String,
                val logoUrl: String?
            ) : Parcelable {

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(name)
                    dest.writeString(expirationDate)
                    dest.writeString(logoUrl)
                }

                /**
                 * Current is not a data class, so it needs this value equality; otherwise the
                 * lists inside Data's generated equals would compare Current items by reference.
                 */
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Current) return false

                    if (name != other.name) return false
                    if (expirationDate != other.expirationDate) return false
                    if (logoUrl != other.logoUrl) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = name.hashCode()
                    result = 31 * result + expirationDate.hashCode()
                    result = 31 * result + (logoUrl?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "Current(name=$name, expirationDate=$expirationDate, logoUrl=$logoUrl)"
                }

                companion object {

                    @JvmField
                    val CREATOR: Parcelable.Creator<Current> = object : Parcelable.Creator<Current> {
                        // logoUrl is the only nullable field, so only the third read skips the
                        // non-null assertion.
                        override fun createFromParcel(parcel: Parcel): Current =
                            Current(parcel.readString()!!, parcel.readString()!!, parcel.readString())

                        override fun newArray(size: Int): Array<Current?> = arrayOfNulls(size)
                    }
                }
            }

            @Serializable
            data class Needed(
                val name: String,
                val logoUrl: String?,
                val uniqueSellingPoints: List<String>,
                val highlighted: Boolean
            ) : Parcelable {

                override fun describeContents() = 0
                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(name)
                    dest.writeString(logoUrl)
                    dest.writeStringList(uniqueSellingPoints)
                    // Boolean is stored as 1 or 0, and any non-zero value reads back as true.
                    dest.writeInt(if (highlighted) 1 else 0)
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Needed> = object : Parcelable.Creator<Needed> {
                        // createStringArrayList returns null only for a list written as null,
                        // which a non-null uniqueSellingPoints never is.
                        override fun createFromParcel(parcel: Parcel): Needed =
                            Needed(
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.createStringArrayList()!!,
                                parcel.readInt() != 0
                            )

                        override fun newArray(size: Int): Array<Needed?> = arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents() = 0
        /**
         * Data is written inline rather than with writeParcelable, so no class name goes into the
         * parcel and the read side must call Data.CREATOR directly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            upsell.writeToParcel(dest, flags)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Upsell) return false

            if (url != other.url) return false
            if (upsell != other.upsell) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + upsell.hashCode()
            return result
        }

        override fun toString(): String {
            return "Upsell(url=$url, upsell=$upsell)"
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Upsell> = object : Parcelable.Creator<Upsell> {
                override fun createFromParcel(parcel: Parcel): Upsell =
                    Upsell(parcel.readString()!!, Data.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Upsell?> = arrayOfNulls(size)
            }
        }
    }
}
