/*
 * Lets code in this package name the type e2.b_2 as SignInResult.
 */
package model

typealias SignInResult = e2.b_2
