/*
 * Applies one Function1 body, chosen by classId, to the captured title object and the incoming
 * value. Cases 0, 1, 28 and the fallback act on Compose receivers: semantics, a transform matrix
 * and a draw scope. Cases 3 and 4 fill a ModalBodyBuilderImpl for the login persuasion screens.
 * Cases 5, 6 and 8 to 27 call a captured factory and return its result. Every case casts title,
 * and some also cast value, to the types its branch expects, so a classId paired with the wrong
 * capture throws ClassCastException when invoked.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.CancellationHandle
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.lifecycle.ViewModel
import androidx.room.`RoomDatabase$$ExternalSyntheticLambda0`

import arrow.core.raise.`ListAccumulate$error$1`

import be.garnolin.streamz.R
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionDialogFragment
import be.pellatix.lfvp.authentication.presentation.persuasion.LoginPersuasionFragment
import be.pellatix.lfvp.authentication.presentation.qr.`QrLoginFragment$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.detail.presentation.`DetailFragment$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.download.presentation.`DownloadsFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.download.presentation.`DownloadsFragment$onViewCreated$1`
import be.pellatix.lfvp.download.presentation.`DownloadsProgramFragment$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.explore.presentation.`ExploreFragment$$ExternalSyntheticLambda2`
import be.pellatix.lfvp.functional.popup.`FunctionalPopUpDialogFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.limit.account.sharing.presentation.`LimitAccountSharingFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.limit.account.sharing.presentation.`NonHomeLocationDetectedWizardFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.limit.account.sharing.presentation.`ReactivateDeviceWizardFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.limit.account.sharing.presentation.`SharingDetectedWizardFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.marketingmessages.overlay.`MarketingPopUpDialog$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.`ProfileFormFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.profile.presentation.`ProfileSwitcherFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.search.presentation.`SearchFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.searchcontainer.`SearchContainerFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.settings.`SettingsFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.storefront.`MyListStorefrontFragment$$ExternalSyntheticLambda0`
import be.pellatix.lfvp.storefront.`StorefrontContainerFragment$$ExternalSyntheticLambda1`
import be.pellatix.lfvp.storefront.`SwimlaneDetailFragment$$ExternalSyntheticLambda0`

import coil3.request.Disposable

import kotlin.reflect.TypesJVMKt

// Shared one-argument lambda: classId selects what is done with the captured value.
public class `ModalsKt$ModalBody$1$1$1$1`(
  @JvmField public val classId: Int,
  @JvmField public val title: Any?,
) : Function1<Any?, Any?> {
  /**
   * Returns the factory result for cases 5, 6 and 8 to 27 and Unit for every other case. Any
   * classId above 28 or below 0 falls through to the gradient branch.
   */
  public override fun invoke(value: Any?): Any? {
    when (classId) {
      0 -> {
        val receiver = value as SemanticsPropertyReceiver
        // A null title and a title with a null label both end up as the empty string below, so the
        // pane title is set in every case.
        val modalTitle = title as ModalBodyItem.Title?
        val label: String? = if (modalTitle != null) modalTitle.label else null
        SemanticsPropertiesKt.setPaneTitle(receiver, label ?: "")
        return Unit
      }
      1 -> {
        val matrix = value as Matrix
        val coordinates = title as LayoutCoordinates
        // Detached coordinates leave the matrix as the caller passed it in.
        if (coordinates.isAttached) {
          // Fills matrix with the transform from these coordinates to the root's coordinates, so a
          // point in the node's local space maps to root space.
          LayoutKt.findRootCoordinates(coordinates).transformFrom(coordinates, matrix)
        }
        return Unit
      }
      // The incoming value is ignored, and only the captured handle is cancelled.
      2 -> {
        (title as CancellationHandle).cancel()
        return Unit
      }
      3 -> {
        val builder = value as ModalBodyBuilderImpl
        val fragment = title as LoginPersuasionDialogFragment
        val resourceProvider: AndroidFontLoader = fragment.resourceProvider
        // The shared persuasion body is inserted first, so the cancel button added below comes
        // after whatever that body adds.
        TypesJVMKt.insertCommonLoginPersuasionModalBody(builder, resourceProvider,
            `ListAccumulate$error$1`(1, fragment))
        // The label is read through the provider's context, so it follows that context's resources
        // and locale.
        val string: String = resourceProvider.context.getString(R.string.cancel)
        // The click target is a reference to the fragment's cancel() method, given by name and JVM
        // signature.
        builder.nonPrimaryButton(string,
            `DownloadsFragment$onViewCreated$1`(0, fragment, LoginPersuasionDialogFragment::class.java,
                "cancel", "cancel()V", 0, 3))
        return Unit
      }
      4 -> {
        val builder = value as ModalBodyBuilderImpl
        val fragment = title as LoginPersuasionFragment
        // Uses the same shared body as case 3, but passes a different classId to the callback and
        // adds no cancel button.
        TypesJVMKt.insertCommonLoginPersuasionModalBody(builder, fragment.resourceProvider,
            `ListAccumulate$error$1`(2, fragment))
        return Unit
      }
      // These factory cases ignore value and cast the factory result to ViewModel, so a result of
      // any other type throws ClassCastException here.
      5 -> return (title as `QrLoginFragment$$ExternalSyntheticLambda1`).invoke() as ViewModel
      6 -> return (title as `RoomDatabase$$ExternalSyntheticLambda0`).invoke() as ViewModel
      // Disposes the captured handle, and value is ignored.
      7 -> {
        (title as Disposable).dispose()
        return Unit
      }
      8 -> return (title as `DetailFragment$$ExternalSyntheticLambda1`).invoke() as ViewModel
      9 -> return (title as `SettingsFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      10 -> return (title as `DownloadsFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      11 -> return (title as `DownloadsProgramFragment$$ExternalSyntheticLambda2`).invoke() as ViewModel
      12 -> return (title as `ExploreFragment$$ExternalSyntheticLambda2`).invoke() as ViewModel
      13 -> return (title as `FunctionalPopUpDialogFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      14 -> return (title as `LimitAccountSharingFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      15 -> return (title as `NonHomeLocationDetectedWizardFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      16 -> return (title as `ReactivateDeviceWizardFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      17 -> return (title as `SharingDetectedWizardFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      18 -> return (title as `MarketingPopUpDialog$$ExternalSyntheticLambda0`).invoke() as ViewModel
      19 -> return (title as `ProfileFormFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      20 -> return (title as `SettingsFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      21 -> return (title as `ProfileSwitcherFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      22 -> return (title as `SearchFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      23 -> return (title as `SearchContainerFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      24 -> return (title as `SettingsFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      25 -> return (title as `MyListStorefrontFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      26 -> return (title as `StorefrontContainerFragment$$ExternalSyntheticLambda1`).invoke() as ViewModel
      27 -> return (title as `SwimlaneDetailFragment$$ExternalSyntheticLambda0`).invoke() as ViewModel
      28 -> {
        val scope = value as LayoutNodeDrawScope
        // The content is drawn first so that the rectangle below paints over it.
        scope.drawContent()
        val state = title as State<*>
        scope.canvasDrawScope.drawContext.canvas
        // The colour is read at draw time, so each redraw uses the state's current value.
        scope.drawRect(state.value as Color)
        return Unit
      }
      else -> {
        // Any classId not matched above, including negative ones, draws the content and then the
        // captured gradient over it.
        val scope = value as LayoutNodeDrawScope
        scope.drawContent()
        scope.drawRect(title as LinearGradient)
        return Unit
      }
    }
  }
}
