/*
 * Lays out the settings screens as lazy lists of keyed sections built by LazyListScope helpers.
 * The mobile and TV composables differ only in which sections they add. No toggle changes state
 * here: each one passes the requested new value to its callback, and the resulting view state
 * comes back in through the parameters.
 */
package be.pellatix.lfvp.settings.presentation.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import be.garnolin.streamz.R
import be.pellatix.lfvp.designsystem.color
import be.pellatix.lfvp.designsystem.lfvpStyleDictionary
import be.pellatix.lfvp.settings.presentation.SettingsViewState

/**
 * The phone and tablet settings list under the toolbar: notifications (once the push state is
 * known), downloads, playback and the about-app section.
 */
@Composable
fun MobileSettingsContent(
    horizontalPadding: Dp,
    modifier: Modifier,
    viewState: SettingsViewState.Mobile,
    onPushNotificationsCheckChanged: (Boolean) -> Unit,
    onDownloadsCheckedChange: (Boolean) -> Unit,
    onTrailerSoundCheckedChange: (Boolean) -> Unit,
    onPushCategoryCheckChanged: (String, String, Boolean) -> Unit,
    onDevelopmentOptionsRequested: () -> Unit,
) {
    // The top padding puts the first section below the toolbar, which is drawn over the list, and
    // 8 dp stays free below the last section.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = horizontalPadding, top = TOOLBAR_HEIGHT, end = horizontalPadding, bottom = 8.dp),
    ) {
        // Sections whose state is null are left out; push is null when the view model has no push
        // interactor.
        viewState.push?.let { pushSettingsItem(it, onPushNotificationsCheckChanged) }
        viewState.downloads?.let { downloadsSettingsItem(it, onDownloadsCheckedChange) }
        playbackSettingsItem(viewState.playback, onTrailerSoundCheckedChange)
        aboutAppSettingsItems(viewState.aboutAppItems, onDevelopmentOptionsRequested)
    }
}

/**
 * The TV settings list under the toolbar: playback and the about-app section only.
 */
@Composable
fun TvSettingsContent(
    viewState: SettingsViewState.Tv,
    onBackButtonClicked: () -> Unit,
    modifier: Modifier,
    horizontalPadding: Dp,
    onTrailerSoundCheckedChange: (Boolean) -> Unit,
    onDevelopmentOptionsRequested: () -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = horizontalPadding, top = TOOLBAR_HEIGHT, end = horizontalPadding, bottom = 8.dp),
    ) {
        // TV lists have no notifications or downloads sections.
        playbackSettingsItem(viewState.playback, onTrailerSoundCheckedChange)
        aboutAppSettingsItems(viewState.aboutAppItems, onDevelopmentOptionsRequested)
    }
}

// The list starts below the toolbar's title row and gradient, which are 72 dp high.
private val TOOLBAR_HEIGHT = 72.dp

private fun LazyListScope.pushSettingsItem(push: SettingsViewState.Mobile.Push, onCheckedChange: (Boolean) -> Unit) {
    // Fixed keys keep each section's identity across recompositions, so animateItem can animate a
    // section that appears later, such as push once its state is known.
    item(key = "push") {
        SectionTitle(R.string.notifications)
        // The click passes the negation of the checked value, which is the requested new state: a
        // checked toggle reports false.
        SettingsToggle(
            SettingsSwitchViewState(stringResource(R.string.push_notifications), null, push.enabled),
            { onCheckedChange(!it.isChecked) },
            Modifier.animateItem(),
        )
    }
}

private fun LazyListScope.downloadsSettingsItem(downloads: SettingsViewState.Mobile.Downloads, onCheckedChange: (Boolean) -> Unit) {
    item(key = "downloads") {
        SectionTitle(R.string.downloads)
        SettingsToggle(
            SettingsSwitchViewState(
                stringResource(R.string.settings_wifi_downloads_activate),
                stringResource(R.string.settings_wifi_downloads_description),
                downloads.downloadsOnWifiOnly,
            ),
            { onCheckedChange(!it.isChecked) },
            Modifier.animateItem(),
        )
    }
}

private fun LazyListScope.playbackSettingsItem(playback: SettingsViewState.Playback, onCheckedChange: (Boolean) -> Unit) {
    item(key = "playback") {
        SectionTitle(R.string.settings_playback_title)
        // Negates the value from the view state, not from the click argument; both give the same
        // result while the toggle shows the current state.
        SettingsToggle(
            SettingsSwitchViewState(
                stringResource(R.string.settings_playback_enabletrailersound_title),
                stringResource(R.string.settings_playback_enabletrailersound_subtitle),
                playback.trailerSoundEnabled,
            ),
            { onCheckedChange(!playback.trailerSoundEnabled) },
            Modifier.animateItem(),
        )
    }
}

/**
 * The about-app rows (label and value). Tapping them several times in a row asks for the
 * development options.
 */
private fun LazyListScope.aboutAppSettingsItems(
    aboutAppItems: List<SettingsViewState.AboutAppItem>,
    onDevelopmentOptionsRequested: () -> Unit,
) {
    // An empty list adds nothing, not even the section title.
    if (aboutAppItems.isEmpty()) return
    item(key = "about") { SectionTitle(R.string.settings_about) }
    // Items are keyed by their title resource id; lazy list keys must be unique, so two items with
    // the same title would fail.
    items(aboutAppItems, key = { it.title }) { aboutAppItem ->
        Row(
            Modifier
                .animateItem()
                .fillMaxWidth()
                .multiClickable(onDevelopmentOptionsRequested)
                .padding(vertical = 8.dp),
        ) {
            // The label takes all remaining width, which pushes the value to the row's end.
            Text(
                text = stringResource(aboutAppItem.title),
                modifier = Modifier.weight(1f),
                style = lfvpStyleDictionary.baseTypographyTextBoldMedium,
            )
            Text(
                text = aboutAppItem.value,
                color = lfvpStyleDictionary.baseColorTextSubtle.color,
                style = lfvpStyleDictionary.baseTypographyTextRegularSmall,
            )
        }
    }
}
