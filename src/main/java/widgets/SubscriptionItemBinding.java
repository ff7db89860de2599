/*
 * Binds the views of the item_subscription layout, whose root is a CardView, to typed fields.
 * inflate builds the layout, attaching it to the parent only when asked, and hands the root to
 * bind. bind looks up the four required child views by ID and throws, naming the first ID it could
 * not find. The root itself fills both rootView and card.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

public final class SubscriptionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View card;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View priceText;

  @NonNull
  public final View durationText;

  @NonNull
  public final View noteText;

  public SubscriptionItemBinding(@NonNull CardView rootView, @NonNull View card, @NonNull View closeButton, @NonNull View priceText, @NonNull View durationText, @NonNull View noteText) {
    this.rootView = rootView;
    this.card = card;
    this.closeButton = closeButton;
    this.priceText = priceText;
    this.durationText = durationText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach false and only added afterwards, so bind always gets the
    // layout's own root and not the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.priceText;
      View priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.durationText;
      View durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.noteText;
      View noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is cast to CardView and used twice, as root and as card; a root of any other type
      // throws ClassCastException.
      return new SubscriptionItemBinding((CardView) rootView, (CardView) rootView, closeButton, priceText, durationText, noteText);
    }
    // id still holds the ID of the lookup that failed; if closeButton was found but priceText was
    // not, the message names the priceText ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
