package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import com.dordevan.tamilpostermaker.model.category.Category
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The editor's lists from the backend. load("2") publishes the template categories to templates;
 * any other type publishes to templateLists; the reply text is read as a Category. A failed or
 * empty request publishes nothing.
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
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val body = response.body() ?: return
                    target.postValue(Gson().fromJson(body.string(), Category::class.java))
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    t.printStackTrace()
                }
            })
    }
}
