/*
 * Binds the views of the el_activity_main layout so callers reach each required child through a
 * typed final field instead of repeated id lookups. Both inflate overloads lead to bind, which
 * looks each id up under the root view in a fixed order and stops at the first one that is absent.
 * On success, every found view goes to the private constructor, which only stores them. On
 * failure, the id that was being looked up when the search stopped is turned into its resource
 * name and thrown as a NullPointerException. The root view must be a RelativeLayout; it serves
 * both as getRoot's result and as the rootLayout field.
 */
package com.dordavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavo.R;
import com.dordavo.view.EdgeView;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances are immutable holders of view references: every field is final, set once by the
 * constructor, and no method here changes a view's state, adds listeners or sets values, so all
 * behaviour is left to the code that holds the binding.
 */
public final class ElActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that bind also hands in as rootLayout, so both
   * fields always point to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two checkboxes are typed as AppCompatCheckBox, so the layout must declare that class or a
   * subclass of it; a plain CheckBox under this id fails with a ClassCastException in bind rather
   * than with the missing-id error.
   */
  @NonNull
  public final AppCompatCheckBox checkboxBackgroundImage;

  @NonNull
  public final AppCompatCheckBox checkboxDordaVo;

  @NonNull
  public final TextView chooseFromGallery;

  /**
   * TabLayout comes from the Material Components library, so the layout needs that dependency and
   * a theme it accepts before this field can be bound.
   */
  @NonNull
  public final TabLayout colorTabLayout;

  @NonNull
  public final ImageView imageAddCustomModel;

  @NonNull
  public final AppCompatImageView imageBack;

  /**
   * The four ivLeft fields come from the ids iv_left_1 to iv_left_4; they are looked up
   * independently, and nothing in this class orders or groups them beyond their names.
   */
  @NonNull
  public final ImageView ivLeft1;

  @NonNull
  public final ImageView ivLeft2;

  @NonNull
  public final ImageView ivLeft3;

  @NonNull
  public final ImageView ivLeft4;

  /**
   * The label fields pair by name with the SeekBar fields below (labelSpeed with seekBarSpeed, and
   * so on), but no code here links a label to its bar; keeping the text in step with a bar's
   * progress is up to the caller.
   */
  @NonNull
  public final TextView labelBorderSize;

  @NonNull
  public final TextView labelBorderSizeLockscreen;

  @NonNull
  public final TextView labelDesaturationLocked;

  @NonNull
  public final TextView labelDesaturationUnlocked;

  @NonNull
  public final TextView labelNotchFullness;

  @NonNull
  public final TextView labelNotchHeight;

  @NonNull
  public final TextView labelNotchRadiusBottom;

  @NonNull
  public final TextView labelNotchRadiusTop;

  @NonNull
  public final TextView labelNotchWidth;

  @NonNull
  public final TextView labelRadiusBottom;

  @NonNull
  public final TextView labelRadiusTop;

  @NonNull
  public final TextView labelSpeed;

  @NonNull
  public final TextView labelVisibilityLocked;

  @NonNull
  public final TextView labelVisibilityUnlocked;

  /**
   * The layout fields are containers the caller can show, hide or fill; bind still demands each of
   * them, so removing one from the XML breaks binding even when the caller never uses it.
   */
  @NonNull
  public final LinearLayout layoutBackgroundImage;

  @NonNull
  public final LinearLayout layoutBannerBottom;

  @NonNull
  public final LinearLayout layoutBorder;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutChooseColor;

  @NonNull
  public final LinearLayout layoutControls;

  @NonNull
  public final LinearLayout layoutDordaVo;

  @NonNull
  public final LinearLayout layoutEnable;

  @NonNull
  public final LinearLayout layoutEnableWallpaper;

  @NonNull
  public final LinearLayout layoutGallery;

  @NonNull
  public final LinearLayout layoutNativeBottom;

  @NonNull
  public final LinearLayout layoutNotch;

  /**
   * Unlike the other layout fields, the toolbar container is a RelativeLayout, so changing its tag
   * in the XML to another layout type means changing this field, the matching constructor
   * parameter and the local in bind together.
   */
  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTopBanner;

  @NonNull
  public final LinearLayout layoutTopNative;

  /**
   * Not found by id: bind casts the root view itself, so this is always the same object as
   * rootView and can never be the cause of a missing-id failure.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The two RecyclerView fields arrive with no adapter or layout manager set by this class; the
   * caller must supply both before the lists show anything.
   */
  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final RecyclerView rvWallpapers;

  /**
   * The NestedScrollView is a child found by id, not the root, so it has its own id in the XML and
   * is required like the other views.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  /**
   * Each SeekBar is bound with whatever range and progress the XML gives it; no change listener is
   * attached here.
   */
  @NonNull
  public final SeekBar seekBarBorderSize;

  @NonNull
  public final SeekBar seekBarBorderSizeLockscreen;

  @NonNull
  public final SeekBar seekBarDesaturationLocked;

  @NonNull
  public final SeekBar seekBarDesaturationUnlocked;

  @NonNull
  public final SeekBar seekBarNotchFullness;

  @NonNull
  public final SeekBar seekBarNotchHeight;

  @NonNull
  public final SeekBar seekBarNotchRadiusBottom;

  @NonNull
  public final SeekBar seekBarNotchRadiusTop;

  @NonNull
  public final SeekBar seekBarNotchWidth;

  @NonNull
  public final SeekBar seekBarRadiusBottom;

  @NonNull
  public final SeekBar seekBarRadiusTop;

  @NonNull
  public final SeekBar seekBarSpeed;

  @NonNull
  public final SeekBar seekBarVisibilityLocked;

  @NonNull
  public final SeekBar seekBarVisibilityUnlocked;

  /**
   * EdgeView is the app's own view class; the XML must name exactly this class (or a subclass)
   * under startEdgeLayout, because bind assigns the result straight into an EdgeView local.
   */
  @NonNull
  public final EdgeView startEdgeLayout;

  /**
   * The two SwitchCompat fields are separate views from the two AppCompatCheckBox fields; no state
   * is shared or synced between them here.
   */
  @NonNull
  public final SwitchCompat switchBackGroundImage;

  @NonNull
  public final SwitchCompat switchDordaVo;

  @NonNull
  public final AppCompatTextView textViewBackgroundImage;

  @NonNull
  public final AppCompatTextView textViewEnableWallpaper;

  /**
   * The tv title fields come from snake_case ids such as tv_border_title; the field name is the
   * camelCase form of the id, which is how each field maps back to its XML entry.
   */
  @NonNull
  public final TextView tvBorderTitle;

  @NonNull
  public final TextView tvChooseColorTitle;

  @NonNull
  public final TextView tvControlsTitle;

  @NonNull
  public final TextView tvNotchTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build an instance; bind guarantees every argument is
   * non-null, and the constructor itself does no checking and relies on that.
   */
  private ElActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox checkboxBackgroundImage,
      @NonNull AppCompatCheckBox checkboxDordaVo, @NonNull TextView chooseFromGallery,
      @NonNull TabLayout colorTabLayout, @NonNull ImageView imageAddCustomModel,
      @NonNull AppCompatImageView imageBack, @NonNull ImageView ivLeft1, @NonNull ImageView ivLeft2,
      @NonNull ImageView ivLeft3, @NonNull ImageView ivLeft4, @NonNull TextView labelBorderSize,
      @NonNull TextView labelBorderSizeLockscreen, @NonNull TextView labelDesaturationLocked,
      @NonNull TextView labelDesaturationUnlocked, @NonNull TextView labelNotchFullness,
      @NonNull TextView labelNotchHeight, @NonNull TextView labelNotchRadiusBottom,
      @NonNull TextView labelNotchRadiusTop, @NonNull TextView labelNotchWidth,
      @NonNull TextView labelRadiusBottom, @NonNull TextView labelRadiusTop,
      @NonNull TextView labelSpeed, @NonNull TextView labelVisibilityLocked,
      @NonNull TextView labelVisibilityUnlocked, @NonNull LinearLayout layoutBackgroundImage,
      @NonNull LinearLayout layoutBannerBottom, @NonNull LinearLayout layoutBorder,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutChooseColor,
      @NonNull LinearLayout layoutControls, @NonNull LinearLayout layoutDordaVo,
      @NonNull LinearLayout layoutEnable, @NonNull LinearLayout layoutEnableWallpaper,
      @NonNull LinearLayout layoutGallery, @NonNull LinearLayout layoutNativeBottom,
      @NonNull LinearLayout layoutNotch, @NonNull RelativeLayout layoutToolbar,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutTopBanner,
      @NonNull LinearLayout layoutTopNative, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvColors, @NonNull RecyclerView rvWallpapers,
      @NonNull NestedScrollView scrollLayout, @NonNull SeekBar seekBarBorderSize,
      @NonNull SeekBar seekBarBorderSizeLockscreen, @NonNull SeekBar seekBarDesaturationLocked,
      @NonNull SeekBar seekBarDesaturationUnlocked, @NonNull SeekBar seekBarNotchFullness,
      @NonNull SeekBar seekBarNotchHeight, @NonNull SeekBar seekBarNotchRadiusBottom,
      @NonNull SeekBar seekBarNotchRadiusTop, @NonNull SeekBar seekBarNotchWidth,
      @NonNull SeekBar seekBarRadiusBottom, @NonNull SeekBar seekBarRadiusTop,
      @NonNull SeekBar seekBarSpeed, @NonNull SeekBar seekBarVisibilityLocked,
      @NonNull SeekBar seekBarVisibilityUnlocked, @NonNull EdgeView startEdgeLayout,
      @NonNull SwitchCompat switchBackGroundImage, @NonNull SwitchCompat switchDordaVo,
      @NonNull AppCompatTextView textViewBackgroundImage,
      @NonNull AppCompatTextView textViewEnableWallpaper, @NonNull TextView tvBorderTitle,
      @NonNull TextView tvChooseColorTitle, @NonNull TextView tvControlsTitle,
      @NonNull TextView tvNotchTitle, @NonNull TextView tvTitle) {
    // Plain field stores in parameter order; adding a view to the binding means adding a field, a
    // parameter, an assignment here, a lookup in bind and an argument in the return there, all in
    // the same order.
    this.rootView = rootView;
    this.checkboxBackgroundImage = checkboxBackgroundImage;
    this.checkboxDordaVo = checkboxDordaVo;
    this.chooseFromGallery = chooseFromGallery;
    this.colorTabLayout = colorTabLayout;
    this.imageAddCustomModel = imageAddCustomModel;
    this.imageBack = imageBack;
    this.ivLeft1 = ivLeft1;
    this.ivLeft2 = ivLeft2;
    this.ivLeft3 = ivLeft3;
    this.ivLeft4 = ivLeft4;
    this.labelBorderSize = labelBorderSize;
    this.labelBorderSizeLockscreen = labelBorderSizeLockscreen;
    this.labelDesaturationLocked = labelDesaturationLocked;
    this.labelDesaturationUnlocked = labelDesaturationUnlocked;
    this.labelNotchFullness = labelNotchFullness;
    this.labelNotchHeight = labelNotchHeight;
    this.labelNotchRadiusBottom = labelNotchRadiusBottom;
    this.labelNotchRadiusTop = labelNotchRadiusTop;
    this.labelNotchWidth = labelNotchWidth;
    this.labelRadiusBottom = labelRadiusBottom;
    this.labelRadiusTop = labelRadiusTop;
    this.labelSpeed = labelSpeed;
    this.labelVisibilityLocked = labelVisibilityLocked;
    this.labelVisibilityUnlocked = labelVisibilityUnlocked;
    this.layoutBackgroundImage = layoutBackgroundImage;
    this.layoutBannerBottom = layoutBannerBottom;
    this.layoutBorder = layoutBorder;
    this.layoutBottom = layoutBottom;
    this.layoutChooseColor = layoutChooseColor;
    this.layoutControls = layoutControls;
    this.layoutDordaVo = layoutDordaVo;
    this.layoutEnable = layoutEnable;
    this.layoutEnableWallpaper = layoutEnableWallpaper;
    this.layoutGallery = layoutGallery;
    this.layoutNativeBottom = layoutNativeBottom;
    this.layoutNotch = layoutNotch;
    this.layoutToolbar = layoutToolbar;
    this.layoutTop = layoutTop;
    this.layoutTopBanner = layoutTopBanner;
    this.layoutTopNative = layoutTopNative;
    this.rootLayout = rootLayout;
    this.rvColors = rvColors;
    this.rvWallpapers = rvWallpapers;
    this.scrollLayout = scrollLayout;
    this.seekBarBorderSize = seekBarBorderSize;
    this.seekBarBorderSizeLockscreen = seekBarBorderSizeLockscreen;
    this.seekBarDesaturationLocked = seekBarDesaturationLocked;
    this.seekBarDesaturationUnlocked = seekBarDesaturationUnlocked;
    this.seekBarNotchFullness = seekBarNotchFullness;
    this.seekBarNotchHeight = seekBarNotchHeight;
    this.seekBarNotchRadiusBottom = seekBarNotchRadiusBottom;
    this.seekBarNotchRadiusTop = seekBarNotchRadiusTop;
    this.seekBarNotchWidth = seekBarNotchWidth;
    this.seekBarRadiusBottom = seekBarRadiusBottom;
    this.seekBarRadiusTop = seekBarRadiusTop;
    this.seekBarSpeed = seekBarSpeed;
    this.seekBarVisibilityLocked = seekBarVisibilityLocked;
    this.seekBarVisibilityUnlocked = seekBarVisibilityUnlocked;
    this.startEdgeLayout = startEdgeLayout;
    this.switchBackGroundImage = switchBackGroundImage;
    this.switchDordaVo = switchDordaVo;
    this.textViewBackgroundImage = textViewBackgroundImage;
    this.textViewEnableWallpaper = textViewEnableWallpaper;
    this.tvBorderTitle = tvBorderTitle;
    this.tvChooseColorTitle = tvChooseColorTitle;
    this.tvControlsTitle = tvControlsTitle;
    this.tvNotchTitle = tvNotchTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding's contract by returning the inflated or supplied root, narrowed to
   * RelativeLayout because bind has already cast it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Callers usually pass this to setContentView or return it from a fragment's view creation; it
    // is the same view bind received.
    return rootView;
  }

  /**
   * Shortcut for callers with no parent, such as an activity that will call setContentView with
   * getRoot.
   */
  @NonNull
  public static ElActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root
    // element, so the layout attributes on the root of el_activity_main are not applied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; the parent, when given, also
   * supplies the layout params type for the root view.
   */
  @NonNull
  public static ElActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, because LayoutInflater.inflate with attachToRoot true
    // returns the parent rather than the new view, and bind needs the inflated RelativeLayout
    // itself.
    View root = inflater.inflate(R.layout.el_activity_main, parent, false);
    // Attaching is done by hand after inflation so the returned root is still the inflated view;
    // passing true with a null parent makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view makes bind throw from here, after the view may already have been
    // added to the parent.
    return bind(root);
  }

  /**
   * Usable on its own for a view that was inflated elsewhere; the view must be a RelativeLayout
   * holding every required id, or bind throws a NullPointerException for a missing id or a
   * ClassCastException for a wrong type.
   */
  @NonNull
  public static ElActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // being searched when the search stopped, which the error message then names.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // error code only when some required view is absent.
    missingId: {
      id = R.id.checkboxBackgroundImage;
      // ViewBindings.findChildViewById searches under rootView and returns null when no view has
      // the id; its generic return type is cast to the local's type, so a view of the wrong class
      // fails here with a ClassCastException, not with the missing-id message.
      AppCompatCheckBox checkboxBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBackgroundImage == null) {
        // Stops at the first absent view, so only one missing id is ever reported; for example, if
        // only checkboxDordaVo were absent, id would hold R.id.checkboxDordaVo and the message
        // would name that id.
        break missingId;
      }

      id = R.id.checkboxDordaVo;
      AppCompatCheckBox checkboxDordaVo = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDordaVo == null) {
        break missingId;
      }

      id = R.id.chooseFromGallery;
      TextView chooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (chooseFromGallery == null) {
        break missingId;
      }

      // The id here is color_tab_layout while the field is colorTabLayout; ids in this layout mix
      // snake_case and camelCase, so searching the XML by field name alone can miss the entry.
      id = R.id.color_tab_layout;
      TabLayout colorTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorTabLayout == null) {
        break missingId;
      }

      id = R.id.image_add_custom_model;
      ImageView imageAddCustomModel = ViewBindings.findChildViewById(rootView, id);
      if (imageAddCustomModel == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      // Each of the four iv_left ids is checked on its own, so a layout with only some of them
      // still fails at the first one that is absent.
      id = R.id.iv_left_1;
      ImageView ivLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft1 == null) {
        break missingId;
      }

      id = R.id.iv_left_2;
      ImageView ivLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft2 == null) {
        break missingId;
      }

      id = R.id.iv_left_3;
      ImageView ivLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft3 == null) {
        break missingId;
      }

      id = R.id.iv_left_4;
      ImageView ivLeft4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft4 == null) {
        break missingId;
      }

      id = R.id.labelBorderSize;
      TextView labelBorderSize = ViewBindings.findChildViewById(rootView, id);
      if (labelBorderSize == null) {
        break missingId;
      }

      id = R.id.labelBorderSizeLockscreen;
      TextView labelBorderSizeLockscreen = ViewBindings.findChildViewById(rootView, id);
      if (labelBorderSizeLockscreen == null) {
        break missingId;
      }

      id = R.id.labelDesaturationLocked;
      TextView labelDesaturationLocked = ViewBindings.findChildViewById(rootView, id);
      if (labelDesaturationLocked == null) {
        break missingId;
      }

      id = R.id.labelDesaturationUnlocked;
      TextView labelDesaturationUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (labelDesaturationUnlocked == null) {
        break missingId;
      }

      id = R.id.labelNotchFullness;
      TextView labelNotchFullness = ViewBindings.findChildViewById(rootView, id);
      if (labelNotchFullness == null) {
        break missingId;
      }

      id = R.id.labelNotchHeight;
      TextView labelNotchHeight = ViewBindings.findChildViewById(rootView, id);
      if (labelNotchHeight == null) {
        break missingId;
      }

      id = R.id.labelNotchRadiusBottom;
      TextView labelNotchRadiusBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelNotchRadiusBottom == null) {
        break missingId;
      }

      id = R.id.labelNotchRadiusTop;
      TextView labelNotchRadiusTop = ViewBindings.findChildViewById(rootView, id);
      if (labelNotchRadiusTop == null) {
        break missingId;
      }

      id = R.id.labelNotchWidth;
      TextView labelNotchWidth = ViewBindings.findChildViewById(rootView, id);
      if (labelNotchWidth == null) {
        break missingId;
      }

      id = R.id.labelRadiusBottom;
      TextView labelRadiusBottom = ViewBindings.findChildViewById(rootView, id);
      if (labelRadiusBottom == null) {
        break missingId;
      }

      id = R.id.labelRadiusTop;
      TextView labelRadiusTop = ViewBindings.findChildViewById(rootView, id);
      if (labelRadiusTop == null) {
        break missingId;
      }

      id = R.id.labelSpeed;
      TextView labelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (labelSpeed == null) {
        break missingId;
      }

      id = R.id.labelVisibilityLocked;
      TextView labelVisibilityLocked = ViewBindings.findChildViewById(rootView, id);
      if (labelVisibilityLocked == null) {
        break missingId;
      }

      id = R.id.labelVisibilityUnlocked;
      TextView labelVisibilityUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (labelVisibilityUnlocked == null) {
        break missingId;
      }

      // layoutBackgroundImage uses a camelCase id while its neighbour layout_banner_bottom uses
      // snake_case; the lookups follow alphabetical order of the field names, not the order of
      // views in the XML.
      id = R.id.layoutBackgroundImage;
      LinearLayout layoutBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundImage == null) {
        break missingId;
      }

      id = R.id.layout_banner_bottom;
      LinearLayout layoutBannerBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerBottom == null) {
        break missingId;
      }

      id = R.id.layout_border;
      LinearLayout layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_choose_color;
      LinearLayout layoutChooseColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutChooseColor == null) {
        break missingId;
      }

      id = R.id.layoutControls;
      LinearLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layoutDordaVo;
      LinearLayout layoutDordaVo = ViewBindings.findChildViewById(rootView, id);
      if (layoutDordaVo == null) {
        break missingId;
      }

      id = R.id.layout_enable;
      LinearLayout layoutEnable = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnable == null) {
        break missingId;
      }

      id = R.id.layoutEnableWallpaper;
      LinearLayout layoutEnableWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableWallpaper == null) {
        break missingId;
      }

      id = R.id.layoutGallery;
      LinearLayout layoutGallery = ViewBindings.findChildViewById(rootView, id);
      if (layoutGallery == null) {
        break missingId;
      }

      id = R.id.layout_native_bottom;
      LinearLayout layoutNativeBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeBottom == null) {
        break missingId;
      }

      id = R.id.layout_notch;
      LinearLayout layoutNotch = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotch == null) {
        break missingId;
      }

      // Found as a RelativeLayout; if the XML declares another layout type under layout_toolbar,
      // this assignment throws a ClassCastException.
      id = R.id.layout_toolbar;
      RelativeLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top_banner;
      LinearLayout layoutTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBanner == null) {
        break missingId;
      }

      id = R.id.layout_top_native;
      LinearLayout layoutTopNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopNative == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it has no null check; if rootView is not a
      // RelativeLayout this throws a ClassCastException at this point, which the missing-id path
      // does not catch, and only after all lookups before it have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvColors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.rv_wallpapers;
      RecyclerView rvWallpapers = ViewBindings.findChildViewById(rootView, id);
      if (rvWallpapers == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.seekBarBorderSize;
      SeekBar seekBarBorderSize = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorderSize == null) {
        break missingId;
      }

      id = R.id.seekBarBorderSizeLockscreen;
      SeekBar seekBarBorderSizeLockscreen = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorderSizeLockscreen == null) {
        break missingId;
      }

      id = R.id.seekBarDesaturationLocked;
      SeekBar seekBarDesaturationLocked = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDesaturationLocked == null) {
        break missingId;
      }

      id = R.id.seekBarDesaturationUnlocked;
      SeekBar seekBarDesaturationUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDesaturationUnlocked == null) {
        break missingId;
      }

      id = R.id.seekBarNotchFullness;
      SeekBar seekBarNotchFullness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarNotchFullness == null) {
        break missingId;
      }

      id = R.id.seekBarNotchHeight;
      SeekBar seekBarNotchHeight = ViewBindings.findChildViewById(rootView, id);
      if (seekBarNotchHeight == null) {
        break missingId;
      }

      id = R.id.seekBarNotchRadiusBottom;
      SeekBar seekBarNotchRadiusBottom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarNotchRadiusBottom == null) {
        break missingId;
      }

      id = R.id.seekBarNotchRadiusTop;
      SeekBar seekBarNotchRadiusTop = ViewBindings.findChildViewById(rootView, id);
      if (seekBarNotchRadiusTop == null) {
        break missingId;
      }

      id = R.id.seekBarNotchWidth;
      SeekBar seekBarNotchWidth = ViewBindings.findChildViewById(rootView, id);
      if (seekBarNotchWidth == null) {
        break missingId;
      }

      id = R.id.seekBarRadiusBottom;
      SeekBar seekBarRadiusBottom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadiusBottom == null) {
        break missingId;
      }

      id = R.id.seekBarRadiusTop;
      SeekBar seekBarRadiusTop = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRadiusTop == null) {
        break missingId;
      }

      id = R.id.seekBarSpeed;
      SeekBar seekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSpeed == null) {
        break missingId;
      }

      id = R.id.seekBarVisibilityLocked;
      SeekBar seekBarVisibilityLocked = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVisibilityLocked == null) {
        break missingId;
      }

      id = R.id.seekBarVisibilityUnlocked;
      SeekBar seekBarVisibilityUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVisibilityUnlocked == null) {
        break missingId;
      }

      // The custom EdgeView is looked up like any platform view; it must already be inflated under
      // the root, so its own constructor has run before this check.
      id = R.id.startEdgeLayout;
      EdgeView startEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startEdgeLayout == null) {
        break missingId;
      }

      id = R.id.switchBackGroundImage;
      SwitchCompat switchBackGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (switchBackGroundImage == null) {
        break missingId;
      }

      id = R.id.switchDordaVo;
      SwitchCompat switchDordaVo = ViewBindings.findChildViewById(rootView, id);
      if (switchDordaVo == null) {
        break missingId;
      }

      id = R.id.text_view_background_image;
      AppCompatTextView textViewBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewBackgroundImage == null) {
        break missingId;
      }

      id = R.id.text_view_enable_wallpaper;
      AppCompatTextView textViewEnableWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (textViewEnableWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_border_title;
      TextView tvBorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBorderTitle == null) {
        break missingId;
      }

      id = R.id.tv_choose_color_title;
      TextView tvChooseColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_controls_title;
      TextView tvControlsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsTitle == null) {
        break missingId;
      }

      id = R.id.tv_notch_title;
      TextView tvNotchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotchTitle == null) {
        break missingId;
      }

      // Last lookup; reaching past it means every required view was found and no local passed to
      // the constructor is null.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first parameter; the cast cannot fail here,
      // because the same cast already succeeded where rootLayout was set.
      return new ElActivityMainBinding((RelativeLayout) rootView, checkboxBackgroundImage,
          checkboxDordaVo, chooseFromGallery, colorTabLayout, imageAddCustomModel, imageBack,
          ivLeft1, ivLeft2, ivLeft3, ivLeft4, labelBorderSize, labelBorderSizeLockscreen,
          labelDesaturationLocked, labelDesaturationUnlocked, labelNotchFullness, labelNotchHeight,
          labelNotchRadiusBottom, labelNotchRadiusTop, labelNotchWidth, labelRadiusBottom,
          labelRadiusTop, labelSpeed, labelVisibilityLocked, labelVisibilityUnlocked,
          layoutBackgroundImage, layoutBannerBottom, layoutBorder, layoutBottom, layoutChooseColor,
          layoutControls, layoutDordaVo, layoutEnable, layoutEnableWallpaper, layoutGallery,
          layoutNativeBottom, layoutNotch, layoutToolbar, layoutTop, layoutTopBanner,
          layoutTopNative, rootLayout, rvColors, rvWallpapers, scrollLayout, seekBarBorderSize,
          seekBarBorderSizeLockscreen, seekBarDesaturationLocked, seekBarDesaturationUnlocked,
          seekBarNotchFullness, seekBarNotchHeight, seekBarNotchRadiusBottom, seekBarNotchRadiusTop,
          seekBarNotchWidth, seekBarRadiusBottom, seekBarRadiusTop, seekBarSpeed,
          seekBarVisibilityLocked, seekBarVisibilityUnlocked, startEdgeLayout, switchBackGroundImage,
          switchDordaVo, textViewBackgroundImage, textViewEnableWallpaper, tvBorderTitle,
          tvChooseColorTitle, tvControlsTitle, tvNotchTitle, tvTitle);
    }
    // Reached only through a break; getResourceName gives the full name in the form
    // package:type/entry, for example com.dordavo:id/tv_title when the last lookup failed, and
    // would itself throw Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes straight through both inflate
    // overloads to their callers, and the message names only the first missing view even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
