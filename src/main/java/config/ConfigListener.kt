/*
 * A single-method callback taking a key and a Firebase Remote Config ConfigContainer.
 */
package config

import com.google.firebase.remoteconfig.internal.ConfigContainer

fun interface ConfigListener {
    fun accept(key: String, container: ConfigContainer)
}
