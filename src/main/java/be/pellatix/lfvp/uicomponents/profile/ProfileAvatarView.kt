/*
 * Inflates profile_avatar_view into itself and builds a ProfileAvatarViewBinding by hand from
 * three required children: a name label, an AvatarImageView and a letter label. The lookups are
 * nested so each runs only when the previous one found its view. missingId always holds the id
 * currently being sought, so the thrown error names the first absent view.
 */
package be.pellatix.lfvp.uicomponents.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import be.garnolin.streamz.R

import databinding.ProfileAvatarViewBinding

class ProfileAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned once in init; construction throws rather than leave it unset.
     */
    val binding: ProfileAvatarViewBinding

    init {
        // Inflating with this as root attaches the layout's children to this view, which is where
        // the lookups below search.
        LayoutInflater.from(context).inflate(R.layout.profile_avatar_view, this)
        binding = run {
            // Id of the view that is looked up; reported if it is missing
            var missingId = R.id.name_text_view
            val nameTextView = ViewBindings.findChildViewById<TextView>(this, R.id.name_text_view)
            if (nameTextView != null) {
                missingId = R.id.profile_avatar_image_view
                val avatarImageView =
                    ViewBindings.findChildViewById<AvatarImageView>(this, R.id.profile_avatar_image_view)
                if (avatarImageView != null) {
                    missingId = R.id.profile_avatar_letter_text_view
                    val letterTextView =
                        ViewBindings.findChildViewById<TextView>(this, R.id.profile_avatar_letter_text_view)
                    if (letterTextView != null) {
                        return@run ProfileAvatarViewBinding(this, nameTextView, avatarImageView, letterTextView)
                    }
                }
            }
            // Reached only when a lookup returned null. For example, if the image view is absent,
            // missingId is still profile_avatar_image_view and that resource name is reported.
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
