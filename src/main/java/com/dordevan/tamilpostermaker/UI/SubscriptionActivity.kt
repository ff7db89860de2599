/*
 * Runs the subscription purchase screen on Google Play Billing. onCreate checks the required
 * views, binds the layout, puts subscriptionAdapter over the offers list, and builds a
 * BillingClient with this activity as its purchases listener. It then starts the connection with a
 * MultiResultCallback. launchBillingFlow turns a chosen ProductDetails into billing flow
 * parameters and opens the Play purchase sheet. Results come back to onPurchasesUpdated, which
 * acknowledges unacknowledged purchases through acknowledgeListener and shows a toast for
 * cancellation or errors. showLoadingDialog builds a non-cancelable dialog that getLoadingDialog
 * returns.
 */
package com.dordevan.tamilpostermaker.UI

import app.util.PosterUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import adapters.MultiTypeAdapter
import adapters.SubscriptionCallback
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import bindings.SubscriptionBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import callbacks.MultiResultCallback
import androidx.appcompat.app.AppCompatActivity
import app.listeners.BillingResultHandler
import app.listeners.SubscriptionClickListener
import app.auth.TemplateManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import org.json.JSONObject

/**
 * Subscription screen. It lists offers, launches the billing flow for a chosen product and handles
 * purchase results in onPurchasesUpdated().
 */
class SubscriptionActivity : AppCompatActivity(), PurchasesUpdatedListener, SubscriptionCallback {
    /**
     * Receives the outcome of each acknowledgePurchase call made from onPurchasesUpdated; it is
     * created once in onCreate.
     */
    var acknowledgeListener: BillingResultHandler? = null

    /**
     * List given to subscriptionAdapter when the adapter is constructed in onCreate.
     */
    val offers = ArrayList<Any>()
    private lateinit var binding: SubscriptionBinding
    lateinit var subscriptionAdapter: MultiTypeAdapter
    private var helper: TemplateManager? = null
    /**
     * Null until onCreate builds it; if it is still null, launchBillingFlow skips the launch
     * through the safe call.
     */
    var billingClient: BillingClient? = null
    /**
     * Assigned each time showLoadingDialog runs.
     */
    private lateinit var loadingDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        val view = getLayoutInflater().inflate(2131558444, null, false)

