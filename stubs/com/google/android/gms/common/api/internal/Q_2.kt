// Stands in for Play services' GoogleApiClient connection state (short name Q_2): connected, failed and suspended callbacks, begin, connect, disconnect, enqueue and execute.
package com.google.android.gms.common.api.internal

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api

interface Q_2 {
    fun a(bundle: Bundle?)

    fun e(result: ConnectionResult, api: Api, optional: Boolean)

    fun p(cause: Int)

    fun r()

    fun d()

    fun v(): Boolean

    fun t(call: d_2): d_2

    fun x(call: d_2): d_2
}
