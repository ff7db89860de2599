/*
 * Lets the user pick a background image and then either crops it or hands it back to the caller.
 * The picture can come from a paged list of category or search images served by the view model,
 * from the launcher behind the empty-state view, or from the camera. The target size comes from
 * intent extras or from the preference store, and the first two entries of its aspect ratio set
 * the cropper's frame and the "ratio" extra. Changing tab and searching both reset to page one
 * before asking the view model. onActivityResult turns a crop result into a new screen or result
 * code 1008, and turns a request-907 result into a crop.
 */
package com.dordevan.tamilpostermaker.UI

import contracts.ResultContract
import adapters.ContentAdapter
import adapters.ImageSelectCallback
import app.auth.TemplateManagerListener
import app.auth.PreferenceStore
import app.auth.TaggedHolder
import app.auth.TemplateManager
import app.auth.alert
import app.auth.getAspectRatio
import app.auth.initializeEdgeToEdge
import app.auth.randomId
import app.auth.saveBitmap
import app.listeners.ImeActionHandler
import app.listeners.LiveDataObserver
import app.listeners.MultiTouchListener
import app.listeners.RecyclerScrollListener
import app.listeners.TaggedCallback
import app.remote.ImageSearchViewModel
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity
import com.dordevan.tamilpostermaker.R
import com.yalantis.ucrop.UCrop
import databinding.ImageChooseBinding
import handlers.NoOpCallback
import permissions.TakePermissionUtils
import callbacks.MultiResultCallback
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import java.io.File

class ImageChooseActivity : AppCompatActivity(), ImageSelectCallback, TemplateManagerListener, PurchasesUpdatedListener {

    lateinit var binding : ImageChooseBinding
    lateinit var imageChooseViewmodel : ImageSearchViewModel
    lateinit var imageAdapter: ContentAdapter
    lateinit var utility: TemplateManager
    private lateinit var sharedPref: PreferenceStore

    /**
     * Only set from the IS_FROM_RATIO extra when both size extras are present, defaulting to true
     * there. It decides whether a finished crop opens a new screen or is returned to the caller.
     */
    var isFromRatio = false

    /**
     * Taken from the intent extras, or else from preference slots 2 and 3, which saveAspectAndSize
     * writes as width and height.
     */
    var imageWidth = 0
    var imageHeight = 0

    lateinit var takePermissionUtils: TakePermissionUtils

    /**
     * Set to true each time a page request starts, here and in searchFromFirstPage.
     */
    var isLoading = false

    /**
     * Cleared whenever a search restarts from page one.
     */
    val imageList = ArrayList<Any>()

    /**
     * Copied from TemplateManager.openEditor in onCreate. After a crop it picks EditorActivity
     * when true and MainActivity when false.
     */
    var openEditor : Boolean = true

    private val tabList = ArrayList<String>()

    var searchQuery = ""

    /**
     * Reset to 1 by searchFromFirstPage before every fresh query.
     */
    var pageNumber = 1

    private val permissionLauncher = this.registerForActivityResult(ResultContract(4),
        NoOpCallback(12)
    )

    val galleryLauncher = this.registerForActivityResult(ResultContract(5),
        MultiResultCallback(this, 2)
    )

    /** The file the camera writes its photo to; the photo then goes the gallery pick's way. */
    var currentPhotoPath: String? = null

