package api

import com.dordevan.tamilpostermaker.model.category.Category
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.mainTemplate.MainTemplateList
import com.dordevan.tamilpostermaker.model.NewTemplate.NewTemplate
import com.dordevan.tamilpostermaker.model.pixabay.Pixabay
import com.dordevan.tamilpostermaker.model.stickerCategory.stickerCategory
import com.dordevan.tamilpostermaker.model.stickerCategory.Stickers.Stickers
import com.dordevan.tamilpostermaker.model.userTemplate.UserTemplate
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The backend's endpoints. Paths are relative to each caller's base URL. Callers that build
 * Retrofit without a converter get raw bodies (ResponseBody); the others parse with Gson.
 */
interface ApiService {

    // Invitation templates, read straight from the static Typomate folder.
    @GET("invitations.json")
    fun getTemplates(): Call<List<Effects>>

    // The invitation, poster and thumbnail category lists (as JSON text) in one language.
    @GET("get_categories.php")
    fun getTemplates(@Query("type") type: String, @Query("language") language: String): Call<ResponseBody>

    // Templates of one category. A null filter is left out of the query.
    @GET("get_templates.php")
    fun getTemplates(
        @Query("category_name") categoryName: String,
        @Query("filter") filter: String?,
        @Query("language") language: String
    ): Call<NewTemplate>

    @GET("get_categories.php")
    fun fetchCategories(@Query("type") type: String, @Query("language") language: String): Call<Category>

    @GET("get_category_templates.php")
    fun getCategoryTemplates(@Query("category_id") categoryId: String): Call<ResponseBody>

    // Posters, read straight from the static studio folder.
    @GET("posters.json")
    fun fetchTemplates(): Call<MainTemplateList>

    // App info, with the sticker categories that the landing page keeps for the sticker screen.
    @GET("app_info.php")
    fun getAppInfo(): Call<stickerCategory>

    @FormUrlEncoded
    @POST("user_info.php")
    fun submitUserInfo(
        @Field("user_id") uid: String?,
        @Field("email") email: String?,
        @Field("photo") photo: String?,
        @Field("name") name: String?,
        @Field("player_id") playerId: String?,
        @Field("version") version: String,
        @Field("is_pro") isPro: Boolean
    ): Call<ResponseBody>

    @GET("sticker_categories.php")
    fun getStickers(): Call<stickerCategory>

    // The stickers of one category.
    @GET("stickers.php")
    fun getStickers(@Query("category") category: String): Call<Stickers>

    // Pixabay-style image search: page count of the results for the query.
    @GET(".")
    fun getImages(@Query("page") count: String, @Query("q") query: String): Call<Pixabay>

    @GET("user_uploads.php")
    fun getUserUploads(): Call<ResponseBody>

    // One page of approved user templates.
    @GET("user_templates.php")
    fun getUserTemplates(@Query("page") page: Int): Call<UserTemplate>

    @FormUrlEncoded
    @POST("delete_template.php")
    fun deleteTemplate(@Field("template_name") templateName: String): Call<ResponseBody>

    @FormUrlEncoded
    @POST("update_view_count.php")
    fun updateViewCount(@Field("template_name") templateName: String): Call<String?>

    @Multipart
    @POST("upload_template.php")
    fun upload(
        @Part("template_name") templateName: RequestBody,
        @Part("user_id") userId: RequestBody?,
        @Part("language") language: RequestBody,
        @Part("tags") tags: RequestBody,
        @Part("description") description: RequestBody,
        @Part("app_type") appType: RequestBody,
        @Part zipFile: MultipartBody.Part,
        @Part imageFile: MultipartBody.Part
    ): Call<ResponseBody>
}