        // Each required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362228
        if (androidx.viewbinding.ViewBindings.findChildViewById<Guideline>(view, 2131362228) != null) {
            missingId = 2131362289
            val closeImage = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362289)
            if (closeImage != null) {
                missingId = 2131362293
                if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362293) != null) {
                    missingId = 2131362296
                    val bannerImage = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362296)
                    if (bannerImage != null) {
                        missingId = 2131362299
                        if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362299) != null) {
                            missingId = 2131362302
                            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362302) != null) {
                                missingId = 2131362308
                                if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362308) != null) {
                                    missingId = 2131362314
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, 2131362314) != null) {
                                        missingId = 2131362590
                                        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, 2131362590)
                                        if (recyclerView != null) {
                                            missingId = 2131362798
                                            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362798) != null) {
                                                missingId = 2131362812
                                                if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362812) != null) {
                                                    missingId = 2131362818
                                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362818) != null) {
                                                        missingId = 2131362824
                                                        if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362824) != null) {
                                                            missingId = 2131362836
                                                            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362836) != null) {
                                                                missingId = 2131362844
                                                                if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, 2131362844) != null) {
                                                                    // Reached only after all fourteen lookups succeed;
                                                                    // only the close image, banner image and recycler
                                                                    // view found above are passed into the binding.
                                                                    binding = SubscriptionBinding(view as NestedScrollView, closeImage, bannerImage, recyclerView)
                                                                    setContentView(getBinding().root)

                                                                    TemplateManager.initialized
                                                                    val root = getBinding().root

                                                                    PosterUtils.applySystemBarPadding(root)

                                                                    helper = TemplateManager(this)

                                                                    subscriptionAdapter = MultiTypeAdapter(offers, this, this)

                                                                    getBinding().recyclerView.adapter = subscriptionAdapter

                                                                    val context = getApplicationContext()

                                                                    val builder = BillingClient.newBuilder(context)
                                                                    // Support for pending one-time purchases is turned
                                                                    // on here, before build() is called.
                                                                    builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                                                                    // The activity itself is passed to the builder. It
                                                                    // implements PurchasesUpdatedListener.
                                                                    builder.setListener(this)
                                                                    // Lets the billing library reconnect to the Play
                                                                    // service on its own when the connection drops.
                                                                    builder.enableAutoServiceReconnection()

                                                                    billingClient = builder.build()

                                                                    // This must be set before any purchase result
                                                                    // reaches onPurchasesUpdated(), which dereferences it with !!. The
                                                                    // same holds for billingClient.
                                                                    acknowledgeListener = BillingResultHandler(this)

                                                                    getBinding().closeImage.setOnClickListener(SubscriptionClickListener(this, 0))

                                                                    val billingClient = this.billingClient
                                                                    if (billingClient != null) {
                                                                        // Connection setup is asynchronous, so onCreate does
                                                                        // not wait for it; its outcome goes to the
                                                                        // MultiResultCallback built with this activity.
                                                                        billingClient.startConnection(MultiResultCallback(this, 4))
                                                                    }

                                                                    // Glide loads the banner resource into bannerImage
                                                                    // and picks the disk cache strategy itself.
                                                                    com.bumptech.glide.Glide.with(this).load(2131951623).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(getBinding().bannerImage)
                                                                    return
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still names the first lookup that returned null; if the recycler view is
        // absent, for example, its id is the one resolved into the message.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Each call inflates a new layout, builds a new dialog and stores it in loadingDialog,
     * replacing any earlier reference.
     */
    fun showLoadingDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        val layoutInflater = getLayoutInflater()
        val loadingLayout = layoutInflater.inflate(2131558591, null)

        // The button in the loading layout is wired to SubscriptionClickListener with second
        // argument 1, while the close image uses 0.
        loadingLayout.findViewById<Button>(2131361957).setOnClickListener(SubscriptionClickListener(this, 1))
        builder.setView(loadingLayout)
        loadingDialog = builder.create()
        // requestWindowFeature is called before show(), before the dialog has displayed any
        // content.
        getLoadingDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        getLoadingDialog().setCancelable(false)
        val loadingWindow = getLoadingDialog().getWindow()
        var layoutParams = loadingWindow?.getAttributes()
        if (layoutParams != null) {
            // The dialog sits in the middle of the screen.
            layoutParams.gravity = Gravity.CENTER
        }
        if (layoutParams != null) {
            // Clears only the blur bit: ANDing with the inverse of FLAG_BLUR_BEHIND keeps every
            // other flag, so a value holding both the blur and dim bits keeps just the dim bit.
            layoutParams.flags = layoutParams.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        }
        // When the window or its attributes are null, the update is skipped; changed attributes
        // take effect only once setAttributes writes them back.
        if (loadingWindow != null) {
            loadingWindow.setAttributes(layoutParams)
        }
        getLoadingDialog().setCancelable(false)
        getLoadingDialog().show()
    }

    /**
     * Called by the billing library after a purchase attempt. Response code 0 (OK) with a list
     * processes each purchase, and 1 (user canceled) shows the cancel toast. Anything else shows
     * the error toast, including 0 with a null list.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == 0 && list != null) {
            for (purchase in list) {
                // Fields are read from the raw purchase JSON rather than through Purchase getters.
                val jSONObject = JSONObject(purchase.originalJson)
                // A missing purchaseState defaults to 1 and is processed; only a stored value of 4
                // skips the purchase entirely, with no toast.
                if (jSONObject.optInt("purchaseState", 1) != 4) {
                    Toast.makeText(getApplicationContext(), "Please wait..", Toast.LENGTH_LONG).show()
                    // A missing acknowledged field defaults to true, so no acknowledge call is
                    // made; only an explicit false leads to one.
                    if (!jSONObject.optBoolean("acknowledged", true)) {
                        // The token key is tried first, with the purchaseToken value as its
                        // fallback default.
                        val optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"))
                        if (optString == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        } else {
                            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            acknowledgeParams.setPurchaseToken(optString)
                            // acknowledgePurchase runs asynchronously and reports its result to
                            // acknowledgeListener.
                            billingClient!!.acknowledgePurchase(acknowledgeParams.build(), acknowledgeListener!!)
                        }
                    }
                }

            }
        } else if (responseCode == 1) {
            val manager = helper
            // helper is null until onCreate sets it, and in that case no toast is shown.
            manager?.showToast("You have canceled purchase Subscription.")
        } else {
            val manager = helper
            manager?.showToast("Sorry, some error occurred.")
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before showLoadingDialog has run,
     * since loadingDialog is lateinit.
     */
    fun getLoadingDialog(): Dialog {
        return loadingDialog
    }

    fun getBinding(): SubscriptionBinding {
        return binding
    }

    /**
     * Only the first entry of productDetails.subscriptionOfferDetails is used. A null or empty list logs an error and
     * returns without starting a flow.
     */
    fun launchBillingFlow(productDetails: ProductDetails) {

        val productDetailsOfferList: List<ProductDetails.SubscriptionOfferDetails>? = productDetails.subscriptionOfferDetails

        val offerToken: String? = productDetailsOfferList?.firstOrNull()?.offerToken

        if (offerToken == null) {
            Log.e("Billing", "No offer token found!")
            return
        }

        // Parameters for the product and its first offer
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        paramsBuilder.setProductDetails(productDetails)
        // If the product also has a one-time offer, that token is set first, but the later
        // setOfferToken call with the subscription offer token replaces it.
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            val oneTimeOfferToken = productDetails.oneTimePurchaseOfferDetails?.offerToken
            if (oneTimeOfferToken != null) {
                paramsBuilder.setOfferToken(oneTimeOfferToken)
            }
        }
        // offerToken is already known to be non-null here, so this check only rejects an empty
        // string.
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        paramsBuilder.setOfferToken(offerToken)

        // The single params entry is copied into an ArrayList and checked for emptiness and null
        // entries before it reaches the flow builder.
        val productDetailsParamsList = listOf(paramsBuilder.build())
        val paramsCopy = ArrayList(productDetailsParamsList)
        val noProducts = paramsCopy.isEmpty()
        if (noProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        for (params in paramsCopy) {
            if (params == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
        }

        // Parameters for the billing flow itself
        val billingFlowParams = BillingFlowParams.newBuilder()
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val noExternalTransactionId = TextUtils.isEmpty(null)
        if (hasOldPurchase && !noExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        billingFlowParams.setProductDetailsParamsList(paramsCopy)

        // Opens the Play purchase UI over this activity; the purchase outcome arrives later in
        // onPurchasesUpdated, not as a return value here.
        billingClient?.launchBillingFlow(this, billingFlowParams.build())
    }
}