    /**
     * The result is ignored unless the camera returns RESULT_OK and a photo path has been set.
     */
    val cameraLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) currentPhotoPath?.let { path -> MultiResultCallback(this, 2).onActivityResult(android.net.Uri.fromFile(java.io.File(path))) }
    }

    init {
        // Registered like the launchers above; the returned launcher is never used
        registerForActivityResult(ResultContract(0), TaggedCallback(this, 0))
    }

    /**
     * Filled in onCreate before any click or result can arrive. Entries 0 and 1 are read as the
     * ratio's two parts, so it must hold at least two values.
     */
    var ratioList : List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ImageChooseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        TemplateManager.initializeEdgeToEdge(binding.root)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_back_24)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toolbar.title = ""

        tabList.add("Backgrounds")
        tabList.add("People")
        tabList.add("Colors")
        tabList.add("Gradient")
        tabList.add("Texture")
        tabList.add("Food")
        tabList.add("Nature")
        tabList.add("Festival")
        tabList.add("Halloween")
        tabList.add("sports")
        tabList.add("animals")
        tabList.add("birthday")
        tabList.add("car")
        tabList.add("decoration")
        tabList.add("education")
        tabList.add("love")
        tabList.add("party")
        // This inserts at index 5 rather than appending, so the tabs run Backgrounds, People,
        // Colors, Gradient, Texture, wedding, Food and so on.
        tabList.add(5,"wedding")


       binding.emptyImage.setOnClickListener {

           galleryLauncher.launch(null)
       }

        // Tabs are added before the selection listener is registered. TabLayout's automatic
        // selection of the first tab therefore starts no search, and the first page is requested
        // explicitly further down.
        for (tab in tabList) {
            val newTab = binding.tabLayout.newTab()
            newTab.text = tab
            binding.tabLayout.addTab(newTab)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                // The tab's label doubles as the search query sent to the view model.
                currentTab = tab.text.toString()
                // A category tab loads its own images from their first page; the search results
                // tab is filled by performSearch.
                if (currentTab != "Search Results") searchFromFirstPage(currentTab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        utility = TemplateManager(this)
        sharedPref = PreferenceStore(this)
        // Registering this activity as the callback routes TemplateManager's listener calls, such
        // as setAdsEnabled, back here.
        utility.utilityCallback = this

        openEditor = TemplateManager.openEditor

        binding.doneButton.setOnClickListener {

            // The cases run in order: an empty list, a pick whose path is empty, a URL (passed to
            // saveBitmap), and a local path (sent to the cropper). No selection, which is position
            // -1, gets the same alert as an empty list. items is set in onCreate, so the !! holds,
            // but the selected item must be a String or the cast throws.
            if(imageAdapter.items!!.isEmpty()){
                utility.alert("Please Select Image")
            }else {
                if (imageAdapter.selectedPosition != -1) {
                    val path = imageAdapter.items!![imageAdapter.selectedPosition] as String
                    if (path.isEmpty()) {
                        utility.alert(getString(R.string.img_path_not_found))
                    } else {
                        if (URLUtil.isValidUrl(path)) {
                            utility.saveBitmap(path)
                        } else {
                            // Click listeners already run on the main thread, so runOnUiThread
                            // runs downloadTemplate at once.
                            runOnUiThread {
                                downloadTemplate(path)

                            }
                        }
                    }
                } else {
                    utility.alert("Please Select Image")
                }
            }

        }

        utility.initPurchase(this)

        // Both size extras must be present. Otherwise Skip is hidden and the size saved by an
        // earlier visit is reused.
        if (intent.hasExtra("IMAGE_WIDTH") && intent.hasExtra("IMAGE_HEIGHT")){
             imageWidth = intent.getIntExtra("IMAGE_WIDTH", 0)
             imageHeight = intent.getIntExtra("IMAGE_HEIGHT", 0)
             isFromRatio = intent.getBooleanExtra("IS_FROM_RATIO", true)

        }else{
            binding.skipButton.visibility = View.GONE
            imageWidth = sharedPref.getAspectAndSize()[2]
            imageHeight = sharedPref.getAspectAndSize()[3]
        }

        takePermissionUtils = TakePermissionUtils(15, this, permissionLauncher)

        ratioList = utility.getAspectRatio(imageWidth,imageHeight)
        // The ratio is stored together with the size, so a later visit that arrives without extras
        // finds both values.
        sharedPref.saveAspectAndSize(ratioList[0], ratioList[1],imageWidth,imageHeight)

        this.imageAdapter = ContentAdapter(0)
        imageAdapter.items = ArrayList<Any>()
        binding.recyclerView.setAdapter(this.imageAdapter)
        val provider = ViewModelProvider(this)

        this.imageChooseViewmodel = provider.get(ImageSearchViewModel::class.java)

        val galleryPermissionGranted = takePermissionUtils.isGranted()


        // Loading goes ahead whether or not the permission is granted.
        if (!galleryPermissionGranted) {
            takePermissionUtils.requestPermission()
        }

        currentTab = tabList[0]

        isLoading = true
        binding.progressBar.visibility = View.VISIBLE

        // The request is made before the observer is attached. LiveData still hands the latest
        // value to a new active observer, so a result that arrives first is not lost.
        imageChooseViewmodel.searchImages(pageNumber, currentTab)

        imageChooseViewmodel.results.observe(this, LiveDataObserver(this, 0))

        binding.skipButton.setOnClickListener {

            // As with Done, nothing picked (or a list that no longer holds the pick) only asks for
            // an image.
            if (imageAdapter.selectedPosition !in imageAdapter.items!!.indices) {
                utility.alert("Please Select Image")
                return@setOnClickListener
            }
            val path = imageAdapter.items!![imageAdapter.selectedPosition] as String

            if (path.isEmpty()) {
                utility.alert(getString(R.string.img_path_not_found))
            } else {

                // Both branches return the same extras with RESULT_OK and skip cropping. For
                // example, ratio parts 9 and 16 give the string "9:16".
                if(URLUtil.isValidUrl(path)){

                        val ratio = "${ratioList[0]}:${ratioList[1]}"
                        val intent = Intent()
                    intent.putExtra("imagelinkCrop", path)
                    intent.putExtra("IMAGE_WIDTH", imageWidth)
                    intent.putExtra("IMAGE_HEIGHT", imageHeight)
                    intent.putExtra("ratio", ratio.toString())

                    setResult(RESULT_OK,intent)

                    finish()


                }else{

                    val ratio = "${ratioList[0]}:${ratioList[1]}"

                    val resultIntent = Intent()
                    resultIntent.putExtra("imagelinkCrop", path)
                    resultIntent.putExtra("IMAGE_WIDTH", imageWidth)
                    resultIntent.putExtra("IMAGE_HEIGHT", imageHeight)
                    resultIntent.putExtra("ratio", ratio.toString())

                    setResult(RESULT_OK,resultIntent)

                    finish()
                }

                }
        }

        binding.recyclerView.addOnScrollListener(RecyclerScrollListener(this, 0))
        binding.searchInput.setOnTouchListener(MultiTouchListener(this, 0))
        binding.searchInput.setOnEditorActionListener(ImeActionHandler(this, 0))

    }

    /**
     * Crops a local file path. The source is wrapped as a file Uri and the output goes to a
     * randomly named PNG in cacheDir. The ratio is recomputed from the current size and saved
     * again, and the crop frame is fixed to the ratio's first two entries.
     */
    override fun downloadTemplate(path : String) {

        val sourceUri = Uri.fromFile(File(path))

        val holder = TaggedHolder.newCropBundle(
            sourceUri,
            Uri.fromFile(File(cacheDir, utility.randomId() + ".png"))
        )

        val options = Bundle()
        val ratioList = utility.getAspectRatio(imageWidth,imageHeight)
        sharedPref.saveAspectAndSize(ratioList[0], ratioList[1],imageWidth,imageHeight)
        val f = ratioList[0].toFloat()
        val s = ratioList[1].toFloat()

        options.putFloat("com.yalantis.ucrop.AspectRatioX", f)
        options.putFloat("com.yalantis.ucrop.AspectRatioY", s)

        options.putIntArray(
            "com.yalantis.ucrop.AllowedGestures",
            intArrayOf(1, 2, 0)
        )

        options.putString(
            "com.yalantis.ucrop.CompressionFormatName",
            Bitmap.CompressFormat.PNG.name
        )

        (holder.secondary as Bundle).putAll(options)
        // The options were merged into the holder's secondary bundle just before, so they go with
        // the crop request. The cast throws if secondary is not a Bundle.
        holder.startCropActivity(this)


    }

    override fun onSupportNavigateUp(): Boolean {

        onBackPressed()

        return true
    }

    /**
     * Results other than RESULT_OK are ignored, and the user stays on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // Result of the crop screen
            if (requestCode == UCrop.REQUEST_CROP) {
                // A missing output Uri only shows a toast, and the screen stays open.
                val extras =  data!!.getParcelableExtra<Uri?>("com.yalantis.ucrop.OutputUri")
                if (extras == null) {
                    Toast.makeText(this, "Cropping failed: ", Toast.LENGTH_LONG).show()
                }else{

                    val intent = if (openEditor){
                        Intent(this, EditorActivity::class.java)
                    }else{
                        Intent(this, MainActivity::class.java)

                    }


                    // When true, the next screen gets the cropped Uri, the size and the ratio
                    // string. When false, the caller gets only the Uri, under result code 1008.
                    if (isFromRatio){

                        val ratio = "${ratioList[0]}:${ratioList[1]}"

                        intent.putExtra("imagelinkCrop", extras.toString())
                        intent.putExtra("IMAGE_WIDTH", imageWidth)
                        intent.putExtra("IMAGE_HEIGHT", imageHeight)
                        intent.putExtra("ratio",ratio.toString())
                        startActivity(intent)
                        finish()

                    }else {

                        val i = Intent()
                        i.putExtra("imagelinkCrop", extras.toString())
                        setResult(1008, i)
                        finish()
                    }

                }
            }

            // Sends the returned content URI through the cropper with a fixed aspect ratio and
            // freestyle cropping off. On any exception the user stays on this screen and is told.
            if (requestCode == 907){
                try {

                    // The millisecond timestamp gives each crop output its own file name in
                    // cacheDir.
                    val cropOutputUri = Uri.fromFile(File(cacheDir, "SampleCropImage" + System.currentTimeMillis() + ".png"))

                    val options = Bundle()

                    options.putString(
                        "com.yalantis.ucrop.CompressionFormatName",
                        Bitmap.CompressFormat.PNG.name
                    )
                    options.putIntArray(
                        "com.yalantis.ucrop.AllowedGestures",
                        intArrayOf(1, 2, 0)
                    )

                    options.putInt(
                        "com.yalantis.ucrop.ToolbarColor",
                        resources.getColor(R.color.icon_color)
                    )

                    options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false)

                    // This uses the ratio computed in onCreate, not a recomputed one as in
                    // downloadTemplate.
                    val f = ratioList[0].toFloat()
                    val s = ratioList[1].toFloat()
                    options.putFloat("com.yalantis.ucrop.AspectRatioX", f)
                    options.putFloat("com.yalantis.ucrop.AspectRatioY", s)

                    // If the result carries no Uri, the !! throws. The catch below then shows the
                    // toast instead of letting the app crash.
                    val holder = TaggedHolder.newCropBundle(
                        data?.data!!,
                        cropOutputUri
                    )
                    (holder.secondary as Bundle).putAll(options)
                    holder.startCropActivity(this)

                }catch (e : Exception){
                    e.printStackTrace()
                    utility.showToast("Sorry! Something went wrong. Please try again")
                }

            }
        }

    }

    /**
     * Billing results get no handling here.
     */
    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {


    }


    /**
     * Holds the selected tab's label. It is set to the first tab in onCreate and updated on each
     * tab selection.
     */
    private var currentTab = ""


    /**
     * The query is trimmed, so "  cats " searches for "cats". A non-empty query adds a "Search
     * Results" tab at position 0 only once, by checking the first tab's label, and selects it.
     * Because the selection listener skips that tab, the search itself always comes from the
     * searchFromFirstPage call below. An empty query changes no tabs and still searches with an
     * empty string.
     */
    fun performSearch() {
        // Hide keyboard
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)

        // Get search query
        val query = binding.searchInput.text.toString().trim()

        // Put a "Search Results" tab first and select it
        if (query.isNotEmpty()) {
            if (binding.tabLayout.getTabAt(0)?.text != "Search Results") {
                val tab = binding.tabLayout.newTab()
                tab.text = "Search Results"
                binding.tabLayout.addTab(tab, 0, true)
            }
            // If the tab is already selected, select() only reaches onTabReselected, which does
            // nothing.
            binding.tabLayout.getTabAt(0)?.select()
        }

        searchFromFirstPage(query)
    }

    /** Clears the list and loads the images for query, starting from its first page. */
    private fun searchFromFirstPage(query: String) {
        imageList.clear()
        isLoading = true
        binding.progressBar.visibility = View.VISIBLE
        pageNumber = 1
        imageChooseViewmodel.searchImages(pageNumber, query)
    }


    /**
     * True hides the empty-state view and false shows it. That view is the one whose click opens
     * galleryLauncher.
     */
    override fun setAdsEnabled(show: Boolean) {
        if(show){
            binding.emptyImage.visibility = View.GONE
        }else{
            binding.emptyImage.visibility = View.VISIBLE
        }
    }

    override fun onAdDismissed() {

    }

    companion object {
        private const val defaultIndex = 0
    }
}
