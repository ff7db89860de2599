/*
 * Shows, in a bottom sheet, a horizontal list of the font files already saved in the app's
 * external downloads folder under TamilThumbnail/Fonts. The sheet inflates its layout, then on
 * view creation fills a FontsAdapter from that folder's file listing before attaching it. It also
 * creates a TemplateManager from the host, so the sheet must be shown from an Activity.
 */
package com.dordevan.tamilpostermaker.UI.FontsfromCloud

import android.app.Activity
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dordevan.tamilpostermaker.R
import fonts.FontsAdapter
import app.auth.TemplateManager
import java.io.File

class FontBottomSheet : BottomSheetDialogFragment() {

    private lateinit var adapter: FontsAdapter
    private lateinit var templateManager: TemplateManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_all_fonts_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fontRecyclerview: RecyclerView = view.findViewById(R.id.fontRecyclerview)
        fontRecyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val hostContext = requireContext()
        adapter = FontsAdapter()
        // The fonts downloaded earlier, from the folder where the font rows save them.
        File(hostContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "TamilThumbnail/Fonts").listFiles()?.let { adapter.fonts.addAll(it) }
        fontRecyclerview.adapter = adapter
        // The cast throws ClassCastException if the host context is not an Activity.
        templateManager = TemplateManager(hostContext as Activity)
    }

}
