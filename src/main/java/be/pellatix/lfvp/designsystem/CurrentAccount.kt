/*
 * Shows the signed-in account as a row: a rounded accent bar, a gap, then a column with a login
 * title above the account string. Its colours and text styles come from the style dictionary of
 * the current form factor.
 */
package be.pellatix.lfvp.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R

@Composable
fun CurrentAccount(
    account: String,
    modifier: Modifier = Modifier
) {
    val dictionary: StyleDictionary = getLfvpStyleDictionary()
    val currentAccount = LocalDesignSystemResProvider.current.currentAccount
    // IntrinsicSize.Min gives the row a definite height, which the bar and column fill with
    // fillMaxHeight, so the bar always matches the text. The bar is 4dp wide on compact, medium
    // and expanded, because both fall back to compact, and 6dp on TV.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        // Accent bar to the left of the account details
        Box(
            Modifier
                .width(resolve({ 4.dp }, null, null, { 6.dp }))
                .fillMaxHeight()
                .clip(RoundedCornerShape(4.dp))
                .background(dictionary.baseColorUiDark4.color, RectangleShape)
        )
        Gap(8.dp)
        // semantics(true) merges the descendants, so a screen reader announces the title and the
        // account as one element.
        Column(
            modifier = Modifier.fillMaxHeight().semantics(true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.subscription_management_login_title),
                style = dictionary.baseTypographyTextRegularSmall
            )
            Text(
                text = account,
                style = dictionary.baseTypographyTextBoldSmall
            )
        }
    }
}

