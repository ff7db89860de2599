package util;

import android.util.Log;
import android.util.Pair;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Thin static wrappers over library calls: Kotlin class and enum helpers, and the ads SDK's
 * statistics ping.
 */
public final class LibraryShims {
    private LibraryShims() {
    }

    public static String canonicalName(KClass<?> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass).getCanonicalName();
    }

    public static <E extends Enum<E>> EnumEntries<E> enumEntries(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    /**
     * The ads SDK's statistics ping: action with its key/value pairs for reporter and params. No
     * ad service runs here, so the ping only goes to the log.
     */
    public static void adStatsPing(Object reporter, Object params, String action, Pair<?, ?>... pairs) {
        StringBuilder line = new StringBuilder(action);
        for (Pair<?, ?> pair : pairs) {
            line.append(' ').append(pair.first).append('=').append(pair.second);
        }
        Log.d("AdStats", line.toString());
    }
}
