package com.dordevan.tamilpostermaker

import adapters.MultiTypeAdapter
import app.auth.PreferenceStore
import backend.BackendServer
import com.android.billingclient.api.PlayBillingStandIn
import com.android.billingclient.api.Purchase
import com.dordevan.tamilpostermaker.UI.LandingPage
import com.dordevan.tamilpostermaker.UI.SplashScreen
import com.dordevan.tamilpostermaker.UI.TemplateListActivity
import com.dordevan.tamilpostermaker.UI.debug.CategoryListActivity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.auth.FirebaseAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun stopBackend() {
        BackendServer.stop()
        PlayBillingStandIn.clear()
    }

    /**
     * launch opens the splash, which finishes in onCreate; next opens the activity it started. The
     * cast fails if that is not the landing page.
     */
    private fun landingPage() = Screens.next(Screens.launch(RuntimeEnvironment.getApplication())) as LandingPage

    @Test
    fun launcherHandsOnToLandingPageWhichListsTheBackendsCategories() {
        val splash = Screens.launch(RuntimeEnvironment.getApplication())
        assertTrue(splash is SplashScreen)
        // Finishing already in onCreate means Screens.open skipped start and resume for the
        // splash.
        assertTrue(splash.isFinishing)
        val landing = Screens.next(splash) as LandingPage
        // Both lists come from the backend's category data, in the order it serves them.
        assertEquals(listOf("Festival", "Greetings"), landing.templates)
        assertEquals(listOf("Business", "Politics"), landing.recentItems)
    }

    @Test
    fun theLandingPagesInvitationsOpenTheTemplateListOfTheBackendsInvitationCategories() {
        val landing = landingPage()
        landing.binding.invitationsButton.performClick()
        val list = Screens.next(landing) as TemplateListActivity
        val tabs = list.binding.tabLayout as TabLayout
        // The tab titles in tab order, which are the backend's invitation categories.
        assertEquals(listOf("Wedding", "Housewarming"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The Wedding tab lists wedding_invite, an invitation template.
        assertEquals(1, Screens.shownList(list, MultiTypeAdapter::class.java)!!.adapter!!.itemCount)
    }

    @Test
    fun theLandingPagesCategoryListShowsTheThumbnailCategoriesAndADownloadIconTheirTemplateCount() {
        val landing = landingPage()
        landing.binding.categoryListButton.performClick()
        val screen = Screens.next(landing) as CategoryListActivity
        // The first visible list that has rows and a MultiTypeAdapter; !! fails the test if none
        // is on screen.
        val list = Screens.shownList(screen, MultiTypeAdapter::class.java)!!
        // Each name carries its template count in brackets. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, and !! then fails.
        assertEquals(listOf("Festival(1)", "Greetings(2)"), screen.categoryList.indices.map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.nameView).text.toString() })

        // Festival's download icon shows the backend's message: two templates in that category.
        list.getChildAt(0).findViewById<View>(R.id.downloadIcon).performClick()
        // Uses the default 3000 ms so the backend's answer for the download icon can arrive.
        Screens.settle()
        assertEquals("2 templates", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMessage).text.toString())
        // The outside page below gets no file access and no bridge into the app.
        assertFalse(screen.binding.webView.settings.allowFileAccess)
        // A null result means no JavaScript interface named "Android" was added to the web view.
        assertNull(shadowOf(screen.binding.webView).getJavascriptInterface("Android"))
    }

    @Test
    fun theLandingPagesLinksOpenTheirPagesAndShareTheApp() {
        val landing = landingPage()
        // Clicks each link in turn and reads the data of the activity it started, in the same
        // order as the expected list.
        val opened = listOf(landing.binding.privacyIcon, landing.binding.websiteLayout, landing.binding.termsLayout).map {
            it.performClick()
            // nextStartedActivity removes the intent it returns, so each click reads only its own
            // intent.
            shadowOf(landing).nextStartedActivity.data.toString()
        }
        assertEquals(listOf("https://policies.google.com/privacy?hl=en_US", "https://appmaker.example/",
            "https://policies.google.com/terms?hl=en"), opened)

        landing.binding.shareLayout.performClick()
        val share = shadowOf(landing).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the shared text is checked: the store link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("https://play.google.com/store/apps/details?id=com.dordevan.tamilpostermaker"))
    }

    @Test
    fun aSignedInUserSignsOutFromTheLandingPage() {
        // Signed in before the landing page opens, so the page starts with the sign-out icon
        // showing.
        FirebaseAuth.getInstance().signInAnonymously()
        val landing = landingPage()
        assertEquals(View.VISIBLE, landing.binding.signOutIcon.visibility)

        landing.binding.signOutIcon.performClick()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(View.GONE, landing.binding.signOutIcon.visibility)
    }

    @Test
    fun startChecksTheSubscriptionThatPlayHolds() {
        val free = landingPage()
        assertFalse(free.utility.isPro)
        assertFalse(PreferenceStore(free).isUserType())

        // purchaseState 1 is Play Billing's purchased state; the purchase is held under the "subs"
        // type.
        PlayBillingStandIn.addPurchase("subs", Purchase("{\"productId\":\"pro\",\"purchaseState\":1}", ""))
        // A fresh launch checks subscriptions again at start and now finds the purchase.
        val paid = landingPage()
        assertTrue(paid.utility.isPro)
        assertTrue(PreferenceStore(paid).isUserType())
    }
}
