/*
 * Runs the poster editor screen. It lays out a sticker canvas over a background image and fills
 * that canvas from a saved template, a cropped image, or a blank bitmap of the stored size. It
 * also drives the text styling panels, layer list, crop flows, ads and usage counters around the
 * canvas. onCreate wires every button either to this activity or to small listener objects that
 * hold it, and those call back into the public methods here. State is shared through the size list
 * from sharedPref.getAspectAndSize(), where entries 2 and 3 give the canvas pixel size, and
 * through selectedView and colorTarget, which the panel methods set and later read; utility and
 * sharedPref are created first in onCreate and nearly every other method needs them. Saving walks
 * the stickers into Layer records, writes images and fonts into a template folder, and hands the
 * result to a callback once the canvas has been captured.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import adapters.MultiTypeAdapter
import adapters.OptionsAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import api.TemplateApi
import callbacks.StickerEventListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.ads.zzbkv
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.auth
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.dordevan.tamilpostermaker.NewSticker.dialog.PickedImageActionFragment
import com.dordevan.tamilpostermaker.model.Font.Font
import com.dordevan.tamilpostermaker.model.Layer
import com.dordevan.tamilpostermaker.model.Template
import com.dordevan.tamilpostermaker.model.color.colorsnew
import com.dordevan.tamilpostermaker.model.shadder.Shadder
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import contracts.ResultContract
import databinding.ActivityMainBinding
import app.listeners.MainActivityCallback as ActivityResultHandler
import app.listeners.BackPressCallback as BackPressedCallback
import app.listeners.LayoutRunnable as BackgroundRunnable
import listeners.BannerAdListener
import editor.DataCallback
import app.listeners.DialogButtonListener
import app.listeners.CheckedChangeForwarder as FontSwitchListener
import editor.InterstitialContentCallback
import app.listeners.AdLoadHandler
import editor.LayerTouchCallback
import app.listeners.MainActivityClickListener as MainClickListener
import app.listeners.FunctionObserver as ObserverAdapter
import app.listeners.FirebaseCounterHandler as RatioCountTransaction
import app.listeners.ScrollRunnable as RepeatMoveRunnable
import app.listeners.HoldToRepeatTouchListener as RepeatTouchListener
import editor.RewardedLoadCallback
import editor.SaveThumbnailJob
import editor.SeekBarListener
import app.listeners.SpinnerSelectionListener
import editor.StickerPickedCallback
import app.listeners.FirebaseIncrementHandler as TemplateCountTransaction
import app.listeners.TemplateLayersLoader as TemplateLoadRunnable
import app.listeners.TemplateExporter as TemplateSavedCallback
import app.listeners.LazyInit as ViewModelInitializer
import app.listeners.DialogClickListener as WatchAdClickListener
import handlers.NoOpCallback
import app.sticker.StickerEditHandler as IconEvent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Arrays
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.AdapterListener
import permissions.TakePermissionUtils
import retrofit2.Retrofit
import sticker.ImageSticker
import sticker.StickerIcon
import sticker.StickerItem
import sticker.TextSticker
import utils.FontModeListener
import app.auth.PreferenceStore
import app.auth.TemplateManager
import app.auth.hasPermissions
import app.auth.requestPermissions
import app.auth.saveWebp
import androidx.core.graphics.drawable.toBitmap
import viewmodel.MainViewModel as TemplatesViewModel

/**
 * Implements the adapter, click, font-mode and billing listener interfaces itself, which is why
 * onCreate can pass this to the option buttons and adapters.
 */
