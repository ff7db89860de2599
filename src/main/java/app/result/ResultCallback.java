package app.result;

/** Hears the result of a launched screen (a ResultData for activity results). */
public interface ResultCallback {
    void onResult(Object result);
}
