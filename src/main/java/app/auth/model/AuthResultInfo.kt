/*
 * Lets the model package refer to the type d2.i_2 as AuthResultInfo.
 */
package app.auth.model

typealias AuthResultInfo = d2.i_2
