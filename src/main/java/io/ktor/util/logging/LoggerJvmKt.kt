/*
 * Gathers unrelated static helpers in a companion object: building SmartSet instances, searching
 * an okio buffered source for a byte sequence, merging classifier names across member scopes,
 * resolving contextual serial descriptors, choosing refined member scopes for class descriptors,
 * and two small predicates. The helpers share no state and work only on their arguments and
 * receivers. The byte search alone has side effects, pulling data from the underlying source into
 * that source's buffer as it goes. Suppressing the visibility checks lets the file use library
 * members that are not publicly visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.ktor.util.logging

import com.google.android.gms.internal.gtm.zzit

import java.util.ArrayList
import java.util.HashSet

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeComponentPosition
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.utils.SmartSet

import kotlinx.serialization.descriptors.ContextDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.SerialDescriptorForNullable

import okio.Buffer
import okio.ByteString
import okio.RealBufferedSource
import okio.checkOffsetAndCount
import okio.internal.commonIndexOf

import org.slf4j.Logger

abstract class LoggerJvmKt {
    abstract fun asString(): String

    companion object {
        @JvmStatic
        fun <T> create(): SmartSet<T> {
            return SmartSet.create()
        }

        @JvmStatic
        fun <T> create(list: ArrayList<T>): SmartSet<T> {
            // Copies the list into a fresh set, so repeated elements collapse to one entry and
            // later changes to the list do not reach the set.
            val set = SmartSet.create<T>()
            set.addAll(list)
            return set
        }

        /**
         * Searches [source] for [bytes] from the start, reading more data into its buffer until found or exhausted.
         */
        @JvmStatic
        fun `commonIndexOf$default`(source: RealBufferedSource, bytes: ByteString): Long {
            val byteCount = bytes.size
            val buffer: Buffer = source.bufferField
            val byteCountLong = byteCount.toLong()
            checkOffsetAndCount(bytes.size.toLong(), 0L, byteCountLong)
            // A closed source cannot read more data, so the search refuses to start.
            if (source.closed) {
                throw IllegalStateException("closed")
            }
            var fromIndex = 0L
            while (true) {
                // Searches only what is already buffered, starting at fromIndex.
                val result = buffer.commonIndexOf(bytes, fromIndex, Long.MAX_VALUE, byteCount)
                if (result != -1L) {
                    return result
                }
                val lastBufferSize = buffer.size
                // This is the earliest start a match could still have once more data arrives. With
                // 10 bytes buffered and a 4-byte pattern it is 7, since starts 7 to 9 can run into
                // the next chunk.
                val nextFromIndex = lastBufferSize - byteCountLong + 1L
                if (nextFromIndex >= Long.MAX_VALUE) {
                    return -1L
                }
                if (lastBufferSize >= Long.MAX_VALUE) {
                    val minPrefix = Math.max(1L, lastBufferSize - 9223372036854775806L).toInt()
                    var prefix = Math.min(byteCountLong, buffer.size - fromIndex + 1L).toInt() - 1
                    if (minPrefix > prefix) {
                        return -1L
                    }
                    while (!buffer.rangeEquals(buffer.size - prefix, bytes, prefix)) {
                        if (prefix == minPrefix) {
                            return -1L
                        }
                        prefix--
                    }
                }
                // Pulls up to 8192 more bytes into the same buffer; -1 means the source is
                // exhausted, so no match exists.
                if (source.source.read(buffer, 8192L) == -1L) {
                    break
                }
                // Taking the max keeps the scan from moving backward and rechecking positions
                // already ruled out.
                fromIndex = Math.max(fromIndex, nextFromIndex)
            }
            return -1L
        }

        @JvmStatic
        fun flatMapClassifierNamesOrNull(iterable: Iterable<MemberScope>): HashSet<Name>? {
            val set = HashSet<Name>()
            for (scope in iterable) {
                // If one scope cannot list its classifier names, the whole result is null. An
                // empty iterable gives an empty set, and names shared by several scopes appear
                // once.
                val classifierNames = scope.getClassifierNames() ?: return null
                set.addAll(classifierNames)
            }
            return set
        }

        @JvmStatic
        fun SerialDescriptor.getCapturedKClass(): KClass<*>? {
            if (this is ContextDescriptor) {
                return kClass
            }
            if (this is SerialDescriptorForNullable) {
                return original.getCapturedKClass()
            }
            return null
        }

        @JvmStatic
        fun zzit.getContextualDescriptor(descriptor: SerialDescriptor): SerialDescriptor? {
            val capturedKClass = descriptor.getCapturedKClass()
            if (capturedKClass != null) {
                val contextual = getContextual(capturedKClass, emptyList())
                if (contextual != null) {
                    return contextual.descriptor
                }
            }
            return null
        }

        @JvmStatic
        fun ClassDescriptor.getRefinedMemberScopeIfPossible(
            typeSubstitution: TypeSubstitution,
            kotlinTypeRefiner: KotlinTypeRefiner.Default,
        ): MemberScope {
            // Only module-aware descriptors receive the refiner. Others, or a null result from
            // them, fall back to the plain substituted member scope.
            val moduleAwareDescriptor = this as? ModuleAwareClassDescriptor
            if (moduleAwareDescriptor != null) {
                val memberScope = moduleAwareDescriptor.getMemberScope(typeSubstitution, kotlinTypeRefiner)
                if (memberScope != null) {
                    return memberScope
                }
            }
            return getMemberScope(typeSubstitution)
        }

        @JvmStatic
        fun ClassDescriptor.getRefinedUnsubstitutedMemberScopeIfPossible(
            kotlinTypeRefiner: KotlinTypeRefiner.Default,
        ): MemberScope {
            // Same fallback as the substituted variant, but for the unsubstituted scope.
            val moduleAwareDescriptor = this as? ModuleAwareClassDescriptor
            if (moduleAwareDescriptor != null) {
                val unsubstitutedMemberScope = moduleAwareDescriptor.getUnsubstitutedMemberScope(kotlinTypeRefiner)
                if (unsubstitutedMemberScope != null) {
                    return unsubstitutedMemberScope
                }
            }
            return unsubstitutedMemberScope
        }

        /**
         * Check if the logger is enabled for the level TRACE.
         */
        @JvmStatic
        fun Logger.isTraceEnabled(): Boolean {
            // Inside this body the call resolves to Logger's own member, because members take
            // precedence over extensions, so it delegates rather than recursing.
            return this.isTraceEnabled()
        }

        @JvmStatic
        fun TypeComponentPosition.shouldEnhance(): Boolean {
            // Every position except INFLEXIBLE is enhanced.
            return this != TypeComponentPosition.INFLEXIBLE
        }
    }
}
