package be.pellatix.lfvp.designsystem

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import be.pellatix.lfvp.designsystem.api.DrawableIcon
import be.pellatix.lfvp.designsystem.buttons.IconButton
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R

@Composable
fun AddProfile(

            label: String

          , size: AddProfileSize

          , interactionSource: MutableInteractionSource

          , modifier: Modifier

          , onClick: () -> Unit

          ) = lfvpStyleDictionary.buttonTransparentNormalBackgroundColor.color.let { color ->
              ProvideContrastingColor(color) {
                  // The color is read once and used for both the contrasting content color and the
                  // drawn background, keeping them in step.
                  AddProfileContent(modifier, size, interactionSource, onClick, label, color)
              }
          }

@Composable
fun Avatar(

            viewState: AvatarViewState

          , size: AvatarSize

          , modifier: Modifier = Modifier

          , interactionSource: MutableInteractionSource

          , mark: Boolean
          , content: (() -> Unit)?

          ): Unit =
    remember(viewState.color) {
      // The brush is rebuilt only when viewState.color changes. parseColor throws
      // IllegalArgumentException if startColor or endColor is not a parseable color string.
      Brush.horizontalGradient(listOf(Color(android.graphics.Color.parseColor(viewState.color.startColor)), Color(android.graphics.Color.parseColor(viewState.color.endColor))))
      }.let { brush ->

          interactionSource.collectIsFocusedAsState()
          ProvideContrastingColor(brush) {
              // The same brush sets the contrasting content color and paints the avatar, so the
              // two always match.
              AvatarContent(modifier, size, interactionSource, mark, viewState, content, brush)
          }
      }


/**
 * The default interaction source is remembered so it survives recomposition. The backButton icon
 * must be a DrawableIcon, or the cast throws ClassCastException.
 */
@Composable
fun BackButton(

            modifier: Modifier = Modifier
          , interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
          , onClick: () -> Unit
          ): Unit = IconButton(

        onClick = onClick
      , modifier = modifier
      , style = Style.Transparent
      , size = Size.Small
      , contentDescription = stringResource(designSystemResProvider.backButton.operationsSinceCleanUp)
      , interactionSource = interactionSource
      , content = (designSystemResProvider.backButton.cache as DrawableIcon).resId
      )

/**
 * Only the checkmark, checked and unchecked colors come from the style dictionary. All other
 * checkbox colors keep the Material defaults.
 */
@Composable
fun Checkbox(

            checked: Boolean
          , modifier: Modifier
          , interactionSource: MutableInteractionSource
          , onCheckedChange: (Boolean) -> Unit
          ): Unit =
              lfvpStyleDictionary.let { styleDictionary ->
                      Checkbox(

                          checked = checked
                        , onCheckedChange = onCheckedChange
                        , modifier = modifier
                        , enabled = false
                        , interactionSource = interactionSource
                        , colors = CheckboxDefaults.colors(

                              checkmarkColor = styleDictionary.selectableCheckedNormalIconColor.color
                            , checkedColor = styleDictionary.selectableCheckedNormalBackgroundColor.color

                            , uncheckedColor = styleDictionary.selectableUncheckedNormalBorderColor.color
                            )

                          )
                      }
/**
 * The indication defaults to the ambient LocalIndication, and the mark is shown unless mark is set
 * to false.
 */
@Composable
fun ColoredCircle(

          background: Brush
    , onClick: () -> Unit
    , modifier: Modifier
    , interactionSource: MutableInteractionSource
    , indication: Indication? = LocalIndication.current
    , mark: Boolean = true
    , content: @Composable () -> Unit
    ): Unit = ProvideContrastingColor(background) {
        AvatarContent(modifier, background, mark, interactionSource, indication, onClick, content)
    }

/**
 * Pass an interactionSource to observe press or hover state from outside. The default one is
 * remembered per call site.
 */
@Composable
fun DismissButton(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: () -> Unit
) {
    val dismissButton = getDesignSystemResProvider().dismissButton
    // The provider's dismiss icon must be a DrawableIcon. Any other type makes this cast throw at
    // composition.
    IconButton(
        iconRes = (dismissButton.icon as DrawableIcon).resId,
        style = Style.Transparent,
        size = Size.Small,
        contentDescription = stringResource(id = dismissButton.contentDescription),
        modifier = modifier,
        onClick = onClick,
        interactionSource = interactionSource
    )
}
