package api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Template statistics. tag names the counter: "downloadCount" or "count" (views).
 */
interface TemplateApi {
    @FormUrlEncoded
    @POST("update_stats.php")
    fun updateStats(@Field("template_id") templateId: String, @Field("type") tag: String): Call<ResponseBody>
}
