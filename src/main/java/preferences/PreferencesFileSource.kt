package preferences

import java.io.File

/**
 * Produces the preferences file; the caller checks its preferences_pb extension.
 */
class PreferencesFileSource(@JvmField val produceFile: () -> File) : () -> File {
    override fun invoke(): File = produceFile()
}
