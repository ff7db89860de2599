package v0

// The short name the back-press and pop callbacks give Navigation's NavBackStackEntry.
typealias j = androidx.navigation.NavBackStackEntry
