/*
 * A compose-backed view that draws the coming-soon section state with the ComingSoon composable,
 * adding top and start padding.
 */
package be.pellatix.lfvp.details.presentation.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import be.pellatix.lfvp.designsystem.LfvpStateComposeView
import be.pellatix.lfvp.designsystem.resolve
import be.pellatix.lfvp.details.presentation.viewstate.SectionViewState
import kotlin.reflect.ComingSoon

public class Parent(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : LfvpStateComposeView<SectionViewState.ComingSoon>(context, attrs, defStyleAttrs) {

    @Composable
    override fun Content(state: SectionViewState.ComingSoon, modifier: Modifier) {
        ComingSoon(
            state,
            modifier
                .padding(top = resolve(62::dp, 82::dp, null, 16::dp))
                .padding(start = resolve(0::dp, null, null, 100::dp)),
        )
    }
}
