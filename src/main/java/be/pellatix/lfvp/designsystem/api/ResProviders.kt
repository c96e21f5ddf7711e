package be.pellatix.lfvp.designsystem.api

import androidx.annotation.StringRes

/**
 * An icon button's icon and the label read out for it.
 */
data class IconButtonRes(
    @StringRes
    val contentDescription: Int,
    val icon: DrawableIcon,
)

/**
 * The icon of the edit toggle.
 */
data class EditButtonResProvider(
    val icon: DrawableIcon,
)

// The resources of these components are read where they are drawn; the brand only supplies an
// instance, so each one is a plain marker type.

class ExternalTvQrCodeResProvider

class CurrentAccountResProvider

class DownloadResProvider

class TopNavigationResProvider

class MathDialogResProvider

class PushSettingsRedirectionDialogResProvider

class ExpandableResProvider

class LogOffDialogResProvider
