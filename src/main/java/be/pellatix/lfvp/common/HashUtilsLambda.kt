/*
 * Maps one argument to a result chosen by classId. It can format a byte as hex, build Zipline flow
 * and state-flow serializers from a list of element serializers, or indent signatures and strings
 * with two tabs. It can also declare the elements of a call descriptor, wrap a message in a
 * ZiplineException, read a descriptor's name, or set Compose accessibility semantics on a
 * SemanticsConfiguration. Several ids only cast the argument and return Unit. Each id expects one
 * argument type, and a caller passing another type gets a ClassCastException from the cast.
 */
package be.pellatix.lfvp.common

import android.graphics.drawable.Drawable

import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selectableGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.work.descriptorName
import androidx.work.serialName

import app.cash.zipline.ZiplineException
import app.cash.zipline.internal.HostService
import app.cash.zipline.internal.bridge.FlowSerializer
import app.cash.zipline.internal.bridge.SerializableZiplineFunction
import app.cash.zipline.internal.bridge.StateFlowSerializer
import app.cash.zipline.internal.bridge.argsListDescriptor

import be.pellatix.lfvp.designsystem.ButtonContentBuilderImpl
import be.pellatix.lfvp.designsystem.buttons.IconButtonContentBuilderImpl

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

// Several single-argument lambdas sharing one class; classId selects the body.
class HashUtilsLambda(
    val classId: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch returns a value, and branches that only act on their argument return Unit, so
     * each call site can treat the result the same way.
     */
    override fun invoke(o: Any?): Any? {
        when (classId) {
            // Byte 10 gives "0a". A negative byte is formatted unsigned, so -1 gives "ff".
            0 -> return "%02x".format(o as Byte)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val serializers = o as List<KSerializer<*>>
                // The list of serializers is used twice: as the adapter's serializers and in
                // building its serial name from the FlowZiplineService base name.
                return FlowSerializer(
                    HostService.Companion.Adapter(
                        4,
                        serialName(serializers, "app.cash.zipline.internal.bridge.FlowZiplineService"),
                        serializers,
                    ),
                )
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val serializers = o as List<KSerializer<*>>
                // This mirrors the flow branch but uses the StateFlowZiplineService base name and
                // 5 instead of 4.
                return StateFlowSerializer(
                    HostService.Companion.Adapter(
                        5,
                        serialName(serializers, "app.cash.zipline.internal.bridge.StateFlowZiplineService"),
                        serializers,
                    ),
                )
            }
            // Both this branch and the next prefix two tabs, so signature lines and plain string
            // lines line up at the same indent.
            3 -> return "\t\t" + (o as SerializableZiplineFunction).signature
            4 -> return "\t\t" + (o as String)
            5 -> {
                // Elements are declared in the order service, function, callback, args, which
                // fixes their indices 0 to 3 in the descriptor.
                val builder = o as ClassSerialDescriptorBuilder
                val descriptor = String.serializer().descriptor
                builder.element("service", descriptor)
                builder.element("function", descriptor)
                builder.element("callback", descriptor)
                builder.element("args", argsListDescriptor)
                return Unit
            }
            6 -> return ZiplineException(o as String, 2)
            // Reads the name from the serializer's descriptor, not from the serializer itself.
            7 -> return descriptorName((o as KSerializer<*>).descriptor)
            8 -> {
                // Only the type check happens here. The value is discarded and Unit is returned,
                // and ids 9, 13, 14, 15, 18, 20 and 27 behave the same way for their own types.
                o as Drawable
                return Unit
            }
            9 -> {
                o as String
                return Unit
            }
            // Seven ids share this body, and each hides the node from accessibility services.
            10, 11, 12, 21, 22, 26, 28 -> {
                (o as SemanticsConfiguration).invisibleToUser()
                return Unit
            }
            13 -> {
                o as Boolean
                return Unit
            }
            14, 15 -> {
                o as SemanticsConfiguration
                return Unit
            }
            16 -> {
                (o as SemanticsConfiguration).role = Role.DropdownList
                return Unit
            }
            17 -> {
                (o as SemanticsConfiguration).heading()
                return Unit
            }
            18 -> {
                o as FocusStateImpl
                return Unit
            }
            19 -> {
                (o as SemanticsConfiguration).selectableGroup()
                return Unit
            }
            20, 27 -> {
                o as ButtonContentBuilderImpl
                return Unit
            }
            23 -> {
                (o as SemanticsConfiguration).isTraversalGroup = true
                return Unit
            }
            // Lower traversal indexes are visited first, so a node set by id 24 comes before a
            // sibling set by id 25.
            24 -> {
                (o as SemanticsConfiguration).traversalIndex = 0.0f
                return Unit
            }
            25 -> {
                (o as SemanticsConfiguration).traversalIndex = 1.0f
                return Unit
            }
            else -> {
                // Ids 0 to 28 are all handled above, so any negative id or id above 28 lands here.
                o as IconButtonContentBuilderImpl
                return Unit
            }
        }
    }
}
