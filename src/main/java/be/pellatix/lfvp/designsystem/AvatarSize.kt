package be.pellatix.lfvp.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The two sizes an avatar is drawn in: small in rows and lists, large as a header. */
enum class AvatarSize(val size: Dp) {
    Small(64.dp),
    Large(96.dp),
}

/** The sizes of the add-profile tile, matching the avatars beside it. */
enum class AddProfileSize(val size: Dp) {
    SMALL(AvatarSize.Small.size),
    LARGE(AvatarSize.Large.size),
}
