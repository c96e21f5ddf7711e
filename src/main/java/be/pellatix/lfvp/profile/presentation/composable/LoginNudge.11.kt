package be.pellatix.lfvp.profile.presentation.composable

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.using
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure

import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.DarkModalDialog
import be.pellatix.lfvp.designsystem.LocalFontFamily
import be.pellatix.lfvp.designsystem.LocalLfvpColors
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.designsystem.rememberIsTouchExplorationEnabled
import be.pellatix.lfvp.designsystem.runIf
import be.pellatix.lfvp.profile.domain.SelectedProfile

import java.util.Calendar

import timber.log.Timber

// This part of the LoginNudge file holds the up/down selector composable,
// the wrong-code dialog composable and the calculation of a selected date.
@Composable
fun UpDownSelector(
    selectedIndex: Int,
    items: List<String>,
    onSelected: (Int) -> Unit,
    modifier: Modifier,
    hasFocusBorder: Boolean,
    interactionSource: MutableInteractionSource,
) {
    val styleDictionary: StyleDictionary = lfvpStyleDictionary
    // The border follows focus events emitted on the caller's interactionSource. Nothing here
    // makes this composable focusable by itself.
    val isFocused = interactionSource.collectIsFocusedAsState()

    Box(
        modifier =
            Modifier
                .then(modifier),
    ) {
        val cornerRadius = RoundedCornerShape(styleDictionary.inputDefaultBorderRadius.dp)
        val isTouchExplorationEnabled = rememberIsTouchExplorationEnabled().value

        if (hasFocusBorder) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(cornerRadius)
                    .runIf(!isTouchExplorationEnabled) {
                        // The background, and the focus border while focused, are drawn only
                        // without touch exploration. With it on, the 48dp box stays transparent.
                        background(styleDictionary.inputNormalBackgroundColor.color, RectangleShape)
                            .runIf(isFocused.value) {
                                border(
                                    width = styleDictionary.inputDefaultBorderWidth,
                                    color = styleDictionary.inputFocusBorderColor.color,
                                    shape = cornerRadius,
                                )
                            }
                    },
            )
        }

        // Display the animated content, showing the up and down icons
        val localDensity = LocalDensity.current
        // The target is the pair of list and index, so replacing the list also animates. Direction
        // comes only from comparing the indices. Wrapping from the last item to index 0 therefore
        // slides as a decrement.
        AnimatedContent(
            targetState = items to selectedIndex,
            transitionSpec = {
                val isIncrementing = with(localDensity) { targetState.second.dp > initialState.second.dp }
                if (isIncrementing) {
                    // A higher index enters from 40dp below and the old value leaves upward. The
                    // else branch mirrors this for a lower index.
                    slideInVertically { with(localDensity) { 40.dp.roundToPx() } } + fadeIn() togetherWith
                        slideOutVertically { with(localDensity) { (-40).dp.roundToPx() } } + fadeOut()
                } else {
                    slideInVertically { with(localDensity) { (-40).dp.roundToPx() } } + fadeIn() togetherWith
                        slideOutVertically { with(localDensity) { 40.dp.roundToPx() } } + fadeOut()
                }.using(
                    SizeTransform(clip = true),
                )
            },
        ) { (items, indx) ->
            Column(
                modifier = Modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    val indexTextStyle = TextStyle(
                        fontFamily = FontFamily(Font(R.font.lfvpicons)),
                        fontWeight = FontWeight.Normal,
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center,
                        color = LocalLfvpColors.current.LfvpColorNeutral0,
                    )

                    if (!isTouchExplorationEnabled) {
                        // The arrow boxes appear only without touch exploration. With a screen
                        // reader running, only the value text and its content description remain.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(48.dp),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    modifier =
                                        Modifier.semantics { contentDescription = "Up Arrow" },
                                    text = "",
                                    style = indexTextStyle,
                                    textAlign = TextAlign.Center,
                                )
                            },
                        )
                    }

                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 10.dp, bottom = 10.dp)
                            .semantics { contentDescription = items[indx] },
                        text = items[indx],
                        fontFamily = LocalFontFamily.current,
                        fontWeight = styleDictionary.fontWeight.semibold,
                        fontSize = 34.sp,
                        textAlign = TextAlign.Center,
                        color = LocalLfvpColors.current.LfvpColorNeutral0,
                    )

                    if (!isTouchExplorationEnabled) {
                        // Tapping this lower box steps to the next index and wraps from the last
                        // item back to the first. It uses the selectedIndex parameter, not the
                        // animated indx. Passing null for interactionSource and indication shows
                        // no ripple.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(48.dp)
                                    .clickable(
                                        onClick = {
                                            val newIndex = (selectedIndex + 1) % items.size
                                            onSelected(newIndex)
                                        },
                                        interactionSource = null,
                                        indication = null,
                                    ),
                            contentAlignment = Alignment.Center,
                            content = {
                                Text(
                                    modifier =
                                        Modifier.semantics { contentDescription = "Down Arrow" },
                                    text = "",
                                    style = indexTextStyle,
                                    textAlign = TextAlign.Center,
                                )
                            },
                        )
                    }
                },
            )
        }
    }
}

