/*
 * An action performed on a View that returns a Boolean result.
 */
package app.access

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
