/*
 * StoreState variant pairing a value with an int index, both fixed at construction.
 */
package coroutine;

public final class IndexedData extends StoreState {
	public final int index;
	public final Object value;

	public IndexedData(Object value, int index) {
		this.value = value;
		this.index = index;
	}
}
