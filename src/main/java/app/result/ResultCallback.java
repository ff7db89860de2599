package app.result;

/**
 * Hears the result of a launched screen (a ResultData for activity results), or of an
 * IntentSender started for a fragment.
 */
public interface ResultCallback {
    default void onResult(Object result) {
    }

    default void onIntentSenderResult(Object o) {
    }
}
