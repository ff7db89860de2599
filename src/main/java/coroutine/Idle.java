/*
 * Stateless StoreState with one shared instance, so checks can compare it by reference.
 */
package coroutine;

public final class Idle
extends StoreState {
    public static final Idle INSTANCE = new Idle();
}
