package com.dordevan.tamilpostermaker

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.Purchase
import com.dordevan.tamilpostermaker.UI.SubscriptionActivity
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import com.dordevan.tamilpostermaker.UI.debug.UserUploadList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The template list's icons: the pro icon's subscription screen and the user uploads list. */
@RunWith(RobolectricTestRunner::class)
class TemplateListIconsJobTest {
    @Before
    fun start() {
        BackendServer.start()
    }

    @After
    fun stop() {
        BackendServer.stop()
        PlayBillingStandIn.clear()
    }

    @Test
    fun theProIconsSubscriptionScreenAcknowledgesWhatPlayReportsBought() {
        val list = Screens.open(TemplateListActivity::class.java)
        list.findViewById<View>(R.id.proIcon).performClick()
        val subscription = Screens.next(list) as SubscriptionActivity

        // Play (the test, as billing answers unpaid otherwise) reports a subscription bought.
        val bought = Purchase("{\"productId\":\"pro\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}", "")
        PlayBillingStandIn.addPurchase("subs", bought)
        subscription.onPurchasesUpdated(BillingResult(0, ""), mutableListOf(bought))
        Screens.settle(500)

        assertEquals("Payment successfully received ", ShadowToast.getTextOfLatestToast())
        // After the toast, the subscription screen is still showing its loading dialog.
        assertTrue(subscription.getLoadingDialog().isShowing)
    }

    @Test
    fun theUserUploadsListShowsTheBackendsUploadsAndDeletesOne() {
        val list = Screens.open(TemplateListActivity::class.java)
        list.findViewById<View>(R.id.lastIcon).performClick()
        val uploads = Screens.next(list) as UserUploadList
        val rows = uploads.findViewById<RecyclerView>(R.id.rv_useruploadlist)
        // The backend serves two uploads, one row each.
        assertEquals(2, rows.adapter!!.itemCount)

        // Deleting the first row asks for confirmation; the positive button confirms it.
        rows.getChildAt(0).findViewById<View>(R.id.deleteIcon).performClick()
        Screens.settle(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Allows time for the backend's answer to the delete.
        Screens.settle(2000)
        // Only user_design_2 is left, so the first row, which was deleted, was the other upload.
        assertEquals(listOf("user_design_2"), uploads.uploadList.map { (it as com.dordevan.tamilpostermaker.model.userUpload.Data).template_name })
        assertEquals(1, rows.adapter!!.itemCount)
    }
}
