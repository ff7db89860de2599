/*
 * Applies template-list results to UserTemplateListActivity. Kind 0 adds a fetched page, kind 1
 * logs a failed fetch, and any other kind removes a deleted template. Page loads update pageCount
 * and clear isLoading. The first page replaces the adapter's list and wires its click callback;
 * later pages drop the loader row and append new templates.
 */
package app.listeners

import android.util.Log
import android.view.View
import callbacks.MultiResultCallback
import com.dordevan.tamilpostermaker.UI.UserTemplateListActivity
import com.dordevan.tamilpostermaker.model.userTemplate.UserTemplate
import com.dordevan.tamilpostermaker.model.userTemplate.userUploadData
import kotlin.jvm.internal.Lambda

class UserTemplateListCallback(val activity: UserTemplateListActivity, val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val response = p1 as UserTemplate
                // total_pages is required here; a null value throws.
                activity.pageCount = response.total_pages!!
                val newTemplates = response.data as ArrayList<userUploadData>
                activity.binding.progressBar.visibility = View.GONE
                // items gets the whole page, including names that are later filtered out of the
                // adapter.
                activity.items.addAll(newTemplates)
                activity.isLoading = false

                if (activity.currentPage == 1) {
                    // First page load
                    val adapter = activity.userTemplateAdapter
                    val clickListener = MultiResultCallback(activity, 5)
                    adapter.templates = newTemplates
                    adapter.context = activity
                    adapter.userUploadCallback = clickListener
                    adapter.notifyDataSetChanged()
                } else {
                    // Append more
                    val initialSize = activity.userTemplateAdapter.templates.size
                    // Drop the loader row shown after the last template
                    activity.userTemplateAdapter.apply {
                        if (showLoader) {
                            showLoader = false
                            // The loader sits at position templates.size, one past the last
                            // template, so it is removed before new templates shift that position.
                            notifyItemRemoved(templates.size)
                        }
                    }
                    // Templates whose template_name already appears are skipped, so overlapping
                    // pages insert each name once. For example, with 20 shown and 5 new of which 2
                    // repeat, 3 rows are inserted at position 20.
                    val uniqueNewTemplates = newTemplates.filter { newTemplate ->
                        activity.userTemplateAdapter.templates
                            .none { existing -> existing.template_name == newTemplate.template_name }
                    }
                    activity.userTemplateAdapter.templates.addAll(uniqueNewTemplates)
                    activity.userTemplateAdapter.notifyItemRangeInserted(initialSize, uniqueNewTemplates.size)
                }
            }

            1 -> {
                Log.e("MYTAG", "Error fetching templates: $p1")
                activity.isLoading = false
            }
            else -> {
                // The argument is the template_name of the deleted template.
                val id = p1 as String?
                activity.downloadManager.showToast("Deleted Successfully")
                val adapter = activity.userTemplateAdapter
                // The row is looked up in the list the adapter shows, which it is removed from.
                val index = adapter.templates.indexOfFirst { upload -> upload.template_name == id }
                adapter.templates.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
        }
        return Unit
    }

}
