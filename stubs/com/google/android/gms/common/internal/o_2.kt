// Stands in for Google Play services' TaskFailureLogger (short name o_2): logs a failed task.
package com.google.android.gms.common.internal

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class o_2(private val tag: String, private val message: String) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w(tag, message, e)
    }
}
