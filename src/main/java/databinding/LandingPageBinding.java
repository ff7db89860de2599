/*
 * Binds the landing_page layout, whose ConstraintLayout root holds 29 required views. They are
 * four icons, a banner card and a video view, buttons, six LinearLayout rows, a version label and
 * a floating action button. inflate delegates to bind, which resolves the IDs in field order and
 * builds the object only once all of them are present; the first absent ID aborts the bind with a
 * NullPointerException that names it. Besides getRoot, the class exposes getLoggedInView, which
 * returns the signOutIcon field, so both give the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each view field is set once in the constructor and never reassigned. bind only reaches the
 * constructor after every lookup returned non-null, so a binding obtained through bind or inflate
 * holds no null views.
 */
public final class LandingPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four icons are typed ImageView, so the layout element for each of these IDs must be an
   * ImageView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final ImageView signOutIcon;

  /**
   * bannerCard is the androidx CardView and videoView is the platform VideoView. The layout's
   * element classes for these IDs must match, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button styledButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout templatesLayout;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final LinearLayout websiteLayout;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView versionText;

  /**
   * Typed as the Material FloatingActionButton, so the element for myFilesFab must be that class
   * or a subclass.
   */
  @NonNull
  public final FloatingActionButton myFilesFab;

  @NonNull
  public final Button orientationButton;

  @NonNull
  public final Button categoryListButton;

  @NonNull
  public final Button invitationsButton;

  @NonNull
  public final Button userTemplatesButton;

  @NonNull
  public final Button pictureButton;

  @NonNull
  public final Button thumbnailsButton;

  @NonNull
  public final Button postersButton;

  @NonNull
  public final Button subscriptionButton;

  @NonNull
  public final Button introAppButton;

  @NonNull
  public final Button invitationAppButton;

  @NonNull
  public final Button thumbnailAppButton;

  @NonNull
  public final Button finzymeAppButton;

  /**
   * Arguments are positional and many consecutive parameters share the Button or LinearLayout
   * type, so swapping two of them compiles but crosses the fields; bind passes them in the same
   * order as this list. Adding a view means a new field, a parameter with its assignment here, a
   * lookup in bind, and the matching argument in bind's constructor call.
   */
  public LandingPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon, @NonNull ImageView homeIcon, @NonNull ImageView privacyIcon, @NonNull ImageView signOutIcon, @NonNull CardView bannerCard, @NonNull VideoView videoView, @NonNull Button startButton, @NonNull Button styledButton, @NonNull Button actionButton, @NonNull LinearLayout templatesLayout, @NonNull LinearLayout categoryLayout, @NonNull LinearLayout websiteLayout, @NonNull LinearLayout termsLayout, @NonNull LinearLayout rateLayout, @NonNull LinearLayout shareLayout, @NonNull TextView versionText, @NonNull FloatingActionButton myFilesFab, @NonNull Button orientationButton, @NonNull Button categoryListButton, @NonNull Button invitationsButton, @NonNull Button userTemplatesButton, @NonNull Button pictureButton, @NonNull Button thumbnailsButton, @NonNull Button postersButton, @NonNull Button subscriptionButton, @NonNull Button introAppButton, @NonNull Button invitationAppButton, @NonNull Button thumbnailAppButton, @NonNull Button finzymeAppButton) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.homeIcon = homeIcon;
    this.privacyIcon = privacyIcon;
    this.signOutIcon = signOutIcon;
    this.bannerCard = bannerCard;
    this.videoView = videoView;
    this.startButton = startButton;
    this.styledButton = styledButton;
    this.actionButton = actionButton;
    this.templatesLayout = templatesLayout;
    this.categoryLayout = categoryLayout;
    this.websiteLayout = websiteLayout;
    this.termsLayout = termsLayout;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.versionText = versionText;
    this.myFilesFab = myFilesFab;
    this.orientationButton = orientationButton;
    this.categoryListButton = categoryListButton;
    this.invitationsButton = invitationsButton;
    this.userTemplatesButton = userTemplatesButton;
    this.pictureButton = pictureButton;
    this.thumbnailsButton = thumbnailsButton;
    this.postersButton = postersButton;
    this.subscriptionButton = subscriptionButton;
    this.introAppButton = introAppButton;
    this.invitationAppButton = invitationAppButton;
    this.thumbnailAppButton = thumbnailAppButton;
    this.finzymeAppButton = finzymeAppButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout instance that bind received and cast; the binding does not
    // wrap it.
    return rootView;
  }

  /** The view shown only while a user is signed in: the sign-out icon. */
  @NonNull
  public ImageView getLoggedInView() {
    // Returns the same instance as the public signOutIcon field; no separate lookup is done.
    return signOutIcon;
  }

  @NonNull
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, so layout_
    // attributes on the root element are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attaching happens next and only on request, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // Lookups run in the same order as the fields. The first absent one breaks out, so later
      // views are never searched, and only one missing ID is reported even when several are
      // absent.
      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.privacyIcon;
      ImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      // signOutIcon is also what getLoggedInView returns, so removing or renaming this ID in the
      // layout breaks that accessor as well as the field.
      id = R.id.signOutIcon;
      ImageView signOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (signOutIcon == null) {
        break missingId;
      }

      id = R.id.bannerCard;
      CardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.styledButton;
      Button styledButton = ViewBindings.findChildViewById(rootView, id);
      if (styledButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.templatesLayout;
      LinearLayout templatesLayout = ViewBindings.findChildViewById(rootView, id);
      if (templatesLayout == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.websiteLayout;
      LinearLayout websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }

      id = R.id.termsLayout;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.myFilesFab;
      FloatingActionButton myFilesFab = ViewBindings.findChildViewById(rootView, id);
      if (myFilesFab == null) {
        break missingId;
      }

      id = R.id.orientationButton;
      Button orientationButton = ViewBindings.findChildViewById(rootView, id);
      if (orientationButton == null) {
        break missingId;
      }

      id = R.id.categoryListButton;
      Button categoryListButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryListButton == null) {
        break missingId;
      }

      id = R.id.invitationsButton;
      Button invitationsButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationsButton == null) {
        break missingId;
      }

      id = R.id.userTemplatesButton;
      Button userTemplatesButton = ViewBindings.findChildViewById(rootView, id);
      if (userTemplatesButton == null) {
        break missingId;
      }

      id = R.id.pictureButton;
      Button pictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }

      id = R.id.thumbnailsButton;
      Button thumbnailsButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailsButton == null) {
        break missingId;
      }

      id = R.id.postersButton;
      Button postersButton = ViewBindings.findChildViewById(rootView, id);
      if (postersButton == null) {
        break missingId;
      }

      id = R.id.subscriptionButton;
      Button subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.introAppButton;
      Button introAppButton = ViewBindings.findChildViewById(rootView, id);
      if (introAppButton == null) {
        break missingId;
      }

      id = R.id.invitationAppButton;
      Button invitationAppButton = ViewBindings.findChildViewById(rootView, id);
      if (invitationAppButton == null) {
        break missingId;
      }

      id = R.id.thumbnailAppButton;
      Button thumbnailAppButton = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailAppButton == null) {
        break missingId;
      }

      id = R.id.finzymeAppButton;
      Button finzymeAppButton = ViewBindings.findChildViewById(rootView, id);
      if (finzymeAppButton == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the cast requires the root element to be a
      // ConstraintLayout.
      return new LandingPageBinding((ConstraintLayout) rootView, headerIcon, homeIcon, privacyIcon, signOutIcon, bannerCard, videoView, startButton, styledButton, actionButton, templatesLayout, categoryLayout, websiteLayout, termsLayout, rateLayout, shareLayout, versionText, myFilesFab, orientationButton, categoryListButton, invitationsButton, userTemplatesButton, pictureButton, thumbnailsButton, postersButton, subscriptionButton, introAppButton, invitationAppButton, thumbnailAppButton, finzymeAppButton);
    }
    // Example: with every view up to versionText present but myFilesFab absent, id here is
    // R.id.myFilesFab, and the message ends with its resource name, in the form
    // package:id/myFilesFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
