package be.pellatix.lfvp.details.presentation.viewstate

import androidx.annotation.StringRes
import be.pellatix.lfvp.uicomponents.metadatatext.MetaDataText

/**
 * What an episode row shows. episodeThumbnailContentDescriptionLabel is a format string that takes
 * the title.
 */
data class EpisodeViewState(
    val assetId: String,
    val title: String,
    val description: String?,
    val thumbnailImageUrl: String?,
    val thumbnailOverlayImageUrl: String?,
    @StringRes val episodeThumbnailContentDescriptionLabel: Int?,
    val viewingProgression: Float,
    val isProgressVisible: Boolean,
    val metaData: List<MetaDataText>,
    val showPlayButton: Boolean,
    val readMoreEnabled: Boolean,
    val readMoreExpanded: Boolean,
    @StringRes val readMoreLabelRes: Int,
    @StringRes val readLessLabelRes: Int,
    val downloadEnabled: Boolean,
)
