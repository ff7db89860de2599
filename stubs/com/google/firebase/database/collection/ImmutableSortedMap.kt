// Stands in for Firebase Realtime Database's ImmutableSortedMap builder helpers.
package com.google.firebase.database.collection

class ImmutableSortedMap {
    class Builder {
        fun interface KeyTranslator<C, D> {
            fun translate(key: C): D
        }

        companion object {
            /** The identity translator. */
            @JvmStatic
            fun a(key: Any?): Any? = key
        }
    }
}
