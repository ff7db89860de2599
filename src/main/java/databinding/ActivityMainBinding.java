/*
 * Binds the activity_main editor screen to typed fields. inflate builds the tree and passes its
 * root to bind. bind finds 21 views by ID, wraps the two included layouts in MainMenuBinding and
 * ToolsLayoutBinding, and hands all 23 parts, with the ConstraintLayout root, to the constructor.
 * The constructor also fills six second names for views already bound, so one view can be reached
 * through two fields. The grid overlay's second field is typed as GridOverlayView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;
import com.google.android.gms.ads.AdView;
import com.dordevan.tamilpostermaker.support.GridOverlayView;
import sticker.StickerView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind casts the inflated root to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final StickerView stickerView;

  /**
   * Kept as a plain View; the constructor casts the same object to GridOverlayView for
   * gridOverlayView.
   */
  @NonNull
  public final View gridOverlay;

  @NonNull
  public final ImageView arrangeIcon;

  @NonNull
  public final ImageView layersIcon;

  @NonNull
  public final ImageView watermarkIcon;

  @NonNull
  public final ImageView removeWatermarkIcon;

  @NonNull
  public final ImageView watchAdIcon;

  @NonNull
  public final Spinner layerOrderSpinner;

  @NonNull
  public final Spinner horizontalAlignSpinner;

  @NonNull
  public final Spinner verticalAlignSpinner;

  @NonNull
  public final RecyclerView layersRecycler;

  @NonNull
  public final Button textButton;

  @NonNull
  public final Button imageButton;

  @NonNull
  public final Button effectsButton;

  @NonNull
  public final Button layersButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LinearLayout saveLayout;

  /**
   * Bindings for the included mainMenu and toolsLayout layouts, built in bind from each include's
   * root view.
   */
  @NonNull
  public final MainMenuBinding mainMenu;

  @NonNull
  public final ToolsLayoutBinding toolsLayout;

  /** The names the editor's listeners use for the same views. */
  @NonNull
  public final ImageView bgImageview;

  /**
   * The same StickerView object as stickerView, not a second view.
   */
  @NonNull
  public final StickerView canvasView;

  /**
   * The same object as gridOverlay, cast once in the constructor so callers get GridOverlayView
   * methods without casting.
   */
  @NonNull
  public final GridOverlayView gridOverlayView;

  /**
   * A second name for layerOrderSpinner. Both fields point at one Spinner, so a listener set
   * through either replaces one set through the other.
   */
  @NonNull
  public final Spinner categorySpinner;

  /**
   * A second name for horizontalAlignSpinner, the same Spinner object.
   */
  @NonNull
  public final Spinner downloadSpinner;

  /**
   * A second name for verticalAlignSpinner, the same Spinner object.
   */
  @NonNull
  public final Spinner userSpinner;

  /**
   * Takes the 23 bound parts and the root. The last six assignments add no views; they give
   * existing ones another field. Constructing directly with a gridOverlay that is not a
   * GridOverlayView throws ClassCastException.
   */
  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AdView adView, @NonNull FrameLayout backgroundLayout, @NonNull ImageView backgroundImage, @NonNull StickerView stickerView, @NonNull View gridOverlay, @NonNull ImageView arrangeIcon, @NonNull ImageView layersIcon, @NonNull ImageView watermarkIcon, @NonNull ImageView removeWatermarkIcon, @NonNull ImageView watchAdIcon, @NonNull Spinner layerOrderSpinner, @NonNull Spinner horizontalAlignSpinner, @NonNull Spinner verticalAlignSpinner, @NonNull RecyclerView layersRecycler, @NonNull Button textButton, @NonNull Button imageButton, @NonNull Button effectsButton, @NonNull Button layersButton, @NonNull Button doneButton, @NonNull LinearLayout saveLayout, @NonNull MainMenuBinding mainMenu, @NonNull ToolsLayoutBinding toolsLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.adView = adView;
    this.backgroundLayout = backgroundLayout;
    this.backgroundImage = backgroundImage;
    this.stickerView = stickerView;
    this.gridOverlay = gridOverlay;
    this.arrangeIcon = arrangeIcon;
    this.layersIcon = layersIcon;
    this.watermarkIcon = watermarkIcon;
    this.removeWatermarkIcon = removeWatermarkIcon;
    this.watchAdIcon = watchAdIcon;
    this.layerOrderSpinner = layerOrderSpinner;
    this.horizontalAlignSpinner = horizontalAlignSpinner;
    this.verticalAlignSpinner = verticalAlignSpinner;
    this.layersRecycler = layersRecycler;
    this.textButton = textButton;
    this.imageButton = imageButton;
    this.effectsButton = effectsButton;
    this.layersButton = layersButton;
    this.doneButton = doneButton;
    this.saveLayout = saveLayout;
    this.mainMenu = mainMenu;
    this.toolsLayout = toolsLayout;
    this.bgImageview = backgroundImage;
    this.canvasView = stickerView;
    // This cast is why gridOverlay must be a GridOverlayView, even though its own field only asks
    // for View.
    this.gridOverlayView = (GridOverlayView) gridOverlay;
    this.categorySpinner = layerOrderSpinner;
    this.downloadSpinner = horizontalAlignSpinner;
    this.userSpinner = verticalAlignSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own layout params are dropped and the view is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so the parent only supplies layout params. The root is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.backgroundLayout;
      FrameLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The StickerView found here also becomes canvasView.
      id = R.id.stickerView;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // Looked up as a plain View. Its type is checked only by the constructor's cast, after every
      // lookup has passed.
      id = R.id.gridOverlay;
      View gridOverlay = ViewBindings.findChildViewById(rootView, id);
      if (gridOverlay == null) {
        break missingId;
      }

      id = R.id.arrangeIcon;
      ImageView arrangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrangeIcon == null) {
        break missingId;
      }

      id = R.id.layersIcon;
      ImageView layersIcon = ViewBindings.findChildViewById(rootView, id);
      if (layersIcon == null) {
        break missingId;
      }

      id = R.id.watermarkIcon;
      ImageView watermarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (watermarkIcon == null) {
        break missingId;
      }

      id = R.id.removeWatermarkIcon;
      ImageView removeWatermarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeWatermarkIcon == null) {
        break missingId;
      }

      id = R.id.watchAdIcon;
      ImageView watchAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchAdIcon == null) {
        break missingId;
      }

      // These three Spinners also become categorySpinner, downloadSpinner and userSpinner, in that
      // order.
      id = R.id.layerOrderSpinner;
      Spinner layerOrderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (layerOrderSpinner == null) {
        break missingId;
      }

      id = R.id.horizontalAlignSpinner;
      Spinner horizontalAlignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (horizontalAlignSpinner == null) {
        break missingId;
      }

      id = R.id.verticalAlignSpinner;
      Spinner verticalAlignSpinner = ViewBindings.findChildViewById(rootView, id);
      if (verticalAlignSpinner == null) {
        break missingId;
      }

      id = R.id.layersRecycler;
      RecyclerView layersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layersRecycler == null) {
        break missingId;
      }

      id = R.id.textButton;
      Button textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.imageButton;
      Button imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.effectsButton;
      Button effectsButton = ViewBindings.findChildViewById(rootView, id);
      if (effectsButton == null) {
        break missingId;
      }

      id = R.id.layersButton;
      Button layersButton = ViewBindings.findChildViewById(rootView, id);
      if (layersButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.saveLayout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View and passed to MainMenuBinding.bind, which
      // runs before toolsLayout is looked up.
      id = R.id.mainMenu;
      View mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }
      MainMenuBinding binding_mainMenu = MainMenuBinding.bind(mainMenu);

      id = R.id.toolsLayout;
      View toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }
      // As with the main menu, the include's root view is wrapped in its own binding before
      // construction.
      ToolsLayoutBinding binding_toolsLayout = ToolsLayoutBinding.bind(toolsLayout);

      // Reached only when all 23 lookups succeeded. The root cast throws ClassCastException if
      // activity_main's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, toolbar, adView, backgroundLayout, backgroundImage, stickerView, gridOverlay, arrangeIcon, layersIcon, watermarkIcon, removeWatermarkIcon, watchAdIcon, layerOrderSpinner, horizontalAlignSpinner, verticalAlignSpinner, layersRecycler, textButton, imageButton, effectsButton, layersButton, doneButton, saveLayout, binding_mainMenu, binding_toolsLayout);
    }
    // id still holds the failed lookup: a missing doneButton gives a message ending in
    // id/doneButton, and no later lookups are made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
