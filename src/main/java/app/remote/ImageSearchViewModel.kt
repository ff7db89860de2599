package app.remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiService
import callbacks.MultiResultCallback
import network.RetrofitFactory
import com.dordevan.tamilpostermaker.model.pixabay.Pixabay
import retrofit2.Callback
import retrofit2.Retrofit

class ImageSearchViewModel : ViewModel() {

    val results = MutableLiveData<Any>()

    /**
     * Runs asynchronously; count is sent as a string and the reply goes to
     * MultiResultCallback with tag 17.
     */
    @Suppress("UNCHECKED_CAST")
    fun searchImages(count: Int, query: String) {
        RetrofitFactory.createService(
            Retrofit.Builder().baseUrl("https://pixabay.com/api/"),
            "build(...)",
            ApiService::class.java
        ).getImages(count.toString(), query).enqueue(MultiResultCallback(this, 17) as Callback<Pixabay>)
    }
}
