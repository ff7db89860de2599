// Stands in for Play services' GoogleApiClient state holder (short name T_2): the lock, the current connection state and its settings.
package com.google.android.gms.common.api.internal

import android.content.Context
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class T_2(@JvmField val c: Context) {
    @JvmField val a: Lock = ReentrantLock()
    @JvmField val b: Condition = a.newCondition()
    lateinit var s: L_2
    @JvmField var p: Any? = null
    @JvmField var q: Map<*, *>? = null
    @JvmField var d: Any? = null
    @JvmField var r: Any? = null

    /** The API clients by API. */
    @JvmField val f: MutableMap<Any, com.google.android.gms.common.api.Api.Client> = HashMap()

    /** The GoogleApiClient these states belong to. */
    @JvmField val u: z_2 = z_2()
}
