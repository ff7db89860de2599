// Stands in for Play services' ListenerHolder (short name o_2): a listener with the looper it is called on.
package com.google.android.gms.common.api.internal

import android.os.Looper

class o_2<L>(@JvmField val looper: Looper?, @JvmField val listener: L, @JvmField val listenerType: String?)
