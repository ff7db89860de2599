/*
 * Shows a template list through a MultiTypeAdapter and handles its callbacks the same way as the
 * stored-template screen. onCreate connects the adapter to the templates list, with the activity
 * as its TemplateCallback. Selecting an entry extracts that template's folder from its zip archive
 * and, on success, opens MainActivity with the template name. Deleting an entry asks for
 * confirmation and hands YES to DeleteConfirmListener with mode 2.
 */
package com.dordevan.tamilpostermaker.UI.debug

import app.listeners.DeleteConfirmListener

import adapters.MultiTypeAdapter

import templates.TemplateCallback

import net.lingala.zip4j.ZipFile

import app.auth.TemplateManager

import androidx.appcompat.app.AlertDialog

import net.lingala.zip4j.progress.ProgressMonitor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.model.NewTemplate.Data

import androidx.appcompat.app.AppCompatActivity

import databinding.TemplateListBinding

import java.util.ArrayList

class UnApprovedList : AppCompatActivity(), TemplateCallback {
    var adapter: MultiTypeAdapter? = null
    private val emptyList: ArrayList<Any> = ArrayList()
    /**
     * The adapter is built over this exact list, so any change to the list must be made in place
     * and followed by an adapter notification.
     */
    val templates: ArrayList<Any> = ArrayList()
    lateinit var utility: TemplateManager
    private lateinit var binding: TemplateListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TemplateListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        utility = TemplateManager(this)

        val sharedPreferences = getSharedPreferences(
                "TamilThumb",
                Context.MODE_PRIVATE
        )
        sharedPreferences.edit()

        adapter = MultiTypeAdapter(templates, this, this)
        binding.recyclerView.adapter = adapter

    }

    override fun onTemplateSelected(data: Data) {
        // Entries without a templateName are ignored, because the name forms both the archive path
        // and the folder to extract.
        val templateName = data.templateName ?: return
        try {
            // For example, with a templates path of "/t/" and the name "Promo", this opens
            // "/t/Promo.zip" and extracts its "Promo/" entry into "/t/".
            val zipFileName = utility.getTemplatesPath() + templateName + ".zip"
            // Extract the template's folder from the protected archive into the templates folder
            val zipFile = ZipFile(
                    zipFileName,
                    "<ZIP_PASSWORD>".toCharArray()
            )
            zipFile.extractFile(
                    templateName +
                            "/",
                    utility.getTemplatesPath()
            )
            // The monitor is read right after the call returns, which only works because zip4j
            // extracts on the calling thread by default.
            val task = zipFile.progressMonitor
            if (task.result == ProgressMonitor.Result.SUCCESS) {
                val a = Intent(
                        this,
                        MainActivity::class.java
                )
                a.putExtra(
                        "templateID",
                        templateName + ""
                )
                startActivity(a)
            } else if (task.result == ProgressMonitor.Result.ERROR) {
                utility.showMessage("Sorry! Something went wrong. Please try again")
            }
        } catch (e: Exception) {
            // Failed extraction is thrown as an exception, so it is only logged here and no
            // message appears.
            e.printStackTrace()
        }
    }

    override fun deleteTemplate(position: Int, el_id: String?) {
        val builder = AlertDialog.Builder(this)
        // Declared before the dialog exists so the NO lambda can capture it; it is assigned once
        // create() has run.
        var dialog: Dialog? = null
        val params = builder
        params.setTitle("Delete Item")
        params.setMessage("Delete Item")
        // DeleteConfirmListener gets mode 2 here, whereas AllTemplateList passes 1.
        builder.setPositiveButton(
                "YES",
                DeleteConfirmListener(
                        this,
                        el_id,
                        position,
                        2
                )
        )
        builder.setNegativeButton("NO") { _, _ -> dialog?.dismiss() }
        val alertDialog = builder.create()
        dialog = alertDialog
        alertDialog.show()
    }
}
