package ads

import android.webkit.WebView
import com.google.android.gms.internal.ads.zzaqk
import com.google.android.gms.internal.ads.zzbcm
import query.AdQuery
import java.util.concurrent.Future

// Builds an ad URL from its query and loads it into the web view.
class AdUrlLoader(@JvmField val adQuery: AdQuery, @JvmField val webView: WebView?) {
    @JvmField
    var adService: zzaqk? = null

    @JvmField
    var pendingService: Future<*>? = null

    @JvmField
    var adRequest: Any? = null

    fun zzq(): String = "https://" + zzbcm.zzd.zze()
}
