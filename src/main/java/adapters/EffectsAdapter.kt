/*
 * Shows a list of Effects as RecyclerView cards. Each bind loads a remote preview into the
 * background image with Glide, reloads it from a saved local file when showDownloadIcon is set,
 * toggles a pro badge and wires clicks. The object passed as callback must be both an
 * EffectCallback and an AppCompatActivity. The constructor casts it to the activity type, and
 * ItemClickListener casts it back to EffectCallback.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.DiskCachePolicy
import app.listeners.MultiClickListener
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import databinding.EffectItemBinding
import app.auth.TemplateManager
import java.io.File
import androidx.appcompat.app.AppCompatActivity
import network.RetrofitFactory

class EffectsAdapter(
    listAssets: ArrayList<Effects>,
    val context: AppCompatActivity,
    callback: EffectCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The caller's list instance is kept, so its later edits show up here after a RecyclerView
     * notify call.
     */
    val effects = listAssets
    val callback = callback as AppCompatActivity
    /**
     * Supplies the templates path under which saved preview files are looked up.
     */
    val utility = TemplateManager(context)

    /**
     * Read on every bind, so changing it takes effect only for rows that are bound again.
     */
    var showDownloadIcon = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = EffectItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return EffectViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return effects.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as EffectViewHolder).binding
        val effect = effects[position]
        // Binding views are cast to their concrete widget types; a view of another type throws
        // ClassCastException.
        val effectName: TextView = binding.primaryView as TextView
        val rightSideGradient: TextView = binding.titleView as TextView
        val leftSideGradient: TextView = binding.labelView as TextView
        val nameText: TextView = binding.secondaryView as TextView
        val downloadIcon: ImageView = binding.imageView as ImageView
        val templateBg: ImageView = binding.mainView as ImageView
        val proIcon: ImageView = binding.iconView as ImageView

        val is_pro = effect.is_pro ?: false

        effectName.setText(effect.effect_name)
        val imagePreviewDir = File(RetrofitFactory.combine(utility.getTemplatesPath(), "/previewthumb"))
        // Reset on every bind, because recycled holders may still carry visibility from an earlier
        // row.
        rightSideGradient.visibility = View.GONE
        leftSideGradient.visibility = View.GONE
        nameText.visibility = View.GONE
        downloadIcon.visibility = View.GONE

        // The preview URL is built from effect_name with a .webp suffix and is loaded for every
        // row, whether or not the local file is tried next.
        var previewPath = RetrofitFactory.buildUrl("https://cdn.example/preview/", effect.effect_name, ".webp")
        com.bumptech.glide.Glide.with(context)
            .load(previewPath)
            .centerCrop()
            .diskCacheStrategy(DiskCachePolicy.STANDARD)
            .into(templateBg)

        // When set, a second Glide request into the same view replaces the first, so the saved
        // file wins whenever it loads.
        if (showDownloadIcon) {
            downloadIcon.visibility = View.VISIBLE
            // The saved file is looked up under previewthumb in the templates path and named after
            // effect_name with .webp.
            val destinationFile =
                File(RetrofitFactory.combinePaths(imagePreviewDir.path, "/", effect.effect_name, ".webp"))
            previewPath = RetrofitFactory.buildUrl("https://cdn.example/preview/", effect.effect_name, ".webp")
            // Load the saved file, falling back to the remote preview
            var requestBuilder = com.bumptech.glide.Glide.with(context)
                .`as`(Drawable::class.java)
                .load(destinationFile)
            if (previewPath != null) {
                requestBuilder = requestBuilder.error(previewPath)
            } else {
                requestBuilder = requestBuilder.error(null as com.bumptech.glide.RequestBuilder<Drawable>?)
            }
            requestBuilder.diskCacheStrategy(DiskCachePolicy.STANDARD)
                .into(templateBg)
        }

        // is_pro was already defaulted to false, so a null flag hides the badge.
        if (is_pro ?: false) {
            proIcon.visibility = View.VISIBLE
        } else {
            proIcon.visibility = View.GONE
        }

        (binding.root as ConstraintLayout).setOnClickListener(
            MultiClickListener(8, callback, effect)
        )

        // ItemClickListener kind 0 calls deleteTemplate with the position captured at bind time,
        // which goes stale if the list changes without a rebind.
        downloadIcon.setOnClickListener(
            ItemClickListener(callback, effect, position, 0)
        )
    }
}
