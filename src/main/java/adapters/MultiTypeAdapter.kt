/*
 * One RecyclerView adapter serves eight kinds of list, and the constructor overload that is called
 * picks which one. Each overload fixes viewType, stores the list and the host, and fills utility
 * with a TemplateManager, except the font overload, which stores a folder name string there.
 * getItemViewType is not overridden, so every method switches on the viewType field, and all rows
 * in one instance share one layout. onCreateViewHolder builds that layout through a generated
 * binding or by checking each required child by hand, and onBindViewHolder casts the item,
 * context, callback and utility back to the types its branch expects. Taps are routed to listener
 * objects that carry the callback, the item and an integer code chosen per branch.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ItemFontBinding
import binding.ListEffectsBinding
import category.CategoryHolder
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dordevan.tamilpostermaker.UI.ChooseRatioActivity
import com.dordevan.tamilpostermaker.UI.Invitation.InvitationList
import com.dordevan.tamilpostermaker.UI.MainActivity
import com.dordevan.tamilpostermaker.UI.PostersListActivity
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.dordevan.tamilpostermaker.model.Font.Font
import com.dordevan.tamilpostermaker.model.NewTemplate.Data
import com.dordevan.tamilpostermaker.model.category.CategoryList
import com.dordevan.tamilpostermaker.model.covers.covers
import com.dordevan.tamilpostermaker.model.mainTemplate.Effects
import com.dordevan.tamilpostermaker.model.shadder.Shadder
import com.dordevan.tamilpostermaker.support.GradientTextView
import app.delegate.CallbackAdapter
import databinding.AssetImageItemBinding
import databinding.PosterItemBinding
import app.listeners.FontSelectionLambda
import app.listeners.MultiClickListener
import rows.TemplateItemBinding
import templates.TemplateCallback
import templates.TemplateHolder
import app.auth.TemplateManager
import views.ChooseRatioItemBinding
import widgets.SubscriptionItemBinding
import java.io.File

/**
 * Each row's item is cast to the single class that viewType expects, so one instance cannot show a
 * list with mixed item classes.
 */
