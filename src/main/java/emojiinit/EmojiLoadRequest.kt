/*
 * Keeps only the application context of the context it is given.
 */
package emojiinit

import android.content.Context

class EmojiLoadRequest(context: Context) {
    @JvmField
    val context: Context = context.applicationContext
}
