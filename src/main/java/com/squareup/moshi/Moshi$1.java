/*
 * Supplies one fixed JsonAdapter to Moshi, and only for unannotated requests for Date; every other
 * request gets null, which Moshi treats as the factory declining.
 */
package com.squareup.moshi;

import com.squareup.moshi.internal.Util;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Set;

public final class Moshi$1 implements JsonAdapter.Factory {
    public final JsonAdapter val$jsonAdapter;

    public Moshi$1(JsonAdapter jsonAdapter) {
        this.val$jsonAdapter = jsonAdapter;
    }

    @Override
    public final JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        // Any qualifier annotation on the request makes this factory decline.
        if (annotations.isEmpty()) {
            Set noAnnotations = Util.NO_ANNOTATIONS;
            // Types.equals compares types by structure, not only by identity.
            if (Types.equals(Date.class, type)) {
                return this.val$jsonAdapter;
            }
        }
        return null;
    }
}
