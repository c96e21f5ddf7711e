/*
 * Draws a colour gradient across the top of a RecyclerView and pushes the first row of items down
 * by a themed offset. The offset, span count, scroll mode and gradient height come from theme
 * attributes, each read lazily once. On each frame, onDrawOver measures how far the first adapter
 * item has scrolled. It turns that distance into a fraction of the gradient height and blends the
 * generator's colours by it. getItemOffsets also resets the fallback scroll value used when the
 * first item has no view.
 */
package be.pellatix.lfvp.uicomponents.topgradient;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import be.garnolin.streamz.R;

import kotlin.SynchronizedLazyImpl;
import kotlin.ranges.RangesKt;

public final class TopGradientDecorator extends RecyclerView.ItemDecoration {

	/**
	 * Supplies the ArgbEvaluator, two pairs of start and end colours, and a lazily computed
	 * gradient end position, all read on every draw.
	 */
	public final StaggeredGridLayoutManager.Span linearGradientGenerator;

	public final SynchronizedLazyImpl firstItemOffset$delegate;

	public final SynchronizedLazyImpl firstItemSpanCount$delegate;

	public final SynchronizedLazyImpl immediateScrollEnabled$delegate;

	public final SynchronizedLazyImpl gradientHeight$delegate;

	public final int shadowThreshold;

	/**
	 * Stays 0 until getItemOffsets first runs. onDrawOver uses it as the scroll distance when
	 * adapter position 0 has no view holder, which gives the fully blended colours once the list
	 * has scrolled past it.
	 */
	public int defaultScrollY;

	public TopGradientDecorator(Context context, StaggeredGridLayoutManager.Span linearGradientGenerator) {
        this.linearGradientGenerator = linearGradientGenerator;
        // -1 is the default when the theme lacks the attribute, and it turns off the first-row
        // offset in getItemOffsets.
        firstItemOffset$delegate = new SynchronizedLazyImpl(() -> RangesKt.getAttributePixelSizeValue(context, R.attr.topGradientFirstItemOffset, -1));
        firstItemSpanCount$delegate = new SynchronizedLazyImpl(() -> {
            final var typedValue = new TypedValue();
            final var atts = new int[]{R.attr.topGradientFirstSpanCount};
            final var typedArray = context.obtainStyledAttributes(typedValue.data, atts);
            final var amount = typedArray.getInt(0, 1);
            typedArray.recycle();
            return amount;
        });
        immediateScrollEnabled$delegate = new SynchronizedLazyImpl(() -> {
            final var typedValue = new TypedValue();
            final var atts = new int[]{R.attr.topGradientImmediateScrollEnabled};
            final var typedArray = context.obtainStyledAttributes(typedValue.data, atts);
            final var enabled = typedArray.getBoolean(0, false);
            typedArray.recycle();
            return enabled;
        });
        gradientHeight$delegate = new SynchronizedLazyImpl(() -> {
            return RangesKt.getAttributePixelSizeValue(context, R.attr.topGradientHeight, context.getResources().getDimensionPixelSize(R.dimen.toolbar_top_gradient_height));
        });
        // Reading the value here forces the gradient height lazy at construction, so the blend
        // fraction spans exactly the gradient's height.
        shadowThreshold = ((Number) gradientHeight$delegate.getValue()).intValue();
    }

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each getClass call throws NullPointerException on a null argument.
        outRect.getClass();
        view.getClass();
        parent.getClass();
        state.getClass();
        defaultScrollY = shadowThreshold;
        // Items whose adapter position is below the span count get the offset. With span count 2,
        // positions 0 and 1 are pushed down. A view without a position reports -1 and is pushed
        // down as well.
        if (((Number)firstItemOffset$delegate.getValue()).intValue() != -1 && parent.getChildAdapterPosition(view) < ((Number)firstItemSpanCount$delegate.getValue()).intValue()) {
            outRect.top += ((Number)firstItemOffset$delegate.getValue()).intValue();
        }
    }

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.getClass();
        state.getClass();
        onDrawOver(canvas, parent);
        RecyclerView.ViewHolder viewHolderForAdapterPosition = parent.findViewHolderForAdapterPosition(0);
        View view = viewHolderForAdapterPosition != null ? viewHolderForAdapterPosition.itemView : null;
        Integer num = null;
        if (((Boolean)immediateScrollEnabled$delegate.getValue()).booleanValue()){
            if (view != null) {
                int top = view.getTop();
                // ~top equals -top - 1. With offset 40 and top 30, the distance is 40 - 31 = 9.
                num = Integer.valueOf(((Number)firstItemOffset$delegate.getValue()).intValue() + (~top));
            }
        } else if (view != null) {
            // A first item scrolled to top -100 gives 99, and one resting at top 0 gives -1, which
            // is clamped to 0 below.
            num = ~view.getTop();
        }
        int max = Math.max(num != null ? num.intValue() : defaultScrollY, 0);
        int min = Math.min(max, shadowThreshold);
        // The distance is clamped to [0, shadowThreshold]. With a threshold of 120 and a distance
        // of 99, f is 0.825. Any distance of 120 or more gives 1.
        float f = min / (float) shadowThreshold;

        // Blend the gradient colours by how far the list has scrolled towards the threshold.
        ArgbEvaluator evaluator = (ArgbEvaluator) linearGradientGenerator.this$0;
        Object topColorValue = evaluator.evaluate(f, linearGradientGenerator.mCachedStart, linearGradientGenerator.mDeletedSize);
        topColorValue.getClass();
        int topColor = (Integer) topColorValue;
        Object middleColorValue = evaluator.evaluate(f, linearGradientGenerator.mCachedEnd, linearGradientGenerator.mIndex);
        middleColorValue.getClass();
        // The last stop is 0, a fully transparent colour, so the gradient fades out toward its
        // end.
        int[] colors = {topColor, (Integer) middleColorValue, 0};
        float gradientEnd = ((Number) ((SynchronizedLazyImpl) linearGradientGenerator.mViews).getValue()).intValue();
        float[] positions = {0.0F, 0.5F, 1.0F};
        // CLAMP keeps the transparent end colour below gradientEnd when the drawn rectangle is
        // taller than the gradient.
        LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, gradientEnd, colors, positions, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setShader(gradient);
        canvas.drawRect(0.0F, 0.0F, parent.getWidth(), ((Number)gradientHeight$delegate.getValue()).intValue(), paint);
    }
}
