/*
 * A StoreState carrying a Throwable; loadData rethrows its cause instead of reading the file.
 */
package coroutine;

public final class FinalState extends StoreState {

    public final Throwable cause;

    public FinalState(Throwable cause) {
        this.cause = cause;
    }
}
