/*
 * Holds a single mutable done flag, which starts false.
 */
package coroutine;

public final class InitState {

    public boolean done;
}