class MainActivity : AppCompatActivity(), AdapterListener, View.OnClickListener,
    FontModeListener, PurchasesUpdatedListener {
    /**
     * Names the text property that the next color pick applies to. changeClickedButton stores one
     * of these in colorTarget before it opens a panel, and the value stays until another option
     * button replaces it.
     */
    enum class ColorTarget {
        TEXT_COLOR,
        STROKE_COLOR,
        SHADOW_COLOR,
        TXT_BACKGROUND
    }

    /**
     * Assigned at the start of onCreate. Every view lookup in this class goes through it,
     * including setGridVisible in the companion, so touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Only read in loadAds, through a safe call, so while it is null no full-screen callback is
     * attached.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Starts null and is not read by any method in this class.
     */
    var rewardAd: zzbkv? = null

    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Built in loadAds and passed to both the rewarded load and the interstitial load there.
     */
    lateinit var adRequest: AdRequest

    /**
     * Created in onCreate with permissionLauncher, which is a property initializer and so is
     * already registered by the time onCreate runs.
     */
    lateinit var takePermissionUtils: TakePermissionUtils

    /**
     * Starts false and is not changed by any method in this class.
     */
    var adsLoaded: Boolean = false

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this registration
     * happens during construction, before the three launchers declared at the end of the class.
     * The Activity Result API needs every registration done before the activity reaches STARTED.
     * The returned launcher is not kept.
     */
    init {
        registerForActivityResult(ResultContract(0), ActivityResultHandler(this, 0))
    }

    /**
     * Order matters here: the binding is inflated and set first, then utility and sharedPref,
     * which later steps read for the stored canvas size and user type. The content then comes from
     * one of three sources: a saved template named by the templateID extra, a cropped image in
     * imagelinkCrop, or a blank bitmap of the stored pixel size. Panels, adapters, toolbar and
     * back handling are set up after that, so the option menu starts hidden whichever path ran.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PosterUtils.applySystemBarPadding(binding.root)
        // The returned FirebaseAuth is discarded; this line only obtains the default instance.
        Firebase.auth

        // Both must exist before any line below, since getAspectAndSize, isUserType,
        // loadShadderList and readAssetText are all called on them later in this method.
        utility = TemplateManager(this)
        sharedPref = PreferenceStore(this)

        utility.callback = this
        utility.initPurchase(this)

        // The static ratioList is filled from the stored size here, and it is filled again after a
        // template rewrites that size further down.
        TemplateManager.ratioList = sharedPref.getAspectAndSize()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The request is made only when hasPermissions reports false, so a launch with the
        // permissions already granted skips it.
        takePermissionUtils = TakePermissionUtils(15, this, permissionLauncher)
        if (!takePermissionUtils.hasPermissions()) {
            takePermissionUtils.requestPermissions()
        }

        // Each icon pairs a drawable with its own IconEvent code, and setIcons below receives the
        // four in the order delete, size, flip, cut.
        val ic_delete =
            StickerIcon(ContextCompat.getDrawable(this, 2131231161), 0)
        ic_delete.iconEvent = IconEvent(21)
        val ic_size =
            StickerIcon(ContextCompat.getDrawable(this, 2131231163), 3)
        ic_size.iconEvent = IconEvent(24)
        val ic_flip = StickerIcon(ContextCompat.getDrawable(this, 2131231162), 1)
        ic_flip.iconEvent = IconEvent(22)
        val ic_cut = StickerIcon(ContextCompat.getDrawable(this, 2131230980), 2)
        ic_cut.iconEvent = IconEvent(23)

        binding.stickerView.setFLAVOR_TYPE("tamil")
        binding.stickerView.e = sharedPref.getAspectAndSize()
        // postInvalidate schedules a redraw, so the view draws with the values just assigned.
        binding.stickerView.postInvalidate()

        binding.stickerView.setIcons(Arrays.asList(ic_delete, ic_size, ic_flip, ic_cut))
        binding.stickerView.M = StickerEventListener(this, 3)
        // Runs before anything can call refreshLayerList, which needs the layerAdapter created
        // here.
        refreshStickerList()
        // drag to reorder the layer list
        ItemTouchHelper(LayerTouchCallback(this)).attachToRecyclerView(binding.layersRecycler)
        // changeClickedButton casts every element to Button when it recolors them, so only Button
        // views belong in this array.
        optionButtons = arrayOf(
            binding.mainMenu.fontButton,
            binding.mainMenu.textureButton,
            binding.mainMenu.textColorButton,
            binding.mainMenu.strokeButton,
            binding.mainMenu.alignButton,
            binding.mainMenu.styleButton,
            binding.mainMenu.shadowButton,
            binding.mainMenu.textBackgroundButton,
            binding.mainMenu.shaderButton,
        )

        // These nine buttons go through onClick to changeClickedButton. The controls below use
        // MainClickListener objects, each of which receives this activity and a distinct code.
        binding.mainMenu.styleButton.setOnClickListener(this)
        binding.mainMenu.shadowButton.setOnClickListener(this)
        binding.mainMenu.fontButton.setOnClickListener(this)
        binding.mainMenu.textureButton.setOnClickListener(this)
        binding.mainMenu.textColorButton.setOnClickListener(this)
        binding.mainMenu.strokeButton.setOnClickListener(this)
        binding.mainMenu.alignButton.setOnClickListener(this)
        binding.mainMenu.shaderButton.setOnClickListener(this)
        binding.mainMenu.textBackgroundButton.setOnClickListener(this)
        binding.mainMenu.closeIcon.setOnClickListener(MainClickListener(this, 5))
        binding.mainMenu.fontIcon.setOnClickListener(MainClickListener(this, 6))
        binding.mainMenu.styleIcon.setOnClickListener(MainClickListener(this, 7))
        binding.mainMenu.moreIcon.setOnClickListener(MainClickListener(this, 8))
        binding.saveLayout.setOnClickListener(MainClickListener(this, 9))
        binding.saveLayout.visibility = View.GONE
        binding.mainMenu.closeColorsButton.setOnClickListener(MainClickListener(this, 10))

        // All four seek bars share SeekBarListener, told apart by the code passed with the
        // activity.
        binding.mainMenu.spacingSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 1))
        binding.mainMenu.shadowSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 2))
        binding.mainMenu.strokeSeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 3))
        binding.mainMenu.opacitySeekBar.setOnSeekBarChangeListener(SeekBarListener(this, 0))

        binding.mainMenu.applyButton.setOnClickListener(MainClickListener(this, 11))
        binding.mainMenu.moveUpIcon.setOnClickListener(MainClickListener(this, 16))
        binding.mainMenu.moveDownIcon.setOnClickListener(MainClickListener(this, 17))
        binding.mainMenu.moveRightIcon.setOnClickListener(MainClickListener(this, 18))
        binding.mainMenu.moveLeftIcon.setOnClickListener(MainClickListener(this, 19))
        // Created on the main looper before the hold-to-repeat listeners below are attached.
        handler = Handler(Looper.getMainLooper())

        // repeated while the arrow is held down
        val moveUpRunnable = RepeatMoveRunnable(this, 3)
        val moveDownRunnable = RepeatMoveRunnable(this, 0)
        val moveLeftRunnable = RepeatMoveRunnable(this, 1)
        val moveRightRunnable = RepeatMoveRunnable(this, 2)
        // Each arrow has both the click listener set above and this touch listener, and each touch
        // listener is given the runnable for its own direction.
        binding.mainMenu.moveUpIcon.setOnTouchListener(RepeatTouchListener(this, moveUpRunnable, 0))
        binding.mainMenu.moveDownIcon.setOnTouchListener(RepeatTouchListener(this, moveDownRunnable, 1))
        binding.mainMenu.moveLeftIcon.setOnTouchListener(RepeatTouchListener(this, moveLeftRunnable, 2))
        binding.mainMenu.moveRightIcon.setOnTouchListener(RepeatTouchListener(this, moveRightRunnable, 3))

        binding.mainMenu.moreButton.setOnClickListener(MainClickListener(this, 12))
        binding.mainMenu.alignCenterButton.setOnClickListener(MainClickListener(this, 14))
        binding.mainMenu.alignLeftButton.setOnClickListener(MainClickListener(this, 15))

        // Runs for every user, before the user-type check below, so the rewarded and interstitial
        // loads start even for users whose banner and watermark controls are hidden next.
        loadAds()

        binding.watchAdIcon.setOnClickListener(MainClickListener(this, 3))
        binding.removeWatermarkIcon.setOnClickListener(MainClickListener(this, 4))

        // Hide watermark options if Pro user
        if (sharedPref.isUserType()) {
            binding.watchAdIcon.visibility = View.GONE
            binding.adView.visibility = View.GONE
            binding.watermarkIcon.visibility = View.GONE
            binding.removeWatermarkIcon.visibility = View.GONE
            watermarkVisible = false
        } else {
            binding.watchAdIcon.visibility = View.VISIBLE
            binding.watermarkIcon.visibility = View.VISIBLE
            binding.removeWatermarkIcon.visibility = View.VISIBLE

            // Load banner ad
            val bannerRequest = AdRequest.Builder().build()
            // The banner is loaded only on this branch; on the other branch adView stays GONE and
            // gets no request.
            binding.adView.loadAd(bannerRequest)
            binding.adView.setAdListener(BannerAdListener(this, 0))
        }

        // The view model is created lazily here on first access. load is called with "2" and then
        // "3", and each observer is tied to this activity's lifecycle, so it stops once the
        // activity is destroyed.
        if (viewModel != null) {
            viewModel!!.load("2")
            viewModel!!.templates.observe(this, ObserverAdapter(DataCallback(this, 0), 0))
            viewModel!!.load("3")
            viewModel!!.templateLists.observe(this, ObserverAdapter(DataCallback(this, 1), 0))
        }

        // Template path. The JSON is read from disk and parsed with Gson. Any exception inside the
        // try, including the !! on a missing image width or height, is only logged, and the lines
        // after the failing one in the block do not run. The view stat and count update below run
        // either way.
        if (intent.hasExtra("templateID")) {
            val id = intent.getStringExtra("templateID").toString()
            templateId = id
            try {
                val templateJson = readTemplateJson(id)
                if (templateJson != null) {
                    val dataModel = Gson().fromJson(templateJson, Template::class.java)
                    val imageWidth: Int? = dataModel?.image_width
                    val imageHeight: Int? = dataModel?.image_height
                    // Fallbacks for templates that lack the saved screen values: 1080 pixels wide
                    // and 420 dpi.
                    val displayWidthPixels: Float = dataModel?.displayWidthPixels ?: 1080.0f
                    val displayDensity: Float = dataModel?.displayDensity ?: 420.0f

                    val ratios = TemplateManager.getAspectRatio(imageWidth!!, imageHeight!!)
                    // Worked example: a template saved on a 1080-pixel, 420-dpi screen and opened
                    // on a 1440-pixel, 560-dpi screen gives widthScale 1440 / 1080 = 1.333 and
                    // densityScale 420 / 560 = 0.75. Both values go to the layer loader below.
                    val widthScale = resources.displayMetrics.widthPixels / displayWidthPixels
                    val densityScale = displayDensity / resources.displayMetrics.densityDpi

                    // getAspectAndSize is read by index throughout this class. Indices 0 and 1
                    // hold the reduced ratio, and 2 and 3 hold the pixel width and height, in the
                    // same order saveAspectAndSize takes them here.
                    sharedPref.saveAspectAndSize(
                        (ratios[0] as Number).toInt(), (ratios[1] as Number).toInt(), imageWidth, imageHeight
                    )
                    TemplateManager.ratioList = sharedPref.getAspectAndSize()
                    binding.stickerView.e = sharedPref.getAspectAndSize()
                    // Reads the template's background under the name BG, the same name
                    // saveTemplate writes the background under.
                    val drawable = loadTemplateThumbnail("BG", id)
                    binding.backgroundImage.setImageDrawable(drawable)
                    invalidateBackground()
                    // Posting defers the layer loading to a later turn of the main thread's queue,
                    // after onCreate returns, instead of running it while the view has not yet
                    // been measured.
                    binding.stickerView.post(
                        TemplateLoadRunnable(
                            dataModel,
                            this,
                            widthScale,
                            densityScale,
                            id
                        )
                    )
                }
            } catch (e: Exception) {
                Log.d(
                    "MYTAG", "" + e.message
                )
            }
            // Both run for any templateID extra, even when the template failed to load. A "view"
            // stat goes to the web API, and the count field, not downloadCount, is incremented.
            sendTemplateView("view")
            updateDownloadCount(false)
        } else {
            // The key is built from entries 2 and 3, for example "1080 x 1920". A missing entry
            // turns into the text "null" in the string, because Kotlin's toString on null yields
            // that.
            val ratio = sharedPref.getAspectAndSize()[2].toString() + " x " + sharedPref.getAspectAndSize()[3].toString()
            val database = FirebaseDatabase.getInstance().reference
            database.child("RatioDetails").child(ratio).child("Count").runTransaction(
                RatioCountTransaction()
            )
            // A cropped image becomes the background. Otherwise a blank bitmap of the stored size
            // is made, and when either stored dimension is null neither background is set.
            if (intent.hasExtra("imagelinkCrop")) {
                val imagePath = intent.getStringExtra("imagelinkCrop")
                if (imagePath != null) {
                    setBackgroundImage(imagePath)
                    logTemplateSelected(true, true)
                }
            } else if (sharedPref.getAspectAndSize()[2] != null && sharedPref.getAspectAndSize()[3] != null) {
                // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 canvas takes 1080 × 1920 × 4
                // = 8,294,400 bytes.
                val bmp = Bitmap.createBitmap(
                    (sharedPref.getAspectAndSize()[2] as Number).toInt(),
                    (sharedPref.getAspectAndSize()[3] as Number).toInt(),
                    Bitmap.Config.ARGB_8888
                )
                bmp.eraseColor(ContextCompat.getColor(this, 2131100489))
                Canvas(bmp)
                // Clearing the URI first drops whatever URI the view held before the bitmap
                // replaces it.
                binding.backgroundImage.setImageURI(null)
                binding.backgroundImage.setImageBitmap(bmp)
                invalidateBackground()
                logTemplateSelected(false, true)
            }
        }

        //Toolbar and options settings
        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar!!

        actionBar.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon = resources.getDrawable(2131230975)
        binding.toolbar.setNavigationOnClickListener(MainClickListener(this, 13))

        // The option menu starts hidden on every path; setMainToolsVisible and setMainToolsGone
        // are what show it again.
        binding.mainMenu.root.visibility = View.GONE

        // The cast assumes loadShadderList returns an ArrayList; any other list type throws
        // ClassCastException here.
        shaders = utility.loadShadderList("shader") as ArrayList<Any?>

        // colors receives a single element, the whole parsed colorsnew object, since listOf wraps
        // it as one item. The adapter with code 0 is given that one-element list.
        val colorList = Gson().fromJson(utility.readAssetText("color.json"), colorsnew::class.java)
        colors.addAll(listOf(colorList))
        colorsAdapter = OptionsAdapter(colors, this, this, 0)
        binding.mainMenu.colorsRecycler.adapter = colorsAdapter
        val fontList = utility.loadShadderList("fonts")

        // Each Shadder entry from the "fonts" list becomes a Font built from its filePath and
        // isPro, which is the pro flag applyFont checks later.
        fonts = (fontList as ArrayList<Shadder>).map { shadder ->
            Font(null, null, shadder.filePath, null, null, true, shadder.isPro)
        } as ArrayList<Any?>

        textureAdapter = MultiTypeAdapter(
            shaders, this, this
        )
        fontsAdapter = OptionsAdapter(
            fonts, this, this, 1
        )
        binding.mainMenu.textureRecycler.adapter = textureAdapter
        binding.mainMenu.localFontsRecycler.adapter = fontsAdapter

        // showHideView reads the switch state again to decide which font list shows with the font
        // group.
        binding.mainMenu.fontSourceSwitch.setOnCheckedChangeListener(FontSwitchListener(this, 0))
        binding.mainMenu.localFontsTab.setOnClickListener(MainClickListener(this, 21))
        binding.mainMenu.moreFontsTab.setOnClickListener(MainClickListener(this, 22))

        binding.layersButton.setOnClickListener(MainClickListener(this, 23))
        binding.textButton.setOnClickListener(MainClickListener(this, 24))
        binding.effectsButton.setOnClickListener(MainClickListener(this, 25))
        binding.imageButton.setOnClickListener(MainClickListener(this, 0))
        binding.layersIcon.setOnClickListener(MainClickListener(this, 1))
        binding.doneButton.setOnClickListener(MainClickListener(this, 2))
        // The three spinners share SpinnerSelectionListener, with codes 0, 1 and 2.
        binding.layerOrderSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 0)
        binding.horizontalAlignSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 1)
        binding.verticalAlignSpinner.onItemSelectedListener = SpinnerSelectionListener(this, 2)

        // The arrange controls start hidden, but the arrange icon's click listener (code 20) is
        // still attached.
        binding.arrangeIcon.visibility = View.GONE
        binding.layerOrderSpinner.visibility = View.GONE
        binding.arrangeIcon.setOnClickListener(MainClickListener(this, 20))

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        val navBack = BackPressedCallback(this, 0)
        onBackPressedDispatcher.addCallback(this, navBack)
    }

    /* To show Different sub option according to click */
    fun setSelectedView(selectedView: View?) {
        // setMainToolsVisible and setMainToolsGone read the stored view later to decide which
        // position or color controls to restore.
        this.selectedView = selectedView
    }

    /**
     * Shows only the panel equal to showView and hides the other nine. That means at least nine
     * passes take the else branch, and the rules inside it are applied again on each pass with the
     * same result. Worked trace for the stroke button: strokeGroup is shown, and colorsRecycler is
     * set GONE on its own pass and then VISIBLE by the rule right after. Later passes keep it
     * VISIBLE, so stroke, shadow and text background all end with the color list on screen.
     */
    fun showHideView(showView: View) {
        setSelectedView(showView)
        val optionPanels = arrayOf(
            binding.mainMenu.textureRecycler,
            binding.mainMenu.localFontsRecycler,
            binding.mainMenu.fontGroup,
            binding.mainMenu.strokeGroup,
            binding.mainMenu.shadowGroup,
            binding.mainMenu.styleGroup,
            binding.mainMenu.colorsRecycler,
            binding.mainMenu.textPositionGroup,
            binding.mainMenu.imagePositionGroup,
            binding.mainMenu.shaderGroup
        )
        for (view in optionPanels) {
            if (view == showView) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
                binding.mainMenu.closeColorsButton.visibility =
                    View.GONE
                // textBackgroundButton is not in optionPanels, so for it every panel is hidden
                // first and only the color list is brought back by this rule.
                if (showView == binding.mainMenu.strokeGroup || showView == binding.mainMenu.shadowGroup || showView == binding.mainMenu.textBackgroundButton) {
                    binding.mainMenu.colorsRecycler.visibility = View.VISIBLE
                }
                // The localFontsRecycler pass hides that list, but this rule then picks between
                // the two font lists by the switch. It runs again on every later pass, so the
                // switch decides.
                if (showView == binding.mainMenu.fontGroup) {
                    if (binding.mainMenu.fontSourceSwitch.isChecked) {
                        binding.mainMenu.localFontsRecycler.visibility =
                            View.GONE
                        binding.mainMenu.moreFontsRecycler.visibility =
                            View.VISIBLE
                    } else {
                        binding.mainMenu.localFontsRecycler.visibility =
                            View.VISIBLE
                        binding.mainMenu.moreFontsRecycler.visibility =
                            View.GONE
                    }
                }
            }
        }
        // closeColorsButton was hidden on every else pass above. It comes back only for the plain
        // color panel, and only while the current sticker is not text.
        if (showView == binding.mainMenu.colorsRecycler) {
            if (binding.stickerView.currentSticker is TextSticker) {
                binding.mainMenu.closeColorsButton.visibility =
                    View.GONE
            } else {
                binding.mainMenu.closeColorsButton.visibility =
                    View.VISIBLE
            }
        }
    }

    /* To hide all option tool bar */
    fun slideDown(view: View) {
        // Starts one view height above and slides to its resting place over 500 ms. Visibility is
        // set to GONE right after the animation starts, not when it ends.
        val animate: TranslateAnimation =
            TranslateAnimation(0f, 0f, (-view.height).toFloat(), 0f)
        animate.duration = 500
        view.startAnimation(animate)
        view.visibility = View.GONE
    }

    /* To show any option tool into main option bar */
    fun slideUp(view: View) {
        // Moves from rest to one view height up over 500 ms, so a 120-pixel bar ends 120 pixels
        // higher. fillAfter is not set, so the view returns to its laid-out place when the
        // animation ends, and it is visible from the start.
        val animate: TranslateAnimation =
            TranslateAnimation(0f, 0f, 0f, -view.height.toFloat())
        animate.duration = 500
        view.startAnimation(animate)
        view.visibility = View.VISIBLE
    }

    /* To apply Font */
    fun applyFontToSticker(typeface: Typeface, font_path: String) {
        // Does nothing unless a TextSticker is current. Setting the size to its own current value
        // re-applies it after the font change, and resizeText then runs with the new font before
        // the redraw.
        val currentSticker = binding.stickerView.currentSticker
        if (currentSticker is TextSticker) {
            currentSticker.isOldTemplate = false
            currentSticker.isDefaultTypeface = false
            currentSticker.setFont(typeface, font_path)
            currentSticker.setTextSize(currentSticker.textPaint.textSize)
            currentSticker.resizeText()
            binding.stickerView.invalidate()
        }
    }

    /**
     * Checks run in order. A pro font for a user whose isUserType is false only triggers
     * showLoadingDialog(false) and changes nothing. A local font is applied by file_name.
     * Otherwise file_path is used, and when that is null nothing happens.
     */
    fun applyFont(typeface: Typeface, font: Font) {
        if (font.isPro && !sharedPref.isUserType()) {
            utility.showLoadingDialog(false)
        } else if (font.islocalFile) {
            applyFontToSticker(
                typeface, font.file_name
            )
        } else if (font.file_path != null) {
            applyFontToSticker(
                typeface, font.file_path!!
            )
        }
    }

    /* Switches between the local fonts list and the other fonts list */
    fun setTextTabSelected(show: Boolean) {
        // With true, moreFontsTab gets the bold style and the more-fonts list is shown. With
        // false, localFontsTab gets utility.loadFont() in bold and the local list is shown. The
        // two tab colors swap between the same two color resources.
        if (show) {
            binding.mainMenu.localFontsTab.setTextColor(resources.getColor(2131100489))
            binding.mainMenu.moreFontsTab.setTextColor(resources.getColor(2131100495))
            binding.mainMenu.moreFontsTab.setTypeface(binding.mainMenu.moreFontsTab.typeface, Typeface.BOLD)
            binding.mainMenu.localFontsTab.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            binding.mainMenu.moreFontsRecycler.visibility = View.VISIBLE
            binding.mainMenu.localFontsRecycler.visibility = View.GONE
            return
        }
        binding.mainMenu.localFontsTab.setTextColor(resources.getColor(2131100495))
        binding.mainMenu.moreFontsTab.setTextColor(resources.getColor(2131100489))
        binding.mainMenu.localFontsTab.setTypeface(utility.loadFont(), Typeface.BOLD)
        binding.mainMenu.moreFontsTab.setTypeface(binding.mainMenu.moreFontsTab.typeface, Typeface.NORMAL)
        binding.mainMenu.moreFontsRecycler.visibility = View.GONE
        binding.mainMenu.localFontsRecycler.visibility = View.VISIBLE
    }

    /**
     * Shows or hides the whole menu by isVisible. In both cases it then hides the text-only
     * buttons and groups, leaving shaderButton as the one option button visible. selectedView
     * picks what is restored: a position group switches to imagePositionGroup with the align
     * buttons hidden, while the color list comes back with its close button.
     */
    fun setMainToolsVisible(isVisible: Boolean) {
        binding.mainMenu.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.mainMenu.localFontsRecycler.visibility = View.GONE
        binding.mainMenu.fontGroup.visibility = View.GONE
        binding.mainMenu.fontButton.visibility = View.GONE
        binding.mainMenu.styleButton.visibility = View.GONE
        binding.mainMenu.styleGroup.visibility = View.GONE
        binding.mainMenu.textureButton.visibility = View.GONE
        binding.mainMenu.shadowButton.visibility = View.GONE
        binding.mainMenu.textBackgroundButton.visibility = View.GONE
        binding.mainMenu.strokeButton.visibility = View.GONE
        binding.mainMenu.shaderButton.visibility = View.VISIBLE
        binding.mainMenu.shadowGroup.visibility = View.GONE
        binding.mainMenu.strokeGroup.visibility = View.GONE
        binding.mainMenu.colorsRecycler.visibility = View.GONE
        if (selectedView == binding.mainMenu.textPositionGroup || selectedView == binding.mainMenu.imagePositionGroup) {
            binding.mainMenu.alignCenterButton.visibility = View.GONE
            binding.mainMenu.alignLeftButton.visibility = View.GONE
            binding.mainMenu.textPositionGroup.visibility = View.GONE
            binding.mainMenu.imagePositionGroup.visibility = View.VISIBLE
        } else if (selectedView == binding.mainMenu.colorsRecycler) {
            binding.mainMenu.closeColorsButton.visibility = View.VISIBLE
            binding.mainMenu.colorsRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of setMainToolsVisible: the text option buttons come back, and a position selection
     * switches back to textPositionGroup with both align buttons. For the color list, only its
     * close button is hidden.
     */
    fun setMainToolsGone(isVisible: Boolean) {
        binding.mainMenu.root.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.mainMenu.fontButton.visibility = View.VISIBLE
        binding.mainMenu.styleButton.visibility = View.VISIBLE
        binding.mainMenu.textureButton.visibility = View.VISIBLE
        binding.mainMenu.shadowButton.visibility = View.VISIBLE
        binding.mainMenu.textBackgroundButton.visibility = View.VISIBLE
        binding.mainMenu.strokeButton.visibility = View.VISIBLE
        binding.mainMenu.shaderButton.visibility = View.VISIBLE
        if (selectedView == binding.mainMenu.textPositionGroup || selectedView == binding.mainMenu.imagePositionGroup) {
            binding.mainMenu.alignCenterButton.visibility = View.VISIBLE
            binding.mainMenu.alignLeftButton.visibility = View.VISIBLE
            binding.mainMenu.textPositionGroup.visibility = View.VISIBLE
            binding.mainMenu.imagePositionGroup.visibility = View.GONE
        } else if (selectedView == binding.mainMenu.colorsRecycler) {
            binding.mainMenu.closeColorsButton.visibility = View.GONE
        }
    }

    /* Rebuilds the layer list adapter from the current stickers */
    fun refreshStickerList() {
        // A fresh adapter is built on each call. It is handed the stickers list object itself,
        // which refreshLayerList later refills in place without building a new adapter.
        stickers.clear()
        stickers.addAll(binding.stickerView.stickersList)
        layerAdapter = OptionsAdapter(stickers, this, this, 2)
        binding.layersRecycler.adapter = layerAdapter
    }

    /* To refresh sticker layer after remove item*/
    fun refreshLayerList() {
        stickers.clear()
        stickers.addAll(binding.stickerView.stickersList)
        // indexOf gives -1 when no sticker is current or the current one is not in the list, so
        // setSelected can receive -1.
        val currentIndex: Int = binding.stickerView.stickersList.indexOf(binding.stickerView.currentSticker)
        if (currentIndex >= 0) {
            layerAdapter.setSelected(currentIndex)
        } else {
            layerAdapter.setSelected(currentIndex)
        }
    }

    /**
     * The lock flag goes to whatever the view reports as current after the change. When the view
     * reports none, lock is dropped, and the layer list is refreshed either way.
     */
    fun setCurrentSticker(d: StickerItem?, lock: Boolean) {
        binding.stickerView.setCurrentSticker(d)
        val currentSticker = binding.stickerView.currentSticker
        if (currentSticker != null) {
            currentSticker.isLocked = lock
        }
        refreshLayerList()
    }

    /* invalidate current template ratio image*/
    fun invalidateBackground() {
        // Posted so it runs later on the main thread, after the current message. setGridVisible
        // posts the same runnable class with code 0.
        binding.backgroundImage.post(BackgroundRunnable(this, 1))
    }

    override fun onItemSelected(value: String?) {
    }

    override fun onDataChanged() {
    }

    override fun onPurchasesUpdated(p0: BillingResult, list: MutableList<Purchase>?) {
    }

    /**
     * MobileAds.initialize is started before the two loads. Both loads share the single adRequest
     * and report through their callbacks later, since loading is asynchronous.
     */
    fun loadAds() {
        adRequest = AdRequest.Builder().build()

        MobileAds.initialize(this)

        RewardedAd.load(
            this,
            "YOUR_REWARDED_AD_UNIT_ID",
            adRequest,
            RewardedLoadCallback(this, 0)
        )

        InterstitialAd.load(
            this,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            AdLoadHandler(this, 0)
        )
        // Runs right after the load call returns, on whatever interstitialAd holds at that moment;
        // while it is null, nothing is attached.
        interstitialAd?.setFullScreenContentCallback(InterstitialContentCallback(this, 1))
    }

    /**
     * The dialog text changes with isAdLoaded, while both buttons are the same either way.
     */
    fun showWatermarkDialog(isAdLoaded: Boolean) {
        val builder = MaterialAlertDialogBuilder(this)
        // lets the negative button close the dialog created below
        val dialogRef = Ref.ObjectRef<Dialog>()
        if (isAdLoaded) {
            builder.setTitle("AD loaded!")
            builder.setMessage("AD is loaded now.. Watch Now!")
        } else {
            builder.setTitle("Remove Watermark")
            builder.setMessage("Watch AD to remove watermark? \n\nவாட்டர்மார்க்கை அகற்ற AD ஐப் பார்க்கவும்.")
        }
        builder.setPositiveButton("YES", WatchAdClickListener(this, 0))
        builder.setNegativeButton("NO, Thanks", DialogButtonListener(1, dialogRef, this))
        val dialog = builder.create()
        // Filled after create, which is before any button can be pressed, so the negative-button
        // listener finds the dialog when it runs.
        dialogRef.element = dialog
        dialog.show()
    }

    /* To log current selected template */
    fun logTemplateSelected(isFromSavedTemplates: Boolean, isFromRatio: Boolean) {
        // The ratio string uses stored entries 2 and 3, e.g. "1080 x 1920". It is logged with
        // templateId and both flags under the event name selected_template.
        val ratio = sharedPref.getAspectAndSize()[2].toString() + " x " + sharedPref.getAspectAndSize()[3]

        val params = Bundle()
        params.putString("TemplateID", templateId)
        params.putBoolean("BG_selected", isFromSavedTemplates)
        params.putBoolean("isFromRatio", isFromRatio)
        params.putString("AspectRatio", ratio)

        mFirebaseAnalytics.logEvent("selected_template", params)
    }

    /**
     * Builds a new Retrofit instance on every call and queues the request asynchronously, so the
     * method returns before the server answers. The response goes to NoOpCallback with code 14.
     */
    fun sendTemplateView(tag: String) {
        Retrofit.Builder()
            .baseUrl("https://api.example/apps/TamilThumbnail/")
            .build()
            .create(TemplateApi::class.java)
            .updateStats(templateId, tag)
            .enqueue(NoOpCallback(14))
    }

    /**
     * isDownload picks the counter: true increments Templates/<templateId>/downloadCount, and
     * false increments Templates/<templateId>/count. runTransaction applies the change through the
     * handler, which Firebase may call again when the stored value changes concurrently.
     */
    fun updateDownloadCount(isDownload: Boolean) {
        val countField = if (isDownload) "downloadCount" else "count"
        val database = FirebaseDatabase.getInstance().reference
        val templateRef =
            database.child("Templates").child(templateId)

        templateRef.child(countField).runTransaction(
            TemplateCountTransaction()
        )
    }

    /**
     * Dispatches on request code, checked top to bottom. 1005 (with result 1005) loads the file in
     * imagelink into the background, 1006 adds a new text sticker, 1007 edits the current one,
     * 1008 sets a cropped background and 1009 opens the sticker picker. Only 1010,
     * UCrop.REQUEST_CROP and 907 require RESULT_OK; the text and path branches check only for
     * their extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 1005 && requestCode == 1005) {
            if (data != null && data.hasExtra("imagelink")) {
                val photoUri = data.getStringExtra("imagelink").toString()
                if (photoUri.length > 0) {
                    Glide.with(this).load(File(photoUri)).into(binding.backgroundImage)
                    invalidateBackground()
                }
            }
        } else if (requestCode == 1006) {
            // Handle adding new text item
            if (data != null && data.hasExtra("inputText")) {
                val inputText: String? = data.getStringExtra("inputText")
                if (inputText != null && inputText.length > 0) {
                    // New text starts with isOldTemplate and isDefaultTypeface set to false, and
                    // it is sized by resizeText before it is handed to the sticker view.
                    val textSticker = TextSticker(this, 1.0f, 0)
                    textSticker.text = inputText
                    textSticker.setTextColor(-1)
                    textSticker.isOldTemplate = false
                    textSticker.isDefaultTypeface = false
                    textSticker.resizeText()
                    binding.stickerView.a(textSticker)
                }
            }
        } else if (requestCode == 1007) {
            // Handle editing existing text item
            if (data != null && data.hasExtra("inputText")) {
                val inputText = data.getStringExtra("inputText")
                // An empty string, or a current sticker that is not text, leaves everything
                // unchanged.
                if (inputText != null && inputText.length > 0) {
                    val currentSticker = binding.stickerView.currentSticker
                    if (currentSticker is TextSticker) {
                        currentSticker.isDefaultTypeface = false
                        val stickerView = binding.stickerView
                        currentSticker.text = inputText
                        currentSticker.resizeText()
                        // let the sticker view's listener refresh the layer list
                        val listener = stickerView.M
                        if (listener != null) {
                            (listener.target as MainActivity).refreshLayerList()
                        }
                    }
                }
            }
        } else if (requestCode == 1008) {
            if (data != null && data.hasExtra("imagelinkCrop")) {
                val imagePath = data.getStringExtra("imagelinkCrop")
                if (imagePath != null && imagePath.length > 0) {
                    setBackgroundImage(imagePath)
                }
            }
        } else if (requestCode == 1009) {
            if (data != null && data.hasExtra("stickerPath")) {
                val stickerPath = data.getStringExtra("stickerPath")
                if (stickerPath != null && stickerPath.length > 0) {
                    showStickerPicker(Uri.fromFile(File(stickerPath)))
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1010) {
            // A result without a data URI leaves imageUri null, and the !! below then throws.
            var imageUri: Uri? = null
            if (data != null && data.data != null) {
                imageUri = data.data
            }

            // Create a unique file name
            val imageFileName = TemplateManager.randomId() + ".png"

            // Create the destination file
            val destinationFileUri =
                Uri.fromFile(
                    File(
                        cacheDir, imageFileName
                    )
                )

            // Start UCrop with the image selected from the gallery
            val options = UCrop.Options()
            // The gestures, PNG output and random file name in cacheDir match startCrop, except
            // that this crop is not freestyle. Its result returns under UCrop.REQUEST_CROP and
            // goes to the sticker picker.
            options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE)
            options.setCompressionFormat(Bitmap.CompressFormat.PNG)
            UCrop.of(
                imageUri!!, destinationFileUri
            )
                .withOptions(options).start(this)
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // getOutput gives null when UCrop returned no output URI, and that case shows the
            // toast instead of the picker.
            val resultUri = UCrop.getOutput(data!!)
            if (resultUri != null) {
                showStickerPicker(resultUri)
            } else {
                Toast.makeText(this, "Cropping failed: ", Toast.LENGTH_LONG).show()
            }
        } else if (resultCode == RESULT_OK && requestCode == 907) {
            // Works like the 1010 branch but with a timestamped file name, a toolbar color and
            // freestyle cropping. Any exception, including a missing URI, is only printed.
            try {
                val sampleFilePath =
                    File(
                        cacheDir,
                        "SampleCropImage" + System.currentTimeMillis() + ".png"
                    )
                val destination = Uri.fromFile(sampleFilePath)
                val options = UCrop.Options()
                options.setCompressionFormat(Bitmap.CompressFormat.PNG)
                options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE)
                options.setToolbarColor(resources.getColor(2131099679))
                options.setFreeStyleCropEnabled(true)
                var imageUri: Uri? = null
                if (data != null) {
                    imageUri = data.data
                }
                UCrop.of(
                    imageUri!!, destination
                )
                    .withOptions(options).start(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /* After Crop Background Image from Gallery and set into template background */
    fun setBackgroundImage(uri: String) {
        // ImageView skips setImageURI when the new URI equals the one it already holds, so
        // clearing it first forces the file to be read again even if the path is unchanged.
        binding.backgroundImage.setImageURI(null)
        binding.backgroundImage.setImageURI(Uri.parse(uri))
        invalidateBackground()
        val width = sharedPref.getAspectAndSize()[0]
        val height = sharedPref.getAspectAndSize()[1]
    }

    override fun onClick(v: View?) {
        if (v != null) {
            changeClickedButton(v)
        }
    }

    /**
     * Each option button opens its panel through showHideView. Stroke, shadow, text color and text
     * background also set colorTarget first, while font, style, texture, shader and align leave
     * the previous target in place.
     */
    fun changeClickedButton(view: View) {
        when (view) {
            binding.mainMenu.fontButton -> {
                showHideView(binding.mainMenu.fontGroup)
            }

            binding.mainMenu.styleButton -> {
                showHideView(binding.mainMenu.styleGroup)
            }

            binding.mainMenu.textureButton -> {
                showHideView(binding.mainMenu.textureRecycler)
            }

            binding.mainMenu.shadowButton -> {
                colorTarget =
                    ColorTarget.SHADOW_COLOR
                showHideView(binding.mainMenu.shadowGroup)
            }

            // The button itself is passed, not a panel, so showHideView hides every panel and
            // leaves only the color list visible.
            binding.mainMenu.textBackgroundButton -> {
                colorTarget = ColorTarget.TXT_BACKGROUND
                showHideView(binding.mainMenu.textBackgroundButton)
            }

            binding.mainMenu.shaderButton -> {
                showHideView(binding.mainMenu.shaderGroup)
            }

            binding.mainMenu.strokeButton -> {
                colorTarget =
                    ColorTarget.STROKE_COLOR
                showHideView(binding.mainMenu.strokeGroup)
            }

            binding.mainMenu.textColorButton -> {
                colorTarget = ColorTarget.TEXT_COLOR
                showHideView(binding.mainMenu.colorsRecycler)
            }

            // The position panel depends on the sticker type: text gets textPositionGroup, and
            // anything else, including no selection, gets imagePositionGroup.
            binding.mainMenu.alignButton -> {
                if (binding.stickerView.currentSticker is TextSticker) {
                    showHideView(binding.mainMenu.textPositionGroup)
                } else {
                    showHideView(binding.mainMenu.imagePositionGroup)
                }
            }

        }
        // highlight the clicked option button
        if (optionButtons.contains(view)) {
            // The clicked button takes one color resource and every other option button takes the
            // second. Clicks on views outside optionButtons leave the colors alone.
            for (v in optionButtons) {
                if (v == view) {
                    (v as Button).setTextColor(resources.getColor(2131100442))
                } else {
                    (v as Button).setTextColor(resources.getColor(2131100486))
                }
            }
        }
    }

    /**
     * Launched as an edit under request 1007 for a selected text sticker. With none selected, it
     * opens with an empty string as a new text under request 1006.
     */
    fun openTextEditor() {
        val currentSticker = binding.stickerView.currentSticker

        val editText = if (currentSticker is TextSticker) {
            currentSticker.text.toString() // get the text from the text sticker
        } else {
            "" // new text for new sticker added
        }

        val intent = Intent(this, InputTextActivity::class.java)
        intent.putExtra("editText", editText) // pass text if editing
        intent.putExtra("isEdit", currentSticker is TextSticker) // pass a flag to indicate edit mode

        startActivityForResult(intent, if (currentSticker is TextSticker) 1007 else 1006)
    }

    /**
     * Crops the file at firstBgImagePath into a random PNG in cacheDir with free-style cropping.
     * UCrop.start uses UCrop.REQUEST_CROP, so onActivityResult sends the output to
     * showStickerPicker.
     */
    fun startCrop(firstBgImagePath: String) {
        val sourceUri =
            Uri.fromFile(File(firstBgImagePath))
        val destinationFileName = TemplateManager.randomId() + ".png"

        val destinationUri = Uri.fromFile(File(cacheDir, destinationFileName))

        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(true)
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.NONE)
        options.setCompressionFormat(Bitmap.CompressFormat.PNG)
        UCrop.of(
            sourceUri, destinationUri
        )
            .withOptions(options).start(this)
    }

    /**
     * For fileName "BG" and templateName "abc", the path is getTemplatesPath() + "abc/BG.webp", so
     * the templates path has to end in a separator. decodeFile returns null for a missing or
     * unreadable file, which gives a drawable with no bitmap rather than an exception.
     */
    fun loadTemplateThumbnail(fileName: String?, templateName: String?): BitmapDrawable {
        val filePath =
            utility.getTemplatesPath() + templateName + "/" + fileName + ".webp"

        val bitmap = BitmapFactory.decodeFile(filePath)
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Reads Template.json from the app's external Downloads folder under
     * TamilThumbnail/Templates/<templateName>/, the folder saveTemplate writes to, and decodes it
     * as UTF-8. Any exception, such as a missing file, is printed and null comes back, which
     * onCreate treats as no template.
     */
    fun readTemplateJson(templateName: String): String? {
        var jsonString: String? = null

        try {
            val filePath =
                (getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()
                        + "/TamilThumbnail/Templates/" + templateName + "/Template.json")

            val imgFile =
                File(filePath)
            val `is` = FileInputStream(imgFile)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            jsonString = String(buffer, Charsets.UTF_8)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return jsonString
    }

    /**
     * With true, the layers list is shown along with one icon drawable; with false, the list is
     * hidden and the other drawable is shown.
     */
    fun setBackgroundToggle(bring: Boolean) {
        if (bring) {
            binding.layersRecycler.visibility = View.VISIBLE
            binding.layersIcon.setImageDrawable(
                resources.getDrawable(
                    2131230977,
                    null
                )
            )
        } else {
            binding.layersRecycler.visibility = View.GONE
            binding.layersIcon.setImageDrawable(
                resources.getDrawable(
                    2131230976,
                    null
                )
            )
        }
    }

    /**
     * The message from utility is dismissed before the share screen starts, and template_name is
     * whatever saveTemplate last set. An exception from startActivity is swallowed, so nothing
     * tells the user it failed.
     */
    fun openShareScreen(filePath: String) {
        utility.dismissMessage()
        try {
            val intent = Intent(this, ShareActivity::class.java)
            intent.putExtra("SAVED_FILE_PATH", filePath)
            intent.putExtra("TEMPLATE_NAME", template_name)
            intent.putExtra("IS_OLD_EDITOR", true)
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /* Saves the thumbnail image of the current design */
    fun saveThumbnail() {
        // The image goes to PosterUtils.postersFolder() as Tamil_thumb_ followed by a random id
        // and .png.
        utility.showMessage("Saving your thumbnail..", false)
        val name = TemplateManager.randomId().toString()
        val file = File(PosterUtils.postersFolder() + "/Tamil_thumb_" + name + ".png")
        // The watermark flag is copied into the shared TemplateManager flag only for users whose
        // isUserType is false.
        if (!sharedPref.isUserType()) {
            TemplateManager.showWatermark = watermarkVisible
        }
        // Runs before saveStickerView, so the capture is made with no current sticker.
        binding.stickerView.setCurrentSticker(null)
        PosterUtils.saveStickerView(this, binding.stickerView, file, false, DataCallback(this, 2))
        // GlobalScope is not tied to this activity's lifecycle, so SaveThumbnailJob keeps running
        // on the IO dispatcher after the activity finishes. It is launched right after
        // saveStickerView is called, not from that call's callback.
        GlobalScope.launch(Dispatchers.IO, block = SaveThumbnailJob(this, null))
    }

    /**
     * Saves the current design as a template.
     *
     * @param value the value
     */
    fun saveTemplate(value: Boolean) {
        // A null id leaves template_name and folderPath unset. The layers are still collected, and
        // saveWebp then receives a null folder.
        val nameTemp = TemplateManager.randomId()
        if (nameTemp != null) {
            template_name = nameTemp
        }

        var folderPath: String? = null
        // create the folder that keeps the template files
        if (nameTemp != null) {
            folderPath =
                utility.activityContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    .toString() + "/TamilThumbnail/Templates/" + nameTemp

            val folder = File(folderPath)
            if (!folder.exists()) {
                folder.mkdirs()
            }
        }

        val layerDataModel: MutableList<Layer> =
            ArrayList()

        val stickerCount = binding.stickerView.stickerCount
        var index = 0
        // index counts only text and image stickers, across both kinds, so stickers [text, image,
        // text] are named Text_0, Image_1, Text_2. Any other sticker gets an empty name and does
        // not advance the count. The image names are also the names saveWebp writes into the
        // folder.
        for (i in 0 until stickerCount) {
            val data =
                Layer()
            val dataModel: StickerItem = binding.stickerView.d[i] as StickerItem
            val content: String
            val name: String
            val isText: Boolean
            if (dataModel is TextSticker) {
                val textSticker: TextSticker = dataModel
                val rect: Rect = textSticker.textRect
                content = textSticker.text.toString()
                name = "Text_$index"

                // Text styling is copied field by field into the Layer, with the text box size
                // taken from textRect and the size from the paint.
                data.textColor = textSticker.textColor
                data.textFontPath = textSticker.fontPath
                data.strokeSize = textSticker.strokeSize
                data.strokeColor = textSticker.strokeColor
                data.texturePath = textSticker.texturePath
                data.alpha = textSticker.textAlpha
                data.textAlign = textSticker.textAlign
                data.shadowColor = textSticker.shadowColor
                data.shadowRadius = textSticker.shadowRadius
                data.textWidth = rect.width()
                data.textHeight = rect.height()
                data.textSize = textSticker.textPaint.textSize

                // copy the used font into the template folder
                val fontPath = textSticker.fontPath

                // An absolute path is read as a file on disk, and any other path (the app's own
                // fonts, "fonts/English.ttf") is opened as an asset name. The copy is skipped when a file of that name is already in the
                // folder, so two fonts with the same file name keep the first one.
                if (fontPath != null && folderPath != null) {
                    val fontUtility = utility
                    val fontFileName = fontPath.substringAfterLast("/")
                    val destinationFile = File(
                        folderPath,
                        fontFileName
                    )
                    if (destinationFile.exists()) {
                        println("Font already exists at: " + destinationFile.absolutePath)
                    } else {
                        try {
                            val inputStream: InputStream =
                                if (fontPath.startsWith("/")) {
                                    FileInputStream(File(fontPath))
                                } else {
                                    fontUtility.activityContext.assets.open(fontPath)
                                }
                            FileOutputStream(
                                destinationFile
                            ).use { output ->
                                inputStream.use { input ->
                                    input.copyTo(output)
                                }
                            }
                            println("Font saved to: " + destinationFile.absolutePath)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Only a ColorDrawable background is stored, as its color; any other drawable
                // leaves txtBackground at its default.
                val background: Drawable? = textSticker.background
                if (background != null && background is ColorDrawable) {
                    data.txtBackground = background.color
                }
                data.isOldTemplate = textSticker.isOldTemplate
                data.isDefaultTypeface = textSticker.isDefaultTypeface
                index++
                isText = true
            } else {
                content = ""
                if (dataModel is ImageSticker) {
                    // The image sticker's drawable is turned into a bitmap and written into the
                    // template folder under its layer name via saveWebp.
                    val bitmap = dataModel.drawable.toBitmap()
                    name = "Image_$index"
                    TemplateManager.saveWebp(name, folderPath, bitmap)
                    data.alpha = dataModel.alpha
                    // A stickerColor of -1 is not copied, so the Layer keeps its own default.
                    if (dataModel.stickerColor != -1) {
                        data.stickerColor = dataModel.stickerColor
                    }
                    index++
                    isText = false
                } else {
                    isText = false
                    name = ""
                }
            }

            // Matrix.getValues flattens the 3 x 3 transform into 9 floats in row-major order.
            // Every layer is added with its matrix, even an unnamed one.
            val stickerMatrix = FloatArray(9)
            dataModel.matrix.getValues(stickerMatrix)
            data.isText = isText
            data.isLocked = dataModel.isLocked
            data.name = name
            data.text = content
            data.matrix = stickerMatrix
            layerDataModel.add(data)
        }
        //save background from drawing
        val bitmap =
            (
                binding.backgroundImage.drawable
            ).toBitmap()

        // The background drawable's bitmap is saved as BG, the name onCreate reads back through
        // loadTemplateThumbnail.
        TemplateManager.saveWebp("BG", folderPath, bitmap)
        // The current screen width and densityDpi are stored with the template. On opening,
        // onCreate builds from them the width and density scales passed to the layer loader.
        val displayWidthPixels = resources.displayMetrics.widthPixels
        val displayDensity = resources.displayMetrics.densityDpi
        val layerDataModels = Template(
            layerDataModel,
            sharedPref.getAspectAndSize()[2] as Int?,
            sharedPref.getAspectAndSize()[3] as Int?,
            "BG.webp",
            displayWidthPixels.toFloat(),
            displayDensity.toFloat()
        )

        // Preview images are kept together in a previewthumb folder, one per template, each named
        // after its template id.
        val folder = File(utility.getTemplatesPath() + "/previewthumb")
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val previewFilePath: String = folder.path + "/" + nameTemp + ".webp"

        val file = File(previewFilePath)

        // saveStickerView captures the canvas into the preview file. The Template, folder, id and
        // value are handed to TemplateSavedCallback, which is where this method's collected data
        // goes next.
        PosterUtils.saveStickerView(this, binding.stickerView, file, true, TemplateSavedCallback(this, layerDataModels, folderPath, nameTemp, value))
    }

    /**
     * The URI is turned into a string and parsed back, and the same string goes to
     * StickerPickedCallback. Only a NullPointerException from loading the bitmap or creating the
     * fragment is caught; other exceptions propagate.
     */
    fun showStickerPicker(stickerPath: Uri) {
        val path = stickerPath.toString()
        try {
            val bitmap = utility.loadBitmapFromUri(Uri.parse(path))
            PickedImageActionFragment(Math.random().toInt(), bitmap, StickerPickedCallback(0, this, path))
                .show(supportFragmentManager, "")
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun setGridVisible(activity: MainActivity, visible: Boolean) {
            activity.binding.backgroundImage.post(BackgroundRunnable(activity, 0))
            activity.binding.gridOverlay.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Created first in onCreate; it supplies assets, fonts, paths, dialogs and purchase setup to
     * most methods here.
     */
    lateinit var utility: TemplateManager
    lateinit var textureAdapter: MultiTypeAdapter
    lateinit var fontsAdapter: OptionsAdapter
    /**
     * Starts null and is not assigned by any method in this class.
     */
    var stickerAdapter: MultiTypeAdapter? = null

    lateinit var colorsAdapter: OptionsAdapter
    @JvmField
    var selectedView: View? = null
    lateinit var layerAdapter: OptionsAdapter

    lateinit var sharedPref: PreferenceStore
    /**
     * Empty until onCreate fills it with the nine option buttons.
     */
    var optionButtons: Array<View> = arrayOf()

    /**
     * Created lazily by ViewModelInitializer on first access. The cast allows a null value, which
     * onCreate checks before loading.
     */
    val viewModel: TemplatesViewModel? by (lazy(ViewModelInitializer(this, 0)) as Lazy<TemplatesViewModel?>)
    /**
     * Set from the templateID extra. It is used as the Firebase child key, the stats API argument
     * and the analytics TemplateID.
     */
    var templateId: String = ""
    /**
     * This field and the four after it are not read or written by any method in this class.
     */
    var pendingValue: String = ""
    var userCount: String = "0"
    var downloadCount: String = "0"
    var ratioCount: String = "0"
    var ratioText: String = ""

    var shaders: ArrayList<Any?> = ArrayList()

    /**
     * Starts true and is not used by the methods of this class.
     */
    var adsEnabled: Boolean = true
    /**
     * Set to false in onCreate for users whose isUserType is true; saveThumbnail copies it only
     * for the other users.
     */
    var watermarkVisible: Boolean = true
    /** The file the camera writes its photo to: the camera's result (ActivityResultHandler 1) crops it. */
    var currentPhotoPath: String = ""

    /**
     * Set by saveTemplate to the new template id, and sent as TEMPLATE_NAME by openShareScreen.
     */
    var template_name: String = ""

    /**
     * Replaced in onCreate by the Font list built from utility.loadShadderList("fonts").
     */
    var fonts: ArrayList<Any?> = ArrayList()

    /**
     * Starts at TEXT_COLOR and stays there until a stroke, shadow, text color or text background
     * button changes it.
     */
    var colorTarget: ColorTarget = ColorTarget.TEXT_COLOR

    /**
     * Created on the main looper in onCreate, before the arrow touch listeners are attached.
     */
    lateinit var handler: Handler

    /**
     * Holds one element after onCreate: the parsed color.json object.
     */
    val colors = ArrayList<Any?>()
    /**
     * Shared with the layer adapter, and refilled in place from the sticker view by both refresh
     * methods.
     */
    val stickers = ArrayList<Any?>()

    /**
     * Property initializers run during construction, so these launchers are registered before
     * onCreate, as the Activity Result API requires. resultLauncher and cameraLauncher use
     * different contracts but the same handler code.
     */
    val resultLauncher = registerForActivityResult(ResultContract(5), ActivityResultHandler(this, 1))

    val cameraLauncher = registerForActivityResult(ResultContract(3), ActivityResultHandler(this, 1))

    /**
     * Passed to TakePermissionUtils in onCreate, which works only because the launcher is
     * initialized here during construction.
     */
    val permissionLauncher = registerForActivityResult(ResultContract(4), NoOpCallback(13))

    /**
     * Persists the new font mode through sharedPref; nothing else on screen changes here.
     */
    override fun onFontModeChanged(value: Boolean) {
        sharedPref.setFontMode(value)
    }
}
