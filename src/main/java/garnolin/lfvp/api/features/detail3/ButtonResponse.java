package garnolin.lfvp.api.features.detail3;

import kotlinx.serialization.Serializable;

/**
 * The concrete subtype is chosen from the JSON "type" field by ButtonResponseSerializer.
 */
@Serializable(with = ButtonResponseSerializer.class)
public interface ButtonResponse {
    ButtonResponse$Companion Companion = ButtonResponse$Companion.$$INSTANCE;
}
