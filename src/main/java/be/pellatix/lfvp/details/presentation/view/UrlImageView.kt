package be.pellatix.lfvp.details.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The details header's image view.
 */
class UrlImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
