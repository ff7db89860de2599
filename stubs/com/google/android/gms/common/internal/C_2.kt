// Stands in for Google Play services' PendingResultUtil status listener (short name C_2): completes a task from a PendingResult.
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

class C_2<R : Result, T>(
    private val pendingResult: PendingResult<R>,
    private val source: TaskCompletionSource<T>,
    private val converter: PendingResultUtil.ResultConverter<R, out T>,
) : PendingResult.StatusListener {
    override fun onComplete(status: Status) {
        if (status.isSuccess) {
            source.setResult(converter.convert(pendingResult.await()))
        } else {
            source.setException(ApiException(status))
        }
    }
}
