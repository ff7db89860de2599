// Stands in for Firebase Realtime Database's MutableData: the value a transaction reads and changes.
package com.google.firebase.database

class MutableData internal constructor(private var data: Any?, val key: String?) {

    var value: Any?
        get() = DataValues.toPlain(data)
        set(value) {
            data = DataValues.normalize(value)
        }

    fun <T> getValue(valueType: Class<T>): T? = DataValues.convert(data, valueType)

    internal val raw: Any?
        get() = data

    override fun toString(): String = "MutableData { key = $key, value = $value }"
}
