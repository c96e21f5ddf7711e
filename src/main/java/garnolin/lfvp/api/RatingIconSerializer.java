package garnolin.lfvp.api;

import garnolin.lfvp.api.components.marketing.FeedbackType;
import garnolin.lfvp.api.components.userdata.ShowRatingType;
import garnolin.lfvp.api.features.detail3.BadgeIcon;
import garnolin.lfvp.api.features.detail3.ButtonIcon;
import garnolin.lfvp.api.features.profile.AllowedProfileType;
import garnolin.lfvp.api.features.profile.Gender;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

/**
 * Fallback-enum serializer selected by classId: 0 RatingIcon, 1 NotFoundResponse$Cause, 2
 * FeedbackType, 3 ShowRatingType, 4 BadgeIcon, 5 ButtonIcon, 6 AllowedProfileType, 7 Gender.
 */
public final class RatingIconSerializer implements KSerializer {
    public final int classId;
    public final SafeEnumSerializer delegate;

    public RatingIconSerializer(int i) {
        this.classId = i;
        // Id 0 has no case of its own and reaches default, which builds the RatingIcon delegate.
        // Ids must stay between 0 and 7 so that the casts in deserialize match this mapping.
        switch (i) {
            case 1:
                NotFoundResponse$Cause notFoundResponse$Cause = NotFoundResponse$Cause.UNKNOWN;
                // Each delegate decodes by exact constant name. Any other name yields the enum's
                // UNKNOWN, so that constant must exist in every enum listed here.
                this.delegate = new SafeEnumSerializer("NotFoundResponse.Cause", NotFoundResponse$Cause.values(), notFoundResponse$Cause);
                return;
            case 2:
                FeedbackType feedbackType = FeedbackType.UNKNOWN;
                this.delegate = new SafeEnumSerializer("FeedbackType", FeedbackType.values(), feedbackType);
                return;
            case 3:
                ShowRatingType showRatingType = ShowRatingType.UNKNOWN;
                this.delegate = new SafeEnumSerializer("ShowRatingType", ShowRatingType.values(), showRatingType);
                return;
            case 4:
                BadgeIcon badgeIcon = BadgeIcon.UNKNOWN;
                this.delegate = new SafeEnumSerializer("BadgeIcon", BadgeIcon.values(), badgeIcon);
                return;
            case 5:
                ButtonIcon buttonIcon = ButtonIcon.UNKNOWN;
                this.delegate = new SafeEnumSerializer("ButtonIcon", ButtonIcon.values(), buttonIcon);
                return;
            case 6:
                AllowedProfileType allowedProfileType = AllowedProfileType.UNKNOWN;
                this.delegate = new SafeEnumSerializer("AllowedProfileType", AllowedProfileType.values(), allowedProfileType);
                return;
            case 7:
                Gender gender = Gender.UNKNOWN;
                this.delegate = new SafeEnumSerializer("Gender", Gender.values(), gender);
                return;
            default:
                RatingIcon ratingIcon = RatingIcon.UNKNOWN;
                this.delegate = new SafeEnumSerializer("RatingIcon", RatingIcon.values(), ratingIcon);
                return;
        }
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        // Every id returns the same primitive descriptor of its delegate. The serial name is the
        // string given in the constructor, for example "ButtonIcon".
        switch (this.classId) {
            case 0:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            case 1:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            case 2:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            case 3:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            case 4:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            case 5:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            case 6:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
            default:
                return (PrimitiveSerialDescriptor) this.delegate.descriptor;
        }
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        // The cast must match the enum the constructor chose for this id. Ids 7 and above are cast
        // to Gender.
        switch (this.classId) {
            case 0:
                return (RatingIcon) this.delegate.deserialize(decoder);
            case 1:
                return (NotFoundResponse$Cause) this.delegate.deserialize(decoder);
            case 2:
                return (FeedbackType) this.delegate.deserialize(decoder);
            case 3:
                return (ShowRatingType) this.delegate.deserialize(decoder);
            case 4:
                return (BadgeIcon) this.delegate.deserialize(decoder);
            case 5:
                return (ButtonIcon) this.delegate.deserialize(decoder);
            case 6:
                return (AllowedProfileType) this.delegate.deserialize(decoder);
            default:
                return (Gender) this.delegate.deserialize(decoder);
        }
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        // A null value throws NullPointerException at getClass before anything is written.
        // Otherwise the delegate writes the constant's name.
        switch (this.classId) {
            case 0:
                RatingIcon ratingIcon = (RatingIcon) obj;
                ratingIcon.getClass();
                this.delegate.serialize(encoder, ratingIcon);
                return;
            case 1:
                NotFoundResponse$Cause value = (NotFoundResponse$Cause) obj;
                value.getClass();
                this.delegate.serialize(encoder, value);
                return;
            case 2:
                FeedbackType value2 = (FeedbackType) obj;
                value2.getClass();
                this.delegate.serialize(encoder, value2);
                return;
            case 3:
                ShowRatingType value3 = (ShowRatingType) obj;
                value3.getClass();
                this.delegate.serialize(encoder, value3);
                return;
            case 4:
                BadgeIcon badgeIcon = (BadgeIcon) obj;
                badgeIcon.getClass();
                this.delegate.serialize(encoder, badgeIcon);
                return;
            case 5:
                ButtonIcon buttonIcon = (ButtonIcon) obj;
                buttonIcon.getClass();
                this.delegate.serialize(encoder, buttonIcon);
                return;
            case 6:
                AllowedProfileType allowedProfileType = (AllowedProfileType) obj;
                allowedProfileType.getClass();
                this.delegate.serialize(encoder, allowedProfileType);
                return;
            default:
                Gender gender = (Gender) obj;
                gender.getClass();
                this.delegate.serialize(encoder, gender);
                return;
        }
    }
}
