/*
 * AuthUiClient is another name for d2.d_2; both names denote one class.
 */
package authui

typealias AuthUiClient = d2.d_2
