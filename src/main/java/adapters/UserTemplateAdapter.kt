/*
 * Lists user-uploaded templates in a RecyclerView with an optional loading footer. getItemViewType
 * gives type 0 to positions inside templates and footerViewType to the one extra slot that
 * getItemCount adds while showLoader is true. onCreateViewHolder inflates and checks the item or
 * loader layout by that type, and onBindViewHolder fills only item rows. context and
 * userUploadCallback are lateinit and must be assigned before the first item bind, or access
 * throws.
 */
package adapters

import app.util.PosterUtils
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.DiskCachePolicy
import com.google.android.material.imageview.ShapeableImageView
import com.dordevan.tamilpostermaker.R
import com.dordevan.tamilpostermaker.model.userTemplate.userUploadData
import databinding.UserTemplateItemBinding
import callbacks.MultiResultCallback
import network.RetrofitFactory
import androidx.viewbinding.ViewBindings

class UserTemplateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * May be replaced by the caller; getItemCount and getItemViewType read it fresh each time.
     */
    var templates = ArrayList<userUploadData>()
    /**
     * Returned for any position at or past templates.size; onCreateViewHolder treats every type
     * other than 0 as the loader.
     */
    val footerViewType = 1
    lateinit var context : Context
    /**
     * Toggling changes the item count by one, so the caller has to notify the adapter of the
     * inserted or removed footer.
     */
    var showLoader = false
    lateinit var userUploadCallback : MultiResultCallback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558617, parent, false)
            // Bind the item views; a missing one is reported by its resource name
            var missingId = 2131362106
            val card = ViewBindings.findChildViewById(view, 2131362106) as CardView?
            if (card != null) {
                missingId = 2131362287
                val templateImage = ViewBindings.findChildViewById(view, 2131362287) as ImageView?
                if (templateImage != null) {
                    missingId = 2131362291
                    val deleteIcon = ViewBindings.findChildViewById(view, 2131362291) as ImageView?
                    if (deleteIcon != null) {
                        missingId = 2131362305
                        // This view, like the ones at the other unsaved lookups, is only checked
                        // for presence and is not passed to the binding.
                        if (ViewBindings.findChildViewById(view, 2131362305) as ImageView? != null) {
                            missingId = 2131362313
                            val userPhoto = ViewBindings.findChildViewById(view, 2131362313) as ShapeableImageView?
                            if (userPhoto != null) {
                                missingId = 2131362807
                                if (ViewBindings.findChildViewById(view, 2131362807) as TextView? != null) {
                                    missingId = 2131362834
                                    val titleText = ViewBindings.findChildViewById(view, 2131362834) as TextView?
                                    if (titleText != null) {
                                        missingId = 2131362842
                                        val subtitleText = ViewBindings.findChildViewById(view, 2131362842) as TextView?
                                        if (subtitleText != null) {
                                            missingId = 2131362843
                                            if (ViewBindings.findChildViewById(view, 2131362843) as TextView? != null) {
                                                // The binding receives the root and six of the nine
                                                // views found above.
                                                val binding = UserTemplateItemBinding(view as ConstraintLayout, card,
                                                    templateImage, deleteIcon, userPhoto, titleText, subtitleText)
                                                return UserTemplateViewHolder(binding)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Any viewType other than 0 gets the loader layout.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loader, parent, false)
        // The progress bar is checked for presence only; LoaderViewHolder receives just the root.
        if (ViewBindings.findChildViewById(view, 2131362547) as ProgressBar? == null) {
            val resourceName = view.resources.getResourceName(2131362547)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return LoaderViewHolder(view as ConstraintLayout)
    }

    override fun getItemCount(): Int {
        // For example, five templates with showLoader true give six items, and position 5 becomes
        // the footer.
        return templates.size + if(showLoader) { 1 } else { 0 }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows have nothing to bind and are skipped.
        if(holder is UserTemplateViewHolder) {
            val viewHolder = holder
            val template = templates[position]
            val context = this.context
            val userUploadCallback = this.userUploadCallback
            val fileName = template.template_name
            // The image link is built from template_name with a .webp suffix and cached with the
            // project's standard disk policy.
            val fileLink = RetrofitFactory.buildUrl("https://cdn.example/download.php?filetype=user_template_image&download=",
                fileName, ".webp")
            val avatarUrl = template.user_photo
            val binding = viewHolder.binding
            val detailsText = binding.titleView as TextView
            val deleteIcon = binding.iconView as ImageView
            val id = template.template_name
            val text = template.app_type

            // Shows three lines: template_name, app_type and the formatted created_at.
            detailsText.setText(id + "\n" + text + "\n" + PosterUtils.formatCreatedAt(template.created_at))
            com.bumptech.glide.Glide.with(context)
                .load(fileLink)
                .diskCacheStrategy(DiskCachePolicy.STANDARD)
                .into(binding.imageView as ImageView)

            // The avatar is loaded without an explicit disk cache strategy, unlike the template
            // image.
            com.bumptech.glide.Glide.with(context)
                .load(avatarUrl)
                .into(binding.secondaryView as ShapeableImageView)

            (binding.labelView as TextView).text = template.user_name

            // Kind 0 leads to the delete confirmation in UserTemplateClickListener.
            deleteIcon.setOnClickListener(
                UserTemplateClickListener(
                    userUploadCallback,
                    template,
                    0
                )
            )

            (binding.mainView as CardView).setOnClickListener(
                UserTemplateClickListener(
                    userUploadCallback,
                    template,
                    1
                )
            )

            // Hidden on every bind, after its listener has been attached.
            deleteIcon.visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < templates.size) {
            0
        } else {
            footerViewType
        }
    }
}
