// Stands in for Firebase Realtime Database's DataSnapshot: a read copy of the data at a reference.
package com.google.firebase.database

/**
 * Children come in plain string key order, so "10" precedes "2", unlike Firebase, which sorts
 * integer keys numerically first.
 */
class DataSnapshot internal constructor(val ref: DatabaseReference, private val data: Any?) {

    val key: String?
        get() = ref.key

    val value: Any?
        get() = DataValues.toPlain(data)

    fun <T> getValue(valueType: Class<T>): T? = DataValues.convert(data, valueType)

    fun exists(): Boolean = data != null

    fun child(path: String): DataSnapshot =
        DataSnapshot(ref.child(path), DataValues.at(data, FirebaseDatabase.segments(path)))

    fun hasChild(path: String): Boolean = child(path).exists()

    fun hasChildren(): Boolean = childrenCount > 0

    val childrenCount: Long
        get() = DataValues.children(data).size.toLong()

    val children: Iterable<DataSnapshot>
        get() = DataValues.children(data).map { (k, v) -> DataSnapshot(ref.child(k), v) }

    override fun toString(): String = "DataSnapshot { key = $key, value = $value }"
}
