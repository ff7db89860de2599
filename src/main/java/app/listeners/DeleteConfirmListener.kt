/*
 * Carries out a confirmed template delete for one of three screens, chosen by `kind`: 0 is
 * `MyFilesActivity`, 1 is `AllTemplateList`, and any other value is `UnApprovedList`. Each branch
 * removes the entry at `position` from that screen's in-memory list. It then wraps the remaining
 * entries in a new `MainTemplateList`, saves it through the screen's `utility`, and deletes the
 * template's zip, unpacked folder and preview webp under the templates path. Branches 0 and 1 then
 * reload through `loadTemplates`. The last branch instead reads the saved list back and refills
 * its adapter's data in place. The `which` argument is ignored, so any dialog button wired to this
 * listener deletes.
 */
package app.listeners

import android.content.DialogInterface
import android.util.Log

import com.dordevan.tamilpostermaker.UI.MyFilesActivity
import com.dordevan.tamilpostermaker.UI.debug.AllTemplateList
import com.dordevan.tamilpostermaker.UI.debug.UnApprovedList
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects

import java.io.File

/**
 * Removes the template at [position] from the owner's list, saves the list and
 * deletes the template's zip, folder and preview image.
 */
class DeleteConfirmListener(
    val owner: AppCompatActivity,
    val fileName: String?,
    val position: Int,
    val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * `position` must be a valid index. If it is not, `removeAt` throws before anything is saved
     * or deleted.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val position = position
        val dirName = fileName
        when (kind) {
            0 -> {
                val activity = (owner as MyFilesActivity)
                val effectList = activity.templates
                // The entry is removed before the save, so the saved list already lacks it.
                effectList.removeAt(position)
                val mapper = Gson()
                val unzipMainTemplateList = MainTemplateList()
                unzipMainTemplateList.success = "Sucess"
                unzipMainTemplateList.message = "1"
                // A fresh list is filled each time, so the saved content is exactly the remaining
                // entries.
                unzipMainTemplateList.effects_list = arrayListOf()
                unzipMainTemplateList.effects_list?.addAll(effectList)

                // This branch passes `false` to `saveTemplateList`, while the other two pass
                // `true`. The last branch also reads back with `readTemplateList(true)`.
                activity.utility.saveTemplateList(mapper, unzipMainTemplateList, false)

                // With a null `fileName`, only the list is updated and no files are touched.
                if (dirName != null) {
                    val dirRoot = File(activity.utility.getTemplatesPath().toString())
                    // For example, `dirName` "t1" gives `<templates>/t1.zip`, `<templates>/t1` and
                    // `<templates>/previewthumb/t1.webp`.
                    val zipFileName = File(dirRoot, "$dirName.zip")
                    val folderName = File(dirRoot, dirName)
                    val previewImage = File(activity.utility.getTemplatesPath().toString() + "/previewthumb/" + dirName + ".webp")
                    // A missing file is skipped. The result of `delete` is not checked.
                    if (zipFileName.exists()) {
                        zipFileName.delete()
                    }
                    if (previewImage.exists()) {
                        previewImage.delete()
                    }
                    if (folderName.exists()) {
                        // `deleteRecursively` removes the folder's contents too, which a plain
                        // `delete` cannot do on a non-empty directory.
                        folderName.deleteRecursively()
                    }
                }

                // The reload runs after both the list and the files have changed, so the screen
                // reflects both.
                activity.loadTemplates()
            }

            1 -> {
                val activity = (owner as AllTemplateList)
                val effectList = activity.effectsList
                effectList.removeAt(position)
                val mapper = Gson()
                val unzipMainTemplateList = MainTemplateList()
                Log.d("MYTAG", "saveTemplatesInList:templateList $unzipMainTemplateList")
                unzipMainTemplateList.success = "Sucess"
                unzipMainTemplateList.message = "1"

                unzipMainTemplateList.effects_list = arrayListOf()
                unzipMainTemplateList.effects_list?.addAll(effectList)
                // This branch saves with `true`, unlike branch 0.
                activity.utility.saveTemplateList(mapper, unzipMainTemplateList, true)

                if (dirName != null) {
                    val dirRoot = File(activity.utility.getTemplatesPath().toString())
                    val zipFileName = File(dirRoot, "$dirName.zip")
                    val folderName = File(dirRoot, dirName)
                    val previewImage = File(activity.utility.getTemplatesPath().toString() + "/previewthumb/" + dirName + ".webp")
                    if (zipFileName.exists()) {
                        zipFileName.delete()
                    }
                    if (previewImage.exists()) {
                        previewImage.delete()
                    }
                    if (folderName.exists()) {
                        folderName.deleteRecursively()
                    }
                }

                activity.loadTemplates()
            }

            else -> {
                val activity = (owner as UnApprovedList)
                // `templates` must really be an `ArrayList`, because this cast and the
                // `removeAt`/`clear` below depend on it.
                val templateList = activity.templates as ArrayList<Effects>
                templateList.removeAt(position)

                val mapper = Gson()
                val unzipMainTemplateList = MainTemplateList()
                Log.d("MYTAG", "saveTemplatesInList:templateList $unzipMainTemplateList")
                unzipMainTemplateList.success = "Sucess"
                unzipMainTemplateList.message = "1"

                unzipMainTemplateList.effects_list = arrayListOf()
                unzipMainTemplateList.effects_list?.addAll(templateList)
                activity.utility.saveTemplateList(mapper, unzipMainTemplateList, true)

                if (dirName != null) {
                    val dirRoot = File(activity.utility.getTemplatesPath().toString())
                    val zipFileName = File(dirRoot, "$dirName.zip")
                    val folderName = File(dirRoot, dirName)
                    Log.d("MYTAG", "deleteZipfolder:fileZip $zipFileName")
                    Log.d("MYTAG", "deleteZipfolder:fileFolder $folderName")
                    val previewImage = File(activity.utility.getTemplatesPath().toString() + "/previewthumb/" + dirName + ".webp")
                    if (zipFileName.exists()) {
                        zipFileName.delete()
                    }

                    if (previewImage.exists()) {
                        previewImage.delete()
                    }
                    if (folderName.exists()) {
                        folderName.deleteRecursively()
                    }
                }
                val gson = Gson()
                // This reads back the list just saved with the same `true` flag, so the screen
                // shows what was stored.
                val templateListJson = activity.utility.readTemplateList(true)
                val json = gson.fromJson(templateListJson, MainTemplateList::class.java) as MainTemplateList?

                templateList.clear()
                if (json?.effects_list != null) {
                    json.effects_list?.let { templateList.addAll(it) }
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
