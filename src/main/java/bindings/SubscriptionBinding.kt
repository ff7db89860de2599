package bindings

import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/** The subscription screen's views. */
class SubscriptionBinding(val root: NestedScrollView, val closeImage: ImageView, val bannerImage: ImageView, val recyclerView: RecyclerView)
