package be.pellatix.lfvp.storefront.presentation.mapper;

import be.pellatix.lfvp.designsystem.Text;
import be.pellatix.lfvp.storefront.presentation.domain.ComingSoonLabel;
import be.pellatix.streamz.features.storefront.StreamzStorefrontResourceProvider;

public final class ComingSoonLabelMapperKt$$ExternalSyntheticLambda0 {
    // Selects which mapping variant this instance performs
    public final int classId;

    public ComingSoonLabelMapperKt$$ExternalSyntheticLambda0(int i) {
        this.classId = i;
    }

    /**
     * With classId 0, a non-null str becomes the label and null falls back to the coming-soon
     * resource. Any other classId always uses the resource and ignores str.
     */
    public final ComingSoonLabel map(String str, String str2) {
        switch (classId) {
            case 0:
                StreamzStorefrontResourceProvider streamzStorefrontResourceProvider = StreamzStorefrontResourceProvider.INSTANCE;
                // Throws NullPointerException when str2 is null, before any label is built.
                str2.getClass();
                return new ComingSoonLabel(str != null ? new Text.Str(str) : new Text.StrRes(StreamzStorefrontResourceProvider.comingSoonFromLabel), str2);
            default:
                StreamzStorefrontResourceProvider streamzStorefrontResourceProvider2 = StreamzStorefrontResourceProvider.INSTANCE;
                str2.getClass();
                return new ComingSoonLabel(new Text.StrRes(StreamzStorefrontResourceProvider.comingSoonFromLabel), str2);
        }
    }
}
