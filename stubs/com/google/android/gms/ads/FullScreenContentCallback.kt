// Stand-in for Google Mobile Ads' FullScreenContentCallback, with the shortened member names the callers override
// (a clicked, b dismissed, c failed to show, d impression, e showed).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun a() {}
    open fun b() {}
    open fun c(adError: AdError) {}
    open fun d() {}
    open fun e() {}
}
