package transform

/** Turns a value of one type into another, such as an event into the bytes that are sent. */
fun interface Transformer<T, U> {
    fun apply(input: T): U
}
