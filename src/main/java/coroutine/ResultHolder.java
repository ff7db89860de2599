/*
 * StoreMessage that wraps a single StoreState, set once in the constructor.
 */
package coroutine;

public final class ResultHolder extends StoreMessage {

    public final StoreState result;

    public ResultHolder(StoreState result) {
        this.result = result;
    }
}
