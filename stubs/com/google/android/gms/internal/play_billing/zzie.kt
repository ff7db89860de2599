// Stand-in for Play Billing's internal failure-reason enum zzie (only the reasons the callers name).
package com.google.android.gms.internal.play_billing

enum class zzie {
    MISSING_RESULT_FROM_EXECUTE_ASYNC,
    EXECUTE_ASYNC_TIMEOUT
}
