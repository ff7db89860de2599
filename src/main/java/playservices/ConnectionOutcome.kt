package playservices

typealias ConnectionOutcome = com.google.android.gms.common.ConnectionResult
