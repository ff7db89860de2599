/*
 * Each getNewUserTemplate call builds a new Retrofit client with a Gson converter and enqueues one
 * page request, so results come back later through the callback. Values are posted, which is
 * allowed from any thread, and observers see only the latest if several land before delivery.
 */
package app.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import com.dordevan.tamilpostermaker.model.userTemplate.UserTemplate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Pages of the users' templates for UserTemplateListActivity. filteredList gets each loaded page,
 * templateList the error of a failed load, and loadingState the name of a deleted template.
 */
class UserTemplateViewModel : ViewModel() {
    val filteredList: MutableLiveData<UserTemplate>? = MutableLiveData<UserTemplate>()
    val templateList = MutableLiveData<Any?>()
    val loadingState = MutableLiveData<String?>()

    fun getNewUserTemplate(page: Int) {
        Retrofit.Builder().baseUrl("https://thumbnails.example/api/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .getUserTemplates(page)
            .enqueue(object : Callback<UserTemplate> {
                override fun onResponse(call: Call<UserTemplate>, response: Response<UserTemplate>) {
                    val body = response.body()
                    // Retrofit gives no body for an unsuccessful response, so the HTTP status
                    // message goes out instead.
                    if (body != null) {
                        filteredList?.postValue(body)
                    } else {
                        templateList.postValue(response.message())
                    }
                }

                override fun onFailure(call: Call<UserTemplate>, t: Throwable) {
                    // Network or conversion failure; its message may be null.
                    templateList.postValue(t.message)
                }
            })
    }

    companion object {
        /**
         * Static entry point for Java callers, same as calling getNewUserTemplate.
         */
        @JvmStatic
        fun loadPage(viewModel: UserTemplateViewModel, page: Int) {
            viewModel.getNewUserTemplate(page)
        }
    }
}