@Composable
fun WrongCodeDialog(
    selectedProfile: SelectedProfile,
    onSelectWrongPIN: (event: ProfilesEvent) -> Unit,
    onClose: () -> Unit,
) =
    profileResourceProvider.wrongCodeDialog.run {
        val body = stringResource(R.string.kids_switch_wrong_answer)
        val tryAgain = stringResource(R.string.try_again)
        val stay = stringResource(R.string.kid_switch_adult_popup_stay)
        DarkModalDialog(
            imageId = null,
            modifier = Modifier,
        ) {
            liner(body)
            // stay in kids mode
            actionPrimary(stay) {
                onClose()
            }
            // try again, enter new pin
            actionTertiary(tryAgain) {
                // Retrying sends the PIN-screen event for the same profile, so the PIN can be
                // entered again.
                onSelectWrongPIN(
                    ProfilesEvent.AuthenticationProfileOptionPINScreenShown(
                        selectedProfile = selectedProfile,
                    ),
                )
            }
        }
    }

/**
 * Builds a Calendar from a day, a zero-based month and a year. Returns the first InvalidDateReason
 * for a missing field, an impossible date or a date not before minimumDate.
 */
fun calculateSelectedDate(
    dayOfMonth: Int?,
    monthOfYear: Int?,
    year: Int?,
    minimumDate: Calendar,
): Either<InvalidDateReason, Calendar> {
    // Only failures are logged, at debug level, with the raw inputs and the reason.
    return either {
        // The checks run in this order and raise stops at the first one. With every field null,
        // the result is DAY_EMPTY.
        if (dayOfMonth == null) {
            raise(InvalidDateReason.DAY_EMPTY)
        }
        if (monthOfYear == null) {
            raise(InvalidDateReason.MONTH_EMPTY)
        }
        if (year == null) {
            raise(InvalidDateReason.YEAR_EMPTY)
        }
        Calendar.getInstance().apply {
            // Without this, set(2021, 1, 30) would roll over to 2 March instead of failing.
            // Calendar months are zero-based, so monthOfYear 1 means February. set(year, month,
            // day) keeps the current time of day from getInstance(), and that time takes part in
            // the comparison below.
            isLenient = false
            set(year, monthOfYear, dayOfMonth)
        }.also { cal ->
            // A non-lenient calendar throws on reading the time when the fields form no valid date
            Either.catch { cal.time }
                .mapLeft { InvalidDateReason.INVALID_DAY_OF_MONTH }
                .bind()
        }
            .also {
                // The date must fall strictly before minimumDate. Calendar compares by time in
                // milliseconds, so a date equal to minimumDate is also rejected as
                // DATE_AFTER_MINIMUM_AGE.
                ensure(it < minimumDate) {
                    InvalidDateReason.DATE_AFTER_MINIMUM_AGE
                }
            }
    }.onLeft { Timber.d("$dayOfMonth - $monthOfYear - $year -> $it") }
}
