// Stands in for Firebase UI's IdpResponse (short name i_2): what a sign-in flow returns.
package d2

class i_2(@JvmField val a: String?, @JvmField val f: Exception?)
