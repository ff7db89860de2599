package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The editor's lists from the backend. load("2") publishes the template categories to templates;
 * any other type publishes to templateLists. A failed request publishes nothing.
 */
class MainViewModel : ViewModel() {

    val templates = MutableLiveData<Any?>()

    val templateLists = MutableLiveData<Any?>()

    fun load(type: String) {
        val target = if (type == "2") templates else templateLists
        Retrofit.Builder().baseUrl("https://backend.example/apps/TamilThumbnail/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
            .getTemplates("thumbnail", type)
            .enqueue(object : Callback<Any?> {
                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    target.postValue(response.body())
                }

                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }
}
