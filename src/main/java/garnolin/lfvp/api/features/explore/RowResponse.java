package garnolin.lfvp.api.features.explore;

import kotlinx.serialization.Serializable;

/**
 * Decoded through RowResponseSerializer, which picks the concrete row from the JSON "type" field.
 */
@Serializable(with = RowResponseSerializer.class)
public interface RowResponse {
    RowResponse$Companion Companion_2 = RowResponse$Companion.$$INSTANCE;
}
