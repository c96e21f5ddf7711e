/*
 * Gathers unrelated static helpers on an abstract class whose two abstract members look values up
 * by a ProvidableModifierLocal key. The companion maps banner target responses to storefront
 * targets, checks database names before making a RoomDatabase.Builder, reads a Parcelable from a
 * Bundle, and derives SimpleActor instances that keep the parent's scope and carry a lazily
 * computed value. It also decodes a kotlinx.io Source into a String, wraps Guava suppliers in a
 * memoizing layer at most once, and decodes a UTF-8 byte slice by hand. The companion holds no
 * fields, so the helpers share no state and can be called in any order.
 */
package androidx.room

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.width
import androidx.compose.material.`ButtonKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.core.os.BundleCompat
import androidx.datastore.core.SimpleActor
import androidx.media3.common.util.GlProgram
import androidx.work.`Constraints$$ExternalSyntheticOutline0`

import be.pellatix.lfvp.designsystem.GapKt
import be.pellatix.lfvp.designsystem.buttons.Label
import be.pellatix.lfvp.storefront.domain.Target
import be.pellatix.lfvp.storefront.presentation.composables.`SpringboardKt$$ExternalSyntheticLambda11`
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.streamz.components.navigation.TvStreamzNavigator

import coil3.disk.`DiskLruCache$$ExternalSyntheticLambda0`

import com.google.common.base.Objects
import com.google.common.base.Supplier
import com.google.common.base.Suppliers.MemoizingSupplier
import com.google.common.base.Suppliers.NonSerializableMemoizingSupplier

import garnolin.lfvp.api.features.storefront.BannerTargetResponse
import garnolin.lfvp.api.features.storefront.BannerTargetResponseUnknown
import garnolin.lfvp.api.features.storefront.DetailBannerTargetResponse
import garnolin.lfvp.api.features.storefront.LiveBannerTargetResponse

import io.didomi.sdk.`a3$$ExternalSyntheticBUOutline0`
import io.ktor.http.`Url$$ExternalSyntheticLambda1`

import java.io.Serializable
import java.nio.charset.CharsetDecoder

import kotlin.reflect.jvm.internal.`KFunctionImpl$$Lambda$0`
import kotlin.reflect.jvm.internal.`KTypeImpl$$Lambda$1`
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass

import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.io.decodeToString
import kotlinx.io.readByteString
import kotlinx.io.readString

import okio.`Path$$ExternalSyntheticBUOutline0`

public abstract class Room {
    /**
     * Abstract; nothing in the companion calls this or get$ui, so their behaviour comes only from
     * subclasses.
     */
    public abstract fun `contains$ui`(key: ProvidableModifierLocal<*>): Boolean

    public abstract fun <T : Any> `get$ui`(key: ProvidableModifierLocal<T>): T?

    companion object {

        // Detail targets carry season index, id and name, and live targets carry id and SEO key;
        // every other response maps to null, so callers must handle a missing target.
        @JvmStatic
        fun bannerTargetResponseToTargetMapper(model: BannerTargetResponse): Target? = when (model) {
            is DetailBannerTargetResponse -> Target.Detail(
                model.seasonIndex,
                model.id,
                model.name,
            )

            is LiveBannerTargetResponse -> Target.Live(
                model.id,
                model.seoKey,
            )

            // BannerTargetResponseUnknown is matched by identity as a single object and gives no
            // target.
            BannerTargetResponseUnknown -> null
            else -> {
                // Any other subtype reaches this branch, where the helper is called and null is
                // still returned, the same result as for an unknown target.
                `a3$$ExternalSyntheticBUOutline0`.m()
                null
            }
        }

        // Each rejected name hands a message to the helper and returns null rather than a builder,
        // so callers must check for null.
        @JvmStatic
        fun <T : RoomDatabase> databaseBuilder(
            context: Context,
            klass: Class<T>,
            name: String
        ): RoomDatabase.Builder<T>? {
            // isBlank also rejects whitespace-only names such as "   ", not only the empty string.
            return if (name.isBlank()) {
                `Path$$ExternalSyntheticBUOutline0`.`m$1`("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                null
            } else if (name == ":memory:") {
                // The special in-memory name is refused here, because the message sends such
                // callers to a separate builder.
                `Path$$ExternalSyntheticBUOutline0`.`m$1`("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
                null
            } else {
                RoomDatabase.Builder(context, klass, name)
            }
        }

        @JvmStatic
        fun getParcelable(bundle: Bundle, str: String): Any? {
            // On API 34 and later the lookup goes through BundleCompat, and its result is returned
            // without the ActivityResult check below.
            if (Build.VERSION.SDK_INT >= 34) return BundleCompat.Api33Impl.getParcelable(bundle, str)
            // Older releases use the untyped lookup and keep the value only if it is an
            // ActivityResult, so a missing key or any other Parcelable gives null.
            val parcelable = bundle.getParcelable<Parcelable>(str)
            return if (ActivityResult::class.java.isInstance(parcelable)) parcelable else null
        }

        @JvmStatic
        fun childForClassOrPackage(
            actor: SimpleActor,
            descriptorOwner: ClassOrPackageFragmentDescriptor,
            jClass: JavaClass? = null,
        ): SimpleActor {
            // NONE skips locking, so this lazy must not be read from several threads at once. It
            // is created but not evaluated here, and both branches hand the same instance to the
            // child.
            val lazyForChild = lazy(LazyThreadSafetyMode.NONE, `KTypeImpl$$Lambda$1`(6, actor, descriptorOwner))

            return if (jClass == null) {
                // Without a Java class the child reuses the parent's consumeMessage as its
                // resolver. The casts throw ClassCastException if the parent's fields hold other
                // types.
                SimpleActor(
                    actor.scope as TvStreamzNavigator,
                    actor.consumeMessage as TypeParameterResolver,
                    lazyForChild
                )
            } else {
                // With a Java class the resolver is a new GlProgram built from the parent, the
                // owner, the class and 0.
                SimpleActor(
                    actor.scope as TvStreamzNavigator,
                    GlProgram(
                        actor, descriptorOwner, jClass, 0
                    ),
                    lazyForChild
                )
            }
        }

        @JvmStatic
        fun copyWithNewDefaultTypeQualifiers(
            actor: SimpleActor,
            packageAnnotations: Annotations
        ): SimpleActor {
            // With empty annotations the argument itself is returned, not a copy.
            if (packageAnnotations.isEmpty()) return actor

            // Otherwise scope and resolver are carried over unchanged, and only the lazy part is
            // new; it is computed on first access from the parent and the annotations.
            return SimpleActor(
                actor.scope as TvStreamzNavigator,
                actor.consumeMessage as TypeParameterResolver,
                lazy(LazyThreadSafetyMode.NONE, `KFunctionImpl$$Lambda$0`(23, actor, packageAnnotations))
            )
        }

        @JvmStatic
        @OptIn(InternalIoApi::class)
        fun decode(charsetDecoder: CharsetDecoder, source: Source): String {
            // Capacity comes from the bytes already buffered, clamped to Int.MAX_VALUE so that
            // toInt cannot wrap; for example, 10 buffered bytes reserve 10 chars. Reading may pull
            // more data from the source, and the builder then grows.
            val builder = StringBuilder(
                /*capacity = */
                minOf(source.buffer.sizeMut, Int.MAX_VALUE.toLong()).toInt()
            )

            // Only the decoder's charset is consulted. UTF-8 reads the rest of the source as a
            // string directly, while other charsets first read the remaining bytes into a
            // ByteString and decode them with that charset.
            if (charsetDecoder.charset() == Charsets.UTF_8) {
                builder.append(source.readString())
            } else {
                builder.append(
                    source.readByteString().decodeToString(charsetDecoder.charset())
                )
            }

            return builder.toString()
        }

        @JvmStatic
        fun <T> memoize(supplier: Supplier<T>): Supplier<T> {
            // Suppliers that already memoize are returned unchanged, so calling memoize twice does
            // not stack wrappers. Otherwise the wrapper follows whether the delegate is
            // Serializable; a Serializable supplier, for example, gets MemoizingSupplier.
            return if (supplier is NonSerializableMemoizingSupplier<*> || supplier is MemoizingSupplier<*>) supplier
            else if (supplier is Serializable) MemoizingSupplier(supplier)
            else NonSerializableMemoizingSupplier(supplier)
        }

        // Decodes UTF-8 bytes, replacing each malformed sequence with U+FFFD.
        @JvmStatic
        fun commonToUtf8String(
            array: ByteArray,
            beginI: Int,
            endI: Int,
        ): String? {
            // The slice must satisfy 0 <= beginI <= endI <= array.size. An empty slice such as
            // beginI == endI == 5 gives an empty string.
            if (beginI >= 0 && endI <= array.size && beginI <= endI) {
                // Every branch writes at most one char per byte it consumes, and a four-byte
                // sequence writes two, so endI - beginI chars are always enough.
                val chars = CharArray(endI - beginI)
                // i walks the bytes and j counts the chars written; only the first j chars form
                // the result.
                var i = beginI
                var j = 0

                chars@ while (i < endI) {
                    val b0 = array[i].toInt()
                    when {
                        b0 >= 0 -> {
                            chars[j] = b0.toChar()
                            ++j

                            ++i
                            // Copies a run of ASCII bytes. At the first negative byte it restarts
                            // the outer loop at that same byte without advancing, so the
                            // multi-byte branches decode it.
                            while (i < endI) {
                                val c = array[i].toInt()
                                if (c < 0) continue@chars

                                chars[j] = c.toChar()
                                ++j

                                ++i
                            }
                        }

                        // Two-byte lead bytes give -2 when shifted right by 5; for example, 0xC3
                        // is -61, and -61 shr 5 = -2.
                        b0 shr 5 == -2 -> {
                            val seqSize = 2
                            val expectedMinCode = 128
                            // A lead byte at the end of the slice has no continuation byte, so it
                            // becomes one U+FFFD and only the lead is consumed.
                            if (endI <= i + seqSize - 1) {
                                chars[j] = '\uFFFD'
                                ++j
                                ++i
                            } else {
                                val b1 = array[i + 1].toInt()
                                // A continuation byte must have the form 10xxxxxx, which is tested
                                // as b and 192 == 128.
                                if (b1 and 192 == 128) {
                                    // Worked example for bytes C3 A9: b0 = -61 and b1 = -87, and
                                    // (-61 shl 6) xor -87 xor 3968 = 233, which is é.
                                    val codePrefix = (b0 shl 6) xor b1 xor 3968
                                    // A result below 128 is overlong; for example, C1 81 yields
                                    // 65. It is replaced, but both bytes are still consumed.
                                    if (codePrefix < expectedMinCode) {
                                        chars[j] = '\uFFFD'
                                        ++j
                                    } else {
                                        chars[j] = codePrefix.toChar()
                                        ++j
                                    }

                                    i += seqSize
                                } else {
                                    // A bad second byte replaces only the lead, and the next
                                    // iteration re-examines that byte as a possible lead.
                                    chars[j] = '\uFFFD'
                                    ++j
                                    ++i
                                    continue
                                }
                            }
                        }

                        // Covers lead bytes E0 to EF. If the slice ends early, one U+FFFD covers
                        // the lead plus a valid continuation byte when one is present, so E2 82 at
                        // the end consumes both bytes.
                        b0 shr 4 == -2 -> {
                            val seqSize = 3
                            val expectedMinCode = 2048
                            if (endI <= i + seqSize - 1) {
                                chars[j] = '\uFFFD'
                                ++j
                                i += if (endI <= i + 1 || array[i + 1].toInt() and 192 != 128) 1 else 2
                            } else {
                                val b1 = array[i + 1].toInt()
                                if (b1 and 192 == 128) {
                                    val b2 = array[i + 2].toInt()
                                    if (b2 and 192 == 128) {
                                        // Example: the bytes E2 82 AC give 8364, which is the euro
                                        // sign.
                                        val codePrefix = (b0 shl 12) xor b2 xor 0xfffe1f80.toInt() xor (b1 shl 6)
                                        // Values below 2048 are overlong, and 55296..57343 are
                                        // UTF-16 surrogates. Each case gives one U+FFFD for all
                                        // three bytes.
                                        if (codePrefix < expectedMinCode) {
                                            chars[j] = '\uFFFD'
                                            ++j
                                        } else if (codePrefix in 55296..57343) {
                                            chars[j] = '\uFFFD'
                                            ++j
                                        } else {
                                            chars[j] = codePrefix.toChar()
                                            ++j
                                        }

                                        i += 3
                                    } else {
                                        // A bad third byte makes the lead and the second byte one
                                        // replacement, leaving the third byte for the next
                                        // iteration.
                                        chars[j] = '\uFFFD'
                                        ++j
                                        i += 2
                                    }
                                } else {
                                    chars[j] = '\uFFFD'
                                    ++j
                                    ++i
                                }
                            }
                        }

                        // Covers lead bytes F0 to F7. A truncated sequence consumes the lead and
                        // up to two valid continuation bytes as one replacement.
                        b0 shr 3 == -2 -> {
                            val seqSize = 4
                            if (endI <= i + seqSize - 1) {
                                chars[j] = '\uFFFD'
                                ++j
                                i += if (endI <= i + 1 || array[i + 1].toInt() and 192 != 128) {
                                    1
                                } else if (endI <= i + 2 || array[i + 2].toInt() and 192 != 128) {
                                    2
                                } else {
                                    3
                                }
                            } else {
                                val b1 = array[i + 1].toInt()
                                if (b1 and 192 == 128) {
                                    val b2 = array[i + 2].toInt()
                                    if (b2 and 192 == 128) {
                                        val b3 = array[i + 3].toInt()
                                        if (b3 and 192 == 128) {
                                            // Example: the bytes F0 9F 98 80 give 128512, which is
                                            // U+1F600.
                                            val codePoint = (b0 shl 18) xor b3 xor 3678080 xor (b2 shl 6) xor (b1 shl 12)
                                            when {
                                                // Values above 1114111, surrogate values and
                                                // overlong values below 65536 are each replaced, and
                                                // all four bytes are always consumed.
                                                codePoint > 1114111 -> {
                                                    chars[j] = '\uFFFD'
                                                    ++j
                                                }

                                                codePoint in 55296..57343 -> {
                                                    chars[j] = '\uFFFD'
                                                    ++j
                                                }

                                                codePoint < 65536 -> {
                                                    chars[j] = '\uFFFD'
                                                    ++j
                                                }

                                                codePoint == 65533 -> {
                                                    chars[j] = '\uFFFD'
                                                    ++j
                                                }

                                                else -> {
                                                    // A supplementary code point becomes a surrogate
                                                    // pair; for 128512 that is 55232 + 125 = 55357, then
                                                    // 56320 + 512 = 56832.
                                                    chars[j] = (55232 + (codePoint ushr 10)).toChar()
                                                    ++j
                                                    chars[j] = (56320 + (codePoint and 1023)).toChar()
                                                    ++j
                                                }
                                            }

                                            i += 4
                                        } else {
                                            chars[j] = '\uFFFD'
                                            ++j
                                            i += 3
                                        }
                                    } else {
                                        chars[j] = '\uFFFD'
                                        ++j
                                        i += 2
                                    }
                                } else {
                                    chars[j] = '\uFFFD'
                                    ++j
                                    ++i
                                }
                            }
                        }

                        else -> {
                            // Continuation bytes 80 to BF seen as leads, and bytes F8 to FF, match
                            // no branch and become one replacement each.
                            chars[j] = '\uFFFD'
                            ++j
                            ++i
                        }
                    }
                }

                // The result holds only the j chars written, which is fewer than the slice length
                // whenever sequences collapse.
                return chars.concatToString(0, j)
            } else {
                // For an invalid range, such as beginI = -1, a message with the array size and
                // both indices is assembled through the helpers, and null is returned instead of a
                // string.
                val builder = StringBuilder("size=")
                `Constraints$$ExternalSyntheticOutline0`.m(builder, array.size, " beginIndex=", beginI, " endIndex=")
                `Path$$ExternalSyntheticBUOutline0`.m(endI, builder)
                return null
            }
        }
    }
}
