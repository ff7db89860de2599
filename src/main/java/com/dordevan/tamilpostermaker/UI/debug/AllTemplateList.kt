/*
 * Lists the templates stored on the device and lets the user open or delete them. onCreate
 * connects an EffectsAdapter to effectsList. onResume then refills that same list from the JSON
 * that TemplateManager returns, so the screen is rebuilt each time it comes back to the
 * foreground. When the adapter reports a selection through EffectCallback, the template's folder
 * is extracted from its zip archive and MainActivity is started with the template name. A delete
 * request opens a YES/NO dialog whose YES action is a DeleteConfirmListener with mode 1.
 */
package com.dordevan.tamilpostermaker.UI.debug

import app.listeners.DeleteConfirmListener

import adapters.EffectCallback
import adapters.EffectsAdapter

import net.lingala.zip4j.ZipFile

import com.google.gson.Gson

import app.auth.TemplateManager

import androidx.appcompat.app.AlertDialog

import net.lingala.zip4j.progress.ProgressMonitor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.util.PosterUtils
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList

import androidx.appcompat.app.AppCompatActivity

import databinding.TemplateListBinding

import java.util.ArrayList

class AllTemplateList : AppCompatActivity(), EffectCallback {

    /**
     * The adapter holds this exact list object, so loadTemplates clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old contents.
     */
    val effectsList: ArrayList<Effects> = ArrayList()
    private lateinit var templatesAdapter: EffectsAdapter
    lateinit var utility: TemplateManager
    private lateinit var binding: TemplateListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TemplateListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        PosterUtils.applySystemBarPadding(binding.root)

        utility = TemplateManager(this)


        val sharedPreferences =
                getSharedPreferences(
                        "TamilThumb",
                        Context.MODE_PRIVATE
                )
        val editor = sharedPreferences.edit()

        // The activity fills both of the adapter's other arguments, so selections and deletes come
        // back to the overrides below.
        templatesAdapter = EffectsAdapter(effectsList, this, this)
        binding.recyclerView.adapter = templatesAdapter

    }



    override fun onResume() {
        super.onResume()
        loadTemplates()
    }

    fun loadTemplates() {
        // Gson returns null for a null input string, which the safe call below turns into an empty
        // list.
        val effectsModel =
                Gson().fromJson(
                        utility.readTemplateList(true),
                        MainTemplateList::class.java
                )

        effectsList.clear()
        // A missing or empty model leaves the list empty; the adapter is refreshed either way.
        if (effectsModel?.effects_list != null) {
            effectsModel.effects_list?.let { effectsList.addAll(it) }
        }
        templatesAdapter.notifyDataSetChanged()
    }

    override fun onEffectSelected(effects: Effects) {
        // The name is used both as the archive's file name and as the folder inside it, so an
        // unnamed template is ignored.
        val templateName = effects.effect_name ?: return
        try {
            // The parts are joined without a separator. If getTemplatesPath() is "/t/" and the
            // name is "Sale", this opens "/t/Sale.zip" and extracts the entry "Sale/" into "/t/".
            val zipFileName = utility.getTemplatesPath() + templateName + ".zip"
            // Extract the template's folder from the protected archive into the templates folder
            val zipFile = ZipFile(zipFileName, "<ZIP_PASSWORD>".toCharArray())
            zipFile.extractFile(
                    templateName!! + "/",
                    utility.getTemplatesPath()
            )
            // With zip4j's default of not running in a background thread, extractFile has already
            // finished, so the result can be read straight away.
            val task = zipFile.progressMonitor
            // Any result other than SUCCESS or ERROR neither opens the editor nor shows a message.
            if (task.result == ProgressMonitor.Result.SUCCESS) {
                val a = Intent(
                        this,
                        MainActivity::class.java
                )
                a.putExtra(
                        "templateID",
                        templateName
                )
                startActivity(a)
            } else if (task.result == ProgressMonitor.Result.ERROR) {
                utility.showMessage("Sorry! Something went wrong. Please try again")
            }
        } catch (e: Exception) {
            // zip4j reports a missing archive or a wrong password by throwing, so these cases are
            // only logged and the user sees nothing.
            e.printStackTrace()
        }
    }

    override fun deleteTemplate(position: Int, el_id: String?) {
        val builder = AlertDialog.Builder(this)
        // The NO lambda captures this variable before the dialog exists; it is assigned after
        // create(), so it is set by the time the button can be tapped.
        var dialog: Dialog? = null
        val params = builder
        params.setTitle("Delete Item")
        params.setMessage("Delete Item")
        builder.setPositiveButton(
                "YES",
                DeleteConfirmListener(
                        this,
                        el_id,
                        position,
                        1
                )
        )
        builder.setNegativeButton("NO") { _, _ -> dialog?.dismiss() }
        val alertDialog = builder.create()
        dialog = alertDialog
        alertDialog.show()
    }
}
