/*
 * The abstract base for FileStore channel messages; collectFromChannel acts only on ResultHolder
 * ones.
 */
package coroutine;

public abstract class StoreMessage {
}
