/*
 * Holds LiveData for categories and template counts and fetches a category's templates over
 * Retrofit, sending the fixed language value with each request.
 */
package app.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import app.delegate.TaggedDelegate
import network.RetrofitFactory
import com.dordevan.tamilpostermaker.model.mainTemplate.templateCountList
import com.dordevan.tamilpostermaker.model.NewTemplate.NewTemplate
import retrofit2.Callback
import retrofit2.Retrofit

class TemplateViewModel : ViewModel() {

    val categories: MutableLiveData<Any>
    val templateCounts: MutableLiveData<Any>
    val language: String

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        categories = MutableLiveData()
        templateCounts = MutableLiveData()
        MutableLiveData<Any>()
        val countsHolder = MutableLiveData<Any>()
        val listHolder = MutableLiveData<Any>()
        // language is fixed at "tamil", so every fetchTemplates request asks for that language.
        language = "tamil"
        listHolder.setValue(ArrayList<Any>())
        countsHolder.setValue(templateCountList(ArrayList()))
    }

    /**
     * Runs asynchronously; categoryName, the filter (null allowed) and language are sent, and the
     * reply goes to TaggedDelegate with tag 18, cast to Callback<NewTemplate>.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchTemplates(categoryName: String, filter: String?) {
        RetrofitFactory.createService(
            Retrofit.Builder().baseUrl("https://templates.example/apps/catalog/"),
            "build(...)",
            ApiService::class.java
        ).getTemplates(categoryName, filter, language).enqueue(TaggedDelegate(this, 18) as Callback<NewTemplate>)
    }
}
