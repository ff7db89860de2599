// Stands in for Google Play services' response converter (short name v_2): puts the result into a Response.
package com.google.android.gms.common.internal

import com.google.android.gms.common.api.Response
import com.google.android.gms.common.api.Result

class v_2<R : Result>(private val response: Response<R>) : PendingResultUtil.ResultConverter<R, Response<R>> {
    override fun convert(result: R): Response<R> {
        response.setResult(result)
        return response
    }
}
