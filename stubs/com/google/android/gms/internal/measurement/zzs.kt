// Stand-in for the measurement SDK's internal log level enum zzs.
package com.google.android.gms.internal.measurement

enum class zzs {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
