/*
 * Renders the upsell sheet for a title as a Compose extension on TvodUpsellFragment, reading the
 * fragment's arg, viewModel and context. The argument is remembered once, and the view model's
 * viewState is collected with lifecycle awareness. The state's isLoading and isRawUrlAvailable
 * flags decide whether the spinner shows, whether the rent button is enabled and whether the link
 * appears. Three tap targets all call viewModel.handleTvodUpsell, each with a different argument:
 * null for the subscribe row, the current viewState for the rent button and the url string for the
 * link. Padding changes on TV, read from the R.bool.is_tv resource.
 */
package be.pellatix.lfvp.details.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.*
import be.pellatix.lfvp.details.presentation.composable.ProvideDetailsResourceProvider

/**
 * Declared as an extension on the fragment so the body can use its arg, viewModel and context
 * directly; it therefore needs a TvodUpsellFragment receiver, which onCreateView supplies.
 */
@Composable
internal fun TvodUpsellFragment.TvodUpsellContent() {
    LfvpProviders {
        // Shadows the fragment's arg getter with a value taken on first composition, so later
        // recompositions reuse it instead of reading the arguments Bundle again; if the getter
        // throws, it does so here on first composition.
        val arg = remember { arg }
        // Collected only while the lifecycle is at least STARTED, the default of
        // collectAsStateWithLifecycle; each new state recomposes the parts below that read it,
        // notably the spinner, the button and the link.
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        ProvideDetailsResourceProvider(context.resourceProvider) {
            // Opens the dimensions object as a receiver so its members can be referenced
            // unqualified in the layout below.
            with(LfvpPlayerTheme.dimensions) {
                // Full-screen backdrop that fades from transparent at the top to black at the
                // bottom, with its content pinned to the bottom centre.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    Color.Black
                                )
                            )
                        ),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // Remembered so the scroll position survives recomposition; it is attached to
                    // the sheet column's verticalScroll.
                    val scrollState = rememberScrollState()
                    // Shared by the title and description texts so both keep the same inset: lg on
                    // the sides and bottom, and the smaller sm_12 on top.
                    val bodyPadding = PaddingValues(
                        start = spacing.lg,
                        end = spacing.lg,
                        bottom = spacing.lg,
                        top = spacing.sm_12
                    )
                    // Same resource flag the fragment checks in onCreateView, so the TV padding
                    // here goes with the focus-blocking view used there.
                    val isTv = LocalContext.current.resources.getBoolean(R.bool.is_tv)
                    // On TV there is no vertical padding and the side padding comes from
                    // howMuchSpaceDoWeHave(); elsewhere it is md_16 vertical and sm horizontal.
                    // widthIn follows padding in the chain, so the maximum width caps the content
                    // inside the padding, not the padded box.
                    BoxWithConstraints(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical =
                                    if (isTv) spacing.zero
                                    else spacing.md_16,
                                horizontal =
                                    if (isTv) howMuchSpaceDoWeHave()
                                    else spacing.sm
                            )
                            .widthIn(max = HighlightedStyleDictionary.maxAssetDescriptionWidth),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // maxHeight is this inner box's constraint, so the sheet takes the full
                        // height available to it. Because height and background come before
                        // verticalScroll, the sheet's outer size and rounded background stay fixed
                        // while only its content scrolls.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(maxHeight)
                                .background(
                                    color = color.appBackground.base,
                                    shape = radius.lg_full.toShape()
                                )
                                .verticalScroll(scrollState),
                            content = {
                                Gap(spacing.xl_24)

                                Text(
                                    text = context.string { it.transactionalUpsellOfferLabel(arg.title) },
                                    style = typography.heading.md,
                                    color = color.content.base,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            bodyPadding
                                        )
                                )

                                Gap(spacing.sm_12)

                                Text(
                                    text = context.string { it.transactionalUpsellOfferDescription },
                                    style = typography.body.md,
                                    color = color.content.base,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            bodyPadding
                                        )
                                )

                                Gap(spacing.xl_24, Modifier.weight(1f))

                                val style = icon.lg
                                val iconPadding = dimens.xl

                                Surface(
                                    color = Color.Transparent,
                                    contentColor = color.onSurface.onRoot.content.base,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable(
                                            role = Role.Button,
                                            onClick = { viewModel.handleTvodUpsell(null) }
                                        )
                                        .padding(horizontal = iconPadding)
                                ) {
                                    // The Surface around this row is the whole subscribe tap
                                    // target, with Role.Button, and it calls
                                    // handleTvodUpsell(null). The row is padded vertically by the
                                    // icon size: if sizeInPx is 24, the icon is 24 dp with 24 dp
                                    // above and below it, so the row is at least 72 dp tall.
                                    Row(
                                        horizontalArrangement = Arrangement.spacedBy(spacing.sm_12),
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.padding(vertical = style.sizeInPx.dp)
                                    ) {
                                        // Sized by the same style.sizeInPx value that sets the
                                        // row's vertical padding.
                                        Icon(
                                            icon = PlayerIcons.subscription,
                                            contentDescription = context.string { it.transactionalUpsellSubscribeButton },
                                            modifier = Modifier.size(style.sizeInPx.dp)
                                        )
                                        // weight(1f) gives the label all the width left after both
                                        // icons and the sm_12 gaps, which pushes the chevron to
                                        // the trailing edge.
                                        Text(
                                            text = context.string { it.transactionalUpsellSubscribeButton },
                                            style = typography.heading.xs,
                                            modifier = Modifier.weight(1f)
                                        )
                                        // Only the height is set, chosen through rtl from
                                        // sizing.xl and sizing.lg.
                                        Icon(
                                            icon = PlayerIcons.chevron_small_right,
                                            contentDescription = context.string { it.chevron },
                                            modifier = Modifier.height(rtl(sizing.xl, RTL = sizing.lg))
                                        )
                                    }
                                }

                                Gap(spacing.md_16)

                                Surface(
                                    color = color.onSurface.onRoot.base,
                                    contentColor = contrasts.onSurface.onRoot.content.base,
                                    shape = RoundedCornerShape(topStart = radius.lg_full, topEnd = radius.lg_full),
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // Uses the same iconPadding on the sides as the subscribe row,
                                    // so the rent text, the button and the link line up with it.
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(
                                                horizontal = iconPadding,
                                                vertical = spacing.lg
                                            ),
                                        content = {
                                            AnimatedVisibility(
                                                visible = viewState.isLoading,
                                                enter = fadeIn(),
                                                exit = fadeOut(),
                                                label = "Tvod Loading Spinner"
                                            ) {
                                              // Composed only while viewState.isLoading is true,
                                              // fading in and out. The gap after the spinner sits
                                              // inside this block, so its space collapses together
                                              // with the spinner.
                                              Column(
                                                modifier = Modifier.fillMaxWidth(),
                                                horizontalAlignment = Alignment.CenterHorizontally
                                              ) {
                                                // The two padding modifiers add up, giving xs plus
                                                // md_16 above and md_16 below; sizeIn sets a minimum
                                                // width of half of layouts.maxItemWidth.
                                                CircularProgressIndicator(
                                                    trackColor = contrasts.onSurface.onRoot.content.base,
                                                    strokeWidth = 6.dp,
                                                    modifier = Modifier
                                                        .padding(top = spacing.xs)
                                                        .padding(vertical = spacing.md_16)
                                                        .sizeIn(minWidth = layouts.maxItemWidth / 2)
                                                        .align(Alignment.CenterHorizontally)
                                                )
                                                Gap(spacing.md_16)
                                              }
                                            }

                                            Text(
                                                text = context.string { it.transactionalUpsellRentDescription(arg.title) },
                                                style = typography.heading.xs,
                                                modifier = Modifier.fillMaxWidth()
                                            )
                                            Gap(spacing.md_16)
                                            Button(
                                                enabled = !viewState.isLoading,
                                                onClick = {
                                                    viewModel.handleTvodUpsell(viewState)
                                                },
                                                colors = ButtonDefaults.buttonColors().copy(
                                                    containerColor = color.action.tertiary.base,
                                                    contentColor = color.action.primary.content.base,
                                                    disabledContainerColor = color.action.primary.disabled.base,
                                                    disabledContentColor = color.action.primary.disabled.content.base
                                                ),
                                                modifier = Modifier.fillMaxWidth()
                                            ) {
                                                // The enclosing button passes the current viewState
                                                // to handleTvodUpsell and is disabled while
                                                // isLoading, so it cannot fire again during a
                                                // pending load. Its label is rebuilt from arg and
                                                // viewState on each new state.
                                                buttonLabel(
                                                    arg = arg,
                                                    viewState = viewState
                                                )
                                            }

                                            arg.url
                                                .takeIf { viewState.isRawUrlAvailable }
                                                ?.let {
                                                    // Reached only when viewState.isRawUrlAvailable is
                                                    // true; otherwise takeIf yields null, the let block
                                                    // is skipped, and neither this gap nor the link is
                                                    // composed.
                                                    Gap(spacing.md_16)
                                                    // clip comes before clickable, so the press
                                                    // indication is cut to radius.sm corners. padding
                                                    // comes after clickable, so the xs side padding is
                                                    // part of the tappable area. A tap passes the url
                                                    // string itself to handleTvodUpsell.
                                                    Text(
                                                        text = buildAnnotatedString {
                                                            // The span covers the whole url. For a 30-character
                                                            // url, start is 0 and end is 30 (exclusive), so
                                                            // every character gets the colour and the underline.
                                                            val linkStyle = AnnotatedString.Range(
                                                                item = SpanStyle(
                                                                    color = color.content.base,
                                                                    textDecoration = TextDecoration.Underline
                                                                ),
                                                                start = 0,
                                                                end = it.length
                                                            )
                                                            // Appended as one AnnotatedString so the span stays
                                                            // attached to the text inside the builder.
                                                            append(AnnotatedString(it, listOf(linkStyle)))
                                                        },
                                                        style = typography.body.sm,
                                                        modifier = Modifier
                                                            .align(Alignment.CenterHorizontally)
                                                            .clip(RoundedCornerShape(radius.sm))
                                                            .clickable(
                                                                role = Role.Button,
                                                                onClick = { viewModel.handleTvodUpsell(it) }
                                                            )
                                                            .padding(horizontal = spacing.xs)
                                                    )
                                                }
                                        }
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
