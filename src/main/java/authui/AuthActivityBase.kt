/*
 * AuthActivityBase is another name for g2.b_2; both names denote one class.
 */
package authui

typealias AuthActivityBase = g2.b_2
