/*
 * Draws a nudge block the full width of its parent: a title chosen by the caller from a string
 * resource, an 8 dp gap, then a fixed description.
 */
package be.pellatix.lfvp.designsystem

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R

@Composable
fun NudgeLink(
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleRes),
            style = lfvpStyleDictionary.baseTypographyTitleLevel10,
        )
        Gap(8.dp)
        // Unlike the title, the description is not a parameter, so every nudge shows this same
        // text under its own title.
        Text(
            text = stringResource(R.string.android_subscription_management_nudge_description),
            style = lfvpStyleDictionary.baseTypographyTextRegularXSmall,
        )
    }
}
