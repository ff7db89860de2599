/*
 * Binds the main_menu layout to 40 required views. Its root is a LinearLayout, not a
 * ConstraintLayout. The views are a row of buttons, close and apply controls, icons, RecyclerViews
 * for colors, textures and two font lists, a Switch with two tabs, and LinearLayout groups with
 * SeekBars and position controls. inflate hands the inflated root to bind, which resolves each ID
 * in field order and either constructs the binding or throws a NullPointerException naming the
 * first absent ID. The typed fields let callers use widget-specific methods, such as SeekBar
 * listeners, without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dordevan.tamilpostermaker.R;

/**
 * Every view field is final and set only in the constructor. Any null lookup ends bind before the
 * constructor runs, so a binding built through bind holds no null entries.
 */
public final class MainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These nine are typed Button, so the layout must use a Button or a subclass for each of these
   * IDs, or bind throws ClassCastException.
   */
  @NonNull
  public final Button fontButton;

  @NonNull
  public final Button textureButton;

  @NonNull
  public final Button textColorButton;

  @NonNull
  public final Button strokeButton;

  @NonNull
  public final Button alignButton;

  @NonNull
  public final Button styleButton;

  @NonNull
  public final Button shadowButton;

  @NonNull
  public final Button textBackgroundButton;

  @NonNull
  public final Button shaderButton;

  /**
   * closeColorsButton and moreButton are typed ImageView like the icons around them, so a Button
   * element for those IDs would fail the cast in bind.
   */
  @NonNull
  public final ImageView closeColorsButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView fontIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView styleIcon;

  /**
   * colorsRecycler, textureRecycler, localFontsRecycler and moreFontsRecycler are androidx
   * RecyclerViews; the layout must use that class or a subclass for these IDs.
   */
  @NonNull
  public final RecyclerView colorsRecycler;

  @NonNull
  public final RecyclerView textureRecycler;

  @NonNull
  public final LinearLayout fontGroup;

  /**
   * Typed as android.widget.Switch. A layout using another switch class for fontSourceSwitch fails
   * the cast in bind unless that class extends this Switch.
   */
  @NonNull
  public final Switch fontSourceSwitch;

  /**
   * localFontsTab and moreFontsTab are TextViews, so any element that extends TextView works for
   * them; a Button would pass, since Button is a TextView subclass.
   */
  @NonNull
  public final TextView localFontsTab;

  @NonNull
  public final TextView moreFontsTab;

  @NonNull
  public final RecyclerView localFontsRecycler;

  @NonNull
  public final RecyclerView moreFontsRecycler;

  @NonNull
  public final LinearLayout strokeGroup;

  /**
   * strokeSeekBar, shadowSeekBar, opacitySeekBar and spacingSeekBar are platform SeekBars; the
   * binding sets no range, progress or listener on them.
   */
  @NonNull
  public final SeekBar strokeSeekBar;

  @NonNull
  public final LinearLayout shadowGroup;

  @NonNull
  public final SeekBar shadowSeekBar;

  @NonNull
  public final LinearLayout styleGroup;

  @NonNull
  public final SeekBar opacitySeekBar;

  @NonNull
  public final SeekBar spacingSeekBar;

  /**
   * shaderGroup, textPositionGroup and imagePositionGroup are LinearLayouts; the binding only
   * holds them and sets no visibility on any group.
   */
  @NonNull
  public final LinearLayout shaderGroup;

  @NonNull
  public final LinearLayout textPositionGroup;

  @NonNull
  public final Button alignLeftButton;

  @NonNull
  public final Button alignCenterButton;

  @NonNull
  public final LinearLayout imagePositionGroup;

  /**
   * The four move icons come in left, up, down, right order in the fields, the constructor and
   * bind. That order matters for the positional constructor call, where all four share the
   * ImageView type.
   */
  @NonNull
  public final ImageView moveLeftIcon;

  @NonNull
  public final ImageView moveUpIcon;

  @NonNull
  public final ImageView moveDownIcon;

  @NonNull
  public final ImageView moveRightIcon;

  /**
   * Forty-one positional parameters, twelve of them Button and ten ImageView, so a swapped
   * argument of the same type compiles and silently crosses fields. bind passes them in this same
   * order. Adding a view means a field, a parameter with its assignment, a lookup in bind and a
   * matching argument there.
   */
  public MainMenuBinding(@NonNull LinearLayout rootView, @NonNull Button fontButton, @NonNull Button textureButton, @NonNull Button textColorButton, @NonNull Button strokeButton, @NonNull Button alignButton, @NonNull Button styleButton, @NonNull Button shadowButton, @NonNull Button textBackgroundButton, @NonNull Button shaderButton, @NonNull ImageView closeColorsButton, @NonNull ImageView closeIcon, @NonNull Button applyButton, @NonNull ImageView moreButton, @NonNull ImageView fontIcon, @NonNull ImageView moreIcon, @NonNull ImageView styleIcon, @NonNull RecyclerView colorsRecycler, @NonNull RecyclerView textureRecycler, @NonNull LinearLayout fontGroup, @NonNull Switch fontSourceSwitch, @NonNull TextView localFontsTab, @NonNull TextView moreFontsTab, @NonNull RecyclerView localFontsRecycler, @NonNull RecyclerView moreFontsRecycler, @NonNull LinearLayout strokeGroup, @NonNull SeekBar strokeSeekBar, @NonNull LinearLayout shadowGroup, @NonNull SeekBar shadowSeekBar, @NonNull LinearLayout styleGroup, @NonNull SeekBar opacitySeekBar, @NonNull SeekBar spacingSeekBar, @NonNull LinearLayout shaderGroup, @NonNull LinearLayout textPositionGroup, @NonNull Button alignLeftButton, @NonNull Button alignCenterButton, @NonNull LinearLayout imagePositionGroup, @NonNull ImageView moveLeftIcon, @NonNull ImageView moveUpIcon, @NonNull ImageView moveDownIcon, @NonNull ImageView moveRightIcon) {
    this.rootView = rootView;
    this.fontButton = fontButton;
    this.textureButton = textureButton;
    this.textColorButton = textColorButton;
    this.strokeButton = strokeButton;
    this.alignButton = alignButton;
    this.styleButton = styleButton;
    this.shadowButton = shadowButton;
    this.textBackgroundButton = textBackgroundButton;
    this.shaderButton = shaderButton;
    this.closeColorsButton = closeColorsButton;
    this.closeIcon = closeIcon;
    this.applyButton = applyButton;
    this.moreButton = moreButton;
    this.fontIcon = fontIcon;
    this.moreIcon = moreIcon;
    this.styleIcon = styleIcon;
    this.colorsRecycler = colorsRecycler;
    this.textureRecycler = textureRecycler;
    this.fontGroup = fontGroup;
    this.fontSourceSwitch = fontSourceSwitch;
    this.localFontsTab = localFontsTab;
    this.moreFontsTab = moreFontsTab;
    this.localFontsRecycler = localFontsRecycler;
    this.moreFontsRecycler = moreFontsRecycler;
    this.strokeGroup = strokeGroup;
    this.strokeSeekBar = strokeSeekBar;
    this.shadowGroup = shadowGroup;
    this.shadowSeekBar = shadowSeekBar;
    this.styleGroup = styleGroup;
    this.opacitySeekBar = opacitySeekBar;
    this.spacingSeekBar = spacingSeekBar;
    this.shaderGroup = shaderGroup;
    this.textPositionGroup = textPositionGroup;
    this.alignLeftButton = alignLeftButton;
    this.alignCenterButton = alignCenterButton;
    this.imagePositionGroup = imagePositionGroup;
    this.moveLeftIcon = moveLeftIcon;
    this.moveUpIcon = moveUpIcon;
    this.moveDownIcon = moveDownIcon;
    this.moveRightIcon = moveRightIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as LinearLayout through the covariant override of ViewBinding.getRoot, so
    // callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater generates no layout params for the root, so layout_ attributes
    // on the root element are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent provides layout params only; attaching is done below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is the same as generated view binding code: each required view is
    // looked up in turn and the first one that is missing is named in the exception.
    int id;
    missingId: {
      // Lookup order is field order, and the first absent ID ends the search. If several are
      // missing, only the earliest in this sequence is reported: fontButton would be named before
      // moveRightIcon.
      id = R.id.fontButton;
      Button fontButton = ViewBindings.findChildViewById(rootView, id);
      if (fontButton == null) {
        break missingId;
      }

      id = R.id.textureButton;
      Button textureButton = ViewBindings.findChildViewById(rootView, id);
      if (textureButton == null) {
        break missingId;
      }

      id = R.id.textColorButton;
      Button textColorButton = ViewBindings.findChildViewById(rootView, id);
      if (textColorButton == null) {
        break missingId;
      }

      id = R.id.strokeButton;
      Button strokeButton = ViewBindings.findChildViewById(rootView, id);
      if (strokeButton == null) {
        break missingId;
      }

      id = R.id.alignButton;
      Button alignButton = ViewBindings.findChildViewById(rootView, id);
      if (alignButton == null) {
        break missingId;
      }

      id = R.id.styleButton;
      Button styleButton = ViewBindings.findChildViewById(rootView, id);
      if (styleButton == null) {
        break missingId;
      }

      id = R.id.shadowButton;
      Button shadowButton = ViewBindings.findChildViewById(rootView, id);
      if (shadowButton == null) {
        break missingId;
      }

      id = R.id.textBackgroundButton;
      Button textBackgroundButton = ViewBindings.findChildViewById(rootView, id);
      if (textBackgroundButton == null) {
        break missingId;
      }

      id = R.id.shaderButton;
      Button shaderButton = ViewBindings.findChildViewById(rootView, id);
      if (shaderButton == null) {
        break missingId;
      }

      id = R.id.closeColorsButton;
      ImageView closeColorsButton = ViewBindings.findChildViewById(rootView, id);
      if (closeColorsButton == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // applyButton is a Button while the close controls just before it are ImageViews; mixing
      // these element types up in the layout produces a ClassCastException at the assignment.
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.fontIcon;
      ImageView fontIcon = ViewBindings.findChildViewById(rootView, id);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.styleIcon;
      ImageView styleIcon = ViewBindings.findChildViewById(rootView, id);
      if (styleIcon == null) {
        break missingId;
      }

      id = R.id.colorsRecycler;
      RecyclerView colorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecycler == null) {
        break missingId;
      }

      id = R.id.textureRecycler;
      RecyclerView textureRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textureRecycler == null) {
        break missingId;
      }

      id = R.id.fontGroup;
      LinearLayout fontGroup = ViewBindings.findChildViewById(rootView, id);
      if (fontGroup == null) {
        break missingId;
      }

      // An element of another class under this ID fails here with ClassCastException rather than
      // with the missing-view message.
      id = R.id.fontSourceSwitch;
      Switch fontSourceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fontSourceSwitch == null) {
        break missingId;
      }

      id = R.id.localFontsTab;
      TextView localFontsTab = ViewBindings.findChildViewById(rootView, id);
      if (localFontsTab == null) {
        break missingId;
      }

      id = R.id.moreFontsTab;
      TextView moreFontsTab = ViewBindings.findChildViewById(rootView, id);
      if (moreFontsTab == null) {
        break missingId;
      }

      // The font lists are looked up after both tabs, so a missing tab is reported before a
      // missing list.
      id = R.id.localFontsRecycler;
      RecyclerView localFontsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (localFontsRecycler == null) {
        break missingId;
      }

      id = R.id.moreFontsRecycler;
      RecyclerView moreFontsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (moreFontsRecycler == null) {
        break missingId;
      }

      id = R.id.strokeGroup;
      LinearLayout strokeGroup = ViewBindings.findChildViewById(rootView, id);
      if (strokeGroup == null) {
        break missingId;
      }

      id = R.id.strokeSeekBar;
      SeekBar strokeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeSeekBar == null) {
        break missingId;
      }

      id = R.id.shadowGroup;
      LinearLayout shadowGroup = ViewBindings.findChildViewById(rootView, id);
      if (shadowGroup == null) {
        break missingId;
      }

      id = R.id.shadowSeekBar;
      SeekBar shadowSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowSeekBar == null) {
        break missingId;
      }

      // styleGroup is looked up before opacitySeekBar and spacingSeekBar, so a missing styleGroup
      // is reported even if both SeekBars are also missing.
      id = R.id.styleGroup;
      LinearLayout styleGroup = ViewBindings.findChildViewById(rootView, id);
      if (styleGroup == null) {
        break missingId;
      }

      id = R.id.opacitySeekBar;
      SeekBar opacitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekBar == null) {
        break missingId;
      }

      id = R.id.spacingSeekBar;
      SeekBar spacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (spacingSeekBar == null) {
        break missingId;
      }

      id = R.id.shaderGroup;
      LinearLayout shaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (shaderGroup == null) {
        break missingId;
      }

      id = R.id.textPositionGroup;
      LinearLayout textPositionGroup = ViewBindings.findChildViewById(rootView, id);
      if (textPositionGroup == null) {
        break missingId;
      }

      id = R.id.alignLeftButton;
      Button alignLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (alignLeftButton == null) {
        break missingId;
      }

      id = R.id.alignCenterButton;
      Button alignCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (alignCenterButton == null) {
        break missingId;
      }

      id = R.id.imagePositionGroup;
      LinearLayout imagePositionGroup = ViewBindings.findChildViewById(rootView, id);
      if (imagePositionGroup == null) {
        break missingId;
      }

      id = R.id.moveLeftIcon;
      ImageView moveLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveLeftIcon == null) {
        break missingId;
      }

      id = R.id.moveUpIcon;
      ImageView moveUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveUpIcon == null) {
        break missingId;
      }

      id = R.id.moveDownIcon;
      ImageView moveDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveDownIcon == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds are all 40 views known to be present.
      id = R.id.moveRightIcon;
      ImageView moveRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveRightIcon == null) {
        break missingId;
      }

      // The cast is to LinearLayout, matching the root field's type; a layout whose root is
      // another ViewGroup fails here.
      return new MainMenuBinding((LinearLayout) rootView, fontButton, textureButton, textColorButton, strokeButton, alignButton, styleButton, shadowButton, textBackgroundButton, shaderButton, closeColorsButton, closeIcon, applyButton, moreButton, fontIcon, moreIcon, styleIcon, colorsRecycler, textureRecycler, fontGroup, fontSourceSwitch, localFontsTab, moreFontsTab, localFontsRecycler, moreFontsRecycler, strokeGroup, strokeSeekBar, shadowGroup, shadowSeekBar, styleGroup, opacitySeekBar, spacingSeekBar, shaderGroup, textPositionGroup, alignLeftButton, alignCenterButton, imagePositionGroup, moveLeftIcon, moveUpIcon, moveDownIcon, moveRightIcon);
    }
    // Example: if every view through spacingSeekBar resolves but shaderGroup does not, id here is
    // R.id.shaderGroup, and the message ends with its resource name, in the form
    // package:id/shaderGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
