package app.remote

import androidx.lifecycle.MutableLiveData as C_2
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.callbacks.PermissionResultCallback
import app.network.RetrofitFactory
import retrofit2.Retrofit

class ImageSearchViewModel : ViewModel() {

    val results = C_2<Any>()

    /**
     * Runs asynchronously; count is sent as a string and the reply goes to
     * PermissionResultCallback with tag 17.
     */
    fun searchImages(count: Int, query: String) {
        RetrofitFactory.createService(
            Retrofit.Builder().baseUrl("https://pixabay.com/api/"),
            "build(...)",
            ApiService::class.java
        ).getImages(count.toString(), query).enqueue(PermissionResultCallback(this, 17))
    }
}
