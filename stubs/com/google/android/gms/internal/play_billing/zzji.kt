// Stand-in for Play Billing's internal message type zzji (zzM: the value it carries).
package com.google.android.gms.internal.play_billing

abstract class zzji {
    abstract fun zzM(): Any?
}
