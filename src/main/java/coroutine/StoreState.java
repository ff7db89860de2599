package coroutine;

/**
 * The abstract base for FileStore's state values, such as Idle and FinalState.
 */
public abstract class StoreState {
}
