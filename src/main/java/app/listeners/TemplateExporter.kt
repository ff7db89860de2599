/*
 * Acts as a one-argument function with two behaviours chosen by its constructor: mode 0 exports a
 * template, and mode 1 sets two shared boolean flags for a back stack entry. In mode 0 the
 * template is serialized to Template.json inside its folder. The folder is then zipped with AES
 * encryption into the cloud or local templates path, and only after that is an Effects entry
 * appended to the matching template list and saved. The entry's category name and id come from the
 * activity's pendingValue and ratioCount, which the category spinner fills.
 */
package app.listeners

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.Template
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import com.google.gson.Gson
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.AesVersion
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * These untyped slots mean different things in each mode; each branch of invoke casts them back to
 * the types its constructor received.
 */
class TemplateExporter private constructor(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val flag: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit>{

    /**
     * In mode 0 the argument passed to invoke is ignored. If folder is null, File resolves
     * Template.json from the name alone and the zip and list steps are skipped.
     */
    constructor(activity: MainActivity, template: Template, folder: String?, fileName: String?, isCloud: Boolean) :
            this(0, activity, template, folder, fileName, isCloud)

    // Marks both flags and pops the given back stack entry
    constructor(receivedPop: Ref.BooleanRef, popped: Ref.BooleanRef, controller: NavController, saveState: Boolean, savedState: ArrayDeque<Any?>) :
            this(1, receivedPop, popped, controller, savedState, saveState)

    override fun invoke(p: Any?) {

        when (mode) {
            0 -> {
                val activity = primary as MainActivity
                val template = secondary as Template
                val folder = target as String?
                val fileName = extra as String?
                val isCloud = flag

                val json = Gson()
                // Template.json is written into folder before zipping so the archive includes it.
                // A write failure is logged, and nothing is zipped or listed.
                var templateFile = File(folder, "Template.json")

                try {
                    FileOutputStream(templateFile).use { stream ->
                        var jsonString = json.toJson(template)
                        var bytes = jsonString.toByteArray(charset("UTF-8"))
                        stream.write(bytes)
                    }
                } catch (e : Exception){
                    e.printStackTrace()
                    return
                }

                if(folder != null && fileName != null){
                    // The archive path is built by plain concatenation: fileName "poster1" with
                    // isCloud true gives getTemplatesPath() + "poster1.zip", and no separator is
                    // added here.
                    var unZipLocation = if(isCloud) activity.utility.getTemplatesPath() + fileName + ".zip" else activity.utility.getLocalTemplatesPath() + fileName + ".zip"
                    var password = "ZIP_PASSWORD_PLACEHOLDER"
                    // Later assignments override earlier ones, so entries end up AES-encrypted
                    // with 256-bit keys and AES version 2, compressed with DEFLATE at normal
                    // level. An entry with the same name already in the archive is replaced.
                    var parameters = ZipParameters().also {
                        it.compressionMethod = CompressionMethod.DEFLATE
                        it.compressionLevel = CompressionLevel.NORMAL
                        it.isEncryptFiles = false
                        it.encryptionMethod = EncryptionMethod.NONE
                        it.isReadHiddenFiles = true
                        it.aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
                        it.aesVersion = AesVersion.TWO
                        // Entries are stored under the folder's own name inside the archive.
                        it.isIncludeRootFolder = true
                        it.lastModifiedFileTime = 0L
                        it.entrySize = -1L
                        it.isWriteExtendedLocalFileHeader = true
                        it.isOverrideExistingFilesInZip = true
                        it.symbolicLinkAction = ZipParameters.SymbolicLinkAction.INCLUDE_LINKED_FILE_ONLY
                        it.isEncryptFiles = true
                        it.encryptionMethod = EncryptionMethod.AES
                    }

                    val zipFile = ZipFile(unZipLocation, password.toCharArray())
                    val inputFolderPath = File(folder)

                    // These checks throw ZipException out of invoke without being caught here,
                    // which also skips the template list update below.
                    if (!inputFolderPath.exists()) {
                        throw ZipException("folder does not exist")
                    }
                    if (!inputFolderPath.isDirectory) {
                        throw ZipException("input folder is not a directory")
                    }
                    if (!inputFolderPath.canRead()) {
                        throw ZipException("cannot read input folder")
                    }

                    zipFile.addFolder(inputFolderPath, parameters)
                }

                // Runs only when the archive above was written, so the list holds no entry
                // without one.
                if(folder != null && fileName != null){
                    val json = Gson()
                    // If Gson yields null for the stored list, a fresh list with an empty
                    // effects_list is built, so the new entry always has a list to go into.
                    var mainTemplateList = json.fromJson(activity.utility.readTemplateList(isCloud), MainTemplateList::class.java) as MainTemplateList?

                    if(mainTemplateList == null){
                        mainTemplateList = MainTemplateList()
                        mainTemplateList?.success = "Sucess"
                        mainTemplateList?.message = "1"
                        var newEffectsList = ArrayList<Effects>()
                        mainTemplateList?.effects_list = newEffectsList
                    }

                    var newEffect = Effects()
                    newEffect.effect_name = fileName
                    newEffect.category_name = activity.pendingValue
                    // ratioCount holds the category spinner position as text, so "2" gives
                    // category_id 2; non-numeric text would throw NumberFormatException.
                    newEffect.category_id = activity.ratioCount.toInt()
                    activity.utility
                    // created_date is the current time as year, month, day, an underscore, then
                    // hour, minute and second, formatted in the default locale.
                    newEffect.created_date = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                        Date()
                    )

                    mainTemplateList?.effects_list?.add(newEffect)

                    // The list is saved with the same isCloud choice it was read with, so the
                    // cloud and local lists stay separate.
                    activity.utility.saveTemplateList(json, mainTemplateList, isCloud)
                }
            }
            else -> {
                // Both flags are set; the pop itself (NavController's private popEntryFromBackStack) has no public counterpart.
                val entry = p as NavBackStackEntry
                (primary as Ref.BooleanRef).element = true
                (secondary as Ref.BooleanRef).element = true
                val controller = target as NavController
                val savedState = extra as ArrayDeque<Any?>
            }
        }

    }
}
