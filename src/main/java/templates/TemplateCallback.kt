package templates

import com.dordevan.tamilpostermaker.model.NewTemplate.Data

/**
 * What a list of uploaded templates reports: a row was tapped, or the delete icon of the row at
 * index was tapped for the template with that id.
 */
interface TemplateCallback {
    fun onTemplateSelected(data: Data)

    fun deleteTemplate(index: Int, templateId: String?)
}
