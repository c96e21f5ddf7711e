/*
 * Keeps up to four captured values in generic slots. When invoked with a composer, it casts them
 * back and calls the composable chosen by classId, so one class restarts nineteen different
 * composables. Each constructor decides which slot each argument lands in, and invoke reads each
 * slot back under the type its branch expects. A constructor and its classId must therefore agree
 * on the slot layout, or a cast throws ClassCastException when invoke runs. flags usually carries
 * a changed bitmask, but for some classIds it carries default-argument bits or a plain argument.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.Icons.Filled
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment.Horizontal
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupPositionProvider
import androidx.core.view.MenuItemCompat
import androidx.transition.`FragmentTransitionSupport$1`
import androidx.work.ListenableFutureKt

import be.pellatix.lfvp.detail.presentation.composables.TitleKt
import be.pellatix.lfvp.detail.presentation.viewstate.DetailViewState
import be.pellatix.lfvp.download.presentation.DownloadSection
import be.pellatix.lfvp.explore.presentation.viewstate.ExploreItemViewState
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.PlayerControlsController
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.SelectableItem
import be.pellatix.lfvp.libs.videoplayerview.presentation.composable.ToggleKt
import be.pellatix.lfvp.libs.videoplayerview.viewstate.ControlMode
import be.pellatix.lfvp.libs.videoplayerview.viewstate.PlayerState
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedStep
import be.pellatix.lfvp.limit.account.sharing.presentation.SharingDetectedWizardFragmentKt
import be.pellatix.lfvp.profile.presentation.composable.AddKidProfileSize
import be.pellatix.lfvp.profile.presentation.composable.LoginNudgeKt
import be.pellatix.lfvp.storefront.presentation.composables.MyListGridKt
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.SwimlaneBranding
import be.pellatix.lfvp.storefront.presentation.composables.swimlanes.TeaserLaneKt
import be.pellatix.lfvp.storefront.presentation.container.StorefrontContainerViewState
import be.pellatix.lfvp.storefront.presentation.domain.Swimlane
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState
import be.pellatix.lfvp.upsell.presentation.UpsellScreenKt
import be.pellatix.lfvp.upsell.presentation.UpsellViewState

import com.squareup.moshi.Types

import io.ktor.events.EventDefinition

import java.util.Calendar

// Shared restart lambda: classId selects the composable that is re-invoked with the captured values.
public class `ModalsKt$$ExternalSyntheticLambda4` : Function2<ComposerImpl?, Int, Unit> {
  /**
   * Fixed at construction. Every value outside 0 to 17 reaches the UpsellScreen branch.
   */
  @JvmField public val classId: Int
  /**
   * What each slot holds depends on classId. Every branch that takes a modifier reads it from
   * fourthCapture.
   */
  @JvmField public val secondCapture: Any?
  @JvmField public val thirdCapture: Any?
  @JvmField public val firstCapture: Any?
  @JvmField public val fourthCapture: Any?
  @JvmField public val flags: Int

  /**
   * Builds the GenreFilterItem variant: the callback goes to firstCapture and the interaction
   * source to thirdCapture, as case 8 reads them.
   */
  public constructor(
    state: ExploreItemViewState.GenreViewState?,
    modifier: Modifier?,
    interactionSource: MutableInteractionSourceImpl?,
    function: Function0<*>?,
    changedFlags: Int,
  ) {
    classId = 8
    secondCapture = state
    fourthCapture = modifier
    thirdCapture = interactionSource
    firstCapture = function
    flags = changedFlags
  }

  /**
   * Every cast is to a nullable type, so a null capture passes through to the target composable;
   * only a non-null value of the wrong type throws. The incoming changed value is never read, and
   * the restart flags come from the captured flags instead.
   */
  public override fun invoke(composer: ComposerImpl?, changed: Int) {
    when (classId) {
      0 -> {
        // Bit 0 is forced into the restart flags, so flags 6 becomes 7 before
        // Updater.updateChangedFlags. Most branches below repeat this step.
        val function = firstCapture as Function0<*>?
        val function1 = secondCapture as Function1<*, *>?
        val style = thirdCapture as ModalStyle?
        val modifier = fourthCapture as Modifier?
        BadgeKt.ModalBody(function, function1, style, modifier, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      1 -> {
        val function = firstCapture as Function0<*>?
        val modifier = fourthCapture as Modifier?
        val properties = secondCapture as DialogProperties?
        val content = thirdCapture as ComposableLambdaImpl?
        AlertDialogKt.BasicAlertDialog(function, modifier, properties, content, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      2 -> {
        // The position provider and both composable lambdas come in parameter order from the
        // classId 2 constructor.
        val provider = firstCapture as PopupPositionProvider?
        val tooltip = secondCapture as ComposableLambdaImpl?
        val tooltipState = thirdCapture as TooltipStateImpl?
        val content = fourthCapture as ComposableLambdaImpl?
        Filled.BasicTooltipBox(provider, tooltip, tooltipState, content, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      3 -> {
        // Here flags holds the default-argument bits and travels as the last parameter. The
        // changed value is rebuilt from the constant 1 rather than from a captured bitmask.
        val text = secondCapture as String?
        val modifier = fourthCapture as Modifier?
        val interactionSource = thirdCapture as MutableInteractionSourceImpl?
        val function = firstCapture as Function0<*>?
        BadgeKt.LargeAddProfile(text, modifier, interactionSource, function, composer,
            Updater.updateChangedFlags(1), flags)
      }
      4 -> {
        // Unlike the other branches, TvExternalQrCodeDialog receives the changed value and flags
        // ahead of composer, the modifier and the captured values.
        val text = secondCapture as String?
        val text1 = thirdCapture as String?
        val modifier = fourthCapture as Modifier?
        val function = firstCapture as Function0<*>?
        ToolbarKt.TvExternalQrCodeDialog(Updater.updateChangedFlags(1), flags, composer, modifier,
            text, text1, function)
      }
      5 -> {
        // Reading the slots as first, second, fourth, third matches the layout stored by the
        // constructor that takes the modifier in third position.
        val list = firstCapture as List<*>?
        val list1 = secondCapture as List<*>?
        val modifier = fourthCapture as Modifier?
        val horizontal = thirdCapture as Horizontal?
        TitleKt.MetaDataRow(list, list1, modifier, horizontal, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      6 -> {
        val buttons = firstCapture as DetailViewState.Content.Mobile.Buttons?
        val text = secondCapture as String?
        val modifier = fourthCapture as Modifier?
        val content = thirdCapture as ComposableLambdaImpl?
        TitleKt.TertiaryButtonRow(buttons, text, modifier, content, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      7 -> {
        // Both callback slots hold a Function0, and firstCapture is passed before thirdCapture.
        // Swapping them in the classId 7 constructor would swap the two callbacks.
        val state = secondCapture as DownloadSection.ThumbnailButtonState?
        val modifier = fourthCapture as Modifier?
        val function = firstCapture as Function0<*>?
        val function1 = thirdCapture as Function0<*>?
        `FragmentTransitionSupport$1`.ThumbnailButton(state, modifier, function, function1, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      8 -> {
        val state = secondCapture as ExploreItemViewState.GenreViewState?
        val modifier = fourthCapture as Modifier?
        val interactionSource = thirdCapture as MutableInteractionSourceImpl?
        val function = firstCapture as Function0<*>?
        ListenableFutureKt.GenreFilterItem(state, modifier, interactionSource, function, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      9 -> {
        val state = firstCapture as PlayerState?
        val controller = secondCapture as PlayerControlsController?
        val mode = thirdCapture as ControlMode?
        val modifier = fourthCapture as Modifier?
        Types.PlaybackControlButtons(state, controller, mode, modifier, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      10 -> {
        // Case 10 takes a two-argument callback and passes the modifier before the interaction
        // source. Case 11 below takes a one-argument callback and passes the interaction source
        // first.
        val item = firstCapture as SelectableItem?
        val function = secondCapture as Function2<*, *, *>?
        val modifier = fourthCapture as Modifier?
        val interactionSource = thirdCapture as MutableInteractionSourceImpl?
        ToggleKt.SwitchSelectableItem(item, function, modifier, interactionSource, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      11 -> {
        val item = firstCapture as SelectableItem?
        val function = secondCapture as Function1<*, *>?
        val interactionSource = thirdCapture as MutableInteractionSourceImpl?
        val modifier = fourthCapture as Modifier?
        ToggleKt.RadioSelectableItem(item, function, interactionSource, modifier, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      12 -> {
        // The request sits in thirdCapture and the no-argument callback in firstCapture, as the
        // classId 12 constructor lays them out.
        val request = thirdCapture as SharingDetectedStep.LocationRequest?
        val function = secondCapture as Function1<*, *>?
        val function1 = fourthCapture as Function1<*, *>?
        val function2 = firstCapture as Function0<*>?
        SharingDetectedWizardFragmentKt.LocationRequest(request, function, function1, function2,
            composer, Updater.updateChangedFlags(flags or 1))
      }
      13 -> {
        // The changed value comes from the constant 49 rather than from captured bits, and flags
        // is passed as the trailing argument.
        val text = secondCapture as String?
        val size = thirdCapture as AddKidProfileSize?
        val modifier = fourthCapture as Modifier?
        val function = firstCapture as Function0<*>?
        LoginNudgeKt.CreateKidProfileShortcut(text, size, modifier, function, composer,
            Updater.updateChangedFlags(49), flags)
      }
      14 -> {
        // thirdCapture is cast to a nullable Int, so the integer argument may reach
        // TvProfileDatePicker as null.
        val calendar = firstCapture as Calendar?
        val function = secondCapture as Function1<*, *>?
        val integer = thirdCapture as Int?
        val modifier = fourthCapture as Modifier?
        val updateChangedFlags = Updater.updateChangedFlags(3073)
        LoginNudgeKt.TvProfileDatePicker(calendar, function, integer, modifier, flags, composer,
            updateChangedFlags)
      }
      15 -> {
        val item = firstCapture as StorefrontContainerViewState.MultiPage.TopNavigation.Item?
        val modifier = fourthCapture as Modifier?
        val interactionSource = thirdCapture as MutableInteractionSourceImpl?
        val function = secondCapture as Function1<*, *>?
        MyListGridKt.TopNavigationItem(item, modifier, interactionSource, function, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      16 -> {
        val title = secondCapture as Swimlane.Title?
        val large = thirdCapture as SwimlaneBranding.Large?
        val function = firstCapture as Function0<*>?
        val modifier = fourthCapture as Modifier?
        TeaserLaneKt.LargeBrandingHeader(title, large, function, modifier, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      17 -> {
        // The captured LazyItemScopeImpl is passed back unchanged on every restart.
        val itemScope = secondCapture as LazyItemScopeImpl?
        val profile = thirdCapture as TeaserViewState.KidsProfile?
        val function = firstCapture as Function0<*>?
        val modifier = fourthCapture as Modifier?
        MenuItemCompat.ProfileTeaser(itemScope, profile, function, modifier, composer,
            Updater.updateChangedFlags(flags or 1))
      }
      else -> {
        // Every classId not handled above, including negative values, restarts UpsellScreen.
        val state = firstCapture as UpsellViewState?
        val definition = secondCapture as EventDefinition?
        val function = thirdCapture as Function2<*, *, *>?
        val modifier = fourthCapture as Modifier?
        UpsellScreenKt.UpsellScreen(state, definition, function, modifier, composer,
            Updater.updateChangedFlags(flags or 1))
      }
    }
  }

  /**
   * With classId 2, the four arguments are kept in parameter order across the first to fourth
   * slots.
   */
  public constructor(
    provider: PopupPositionProvider?,
    tooltip: ComposableLambdaImpl?,
    tooltipState: TooltipStateImpl?,
    content: ComposableLambdaImpl?,
    changedFlags: Int,
  ) {
    classId = 2
    firstCapture = provider
    secondCapture = tooltip
    thirdCapture = tooltipState
    fourthCapture = content
    flags = changedFlags
  }

  /**
   * With classId 7, the state goes to secondCapture, and the two callbacks go to firstCapture and
   * thirdCapture in that order.
   */
  public constructor(
    state: DownloadSection.ThumbnailButtonState?,
    modifier: Modifier?,
    function: Function0<*>?,
    function1: Function0<*>?,
    changedFlags: Int,
  ) {
    classId = 7
    secondCapture = state
    fourthCapture = modifier
    firstCapture = function
    thirdCapture = function1
    flags = changedFlags
  }

  /**
   * Generic form with a caller-chosen classId: value lands in secondCapture and value1 in
   * thirdCapture, which is where case 4 reads its two strings. flags keeps changedFlags.
   */
  public constructor(
    changedFlags: Int,
    classId: Int,
    modifier: Modifier?,
    value: Any?,
    value1: Any?,
    function: Function0<*>?,
  ) {
    this.classId = classId
    secondCapture = value
    thirdCapture = value1
    firstCapture = function
    fourthCapture = modifier
    flags = changedFlags
  }

  /**
   * With classId 12, the arguments are stored out of order (request third, callbacks second,
   * fourth and first), mirroring the reads in case 12.
   */
  public constructor(
    request: SharingDetectedStep.LocationRequest?,
    function: Function1<*, *>?,
    function1: Function1<*, *>?,
    function2: Function0<*>?,
    changedFlags: Int,
  ) {
    classId = 12
    thirdCapture = request
    secondCapture = function
    fourthCapture = function1
    firstCapture = function2
    flags = changedFlags
  }

  /**
   * With classId 15, the item goes to firstCapture and the one-argument callback to secondCapture,
   * as case 15 expects.
   */
  public constructor(
    item: StorefrontContainerViewState.MultiPage.TopNavigation.Item?,
    modifier: Modifier?,
    interactionSource: MutableInteractionSourceImpl?,
    function: Function1<*, *>?,
    changedFlags: Int,
  ) {
    classId = 15
    firstCapture = item
    fourthCapture = modifier
    thirdCapture = interactionSource
    secondCapture = function
    flags = changedFlags
  }

  /**
   * Generic form with the modifier in third position: value, value1 and value2 fill the first,
   * second and third slots, matching how cases 5, 6 and 10 read them.
   */
  public constructor(
    value: Any?,
    value1: Any?,
    modifier: Modifier?,
    value2: Any?,
    changedFlags: Int,
    classId: Int,
  ) {
    this.classId = classId
    firstCapture = value
    secondCapture = value1
    fourthCapture = modifier
    thirdCapture = value2
    flags = changedFlags
  }

  /**
   * Generic form with the modifier last and the values in slot order. Cases 0, 9, 11, 16, 17 and
   * the fallback read their slots this way.
   */
  public constructor(
    value: Any?,
    value1: Any?,
    value2: Any?,
    modifier: Modifier?,
    changedFlags: Int,
    classId: Int,
  ) {
    this.classId = classId
    firstCapture = value
    secondCapture = value1
    thirdCapture = value2
    fourthCapture = modifier
    flags = changedFlags
  }

  /**
   * With classId 3, flags keeps defaultFlags and the changed parameter is not stored. Case 3
   * derives its changed value from a constant.
   */
  public constructor(
    text: String?,
    modifier: Modifier?,
    interactionSource: MutableInteractionSourceImpl?,
    function: Function0<*>?,
    changed: Int,
    defaultFlags: Int,
  ) {
    classId = 3
    secondCapture = text
    fourthCapture = modifier
    thirdCapture = interactionSource
    firstCapture = function
    flags = defaultFlags
  }

  /**
   * Generic form in which flags keeps defaultFlags, text goes to secondCapture and value to
   * thirdCapture. Cases 4 and 13 read this layout.
   */
  public constructor(
    text: String?,
    value: Any?,
    modifier: Modifier?,
    function: Function0<*>?,
    changed: Int,
    defaultFlags: Int,
    classId: Int,
  ) {
    this.classId = classId
    secondCapture = text
    thirdCapture = value
    fourthCapture = modifier
    firstCapture = function
    flags = defaultFlags
  }

  /**
   * With classId 14, value is stored in flags and case 14 forwards it as an ordinary argument.
   * changed is not stored.
   */
  public constructor(
    calendar: Calendar?,
    function: Function1<*, *>?,
    integer: Int?,
    modifier: Modifier?,
    value: Int,
    changed: Int,
  ) {
    classId = 14
    firstCapture = calendar
    secondCapture = function
    thirdCapture = integer
    fourthCapture = modifier
    flags = value
  }

  /**
   * With classId 1, the dismiss callback goes first, the dialog properties second and the content
   * third, matching the BasicAlertDialog call in case 1.
   */
  public constructor(
    function: Function0<*>?,
    modifier: Modifier?,
    properties: DialogProperties?,
    content: ComposableLambdaImpl?,
    changedFlags: Int,
  ) {
    classId = 1
    firstCapture = function
    fourthCapture = modifier
    secondCapture = properties
    thirdCapture = content
    flags = changedFlags
  }
}
