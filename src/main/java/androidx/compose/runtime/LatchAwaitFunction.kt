/*
 * Provides one-argument function objects whose body is chosen by kind: first and second are
 * captured values and p1 is the call argument. Kinds cover dropping a waiter from a Latch, tooltip
 * and snapshot helpers, index-to-element adapters over lists, remote-key handlers, popup body
 * building, navigation graph setup, graphics-layer updates, and Kotlin reflection lookups of
 * nested classes, package classes and methods. Each branch casts first, second and p1 to the types
 * it expects, so a kind paired with other captures fails with a ClassCastException. Depending on
 * the kind, the result is Unit, a Boolean, a descriptor, a list or null.
 */
@file:Suppress("UNCHECKED_CAST")

package androidx.compose.runtime

import android.view.KeyEvent
import androidx.compose.material3.`TooltipKt$animateTooltip$2`
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.nextSnapshotId
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.work.WorkManager
import arrow.core.NonEmptyList
import arrow.fx.coroutines.tryLoadClass
import be.pellatix.lfvp.designsystem.`InputKt$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.designsystem.ModalBodyBuilderImpl
import be.pellatix.lfvp.designsystem.ModalBodyItem
import be.pellatix.lfvp.designsystem.PopUpViewState
import be.pellatix.lfvp.designsystem.PopupItemViewState
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.designsystem.title
import be.pellatix.lfvp.detail.presentation.DetailTvTrailerController
import be.pellatix.lfvp.functional.popup.FunctionalPopUpDialogFragment
import be.pellatix.lfvp.functional.popup.`FunctionalPopUpDialogFragment$onCreateView$1$1$1`
import be.pellatix.lfvp.functional.popup.`FunctionalPopUpDialogFragment$onCreateView$1$3$1`
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerState
import be.pellatix.lfvp.libs.videoplayerview.util.CLICK_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.LEFT_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.PLAY_PAUSE_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.RIGHT_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.SEEK_BACKWARD_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.SEEK_FORWARD_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.VOLUME_KEYCODES
import be.pellatix.lfvp.libs.videoplayerview.util.isDown
import be.pellatix.lfvp.marketingmessages.overlay.MarketingPopUpDialog
import be.pellatix.lfvp.marketingmessages.overlay.`MarketingPopUpDialog$onCreateView$1$1$1`
import be.pellatix.lfvp.marketingmessages.overlay.`MarketingPopUpDialog$onCreateView$1$3$1`
import be.pellatix.lfvp.network.`KtorFactory$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.push.PushPermissionFragment
import be.pellatix.lfvp.push.`PushPermissionFragment$onCreateView$1$1$1$1`
import be.pellatix.lfvp.storefront.domain.`BannerRowMapperKt$$ExternalSyntheticLambda0`
import coil3.decode.create
import coil3.size.resolveAnnotations
import dagger.internal.Preconditions
import kotlin.jvm.shouldShowCurrentMarkerButton
import kotlin.jvm.shouldShowNextEpisodeOverview
import kotlin.math.getNameForNavigator
import kotlin.reflect.jvm.internal.`KClassImpl$Data$$ExternalSyntheticOutline0`
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.classId
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.`LazyJavaClassMemberScope$$Lambda$1`
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureParts
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.classId
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlinx.coroutines.CancellableContinuationImpl
import okhttp3.Dispatcher
import okhttp3.internal.connection.RouteDatabase
import org.slf4j.MDC

/**
 * kind is fixed at construction and is checked on every call. Kinds 0 to 28 have their own
 * branches, and any other value runs the annotation-applicability check at the end.
 */
class LatchAwaitFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    // Each kind selects one of the function bodies that share this class.
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Removes one waiting continuation from the latch's awaiter list under that latch's
            // lock, so list changes never overlap with other holders of the lock. Removing a
            // continuation that is not in the list leaves the list unchanged.
            0 -> {
                val latch = first as Latch
                val continuation = second as CancellableContinuationImpl<*>
                synchronized(latch.lock) {
                    (latch.awaiters as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            // Clears the boolean state only when the tooltip is no longer visible and leaves it as
            // is otherwise. The result is always false.
            1 -> {
                val state = second as MutableState<Boolean>
                if (!(first as TooltipStateImpl).isVisible) {
                    state.value = false
                }
                false
            }
            // Creates a new mutable snapshot with p1 as its invalid set and first and second as
            // its observers.
            2 -> {
                val invalid = p1 as SnapshotIdSet
                // The id is taken and advanced under the global snapshot lock, so two concurrent
                // calls never receive the same id. Example: if nextSnapshotId is 7, this snapshot
                // gets 7 and the counter becomes 8.
                val snapshotId = synchronized(lock) {
                    val id = nextSnapshotId
                    nextSnapshotId = 1 + id
                    id
                }
                MutableSnapshot(snapshotId, invalid, first as ((Any) -> Unit)?, second as ((Any) -> Unit)?)
            }
            // Treats p1 as an index and calls the callback in first with that index and the list
            // element at it, returning the callback's result. An index outside the list throws
            // IndexOutOfBoundsException before the callback runs.
            3 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as List<*>)[index])
            }
            // Same index-and-element adapter as kind 3.
            4 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as List<*>)[index])
            }
            // Passes only the element at index p1 of the ArrayList to the callback in first and
            // returns the callback's result.
            5 -> {
                val index = (p1 as Number).toInt()
                (first as `InputKt$$ExternalSyntheticLambda0`).invoke((second as ArrayList<*>)[index])
            }
            // Like kind 5, but ignores the callback's result and always returns true.
            6 -> {
                val index = (p1 as Number).toInt()
                (first as `InputKt$$ExternalSyntheticLambda0`).invoke((second as ArrayList<*>)[index])
                true
            }
            7 -> {
                // Like kind 5, but reads the element through the NonEmptyList's all list.
                val index = (p1 as Number).toInt()
                (first as `InputKt$$ExternalSyntheticLambda0`).invoke((second as NonEmptyList<*>).all[index])
            }
            // Like kind 7, but the callback's result must be a Boolean or the cast throws.
            8 -> {
                val index = (p1 as Number).toInt()
                (first as `InputKt$$ExternalSyntheticLambda0`).invoke((second as NonEmptyList<*>).all[index]) as Boolean
            }
            // Key handler: on a key release, while the state asks for UI interactions, the
            // controller is told about the interaction.
            9 -> {
                val nativeKeyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val state = second as MutableState<DetailTvTrailerController.State>
                if (nativeKeyEvent.action == KeyEvent.ACTION_UP && state.value.shouldListenForUiInteractions) {
                    (first as DetailTvTrailerController).onUiInteraction()
                }
                // The return value is isUserIdle read after any notification, so it reflects
                // whatever the controller changed in the state.
                state.value.isUserIdle
            }
            // Fills a modal body builder from a mobile popup view state. A heading with the image
            // URL always comes first, then each item in its original order. Titles and subtitles
            // become text, and each button becomes a primary or non-primary button whose label is
            // resolved against the fragment's context.
            10 -> {
                val builder = p1 as ModalBodyBuilderImpl
                val viewState = first as PopUpViewState.Mobile
                val imageUrl = viewState.imageUrl
                builder.items.add(ModalBodyItem.Heading(imageUrl))
                val fragment = second as FunctionalPopUpDialogFragment
                for (item in viewState.items) {
                    when (item) {
                        is PopupItemViewState.SubTitle -> builder.text(item.text)
                        is PopupItemViewState.Title -> builder.title(item.text)
                        is PopupItemViewState.Buttons -> for (button in item.buttons) {
                            when (button) {
                                is PopupItemViewState.PrimaryCallToActionButton -> {
                                    val text = button.text
                                    // requireContext throws when the fragment is not attached, so
                                    // this body must run while the fragment has a context.
                                    val context = fragment.requireContext()
                                    builder.primaryButton(
                                        text.resolve(context),
                                        `FunctionalPopUpDialogFragment$onCreateView$1$3$1`(fragment, 1)
                                    )
                                }
                                is PopupItemViewState.SecondaryCallToActionButton -> {
                                    val text = button.text
                                    val context = fragment.requireContext()
                                    builder.nonPrimaryButton(
                                        text.resolve(context),
                                        `FunctionalPopUpDialogFragment$onCreateView$1$3$1`(fragment, 2)
                                    )
                                }
                                is PopupItemViewState.CloseButton -> {
                                    // A close button is styled like a secondary button but is
                                    // wired to a different click handler.
                                    val text = button.text
                                    val context = fragment.requireContext()
                                    builder.nonPrimaryButton(
                                        text.resolve(context),
                                        `FunctionalPopUpDialogFragment$onCreateView$1$1$1`(fragment, 1)
                                    )
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Maps a remote key event to player actions and returns whether it was handled. Back
            // calls onBackPressed, play/pause toggles playback, seek keys seek, and click keys act
            // on overlays or playback. Volume keys are left unhandled, and any other key only
            // records a user interaction.
            11 -> {
                val nativeKeyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val state = second as PlayerState
                val controller = first as PlayerControlsController
                var handled = false
                // Back, play/pause and seek keys act only on key down but report handled for both
                // down and up, so the release is claimed too.
                if (nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                    if (nativeKeyEvent.isDown()) {
                        controller.onBackPressed()
                    }
                    handled = true
                } else if (nativeKeyEvent.keyCode in PLAY_PAUSE_KEYCODES) {
                    if (nativeKeyEvent.isDown()) {
                        // Playing state is read from the captured state before any call, so the
                        // toggle follows the state as it was when the event arrived.
                        val isPlaying = state.isPlaying
                        val listener = controller.listener
                        controller.onUserInteraction(false)
                        if (isPlaying) {
                            listener.pause()
                            controller.handleUserActivity()
                        } else {
                            listener.play()
                            controller.handleUserActivity()
                        }
                    }
                    handled = true
                } else if (nativeKeyEvent.keyCode in CLICK_KEYCODES) {
                    val isKeyUp = nativeKeyEvent.action == KeyEvent.ACTION_UP
                    // Both overlay checks are evaluated from the captured state before any branch
                    // runs.
                    val showCurrentMarkerButton = shouldShowCurrentMarkerButton(state)
                    val showNextEpisodeOverview = shouldShowNextEpisodeOverview(state)
                    val playerState = controller.playerState
                    val listener = controller.listener
                    // Playback for the plain click is read from the controller's state provider at
                    // this moment, not from the captured state.
                    val currentState = playerState.invoke() as PlayerState?
                    if (controller.userInteracted.value) {
                        controller.onUserInteraction(false)
                    } else {
                        // Priority order is the current-marker button, then the next-episode
                        // overview, then play/pause. Each acts on key up, while the key down still
                        // reports handled without acting.
                        if (showCurrentMarkerButton) {
                            if (isKeyUp) {
                                listener.skipCurrentMarker()
                                controller.handleUserActivity()
                            }
                        } else if (showNextEpisodeOverview) {
                            if (isKeyUp) {
                                listener.onNextEpisodeClicked()
                                controller.handleUserActivity()
                            }
                        } else if (isKeyUp) {
                            // A null current state counts as not playing, so the click starts
                            // playback.
                            val isPlaying = currentState != null && currentState.isPlaying
                            controller.onUserInteraction(false)
                            if (isPlaying) {
                                listener.pause()
                                controller.handleUserActivity()
                            } else {
                                listener.play()
                                controller.handleUserActivity()
                            }
                        }
                        handled = true
                    }
                } else if (nativeKeyEvent.keyCode !in VOLUME_KEYCODES) {
                    if (nativeKeyEvent.keyCode in SEEK_BACKWARD_KEYCODES) {
                        if (nativeKeyEvent.isDown()) {
                            controller.onUserInteraction(true)
                            controller.listener.seekBackward()
                            controller.handleUserActivity()
                        }
                        handled = true
                    } else if (nativeKeyEvent.keyCode !in SEEK_FORWARD_KEYCODES) {
                        // Left and right keys record an interaction with true, and any other
                        // unlisted key records one with false. Neither is reported as handled.
                        val isArrowKey = nativeKeyEvent.keyCode in LEFT_KEYCODES ||
                            nativeKeyEvent.keyCode in RIGHT_KEYCODES
                        controller.onUserInteraction(isArrowKey)
                    } else {
                        // Mirrors the seek-backward branch: it seeks forward only on key down and
                        // reports handled for both down and up.
                        if (nativeKeyEvent.isDown()) {
                            controller.onUserInteraction(true)
                            controller.listener.seekForward()
                            controller.handleUserActivity()
                        }
                        handled = true
                    }
                }
                handled
            }
            // Passes only the list element at index p1 to the callback in first and returns the
            // callback's result.
            12 -> {
                val index = (p1 as Number).toInt()
                (first as `KtorFactory$$ExternalSyntheticLambda0`).invoke((second as List<*>)[index])
            }
            // Same index-and-element adapter as kind 3.
            13 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as List<*>)[index])
            }
            // Same popup body construction as kind 10, except that a marketing dialog supplies the
            // context and click handlers instead of the fragment.
            14 -> {
                val builder = p1 as ModalBodyBuilderImpl
                val viewState = first as PopUpViewState.Mobile
                val imageUrl = viewState.imageUrl
                builder.items.add(ModalBodyItem.Heading(imageUrl))
                val dialog = second as MarketingPopUpDialog
                for (item in viewState.items) {
                    when (item) {
                        is PopupItemViewState.SubTitle -> builder.text(item.text)
                        is PopupItemViewState.Title -> builder.title(item.text)
                        is PopupItemViewState.Buttons -> for (button in item.buttons) {
                            when (button) {
                                is PopupItemViewState.PrimaryCallToActionButton -> {
                                    val text = button.text
                                    val context = dialog.requireContext()
                                    builder.primaryButton(
                                        text.resolve(context),
                                        `MarketingPopUpDialog$onCreateView$1$3$1`(dialog, 1)
                                    )
                                }
                                is PopupItemViewState.SecondaryCallToActionButton -> {
                                    val text = button.text
                                    val context = dialog.requireContext()
                                    builder.nonPrimaryButton(
                                        text.resolve(context),
                                        `MarketingPopUpDialog$onCreateView$1$3$1`(dialog, 2)
                                    )
                                }
                                is PopupItemViewState.CloseButton -> {
                                    val text = button.text
                                    val context = dialog.requireContext()
                                    builder.nonPrimaryButton(
                                        text.resolve(context),
                                        `MarketingPopUpDialog$onCreateView$1$1$1`(dialog, 1)
                                    )
                                }
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            // Like kind 12, but over an ArrayList.
            15 -> {
                val index = (p1 as Number).toInt()
                (first as `KtorFactory$$ExternalSyntheticLambda0`).invoke((second as ArrayList<*>)[index])
            }
            // Back clears the boolean state and moves focus to the requester, and it does so for
            // both the down and the up event because the action is not checked. Every other key is
            // unhandled.
            16 -> {
                val nativeKeyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                var handled = false
                if (nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                    (second as MutableState<Boolean>).value = false
                    (first as FocusRequester).requestFocus()
                    handled = true
                }
                handled
            }
            // Reports vertical d-pad presses to first once per press. The state remembers the key
            // last pressed until its ACTION_UP clears it, so repeated downs of the same key are
            // ignored. Example: up-key down, up-key down again, up-key up, up-key down calls first
            // twice. Pressing down while up is held reports at once because the key differs.
            17 -> {
                val nativeKeyEvent = (p1 as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val state = second as MutableState<Int?>
                val keyCode = nativeKeyEvent.keyCode
                val verticalKeys = arrayOf(KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN)
                val isVerticalKey = keyCode in verticalKeys
                if (isVerticalKey) {
                    val action = nativeKeyEvent.action
                    if (action != KeyEvent.ACTION_DOWN) {
                        if (action == KeyEvent.ACTION_UP) {
                            state.value = null
                        }
                    } else {
                        val lastKeyCode = state.value
                        // Only report a key once until it is released.
                        if (lastKeyCode == null || keyCode != lastKeyCode) {
                            (first as (Int) -> Any?).invoke(keyCode)
                        }
                        state.value = keyCode
                    }
                }
                // Returns true for every up or down d-pad event, whichever action it carries, and
                // false for all other keys.
                isVerticalKey
            }
            // Adds two destinations to the navigation graph in order: a composable screen at route
            // initial-push-route, then a dialog at route push_pre_tiramisu with default dialog
            // properties. Both use the navigators registered in the builder's provider.
            18 -> {
                val builder = p1 as NavGraphBuilder
                val fragment = first as PushPermissionFragment
                val controller = second as NavHostController
                val initialContent = `PushPermissionFragment$onCreateView$1$1$1$1`(0, fragment, controller)
                val initialLambda = ComposableLambdaImpl(initialContent, true, -204145063)
                val provider = builder.provider
                val destination: NavDestination = ComposeNavigator.Destination(
                    `KClassImpl$Data$$ExternalSyntheticOutline0`.m(provider, ComposeNavigator::class.java) as ComposeNavigator,
                    initialLambda
                )
                destination.route = "initial-push-route"
                val destinations = builder.destinations
                destinations.add(destination)
                val dialogContent = `TooltipKt$animateTooltip$2`(10, fragment)
                val dialogLambda = ComposableLambdaImpl(dialogContent, true, 849615509)
                val properties = DialogProperties()
                val dialogDestination: NavDestination = DialogNavigator.Destination(
                    provider.getNavigator(getNameForNavigator(DialogNavigator::class.java)) as DialogNavigator,
                    properties,
                    dialogLambda
                )
                dialogDestination.route = "push_pre_tiramisu"
                destinations.add(dialogDestination)
                Unit
            }
            // Each time the layer block runs, copies the first float state into alpha and the
            // second into vertical translation.
            19 -> {
                val scope = p1 as ReusableGraphicsLayerScope
                scope.alpha = (first as ParcelableSnapshotMutableFloatState).floatValue
                scope.translationY = (second as ParcelableSnapshotMutableFloatState).floatValue
                Unit
            }
            // Same index-and-element adapter as kind 3.
            20 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as List<*>)[index])
            }
            // Same adapter as kind 3, but reads the element through the NonEmptyList's all list.
            21 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as NonEmptyList<*>).all[index])
            }
            // Same index-and-element adapter as kind 3.
            22 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as List<*>)[index])
            }
            // Same index-and-element adapter as kind 3.
            23 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as List<*>)[index])
            }
            // Passes only the ArrayList element at index p1 to the callback in first and returns
            // the callback's result.
            24 -> {
                val index = (p1 as Number).toInt()
                (first as `BannerRowMapperKt$$ExternalSyntheticLambda0`).invoke((second as ArrayList<*>)[index])
            }
            // Same as kind 21: an index-and-element adapter over the NonEmptyList's all list.
            25 -> {
                val index = (p1 as Number).toInt()
                (first as `Updater$$ExternalSyntheticLambda0`).invoke(index, (second as NonEmptyList<*>).all[index])
            }
            // Resolves a nested class name inside a Java class scope in three tiers, in order. A
            // name in the nested-class index is loaded through a class loader and wrapped in a
            // lazy descriptor. A name in the generated-name set takes its value from a list built
            // with WorkManager. A name in the enum-entry index becomes an enum-entry class
            // descriptor. In every other case the result is null.
            26 -> {
                val scope = first as LazyJavaClassMemberScope
                val context = second as Dispatcher
                val name = p1 as Name
                val nestedClassIndex = scope.nestedClassIndex
                val ownerDescriptor = scope.ownerDescriptor
                var result: Any? = null
                if ((nestedClassIndex.invoke() as Set<*>).contains(name)) {
                    val finder = (context.executorServiceOrNull as JavaResolverComponents).finder
                    val ownerClassId = ownerDescriptor.classId!!
                    val id = ownerClassId.createNestedClassId(name)
                    val packageFqName = id.packageFqName
                    // Nested parts of the relative name are joined with '$' to form the binary
                    // class name. Example: package a.b with relative name Outer.Inner loads
                    // a.b.Outer$Inner, while in the root package only Outer$Inner is loaded.
                    val relativeName = id.relativeClassName.fqName.fqName.replace('.', '$')
                    val loadedClass = tryLoadClass(
                        if (!packageFqName.fqName.isRoot()) packageFqName.fqName.fqName + "." + relativeName else relativeName,
                        finder.zza as ClassLoader
                    )
                    // A failed load gives null, so the name resolves to nothing instead of
                    // throwing.
                    val reflectClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                    if (reflectClass != null) {
                        result = LazyJavaClassDescriptor(context, ownerDescriptor, reflectClass, null)
                    }
                } else if ((scope.generatedNestedClassNames.invoke() as Set<*>).contains(name)) {
                    val builder = WorkManager.createListBuilder()
                    val list = WorkManager.build(builder)
                    val size = list.size
                    // An empty list resolves to null, one element becomes the result, and more
                    // than one element throws.
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $list")
                        }
                        result = list.single() as ClassDescriptor
                    }
                } else {
                    val field = (scope.enumEntryIndex.invoke() as Map<*, *>)[name] as ReflectJavaField?
                    if (field != null) {
                        val components = context.executorServiceOrNull as JavaResolverComponents
                        val storageManager = components.storageManager
                        val computation = `LazyJavaClassMemberScope$$Lambda$1`(scope, 2)
                        val manager = storageManager as LockBasedStorageManager
                        // The enum member names are computed lazily under the storage manager's
                        // lock, not when the descriptor is created.
                        val enumMemberNames = LockBasedStorageManager.LockBasedNotNullLazyValue(manager, computation)
                        result = EnumEntrySyntheticClassDescriptor.create(
                            components.storageManager,
                            scope.ownerDescriptor,
                            name,
                            enumMemberNames,
                            context.resolveAnnotations(field),
                            components.sourceElementFactory.source(field)
                        )
                    }
                }
                result
            }
            // If the function's own name matches, the result is the list that WorkManager.listOf
            // builds from that function. Otherwise it is the methods with that name found in the
            // class, followed by those found in its supertypes.
            27 -> {
                val function = first as SimpleFunctionDescriptorImpl
                val scope = second as LazyJavaClassMemberScope
                val name = p1 as Name
                if (function.name == name) {
                    WorkManager.listOf(function)
                } else {
                    scope.searchMethodsByNameWithoutBuiltinMagic(name) +
                        scope.searchMethodsInSupertypesWithoutBuiltinMagic(name)
                }
            }
            // Finds a class in a Java package scope. It first looks for Kotlin binary class
            // content, either through the request's Java class or by class id and metadata
            // version. A top-level Kotlin class of kind CLASS is deserialized into a descriptor,
            // and other Kotlin kinds yield null. When nothing is found, it falls back to a Java
            // class and wraps it in a lazy descriptor only if it sits directly in this package.
            28 -> {
                val scope = first as LazyJavaPackageScope
                val context = second as Dispatcher
                val components = context.executorServiceOrNull as JavaResolverComponents
                val request = p1 as LazyJavaPackageScope.FindClassRequest
                val ownerDescriptor = scope.ownerDescriptor
                val id = ClassId(ownerDescriptor.fqName, request.name)
                var javaClass: JavaClass? = request.javaClass
                var result: Any? = null
                val kotlinClassOrContent: RouteDatabase?
                if (javaClass != null) {
                    val kotlinClassFinder = components.kotlinClassFinder
                    val classFqName = (javaClass as ReflectJavaClass).fqName
                    kotlinClassOrContent = if (classFqName != null) {
                        val className = classFqName.fqName.fqName
                        if (className != null) {
                            val loadedClass = tryLoadClass(className, kotlinClassFinder.failedRoutes as ClassLoader)
                            if (loadedClass != null) {
                                val foundClass = create(loadedClass)
                                if (foundClass != null) RouteDatabase(foundClass) else null
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    // Without a Java class, the Kotlin class finder is queried by class id and
                    // this scope's metadata version.
                    kotlinClassOrContent = components.kotlinClassFinder.findKotlinClassOrContent(id, scope.getMetadataVersion())
                }
                val kotlinClass = if (kotlinClassOrContent != null) kotlinClassOrContent.failedRoutes as ReflectKotlinClass else null
                val kotlinClassId = if (kotlinClass != null) kotlinClass.klass.classId else null
                // A nested or local Kotlin class id skips every lookup below, so the result stays
                // null.
                if (kotlinClassId == null || !kotlinClassId.isNestedClass() && !kotlinClassId.isLocal) {
                    var lookupResult: Preconditions = LazyJavaPackageScope.KotlinClassLookupResult.NotFound
                    if (kotlinClass != null) {
                        // Only the CLASS header kind is deserialized. Every other kind counts as
                        // synthetic and yields null.
                        if (kotlinClass.classHeader.client as KotlinClassHeader.Kind == KotlinClassHeader.Kind.CLASS) {
                            val resolver = (scope.c.executorServiceOrNull as JavaResolverComponents).deserializedDescriptorResolver
                            val data = resolver.readClassData(kotlinClass)
                            // readClassData may return null. That leaves the lookup as NotFound,
                            // which falls through to the Java class path below.
                            val descriptor = if (data == null) {
                                null
                            } else {
                                resolver.components.classDeserializer.deserializeClass(kotlinClass.klass.classId, data)
                            }
                            if (descriptor != null) {
                                lookupResult = LazyJavaPackageScope.KotlinClassLookupResult.Found(descriptor)
                            }
                        } else {
                            lookupResult = LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass
                        }
                    }
                    if (lookupResult is LazyJavaPackageScope.KotlinClassLookupResult.Found) {
                        result = lookupResult.descriptor
                    } else if (lookupResult !is LazyJavaPackageScope.KotlinClassLookupResult.SyntheticClass) {
                        if (lookupResult !is LazyJavaPackageScope.KotlinClassLookupResult.NotFound) {
                            throw NoWhenBranchMatchedException()
                        }
                        // If the request had no Java class, the binary name is built and loaded
                        // the same way as in kind 26.
                        if (javaClass == null) {
                            val finder = components.finder
                            val packageFqName = id.packageFqName
                            val relativeName = id.relativeClassName.fqName.fqName.replace('.', '$')
                            val loadedClass = tryLoadClass(
                                if (!packageFqName.fqName.isRoot()) packageFqName.fqName.fqName + "." + relativeName else relativeName,
                                finder.zza as ClassLoader
                            )
                            javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                        }
                        if (LightClassOriginKind.BINARY == null) {
                            val message = StringBuilder("Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: ")
                                .append(javaClass).append("\nClassId: ").append(id)
                                .append("\nfindKotlinClass(JavaClass) = ")
                            val kotlinClassFinder = components.kotlinClassFinder
                            val classFqName = (javaClass as ReflectJavaClass).fqName
                            val className = classFqName?.fqName?.fqName
                            val loadedClass = if (className != null) {
                                tryLoadClass(className, kotlinClassFinder.failedRoutes as ClassLoader)
                            } else {
                                null
                            }
                            val foundClass = if (loadedClass != null) create(loadedClass) else null
                            val classContent = if (foundClass != null) RouteDatabase(foundClass) else null
                            throw IllegalStateException(
                                message.append(if (classContent != null) classContent.failedRoutes as ReflectKotlinClass else result)
                                    .append("\nfindKotlinClass(ClassId) = ")
                                    .append(MDC.findKotlinClass(components.kotlinClassFinder, id, scope.getMetadataVersion()))
                                    .append('\n').toString()
                            )
                        }
                        val classFqName = if (javaClass != null) (javaClass as ReflectJavaClass).fqName else null
                        // Only a class whose parent package equals this scope's package is
                        // accepted. Example: with owner a.b, class a.b.C is accepted but a.b.c.D
                        // gives null.
                        if (classFqName != null && !classFqName.fqName.isRoot() &&
                            classFqName.parent() == ownerDescriptor.fqName
                        ) {
                            // javaClass is non-null here because classFqName was just read from
                            // it.
                            result = LazyJavaClassDescriptor(context, ownerDescriptor, javaClass!!, null)
                        }
                    }
                }
                result
            }
            else -> {
                // Decides whether an annotation applies to a type use. A lazily loaded Java
                // annotation applies at once if it is a freshly supported type-use annotation or
                // if the container is a type-parameter bound. Otherwise, for a primitive array
                // type, the annotation applies only when its @Target lists TYPE. Every other case
                // gives false.
                val parts = first as SignatureParts
                val qualifiers = second as AbstractSignatureParts.TypeAndDefaultQualifiers
                val type = qualifiers.type
                val annotation = p1 as AnnotationDescriptor
                var result = false
                if (annotation is LazyJavaAnnotationDescriptor) {
                    if (annotation.isFreshlySupportedTypeUseAnnotation ||
                        parts.containerApplicabilityType == AnnotationQualifierApplicabilityType.TYPE_PARAMETER_BOUNDS
                    ) {
                        return true
                    }
                }
                if (type != null) {
                    val declarationDescriptor = (type as KotlinType).constructor.declarationDescriptor
                    // Only primitive array types get the @Target check. For any other type, or
                    // when the type is null, the result stays false.
                    if (declarationDescriptor != null && KotlinBuiltIns.getPrimitiveArrayType(declarationDescriptor) != null) {
                        val targetAnnotation = AnnotationTypeQualifierResolver.findAnnotation(annotation, StandardNames.FqNames.target)
                        if (targetAnnotation != null) {
                            val targets = AnnotationTypeQualifierResolver.enumArguments(targetAnnotation, false)
                            // An annotation whose @Target has no arguments leaves the result
                            // false.
                            if (!targets.isEmpty()) {
                                val iterator = targets.iterator()
                                // Scans the targets until TYPE is found, and reaching the end
                                // without it returns false. Example: targets FIELD and TYPE give
                                // true, while FIELD alone gives false.
                                do {
                                    if (!iterator.hasNext()) {
                                        return result
                                    }
                                } while (iterator.next() as String != "TYPE")
                                result = true
                            }
                        }
                    }
                }
                result
            }
        }
    }
}
