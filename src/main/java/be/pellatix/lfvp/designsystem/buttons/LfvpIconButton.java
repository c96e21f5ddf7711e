/*
 * Abstract Compose-backed view whose state type is Icon. When built from XML, it reads an icon
 * resource reference from the Button styleable. When one is set, it binds that reference as an
 * Icon before the constructor returns. Subclasses provide the rendering of that state.
 */
package be.pellatix.lfvp.designsystem.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import be.pellatix.lfvp.designsystem.LfvpStateComposeView;
import be.pellatix.lfvp.designsystem.R;

public abstract class LfvpIconButton extends LfvpStateComposeView<LfvpIconButton.Icon> {
	public LfvpIconButton(Context context, AttributeSet attrs) {
		// Passes 0 as defStyleAttr, so no theme-level default style is consulted when reading
		// attributes.
		this(context, attrs, 0);
	}

	public LfvpIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setFocusable(true);
		// Passing 0 as defStyleRes means only the XML attributes, the defStyleAttr style and the
		// theme supply values.
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Button, defStyleAttr, 0);
		// Reads index 0 of R.styleable.Button, falling back to -1 when absent.
		int resourceId = attributes.getResourceId(0, -1);
		// -1 means no icon attribute was set
		Integer iconResId = Integer.valueOf(resourceId);
		// getResourceId returns the -1 default when the attribute is missing, and that case skips
		// bind entirely.
		if (resourceId == -1) {
			iconResId = null;
		}
		if (iconResId != null) {
			bind(new Icon(iconResId.intValue()));
		}
		// Recycling returns the TypedArray to its pool, so it must come after the last read from
		// attributes.
		attributes.recycle();
	}

	public static final class Icon {
		public final int resId;

		public Icon(int resId) {
			this.resId = resId;
		}

		@Override
		public final boolean equals(Object other) {
			// A null or foreign argument fails the instanceof test and yields false, so no
			// separate null check is needed.
			if (other instanceof Icon) {
				return this.resId == ((Icon) other).resId;
			}
			return false;
		}

		@Override
		public final int hashCode() {
			return Integer.hashCode(this.resId);
		}

		@Override
		public final String toString() {
			return "Icon(resId=" + this.resId + ")";
		}
	}
}
