/*
 * Shows a kids profile as a teaser tile that fills its box, drawn as a profile avatar plus the
 * profile name. One modifier is built first, with clipping, background colors that follow the
 * interaction state and inner padding, and it is applied to whichever layout FormFactorAware
 * shows. The mobile layout stacks the avatar above the name, centred. The TV layout puts the name
 * on the left and the avatar on the right. The same interactionSource feeds both the background
 * indication and the avatar. onTeaserClicked is passed only to the avatar.
 */
package be.pellatix.lfvp.storefront.presentation.composables.teasers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text

import be.pellatix.lfvp.designsystem.FormFactorAware
import be.pellatix.lfvp.designsystem.StyleDictionary
import be.pellatix.lfvp.designsystem.getColor
import be.pellatix.lfvp.designsystem.indications.ColorInteractionState
import be.pellatix.lfvp.designsystem.indications.backgroundIndication
import be.pellatix.lfvp.storefront.presentation.domain.TeaserViewState.KidsProfile

/**
 * Purpose: TeaserBox for when the teaser should show a kids profile.
 */
@Composable
internal fun BoxScope.ProfileTeaserBox(
    shape: RoundedCornerShape,
    interactionSource: MutableInteractionSource,
    dictionary: StyleDictionary,
    profile: KidsProfile,
    onTeaserClicked: () -> Unit
) {
    // Shared by the mobile column and the TV row layout.
    val modifier = Modifier
        .fillMaxSize()
        .clip(shape)
        .backgroundIndication(
            interactionSource = interactionSource,
            shape = shape,
            indicationInteractionState = ColorInteractionState(
                normalColor = getColor(dictionary.springboardItemNormalBackgroundColor),
                focusColor = getColor(dictionary.springboardItemFocusBackgroundColor),
                pressedColor = getColor(dictionary.springboardItemActiveBackgroundColor),
                hoveredColor = getColor(dictionary.springboardItemHoverBackgroundColor)
            )
        )
        .padding(16.dp)
    // Both layout lambdas get the same modifier, so the clip, the state colors and the 16 dp
    // padding are the same whichever form factor is chosen.
    FormFactorAware(
        mobileContent = {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(
                    dictionary.baseUiSpacingFixedSp5.dp,
                    Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The avatar comes first so it sits above the name on mobile. Passing it the same
                // interactionSource lets interactions recorded there also drive the background
                // colors set above.
                ProfileTeaserAvatar(profile, onTeaserClicked, interactionSource)
                // The name keeps baseColorTextDefault in every interaction state. Only the
                // background changes color.
                Text(
                    text = profile.profileName,
                    style = dictionary.tileTitle,
                    color = getColor(dictionary.baseColorTextDefault)
                )
            }
        },
        tvContent = {
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    dictionary.baseUiSpacingFixedSp5.dp,
                    Alignment.CenterHorizontally
                )
            ) {
                // weight(1f) gives the name all the row width left after the avatar and the sp5
                // gap. This pushes the avatar to the trailing edge, so CenterHorizontally has no
                // spare space to centre.
                Text(
                    modifier = Modifier.weight(1f),
                    text = profile.profileName,
                    style = dictionary.tileTitle,
                    color = getColor(dictionary.baseColorTextDefault)
                )
                // The order is the reverse of mobile, so on TV the avatar ends the row.
                ProfileTeaserAvatar(profile, onTeaserClicked, interactionSource)
            }
        }
    )
}
