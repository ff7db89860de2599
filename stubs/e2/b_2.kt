// Stands in for Firebase UI's FirebaseAuthUIAuthenticationResult (short name b_2): the result code and the IdpResponse.
package e2

class b_2(@JvmField val b: Int, @JvmField val a: d2.i_2?)
