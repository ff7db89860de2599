package v0

// The short name the back-press and pop callbacks give Navigation's NavController.
typealias z_2 = androidx.navigation.NavController
