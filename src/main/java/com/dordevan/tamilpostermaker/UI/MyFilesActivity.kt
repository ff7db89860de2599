/*
 * Lists the templates saved on the device, lets the user delete one, and opens one in MainActivity
 * after unzipping it. The saved list is JSON read through TemplateManager and parsed into
 * MainTemplateList; its effects fill the templates list given to EffectsAdapter, and both
 * loadTemplates and deleteTemplate change that list and then notify the adapter. A delete removes
 * the zip and its extracted folder, drops the row and writes the shorter list back, so the next
 * load on resume shows the same rows. A tap extracts the template's folder from its
 * password-protected zip before opening the editor.
 */
package com.dordevan.tamilpostermaker.UI

import adapters.EffectCallback
import adapters.EffectsAdapter

import app.auth.TemplateManager

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.util.PosterUtils
import com.google.gson.Gson
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList

import databinding.MyFilesBinding

import java.io.File

import kotlin.jvm.internal.Ref

import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.progress.ProgressMonitor

class MyFilesActivity : AppCompatActivity(), EffectCallback {
    private lateinit var templatesAdapter: EffectsAdapter
    private lateinit var binding: MyFilesBinding
    lateinit var utility: TemplateManager
    /**
     * Given to EffectsAdapter in onCreate; each change here is followed by notifyDataSetChanged.
     */
    val templates = ArrayList<Effects>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyFilesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TemplateManager.initialized
        PosterUtils.applySystemBarPadding(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar was set as the action bar just above, so the bar is present here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon =
            resources.getDrawable(R.drawable.ethumb_keyboard_arrow_left_24)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        utility = TemplateManager(this)

        val spref = getSharedPreferences(
            "TamilThumb",
            MODE_PRIVATE
        )

        spref.edit()
        templatesAdapter = EffectsAdapter(templates, this, this)
        templatesAdapter.showDownloadIcon = true
        binding.recyclerView.setAdapter(templatesAdapter)

        // onResume runs right after onCreate, so on first start the list is loaded twice.
        loadTemplates()
    }

    override fun onResume() {
        super.onResume()
        loadTemplates()
    }

    /**
     * Runs on create and on every resume. The list is cleared first so that reloading never
     * duplicates rows, and the list is refreshed either way. If nothing parses, the rows stay empty
     * but the empty text and list visibility are left unchanged.
     */
    fun loadTemplates() {
        // The false flag matches the one deleteTemplate passes to saveTemplateList, so both read
        // and write the same list. Gson returns null for null input, which the check below covers.
        val templateList = Gson().fromJson(
            utility.readTemplateList(false),
            MainTemplateList::class.java
        )
        templates.clear()
        if (templateList != null && templateList.effects_list != null) {
            templateList.effects_list?.let { this.templates.addAll(it) }


            if (templateList.effects_list?.size == 0) {
                binding.emptyText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

            } else {
                binding.emptyText.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

            }
        }
        templatesAdapter.notifyDataSetChanged()
    }

    /**
     * position must be a valid index into templates. For template "t1", the zip at the local
     * templates path plus "t1.zip" and the folder "t1" under the templates path are removed.
     */
    override fun deleteTemplate(position: Int, template: String?) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this@MyFilesActivity)
        val alertDialog = Ref.ObjectRef<Dialog?>()
        builder.setTitle("Do you want to delete this?")
        builder.setMessage("Do you want to delete this?")
        builder.setPositiveButton(
            "YES"
        ) { dialog: DialogInterface?, which: Int ->
            val file =
                File(utility.getLocalTemplatesPath() + template + ".zip")
            // File.delete returns false instead of throwing when the zip is absent, so a missing
            // zip does not stop the rest.
            file.delete()
            val directory =
                File(utility.getTemplatesPath().toString() + "/" + template)
            if (directory.exists()) {
                directory.deleteRecursively()
            }
            templates.removeAt(position)
            // Writes a copy of the remaining rows, so the stored list matches what is shown.
            utility.saveTemplateList(Gson(), MainTemplateList().also { it.success = "Sucess"; it.message = "1"; it.effects_list = ArrayList(templates) }, false)
            templatesAdapter.notifyDataSetChanged()


            // Only the empty case switches visibility; otherwise the rows stay visible as before.
            if (templates.size == 0) {
                binding.emptyText.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE

            }
        }
        builder.setNegativeButton(
            "NO"
        ) { dialog: DialogInterface?, which: Int -> alertDialog.element!!.dismiss() }
        alertDialog.element = builder.create()
        alertDialog.element!!.show()
    }

    /**
     * effect_name serves as the template id; a null name does nothing.
     */
    override fun onEffectSelected(effectsItem: Effects) {
        val templateID: String? = effectsItem.effect_name
        if (templateID != null) {
            try {
                val zipFilePath = "${utility.getLocalTemplatesPath()}$templateID.zip"
                val password = "ZIP_PASSWORD_PLACEHOLDER".toCharArray()
                val zipFile = ZipFile(zipFilePath, password)
                // Extracts only the entry named after the id with a trailing slash, such as "t1/",
                // into the templates path where MainActivity looks for it.
                zipFile.extractFile(
                    "$templateID/",
                    utility.getTemplatesPath()
                )
                // zip4j does not run extraction in a thread by default, so extractFile has
                // finished here and the result is final.
                val progressMonitor = zipFile.progressMonitor
                // Only SUCCESS opens MainActivity. ERROR shows a toast, and any other result
                // leaves the user on this screen. Exceptions are printed and get the same toast.
                if (progressMonitor.result == ProgressMonitor.Result.SUCCESS) {
                    val intent = Intent(
                        this@MyFilesActivity,
                        MainActivity::class.java
                    )
                    intent.putExtra("templateID", templateID)
                    startActivity(intent)
                    return
                }
                if (progressMonitor.result == ProgressMonitor.Result.ERROR) {
                    utility.showToast("Sorry! Something went wrong. Please try again")
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                utility.showToast("Sorry! Something went wrong. Please try again")
            }
        }
    }

    companion object {
        const val REQUEST_CODE: Int = 0
    }
}
