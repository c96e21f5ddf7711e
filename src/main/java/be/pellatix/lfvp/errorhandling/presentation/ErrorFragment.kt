package be.pellatix.lfvp.errorhandling.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.toRoute
import be.pellatix.lfvp.designsystem.FocusLaunchedEffect
import be.pellatix.lfvp.designsystem.FormFactor
import be.pellatix.lfvp.designsystem.LocalFormFactor
import be.pellatix.lfvp.designsystem.buttons.Button
import be.pellatix.lfvp.designsystem.buttons.Size
import be.pellatix.lfvp.designsystem.buttons.Style
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.errorhandling.ErrorRoute
import be.pellatix.lfvp.errorhandling.domain.ErrorViewData

// The route this fragment was navigated to.
internal fun ErrorFragment.errorRoute(): ErrorRoute =
    findNavController().getBackStackEntry<ErrorRoute>().toRoute<ErrorRoute>()

// The fragment's content: the dialog of its error, its buttons reported to the fragment.
internal fun ErrorFragment.errorContent(): @Composable () -> Unit = {
    val fragment = this
    ErrorDialog(fragment.errorModel, remember(fragment) { fragment::onButtonClicked })
}

/**
 * The error as a transparent modal over the screen: icon (when given), title, subtitle and the
 * buttons in list order, the footer lines at the bottom. A button reports its uniqueTag and
 * whether it dismisses the error.
 */
@Composable
fun ErrorDialog(errorViewData: ErrorViewData, onButtonClick: (String, Boolean) -> Unit) {
    val dictionary = lfvpStyleDictionary
    val isTv = LocalFormFactor.current == FormFactor.Tv
    val textColor = dictionary.modalTransparentTextColor.color
    Box(
        modifier = Modifier
            .background(dictionary.modalDefaultOverlayColor.color, RectangleShape)
            .fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .background(dictionary.modalTransparentBackgroundColor.color, RectangleShape)
                .align(Alignment.Center)
                .widthIn(max = dictionary.modalWidth.dp)
                .padding(vertical = dictionary.modalPadding.dp),
            verticalArrangement = Arrangement.spacedBy(dictionary.modalGap.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            errorViewData.icon?.let { icon ->
                Icon(painterResource(icon), contentDescription = null, modifier = Modifier.size(64.dp), tint = textColor)
            }
            Text(
                text = errorViewData.title,
                style = if (isTv) dictionary.baseTypographyTitleLevel9 else dictionary.modalTitle,
                color = textColor,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(horizontal = dictionary.modalPadding.dp),
            )
            errorViewData.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    style = if (isTv) dictionary.baseTypographyTextRegularMedium else dictionary.modalText,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = dictionary.modalPadding.dp),
                )
            }
            // The buttons stack; the first one takes the initial focus.
            val focusRequester = remember { FocusRequester() }
            Column(
                modifier = Modifier
                    .padding(horizontal = dictionary.modalPadding.dp)
                    .focusRequester(focusRequester),
                verticalArrangement = Arrangement.spacedBy(dictionary.buttonGroupMediumGap.dp),
            ) {
                errorViewData.buttons.forEach { button ->
                    Button(
                        text = button.text,
                        onClick = { onButtonClick(button.uniqueTag, button.shouldDismissError) },
                        size = Size.Medium,
                        style = when (button.type) {
                            ErrorViewData.Button.Type.Primary -> Style.Primary
                            ErrorViewData.Button.Type.Secondary -> Style.Transparent
                        },
                        fillMaxWidth = true,
                    )
                }
            }
            FocusLaunchedEffect(focusRequester)
        }
        if (errorViewData.footer.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = dictionary.modalPadding.dp)
                    .padding(bottom = dictionary.modalPadding.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                errorViewData.footer.forEach { line ->
                    Text(
                        text = line,
                        color = textColor.copy(alpha = 0.6f),
                        style = dictionary.baseTypographyTextRegularSmall,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
