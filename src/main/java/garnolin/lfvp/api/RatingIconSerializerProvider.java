/*
 * Provides values on demand through a single Function0 whose invoke result is chosen by a number
 * fixed at construction. Most cases return a kotlinx serialization serializer, either a plain one,
 * a list wrapper around an element serializer, or a SafeEnumSerializer. Two cases return something
 * else: a Handler on the main thread, and the current wall-clock time. Because one class serves
 * all the cases, a caller gets a particular value only by passing the right number to the
 * constructor.
 */
package garnolin.lfvp.api;

import android.os.Handler;
import android.os.Looper;

import garnolin.lfvp.api.components.defaultteaser.DefaultTeaserResponse$$serializer;
import garnolin.lfvp.api.components.integrations.home.channel.SwimlaneResponse$$serializer;
import garnolin.lfvp.api.components.integrations.home.channel.TeaserResponse$$serializer;
import garnolin.lfvp.api.components.marketing.FeedbackType;
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseSerializer;
import garnolin.lfvp.api.components.marketing.MarketingOverlayResponseUnknown;
import garnolin.lfvp.api.components.navigation.NavigationTargetResponseUnknown;
import garnolin.lfvp.api.components.upsell.CurrentProductResponse$$serializer;
import garnolin.lfvp.api.components.upsell.NeededProductResponse$$serializer;
import garnolin.lfvp.api.components.userdata.ShowRatingType;
import garnolin.lfvp.api.features.detail3.BadgeIcon;
import garnolin.lfvp.api.features.detail3.BadgeResponse$$serializer;
import garnolin.lfvp.api.features.detail3.ButtonIcon;
import garnolin.lfvp.api.features.detail3.ButtonResponseSerializer;
import garnolin.lfvp.api.features.detail3.ButtonResponseUnknown;
import garnolin.lfvp.api.features.detail3.MetaDataItemResponse$$serializer;
import garnolin.lfvp.api.features.detail3.TrailerResponse$$serializer;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class RatingIconSerializerProvider implements Function0 {
    /**
     * Selects the invoke branch. It is fixed for the life of the instance, so an instance always
     * produces the same kind of value.
     */
    public final int classId;

    public RatingIconSerializerProvider(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 to 28 have their own case. Any other number, including negatives, falls through
        // to the MetaDataItemResponse list serializer in the default branch.
        switch (this.classId) {
            case 0:
                // Six cases build RatingIconSerializer, passing 0, 1, 2, 3, 4 and 5 for cases 0,
                // 4, 8, 14, 17 and 19, so the argument tells those results apart.
                return new RatingIconSerializer(0);
            case 1:
                // Builds a new Handler on every call, each bound to the main looper, so posted
                // work runs on the main thread whichever thread calls invoke.
                return new Handler(Looper.getMainLooper());
            case 2:
                // The clock is read when invoke runs, not when the provider is built, so repeated
                // calls return increasing timestamps as a boxed Long.
                return Long.valueOf(System.currentTimeMillis());
            case 3:
                return NotFoundResponse$Cause.Companion.serializer();
            case 4:
                return new RatingIconSerializer(1);
            case 5:
                // ArrayListSerializer adapts an element serializer to a list of those elements;
                // cases 5, 6, 11 to 13, 16 and 21 to 27 use it this way.
                return new ArrayListSerializer(SwimlaneResponse$$serializer.INSTANCE);
            case 6:
                return new ArrayListSerializer(TeaserResponse$$serializer.INSTANCE);
            case 7:
                return FeedbackType.Companion.serializer();
            case 8:
                return new RatingIconSerializer(2);
            case 9:
                // The string is the fully qualified name of the class whose instance is passed
                // next. Cases 10 and 20 follow the same pattern, each with no annotations.
                return new SafeEnumSerializer("garnolin.lfvp.api.components.marketing.MarketingOverlayResponseUnknown", MarketingOverlayResponseUnknown.INSTANCE, new Annotation[0]);
            case 10:
                return new SafeEnumSerializer("garnolin.lfvp.api.components.navigation.NavigationTargetResponseUnknown", NavigationTargetResponseUnknown.INSTANCE, new Annotation[0]);
            case 11:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 12:
                return new ArrayListSerializer(CurrentProductResponse$$serializer.INSTANCE);
            case 13:
                return new ArrayListSerializer(NeededProductResponse$$serializer.INSTANCE);
            case 14:
                return new RatingIconSerializer(3);
            case 15:
                return ShowRatingType.Companion.serializer();
            case 16:
                return new ArrayListSerializer(DefaultTeaserResponse$$serializer.INSTANCE);
            case 17:
                return new RatingIconSerializer(4);
            case 18:
                return BadgeIcon.Companion.serializer();
            case 19:
                return new RatingIconSerializer(5);
            case 20:
                return new SafeEnumSerializer("garnolin.lfvp.api.features.detail3.ButtonResponseUnknown", ButtonResponseUnknown.INSTANCE, new Annotation[0]);
            case 21:
                return new ArrayListSerializer(ButtonResponseSerializer.INSTANCE);
            case 22:
                return new ArrayListSerializer(LabelResponse$$serializer.INSTANCE);
            case 23:
                return new ArrayListSerializer(RatingIcon.Companion.serializer());
            case 24:
                return new ArrayListSerializer(BadgeResponse$$serializer.INSTANCE);
            case 25:
                return new ArrayListSerializer(MarketingOverlayResponseSerializer.INSTANCE);
            case 26:
                return new ArrayListSerializer(TrailerResponse$$serializer.INSTANCE);
            case 27:
                // Gives the same kind of result as case 22, so either number yields a
                // LabelResponse list serializer.
                return new ArrayListSerializer(LabelResponse$$serializer.INSTANCE);
            case 28:
                return ButtonIcon.Companion.serializer();
            default:
                return new ArrayListSerializer(MetaDataItemResponse$$serializer.INSTANCE);
        }
    }
}
