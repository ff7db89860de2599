/*
 * Stores the image aspect and size, the user type and font mode flags, and reads the app type, all
 * in one private SharedPreferences file. Setters write through a single shared Editor and commit
 * synchronously. Getters read the preferences directly, so they see a value only after its setter
 * has committed.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import support.AppType

class PreferenceStore(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("TamilThumb", Context.MODE_PRIVATE)
    /**
     * Created once and reused by every setter; each commit writes whatever has been put since the
     * previous commit.
     */
    val preferencesEditor: SharedPreferences.Editor = preferences.edit()

    fun saveAspectAndSize(aspectX: Int, aspectY: Int, imageWidth: Int, imageHeight: Int) {
        getEditor().putInt("ASPECT_X", aspectX)
        getEditor().putInt("ASPECT_Y", aspectY)
        getEditor().putInt("IMAGE_WIDTH", imageWidth)
        getEditor().putInt("IMAGE_HEIGHT", imageHeight)
        getEditor().commit()
    }

    fun setUserType(value: Boolean) {
        getEditor().putBoolean("USER_TYPE", value)
        getEditor().commit()
    }

    fun setFontMode(value: Boolean) {
        getEditor().putBoolean("FONT_MODE", value)
        getEditor().commit()
    }

    /**
     * Returns [aspectX, aspectY, width, height], each 0 if never saved.
     */
    fun getAspectAndSize(): List<Int> {
        val aspectX = preferences.getInt("ASPECT_X", 0)
        val aspectY = preferences.getInt("ASPECT_Y", 0)
        val imageWidth = preferences.getInt("IMAGE_WIDTH", 0)
        val imageHeight = preferences.getInt("IMAGE_HEIGHT", 0)
        return listOf(aspectX, aspectY, imageWidth, imageHeight)
    }

    fun getAppType(): AppType {
        // Defaults to THUMBNAIL; a stored name that is not an AppType constant makes valueOf throw
        // IllegalArgumentException.
        val appType = preferences.getString("APP_TYPE", "THUMBNAIL")
        return AppType.valueOf(appType.toString())
    }

    fun getEditor(): SharedPreferences.Editor {
        return preferencesEditor
    }

    fun isUserType(): Boolean {
        return preferences.getBoolean("USER_TYPE", false)
    }
}
