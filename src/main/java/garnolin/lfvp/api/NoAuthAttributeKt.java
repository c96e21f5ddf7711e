package garnolin.lfvp.api;

import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class NoAuthAttributeKt {
    public static final AttributeKey NoAuthAttributeKey;

    static {
        KClass orCreateKotlinClass = Reflection.factory.getOrCreateKotlinClass(Unit.class);
        KType kType = null;
        // typeOf can throw where full reflection is not available. kType then stays null, and the
        // key is still built from the KClass alone.
        try {
            kType = Reflection.typeOf(Unit.class);
        } catch (Throwable unused) {
        }
        NoAuthAttributeKey = new AttributeKey("NoAuthAttributeKey", new TypeInfo(orCreateKotlinClass, kType));
    }
}
