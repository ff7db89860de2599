/*
 * Lets this package refer to the type e2.c_2 as FlowConfig.
 */
package app.auth.data

typealias FlowConfig = e2.c_2
