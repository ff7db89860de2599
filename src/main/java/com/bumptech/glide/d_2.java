package com.bumptech.glide;

import android.util.Log;
import android.util.Pair;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class d_2 {
    private d_2() {
    }

    public static String h(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass).getCanonicalName();
    }

    public static <E extends Enum<E>> EnumEntries<E> f(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    /**
     * The ads SDK's statistics ping: action with its key/value pairs for reporter and params. No
     * ad service runs here, so the ping only goes to the log.
     */
    public static void u(Object reporter, Object params, String action, Pair<?, ?>... pairs) {
        StringBuilder line = new StringBuilder(action);
        for (Pair<?, ?> pair : pairs) {
            line.append(' ').append(pair.first).append('=').append(pair.second);
        }
        Log.d("AdStats", line.toString());
    }
}
