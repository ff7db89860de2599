// Stands in for Play services' client connection callbacks (short name Q_2): a failed connection of one API, and a made connection.
package com.google.android.gms.common.api.internal

import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api

interface Q_2 {
    fun e(result: ConnectionResult, api: Api, optional: Boolean)

    fun a(bundle: Bundle?)
}
