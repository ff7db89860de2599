// Part of the Firebase Realtime Database stand-in: time-ordered keys for push().
package com.google.firebase.database

import java.security.SecureRandom

/**
 * Same-millisecond keys stay ordered only up to 64, unlike Firebase's incremented random suffix.
 */
internal object PushIds {
    private const val CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
    private val random = SecureRandom()
    private var lastTime = 0L
    private var counter = 0

    @Synchronized
    fun next(): String {
        var now = System.currentTimeMillis()
        if (now == lastTime) counter++ else counter = 0
        lastTime = now
        val sb = StringBuilder()
        val timeChars = CharArray(8)
        for (i in 7 downTo 0) {
            timeChars[i] = CHARS[(now % 64).toInt()]
            now /= 64
        }
        sb.append(timeChars)
        sb.append(CHARS[counter % 64])
        repeat(11) { sb.append(CHARS[random.nextInt(64)]) }
        return sb.toString()
    }
}
