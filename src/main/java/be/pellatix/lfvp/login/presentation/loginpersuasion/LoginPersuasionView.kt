/*
 * A vertical, horizontally centred layout that inflates the login persuasion content into itself,
 * styled through a theme overlay read from the current theme. While it is being constructed it
 * reads the cancelable flag from its styleable attributes to show or hide the cancel button. The
 * login and cancel buttons call the public TeaserAction properties, which callers assign after
 * construction.
 */
package be.pellatix.lfvp.login.presentation.loginpersuasion

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import be.garnolin.streamz.R
import clicks.ThrottledFirstOnClickListener
import teaser.TeaserAction
import theming.getThemeAttribute

class LoginPersuasionView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(
    ContextThemeWrapper(
        context,
        //styling from theme overlay
        context.getThemeAttribute<Int>(R.attr.loginPersuasionThemeOverlay) { it.resourceId }
    ),
    attrs, R.attr.loginPersuasionStyle
) {

    private val cancelButton: View

    private var cancelable = false

    var loginButtonListener: TeaserAction? = null

    var cancelButtonListener: TeaserAction? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val wrappedContext = ContextThemeWrapper(
            context,
            //styling from theme overlay
            context.getThemeAttribute<Int>(R.attr.loginPersuasionThemeOverlay) { it.resourceId }
        )


        val view: View = LayoutInflater.from(wrappedContext).inflate(
            R.layout.login_persuasion_view,
            this,
            true
        )

        // Must be assigned before setCancelable runs below, since that call changes this button's
        // visibility.
        cancelButton = view.findViewById(R.id.cancel_button)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL


        //Custom attributes
        val attributes: TypedArray = wrappedContext.theme.obtainStyledAttributes(
            attrs,
            R.styleable.LoginPersuasionView,
            R.attr.loginPersuasionStyle,
            0
        )

        // Index 0 is the first attribute of the LoginPersuasionView styleable; when it is absent
        // the cancel button stays hidden.
        setCancelable(attributes.getBoolean(0, false))

        attributes.recycle()

        // The listeners are read at click time, so assigning them after construction still works,
        // and a null listener makes the click do nothing. Login clicks pass through a throttled
        // listener with a 2000 ms interval.
        view.findViewById<View>(R.id.login_button).setOnClickListener(
            ThrottledFirstOnClickListener({ loginButtonListener?.invoke() }, 2000L)
        )

        cancelButton.setOnClickListener {
            cancelButtonListener?.invoke()
        }
    }

    private fun setCancelable(cancelable: Boolean){
        this.cancelable = cancelable

        cancelButton.visibility = if (cancelable) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
