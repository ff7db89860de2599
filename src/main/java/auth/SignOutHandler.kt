package auth

typealias SignOutHandler = d2.d_2
