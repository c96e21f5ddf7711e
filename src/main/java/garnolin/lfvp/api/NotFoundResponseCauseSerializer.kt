package garnolin.lfvp.api

import garnolin.lfvp.api.components.marketing.FeedbackType
import garnolin.lfvp.api.components.userdata.ShowRatingType
import garnolin.lfvp.api.features.detail3.BadgeIcon
import garnolin.lfvp.api.features.detail3.ButtonIcon
import garnolin.lfvp.api.features.detail3.RatingIcon
import garnolin.lfvp.api.features.profile.AllowedProfileType
import garnolin.lfvp.api.features.profile.Gender
import garnolin.lfvp.api.features.storefront.BrandingStyleType
import garnolin.lfvp.api.features.storefront.TeaserStyle
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// classId picks the enum handled by this serializer; any id other than 1..9 means NotFoundResponse.Cause.
public class NotFoundResponseCauseSerializer(classId: Int) : KSerializer<Any> {

    /**
     * Chosen once per instance. The cast is unchecked, so everything below assumes values of the
     * one enum picked by classId.
     */
    private val delegate = when (classId) {
        // Each branch hands the delegate a name, every entry of that enum and its UNKNOWN entry.
        1 -> SafeEnumSerializer("FeedbackType", FeedbackType.entries.toTypedArray(), FeedbackType.UNKNOWN)
        2 -> SafeEnumSerializer("ShowRatingType", ShowRatingType.entries.toTypedArray(), ShowRatingType.UNKNOWN)
        3 -> SafeEnumSerializer("BadgeIcon", BadgeIcon.entries.toTypedArray(), BadgeIcon.UNKNOWN)
        4 -> SafeEnumSerializer("ButtonIcon", ButtonIcon.entries.toTypedArray(), ButtonIcon.UNKNOWN)
        5 -> SafeEnumSerializer("RatingIcon", RatingIcon.entries.toTypedArray(), RatingIcon.UNKNOWN)
        6 -> SafeEnumSerializer("AllowedProfileType", AllowedProfileType.entries.toTypedArray(), AllowedProfileType.UNKNOWN)
        7 -> SafeEnumSerializer("Gender", Gender.entries.toTypedArray(), Gender.UNKNOWN)
        8 -> SafeEnumSerializer("BrandingStyleType", BrandingStyleType.entries.toTypedArray(), BrandingStyleType.UNKNOWN)
        9 -> SafeEnumSerializer("TeaserStyle", TeaserStyle.entries.toTypedArray(), TeaserStyle.UNKNOWN)
        else -> SafeEnumSerializer("NotFoundResponse.Cause", NotFoundResponse.Cause.entries.toTypedArray(), NotFoundResponse.Cause.UNKNOWN)
    } as KSerializer<Any>

    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)

    /**
     * Taken from the delegate, so the descriptor changes with classId.
     */
    override val descriptor: SerialDescriptor = delegate.descriptor

    /**
     * value must be an entry of the enum selected by classId.
     */
    override fun serialize(encoder: Encoder, value: Any) = delegate.serialize(encoder, value)
}
