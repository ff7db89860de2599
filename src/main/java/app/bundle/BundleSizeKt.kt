/*
 * Extension wrappers that hand Size and SizeF values to Bundle's own member methods of the same
 * names.
 */
package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

public inline fun Bundle.putSize(key: String, value: Size?) {
  putSize(key, value)
}

public inline fun Bundle.putSizeF(key: String, value: SizeF?) {
  putSizeF(key, value)
}
