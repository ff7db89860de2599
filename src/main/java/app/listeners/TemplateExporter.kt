package app.listeners

import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.Template
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Mode 0 exports a template. Any other mode pops a back stack entry. The shared fields hold
 * different things per mode and are cast in invoke.
 */
class TemplateExporter private constructor(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val target: Any?,
    private val extra: Any?,
    private val flag: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit>{

    constructor(activity: MainActivity, template: Template, folder: String?, fileName: String?, isCloud: Boolean) :
            this(0, activity, template, folder, fileName, isCloud)

    // Marks both flags and pops the given back stack entry
    constructor(receivedPop: Ref.BooleanRef, popped: Ref.BooleanRef, controller: v0.z_2, saveState: Boolean, savedState: d6.h_2) :
            this(1, receivedPop, popped, controller, savedState, saveState)

    override fun invoke(p: Any?) {

        when (mode) {
            0 -> {
                val activity = primary as MainActivity
                val template = secondary as Template
                val folder = target as String?
                val fileName = extra as String?
                val isCloud = flag

                val json = M4.f_2()
                // Template.json is written into folder before zipping so the archive includes it.
                // A write failure is only logged, and zipping still goes ahead.
                var templateFile = File(folder, "Template.json")

                try {
                    var stream = FileOutputStream(templateFile)
                    var jsonString = json.e(template)
                    var bytes = jsonString.toByteArray(charset("UTF-8"))
                    stream.write(bytes)
                    stream.close()
                } catch (e : Exception){
                    e.printStackTrace()
                }

                // Nothing is zipped without both folder and fileName. The archive path is the
                // cloud or local template path plus fileName and ".zip".
                if(folder != null && fileName != null){
                    var unZipLocation = if(isCloud) activity.utility.getTemplatesPath() + fileName + ".zip" else activity.utility.getLocalTemplatesPath() + fileName + ".zip"
                    var password = "ZIP_PASSWORD_PLACEHOLDER"
                    // c and d are each assigned twice. The later values, true and AES, are the
                    // ones kept, with 256-bit key strength.
                    var parameters = T6.n_2().also {
                        it.a = U6.d_2.DEFLATE
                        it.b = U6.c_2.NORMAL
                        it.c = false
                        it.d = U6.e_2.NONE
                        it.e = true
                        it.f = U6.a_2.KEY_STRENGTH_256
                        it.g = U6.b_2.TWO
                        it.h = true
                        it.l = 0L
                        it.m = -1L
                        it.n = true
                        it.o = true
                        it.p = T6.m_2.INCLUDE_LINKED_FILE_ONLY
                        it.c = true
                        it.d = U6.e_2.AES
                    }

                    val zipFile = L6.a_2(unZipLocation, password.toCharArray())
                    val inputFolderPath = File(folder)

                    // Each failed check throws, so no archive is touched unless the folder exists,
                    // is a directory and is readable.
                    if (!inputFolderPath.exists()) {
                        throw P6.b_2("folder does not exist")
                    }
                    if (!inputFolderPath.isDirectory) {
                        throw P6.b_2("input folder is not a directory")
                    }
                    if (!inputFolderPath.canRead()) {
                        throw P6.b_2("cannot read input folder")
                    }

                    zipFile.s()

                    var zipModel = zipFile.b
                    if (zipModel == null) {
                        throw P6.b_2("internal error: zip model is null")
                    }

                    // Split archives are refused because they cannot be updated.
                    if (zipModel.f) {
                        throw P6.b_2("This is a split archive. Zip file format does not allow updating split/spanned files")
                    }

                    val ae = zipFile.c

                    val editTaskIfExist = u1.e_2(ae, 26)
                    val ZipTask: F1.a_2 = W6.b_2(zipModel, zipFile.d, zipFile.e, editTaskIfExist)

                    var zipParam = zipFile.f
                    var progressMonitor = zipFile.p
                    val zipConfig = T6.h_2(zipParam, progressMonitor)

                    ZipTask.e(W6.a_2(inputFolderPath, parameters, zipConfig))
                }

                // Runs even when folder is null, so the list entry is added whether or not an
                // archive was written.
                if(fileName != null){
                    val json = M4.f_2()
                    var mainTemplateList = json.b(MainTemplateList::class.java, activity.utility.readTemplateList(isCloud)) as MainTemplateList?

                    if(mainTemplateList == null){
                        mainTemplateList = MainTemplateList()
                        mainTemplateList?.success = "Sucess"
                        mainTemplateList?.message = "1"
                        var ef = ArrayList<Effects>()
                        mainTemplateList?.effects_list = ef
                    }

                    var ge = Effects()
                    ge.effect_name = fileName
                    ge.category_name = activity.pendingValue
                    // Throws NumberFormatException unless ratioCount holds digits.
                    ge.category_id = activity.ratioCount.toInt()
                    activity.utility
                    // Gives 15 characters, date then time, for example yyyyMMdd_HHmmss filled in.
                    ge.created_date = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
                        Date()
                    )

                    mainTemplateList?.effects_list?.add(ge)

                    activity.utility.saveTemplateList(json, mainTemplateList, isCloud)
                }
            }
            else -> {
                // Both flags are set before popping, so they stay true even if i throws.
                val entry = p as v0.j
                (primary as Ref.BooleanRef).element = true
                (secondary as Ref.BooleanRef).element = true
                val controller = target as v0.z_2
                val savedState = extra as d6.h_2
                controller.i(entry, flag, savedState)
            }
        }

    }
}