class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Typed as List<*> so that each branch can cast elements to its own class; for viewType 3 only
     * the first element is read, and it must be a covers collection whose entries become the rows.
     */
    var items: List<*>
    // Fixed by the constructor; selects which kind of list this adapter shows.
    val viewType: Int
    /**
     * The host screen, which binding casts back to the concrete Activity class its constructor
     * took, so it must stay that class for the adapter's life.
     */
    val context: Context
    /**
     * Handed to click listeners: the same Activity for the Activity-typed overloads, otherwise the
     * CallbackAdapter, FontSelectionLambda or TemplateCallback that was passed in.
     */
    val callback: Any
    /**
     * A TemplateManager for every list except fonts, where it holds a folder name; binding casts
     * it to the matching form, so the two must not be swapped.
     */
    val utility: Any

    /**
     * Poster list, viewType 2: rows are Effects items shown as remote thumbnails with a pro badge.
     */
    constructor(listAssets: ArrayList<*>, context: PostersListActivity, callback: PostersListActivity) {
        items = listAssets
        viewType = 2
        this.context = context
        this.callback = callback
        utility = TemplateManager(context)
    }

    /**
     * Ratio picker, viewType 3: the first list element is a covers collection, and each of its
     * entries becomes a row.
     */
    constructor(listAssets: ArrayList<*>, context: ChooseRatioActivity, callback: ChooseRatioActivity) {
        items = listAssets
        viewType = 3
        this.context = context
        this.callback = callback
        utility = TemplateManager(context)
    }

    /**
     * viewType 5: rows are Shadder items whose bitmaps come from the manager's loadAssetBitmap.
     */
    constructor(listAssets: ArrayList<*>, context: MainActivity, callback: MainActivity) {
        items = listAssets
        viewType = 5
        this.context = context
        this.callback = callback
        utility = TemplateManager(context)
    }
    /**
     * Subscription plans, viewType 4: rows are billing-library ProductDetails.
     */
    constructor(skulist: ArrayList<*>, context: SubscriptionActivity, callback: SubscriptionActivity) {
        items = skulist
        viewType = 4
        this.context = context
        this.callback = callback
        utility = TemplateManager(context)
    }

    /**
     * viewType 6 for CategoryList rows; the context is cast to Activity for the manager, so a
     * non-Activity context throws ClassCastException here.
     */
    constructor(categoryList: ArrayList<*>, context: Context, callback: CallbackAdapter) {
        items = categoryList
        viewType = 6
        this.context = context
        this.callback = callback
        utility = TemplateManager(context as Activity)
    }
    /**
     * viewType 1: rows are Effects items in a card layout, decoded at a fixed 600 by 840 size.
     */
    constructor(listAssets: ArrayList<*>, context: InvitationList, callback: InvitationList) {
        items = listAssets
        viewType = 1
        this.context = context
        this.callback = callback
        utility = TemplateManager(context)
    }

    /**
     * viewType 0 for Font rows; the cast means the context must be an Activity, and the
     * TemplateManager built here is not kept.
     */
    constructor(fonts: List<*>, context: Context, callback: FontSelectionLambda) {
        items = fonts
        viewType = 0
        this.context = context
        this.callback = callback
        TemplateManager(context as Activity)
        // For fonts, the utility slot holds the font sub-folder instead of a manager.
        utility = "Fonts/English"
    }
    /**
     * viewType 7, which the when expressions handle in their fallback paths: rows are Data
     * templates, and like the other Context overloads it needs an Activity.
     */
    constructor(listAssets: ArrayList<*>, context: Context, callback: TemplateCallback) {
        items = listAssets
        viewType = 7
        this.context = context
        this.callback = callback
        utility = TemplateManager(context as Activity)
    }
    /**
     * Compares canonical paths, which resolve . and .. segments, so a name such as ../x.ttf under
     * /d/Fonts resolves to /d/x.ttf and fails the prefix test; the appended separator stops a
     * sibling such as /d/FontsOld from matching /d/Fonts.
     */
    private fun isInsideFolder(folder: File, file: File): Boolean {
        val basePath = folder.canonicalPath + File.separator
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * Every type counts the list's elements except 3, which counts the entries inside the covers
     * collection at index 0, so viewType 3 needs a non-empty list because items[0] throws on an
     * empty one.
     */
    override fun getItemCount(): Int {
        when (viewType) {
            2 ->{
                return items.size
            }
            3 -> {
                return (items[0] as covers).size
            }
            4 ->{
                return items.size
            }
            5 -> {
                return items.size
            }
            7 -> {
                return items.size
            }
            6 -> {
                // Logs the count under the MYTAG tag on each call for category lists.
                Log.d("MYTAG", "getItemCount: " + items.size)
                return items.size
            }
            1 ->{
                return items.size
            }
            0 -> {
                return items.size
            }
        }
        // Reached only for viewType values outside 0 to 7, which no constructor sets.
        return items.size
    }

    /**
     * The second parameter is the framework's view type, not a position; it is ignored, and the
     * viewType field picks the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        when (viewType) {
            2 -> {
                // Layout is bound by hand; a missing child view fails with its resource name.
                val view = LayoutInflater.from(parent.context).inflate(2131558593, parent, false)
                // missingId always holds the ID of the lookup about to run, so when a child is
                // absent the exception names the first one missing.
                var missingId = 2131362287
                val thumbnail = ViewBindings.findChildViewById<ImageView>(view, 2131362287)
                if (thumbnail != null) {
                    missingId = 2131362305
                    val proBadge = ViewBindings.findChildViewById<ImageView>(view, 2131362305)
                    if (proBadge != null) {
                        missingId = 2131362807
                        // Only thumbnail and proBadge are kept; the three text children are only
                        // checked for presence.
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362807) != null) {
                            missingId = 2131362833
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362833) != null) {
                                missingId = 2131362843
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362843) != null) {
                                    // The root is cast without a check, so this layout's root must
                                    // be a ConstraintLayout.
                                    val layout = view as ConstraintLayout
                                    val binding = PosterItemBinding(layout, thumbnail, proBadge)
                                    return PosterHolder(binding)
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the numeric ID into its package:type/name form for the
                // message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            3 ->{
                val view = LayoutInflater.from(parent.context).inflate(2131558595, parent, false)
                var missingId = 2131362106
                // The card child is only checked for presence; the binding keeps thumbnail, name
                // and size.
                if (ViewBindings.findChildViewById<CardView>(view, 2131362106) != null) {
                    missingId = 2131362287
                    val thumbnail = ViewBindings.findChildViewById<ImageView>(view, 2131362287)
                    if (thumbnail != null) {
                        missingId = 2131362291
                        if (ViewBindings.findChildViewById<ImageView>(view, 2131362291) != null) {
                            missingId = 2131362803
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362803) != null) {
                                missingId = 2131362817
                                val name = ViewBindings.findChildViewById<TextView>(view, 2131362817)
                                if (name != null) {
                                    missingId = 2131362827
                                    val size = ViewBindings.findChildViewById<TextView>(view, 2131362827)
                                    if (size != null) {
                                        val layout = view as ConstraintLayout
                                        val binding = ChooseRatioItemBinding(layout, thumbnail, name, size)
                                        return RatioHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 ->{
                val view = LayoutInflater.from(parent.context).inflate(2131558605, parent, false)
                val card = view as CardView
                var missingId = 2131362294
                val closeButton = ViewBindings.findChildViewById<ImageButton>(view, 2131362294)
                if (closeButton != null) {
                    missingId = 2131362797
                    val priceText = ViewBindings.findChildViewById<GradientTextView>(view, 2131362797)
                    if (priceText != null) {
                        missingId = 2131362829
                        val durationText = ViewBindings.findChildViewById<TextView>(view, 2131362829)
                        if (durationText != null) {
                            missingId = 2131362839
                            val noteText = ViewBindings.findChildViewById<TextView>(view, 2131362839)
                            if (noteText != null) {
                                // The inflated root is itself the CardView, so it fills both the
                                // root and the card slots of the binding.
                                val binding = SubscriptionItemBinding(card, card, closeButton, priceText, durationText, noteText)
                                return SubscriptionHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            5 -> {
                // The generated inflate does the child lookups, so no missingId tracking is needed
                // here.
                val binding = AssetImageItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent)

                return ImageHolder(binding)
            }
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558457, parent, false)
                var missingId = 2131362312
                val download = ViewBindings.findChildViewById<ImageView>(view, 2131362312)
                if (download != null) {
                    missingId = 2131362801
                    val nameView = ViewBindings.findChildViewById<TextView>(view, 2131362801)
                    if (nameView != null) {
                        missingId = 2131362814
                        val languageView = ViewBindings.findChildViewById<TextView>(view, 2131362814)
                        if (languageView != null) {
                            missingId = 2131362840
                            val typeView = ViewBindings.findChildViewById<TextView>(view, 2131362840)
                            if (typeView != null) {
                                val layout = view as ConstraintLayout
                                // Category rows reuse the ItemFontBinding class, built by hand
                                // from four child views and the extra argument 3.
                                val binding = ItemFontBinding(layout, download, nameView, languageView, typeView, 3)
                                return CategoryHolder(binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            1 -> {
                // Runs the same five child checks as viewType 2 on a different layout whose root
                // is a CardView, wrapped in a ListEffectsBinding.
                val view = LayoutInflater.from(parent.context).inflate(2131558514, parent, false)
                var missingId = 2131362287
                val thumbnail = ViewBindings.findChildViewById<ImageView>(view, 2131362287)
                if (thumbnail != null) {
                    missingId = 2131362305
                    val proBadge = ViewBindings.findChildViewById<ImageView>(view, 2131362305)
                    if (proBadge != null) {
                        missingId = 2131362807
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362807) != null) {
                            missingId = 2131362833
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362833) != null) {
                                missingId = 2131362843
                                if (ViewBindings.findChildViewById<TextView>(view, 2131362843) != null) {
                                    val cardView = view as CardView
                                    val binding = ListEffectsBinding(cardView, thumbnail, proBadge, 9)
                                    return EffectHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            0 -> {
                // The manager built here is discarded; the font folder comes from utility at bind
                // time.
                TemplateManager(context as Activity)
                val binding = ItemFontBinding.inflate(LayoutInflater.from(parent.context), parent)
                return ItemHolder(binding)
            }
        }
        // Any other viewType, in practice 7, inflates template rows.
        val binding = TemplateItemBinding.inflate(
            LayoutInflater.from(parent.context), parent)

        return TemplateHolder(binding)
    }

    /**
     * i is the adapter position; each branch casts holder, item, context, callback and utility to
     * the types its constructor fixed, so a mismatch shows up as ClassCastException at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (viewType) {
            2 -> {
                val viewHolder = holder as PosterHolder

                val templateData = items[i] as Effects

                val mContext = context as PostersListActivity
                val mCallback = callback as PostersListActivity
                val mUtility = utility as TemplateManager
                val cacheDir = mUtility.getTemplatesPath() + "/previewthumb"
                val previewDir = File(cacheDir)
                // The thumbnail is fetched from a fixed remote preview folder by effect name, with
                // a .webp extension.
                val fileName = "https://files.example/TamilThumb/preview/" + templateData.effect_name + ".webp"
                // DiskCacheStrategy.NONE keeps these thumbnails out of Glide's disk cache, so a
                // row that is not in the memory cache fetches its image from the network again.
                val requestBuilder = Glide.with(mContext)
                    .load(fileName)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                val binding = viewHolder.binding
                val imageView = binding.thumbnail
                val imageView2 = binding.proBadge
                requestBuilder.into(imageView)

                // Any is_pro value other than true hides the badge; both branches set visibility
                // so that a recycled holder never keeps a stale badge.
                if (templateData.is_pro == true) {
                    imageView2.visibility = View.VISIBLE
                } else {
                    imageView2.visibility = View.GONE
                }
                // The whole row is clickable; the listener gets code 5, the activity and the
                // tapped effect.
                binding.root.setOnClickListener(
                    MultiClickListener(5, mCallback, templateData)
                )
            }
            3 -> {
                val viewHolder = holder as RatioHolder
                // Rows come from the covers collection at index 0, indexed by adapter position.
                val coversItem = (items[0] as covers).get(i)
                val mContext = context as ChooseRatioActivity
                val mCallback = callback as ChooseRatioActivity
                val mUtility = utility as TemplateManager
                // For example, a width of 1080 and a height of 1920 give the label 1080x1920.
                val sizeText = coversItem.width.toString() + "x" + coversItem.height
                val binding = viewHolder.binding
                val textView = binding.name as TextView
                val textView2 = binding.size as TextView
                val imageView = binding.thumbnail as ImageView
                textView.text = coversItem.name
                textView2.text = sizeText
                val width = coversItem.width
                val height = coversItem.height
                // Scale the ratio preview so that it fits inside 350 x 350.
                val f2 = Math.min(350.0f / width.toFloat(), 350.0f / height.toFloat())
                // For 1080 by 1920, 350/1080 is about 0.324 and 350/1920 about 0.182; the smaller
                // factor keeps the long side at 350, so the bitmap is round(196.875)=197 by 350
                // pixels.
                val round = Math.round(width.toFloat() * f2)
                val round2 = Math.round(f2 * height.toFloat())
                // A new bitmap is drawn on every bind; nothing keeps it between rows.
                val createBitmap = Bitmap.createBitmap(round, round2, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(createBitmap)
                // -1 is the ARGB int for opaque white, which fills the background.
                canvas.drawColor(-1)

                val paint = Paint()
                // -0x10000 is 0xFFFF0000, opaque red, used for the outline.
                paint.color = -0x10000
                paint.strokeWidth = 10.0f
                paint.style = Paint.Style.STROKE
                // The stroke is centred on the bitmap's edges, so only the inner 5 pixels of its
                // 10-pixel width fall inside the image.
                canvas.drawRect(0.0f, 0.0f, round.toFloat(), round2.toFloat(), paint)

                imageView.setImageBitmap(createBitmap)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                // Only the image takes taps here; the listener gets code 6 and the chosen covers
                // entry.
                imageView.setOnClickListener(MultiClickListener(6, mCallback, coversItem))
            }
            4 ->{
                val viewHolder = holder as SubscriptionHolder
                val productDetail = items[i] as ProductDetails

                val mContext = context as SubscriptionActivity
                val mCallback = callback as SubscriptionActivity
                val mUtility = utility as TemplateManager
                val binding = viewHolder.binding
                // The text before the first '(' becomes the duration label, so 'Premium Monthly
                // (App)' gives 'Premium Monthly'; a title without '(' is kept whole.
                val titleParts = productDetail.title.substringBefore("(").trim()

                // Only the first offer and its first pricing phase are shown; with no offer the
                // price reads N/A and the period is empty.
                val offer = productDetail.subscriptionOfferDetails?.firstOrNull()

                val pricePhase = offer?.pricingPhases?.pricingPhaseList?.firstOrNull()

                val pricePhaseFormatted = pricePhase?.formattedPrice ?: "N/A"
                val billingPeriod = pricePhase?.billingPeriod ?: ""

                val textView = binding.noteText as TextView
                // Reset to VISIBLE on every bind because a recycled holder may still carry GONE
                // from an earlier row.
                textView.visibility = View.VISIBLE

                // billingPeriod is an ISO 8601 duration: P1M is one month, P6M six months, P1Y one
                // year; any other value, including the empty fallback, hides the note. The card
                // click uses SubscriptionClickListener code 0 and the close button uses code 1,
                // both with the same product.
                when (billingPeriod) {
                    "P1M" -> textView.text = "Try it for One Month! No Commitment!"
                    "P1Y" -> textView.text = "Best Value! Get 12 months of premium access!"
                    "P6M" -> textView.text = "Most Popular! Save big with 6 months!"
                    else -> textView.visibility = View.GONE
                }


                (binding.durationText as TextView).text = titleParts
                (binding.priceText as GradientTextView).text = pricePhaseFormatted

                (binding.card as CardView).setOnClickListener(SubscriptionClickListener(mCallback, productDetail,0))
                (binding.closeButton as ImageButton).setOnClickListener(SubscriptionClickListener(mCallback, productDetail,1))


            }
            5 -> {
                val viewHolder = holder as ImageHolder
                val shadder = items[i] as Shadder
                val mContext = context as MainActivity
                val mCallback = callback as MainActivity
                val mUtility = utility as TemplateManager
                // The bitmap is loaded through the manager on every bind, keyed by the item's
                // filePath.
                val assetBitmap = mUtility.loadAssetBitmap(shadder.filePath)
                val binding = viewHolder.binding
                binding.image.setImageBitmap(assetBitmap)

                // Tapping the image sends code 9 with the MainActivity and the item.
                binding.image.setOnClickListener(
                    MultiClickListener(
                        9,
                        mCallback,
                        shadder
                    )
                )
            }
            6 -> {
                val viewHolder = holder as CategoryHolder
                val categoryList = items[i] as CategoryList
                val mContext = context
                val mCallback = callback as CallbackAdapter
                val mUtility = utility as TemplateManager
                // Logs each bound category name under MYTAG.
                Log.d("MYTAG", "bind:categoryName " + categoryList.categoryName)
                // The name shows the id in parentheses with no space, so name Cinema and id 7 give
                // 'Cinema(7)'; only the download icon is clickable, with code 11.
                val binding = viewHolder.binding
                (binding.name as TextView).setText(categoryList.categoryName + "(" + categoryList.categoryId + ")")
                (binding.textView as TextView).setText(categoryList.type)
                (binding.secondaryView as TextView).setText(categoryList.language)
                (binding.download as ImageView).setOnClickListener(
                    MultiClickListener(
                        11,
                        mCallback,
                        categoryList
                    )
                )
            }
            1 -> {
                val viewHolder = holder as EffectHolder
                val mList = items[i] as Effects
                val mContext = context as InvitationList
                val mCallback = callback as InvitationList
                val mUtility = utility as TemplateManager

                val cacheDir = mUtility.getTemplatesPath() + "/previewthumb"
                val previewDir = File(cacheDir)
                // Uses the same remote naming as viewType 2, but it is decoded as ARGB_8888 at 600
                // by 840 and keeps Glide's default disk caching.
                val fileName = "https://files.example/TamilThumb/preview/" + mList.effect_name + ".webp"
                val requestBuilder = Glide.with(mContext)
                    .load(fileName)
                    .apply(RequestOptions().centerInside().format(DecodeFormat.PREFER_ARGB_8888).override(600, 840))
                    .centerCrop()
                val binding = viewHolder.binding
                val thumbnail = binding.thumbnail as ImageView
                val proBadge = binding.proBadge as ImageView
                requestBuilder.into(thumbnail)

                // The badge logic matches viewType 2; the card root takes taps with code 4.
                if (mList.is_pro == true) {
                    proBadge.visibility = View.VISIBLE
                } else {
                    proBadge.visibility = View.GONE
                }
                (binding.root as CardView).setOnClickListener(
                    MultiClickListener(4, mCallback, mList)
                )
            }
            0 -> {
                val viewHolder = holder as ItemHolder

                // This local items shadows the field for the rest of the branch, so
                // items.file_name reads the Font.
                val items = items[i] as Font
                val binding = viewHolder.binding
                val textView = binding.textView as TextView

                val progressBar = binding.secondaryView as ProgressBar
                // Every font row shows the same sample word, so rows differ only in the typeface
                // applied.
                textView.text = "Tamil"

                // The folder lies in app-specific external storage under Downloads, then a fixed
                // app folder, then the sub-folder held in utility.
                val externalDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                val folderPath = (utility as String?)

                val folder = File("${externalDir}/TamilThumbnail/${folderPath}")

                // mkdirs also creates any missing parent directories.
                if (folder.exists() == false) {
                    folder.mkdirs()
                }

                // file_name is taken from the item unchanged, so it may contain separators; the
                // check below decides whether it is used.
                val fileName = "${items.file_name}"

                val path = File(folder, fileName)

                // A name that resolves outside the folder leaves the row with the default
                // typeface, no spinner and no click handler, and returns before any file read or
                // download.
                if (!isInsideFolder(folder, path)) {
                    progressBar.visibility = View.GONE
                    textView.typeface = Typeface.DEFAULT
                    (binding.root as ConstraintLayout).setOnClickListener(null)
                    return
                }

                // A file already present is applied directly; otherwise the row shows the default
                // typeface and a spinner while a download is started.
                if (path.exists()) {
                    progressBar.visibility = View.GONE
                    textView.typeface = Typeface.createFromFile(path)
                } else {
                    textView.typeface = Typeface.DEFAULT
                    progressBar.visibility = View.VISIBLE

                    // The file name is appended to the download query unchanged.
                    val downloadUrl = "https://files.example/apps/TamilThumbnail/download.php?filetype=fonts&download=" + items.file_name
                    Log.d("MYTAG", "onBindViewHolder:file_name ${items.file_name}")

                    // The runnable gets the position, holder and this adapter; BackgroundTask gets
                    // the URL, target path, that runnable and 0, and runs on a new plain Thread;
                    // the row's click listener then gets code 1, the path and this adapter,
                    // whether or not the file exists yet.
                    val runnableActivity = ActivityRunnable(i, viewHolder, this)
                    val downloadTask = BackgroundTask(downloadUrl, path, runnableActivity, 0)
                    Thread(downloadTask).start()
                }
                (binding.root as ConstraintLayout).setOnClickListener(
                    MultiClickListener(1, path, this)
                )
            }
            else -> {
                // Reached for viewType 7; rows are Data templates.
                val viewHolder = holder as TemplateHolder
                val templateData = items[i] as Data
                val mUtility = utility as TemplateManager
                val mContext = context
                val mCallback = callback
                val binding = viewHolder.binding
                val textView = binding.title as TextView
                val imageView = binding.proBadge as ImageView
                val imageView2 = binding.thumbnail as ImageView
                textView.text = templateData.templateName
                val cacheDir = mUtility.getTemplatesPath() + "/previewthumb"
                val previewDir = File(cacheDir)
                val textView2 = binding.sizeText as TextView
                val textView3 = binding.typeText as TextView
                // binding.title is read twice, so the template name set on it above is hidden
                // along with the size text, the type text and the more button.
                val textView4 = binding.title as TextView
                val imageView3 = binding.moreButton as ImageView
                // These four views are hidden on every bind, and nothing in this branch makes them
                // visible again.
                textView2.visibility = View.GONE
                textView3.visibility = View.GONE
                textView4.visibility = View.GONE
                imageView3.visibility = View.GONE
                val templateType = templateData.templateType
                // A templateType of false loads from the remote preview folder by name; any other
                // value requests the download endpoint with filetype=image.
                if (templateType == false) {

                    val fileName = "https://files.example/TamilThumb/preview/" + templateData.templateName + ".webp"

                    Glide.with(mContext)
                        .load(fileName)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView2)
                } else {
                    val fileName = "https://files.example/apps/TamilThumbnail/download.php?filetype=image&download=" + templateData.templateName + ".webp"

                    Glide.with(mContext)
                        .load(fileName)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView2)

                }

                // isPro is read as a plain Boolean, unlike is_pro in the Effects branches.
                if (templateData.isPro) {
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
                (binding.root as ConstraintLayout).setOnClickListener(
                    MultiClickListener(
                        12,
                        mCallback,
                        templateData
                    )
                )
                // The whole row sends code 12 with the callback and template; the more button gets
                // an ItemClickListener with position i and code 1.
                imageView3.setOnClickListener(
                    ItemClickListener(
                        mCallback,
                        templateData,
                        i,
                        1
                    )
                )
            }
        }
    }

    /**
     * Shows newItems in place of the current rows.
     */
    fun updateData(newItems: List<*>) {
        // Keeps the given list reference rather than copying it; notifyDataSetChanged reports no
        // change ranges, so RecyclerView rebinds every visible row.
        items = newItems
        notifyDataSetChanged()
    }
}
