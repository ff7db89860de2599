/*
 * StoreState variant that carries a Throwable, fixed once it is built.
 */
package coroutine;

public final class Failure extends StoreState {
    
    public final Throwable cause;

    public Failure(Throwable throwable) {
        this.cause = throwable;
    }
}
