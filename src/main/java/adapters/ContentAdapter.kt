/*
 * Feeds a RecyclerView with one of three row kinds fixed at construction: image hits, cloud
 * stickers or user uploads. onCreateViewHolder and getItemCount switch on the viewType field, not
 * on a per-item view type, so every row in one adapter shares one layout. onBindViewHolder casts
 * the untyped context, callback and items fields to what that kind needs, so they must hold
 * matching objects before rows are bound. Each bound row gets a MultiClickListener built from a
 * kind-specific code and the row's data, and sticker rows also start a background check that sets
 * the is_edit icon's visibility.
 */
package adapters

import app.util.PosterUtils
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.UserUploadItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.UI.StickersFromCloud.StickerFragment
import com.dordevan.tamilpostermaker.model.pixabay.Hit
import com.dordevan.tamilpostermaker.model.stickerCategory.Stickers.Data
import databinding.ItemImageBinding
import databinding.ItemStickerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.MultiClickListener
import app.auth.TemplateManager

// viewType 0: Pixabay images, 1: cloud stickers, anything else: user uploads
class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds a Context for kind 0 and user uploads, but the StickerFragment for kind 1; binding
     * casts it to match, so a wrong or null value fails at bind time.
     */
    var context: Any? = null
    /**
     * Must be an ImageSelectCallback for kind 0, a TemplateManager for kind 1 and a
     * UserUploadCallback otherwise; only the sticker constructor fills it.
     */
    var callback: Any? = null
    /**
     * Untyped so one field can carry a list of Hit, sticker Data or upload Data; each bind casts
     * the element at position to the kind's type.
     */
    var items: ArrayList<*>? = null

    /** The row the user picked, -1 while none is. */
    var selectedPosition = -1
    /**
     * Set once in a constructor; it, not the viewType argument of onCreateViewHolder, picks the
     * layout and binding.
     */
    val viewType: Int

    /**
     * Leaves context, callback and items null, so the caller has to assign them before the
     * RecyclerView binds rows.
     */
    constructor(viewType: Int) : super() {
        this.viewType = viewType
    }

    /**
     * Sticker-only setup: context holds the fragment, which receives sticker clicks, and callback
     * a TemplateManager built from the given Context, which must be an Activity or the cast
     * throws.
     */
    constructor(context: Context, stickerFragment: StickerFragment) : super() {
        this.viewType = 1
        this.context = stickerFragment
        this.callback = TemplateManager(context as Activity)
    }

    /**
     * Kind 0 and user uploads use !!, so a null items list throws here, while the sticker kind
     * treats null as an empty list and shows no rows.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items!!.size
            1 -> items?.size ?: 0
            else -> items!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val imageViewHolder = holder as ImageViewHolder
                val data = items!![position] as Hit
                val context = context as Context
                val callback = callback as ImageSelectCallback
                val imgUrl = data.webformatURL
                // The hit's web-format URL is loaded straight into the row, and a tap passes code
                // 3, the callback and the Hit to MultiClickListener.
                Glide.with(context).load(imgUrl).into(imageViewHolder.binding.imageView)
                imageViewHolder.binding.imageView.setOnClickListener(MultiClickListener(3, callback, data))
            }

            1 -> {
                val stickerViewHolder = holder as StickerViewHolder
                val data = items!![position] as Data
                val callback = callback as TemplateManager
                val context = context as StickerFragment
                val imgUrl =
                    "https://files.example/apps/download.php?filetype=stickers&download=" + data.file_name
                // The check runs on the IO dispatcher and the visibility change on Main. isEdit is
                // hidden when the check returns true and shown otherwise, unless the holder has
                // meanwhile been bound to another sticker, whose own check sets it.
                stickerViewHolder.binding.isEdit.tag = data
                CoroutineScope(Dispatchers.Main).launch {
                    val saved = withContext(Dispatchers.IO) {
                            val fileName = data.file_name
                            // The check uses the item view's own context and the sticker's
                            // file_name.
                            PosterUtils.isStickerDownloaded(
                                stickerViewHolder.binding.rootView.context,
                                fileName
                            )
                        }
                    if (stickerViewHolder.binding.isEdit.tag !== data) return@launch
                    if (saved) {
                        stickerViewHolder.binding.isEdit.visibility = View.GONE
                    } else {
                        stickerViewHolder.binding.isEdit.visibility = View.VISIBLE
                    }
                }
                val imageView = stickerViewHolder.binding.imageView
                (Glide.with(stickerViewHolder.binding.rootView.context).load(imgUrl).centerCrop() as RequestBuilder<*>)
                    .into(imageView)
                // The click goes to the fragment with code 7, not to callback.
                imageView.setOnClickListener(MultiClickListener(7, context, data))
            }

            else -> {
                val userUploadViewHolder = holder as UserUploadViewHolder
                val data = items!![position] as com.dordevan.tamilpostermaker.model.userUpload.Data
                val context = context as Context
                val callback = callback as UserUploadCallback
                // The URL uses template_name with .webp appended.
                val imgUrl =
                    "https://files.example/apps/download.php?filetype=user_upload&download=" + data.template_name + ".webp"
                val tvData = userUploadViewHolder.binding.detailsText as TextView
                // Shows three lines: template name, app type, then created_at as returned by
                // PosterUtils.formatCreatedAt.
                tvData.text =
                    data.template_name + "\n" + data.app_type + "\n" + PosterUtils.formatCreatedAt(data.created_at)
                // The action button, not the image, carries the click, passing code 10, the
                // UserUploadCallback and the upload Data.
                Glide.with(context).load(imgUrl).into(userUploadViewHolder.binding.imageView as ImageView)

                (userUploadViewHolder.binding.actionButton as ImageView).setOnClickListener(
                    MultiClickListener(
                        10,
                        callback,
                        data
                    )
                )
            }
        }
    }

    /**
     * Inflates without attaching to parent, then looks up the required child views by ID; a
     * missing view throws NullPointerException naming its resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val inflate =
                    layoutInflater.inflate(R.layout.item_image, parent, false)
                val image_view =
                    ViewBindings.findChildViewById<View>(inflate, R.id.image_view) as ImageView?
                if (image_view != null) {
                    val itemImageBinding =
                        ItemImageBinding(inflate as ConstraintLayout, image_view)
                    return ImageViewHolder(itemImageBinding)
                }
                throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.image_view)}")
            }

            1 -> {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_sticker, parent, false)
                val image_view =
                    ViewBindings.findChildViewById<View>(inflate, R.id.image_view) as ImageView?
                if (image_view != null) {
                    // A sticker row needs both image_view and is_edit; image_view is checked
                    // first, so when both are missing only it is named.
                    val is_edit =
                        ViewBindings.findChildViewById<View>(inflate, R.id.is_edit) as ImageView?
                    if (is_edit != null) {
                        val itemViewHolder = StickerViewHolder(
                            ItemStickerBinding(inflate as ConstraintLayout, image_view, is_edit)
                        )
                        return itemViewHolder
                    }
                    throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.is_edit)}")
                }
                throw NullPointerException("Missing required view with ID: ${inflate.resources.getResourceName(R.id.image_view)}")
            }

            else -> {
                val inflate = UserUploadItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                val userUploadViewHolder = UserUploadViewHolder(inflate)
                return userUploadViewHolder
            }
        }
    }
}
