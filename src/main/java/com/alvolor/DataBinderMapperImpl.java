/*
 * Maps layout resource ids and root view tags to the binding classes for eight layouts, and
 * variable ids to their names. getDataBinder first turns a resource id into a small local code
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout
 * before building the binding. getLayoutId goes the other way, from tag to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads names out of InnerBrLookup.
 * collectDependencies hands back the mappers of other modules so that layouts not listed here can
 * still be resolved.
 */
package com.alvolor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvolor.databinding.TrActivityCopyBindingImpl;
import com.alvolor.databinding.TrActivityLsBindingImpl;
import com.alvolor.databinding.TrFragmentCameraBindingImpl;
import com.alvolor.databinding.TrFragmentCopyDialogBindingImpl;
import com.alvolor.databinding.TrFragmentTranslateBindingImpl;
import com.alvolor.databinding.TrItemLsBindingImpl;
import com.alvolor.databinding.TrLsDialogBindingImpl;
import com.alvolor.databinding.TrPickerSpinnerLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout codes start at 1 so that 0, which SparseIntArray.get returns for a missing key,
   * can mean an unknown layout.
   */
  private static final int LAYOUT_TRACTIVITYCOPY = 1;

  private static final int LAYOUT_TRACTIVITYLS = 2;

  private static final int LAYOUT_TRFRAGMENTCAMERA = 3;

  private static final int LAYOUT_TRFRAGMENTCOPYDIALOG = 4;

  private static final int LAYOUT_TRFRAGMENTTRANSLATE = 5;

  private static final int LAYOUT_TRITEMLS = 6;

  private static final int LAYOUT_TRLSDIALOG = 7;

  private static final int LAYOUT_TRPICKERSPINNERLAYOUT = 8;

  /**
   * Sized for the eight layouts; keys are resource ids and values are the local codes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_activity_copy, LAYOUT_TRACTIVITYCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_activity_ls, LAYOUT_TRACTIVITYLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_fragment_camera, LAYOUT_TRFRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_fragment_copy_dialog, LAYOUT_TRFRAGMENTCOPYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_fragment_translate, LAYOUT_TRFRAGMENTTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_item_ls, LAYOUT_TRITEMLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_ls_dialog, LAYOUT_TRLSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tr_picker_spinner_layout, LAYOUT_TRPICKERSPINNERLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.tr_item_ls yields 6, so the LAYOUT_TRITEMLS case runs; an id this
    // mapper does not know yields 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag tells which layout variant was inflated; a root without a tag cannot be matched,
      // so it fails with an exception rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_TRACTIVITYCOPY: {
          // Only the _0 tag is accepted for each layout, so a root whose tag names another layout
          // or variant throws IllegalArgumentException instead of being bound to the wrong class.
          if ("layout/tr_activity_copy_0".equals(tag)) {
            return new TrActivityCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_activity_copy is invalid. Received: " + tag);
        }
        case  LAYOUT_TRACTIVITYLS: {
          if ("layout/tr_activity_ls_0".equals(tag)) {
            return new TrActivityLsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_activity_ls is invalid. Received: " + tag);
        }
        case  LAYOUT_TRFRAGMENTCAMERA: {
          if ("layout/tr_fragment_camera_0".equals(tag)) {
            return new TrFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_fragment_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_TRFRAGMENTCOPYDIALOG: {
          if ("layout/tr_fragment_copy_dialog_0".equals(tag)) {
            return new TrFragmentCopyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_fragment_copy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRFRAGMENTTRANSLATE: {
          if ("layout/tr_fragment_translate_0".equals(tag)) {
            return new TrFragmentTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_fragment_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_TRITEMLS: {
          if ("layout/tr_item_ls_0".equals(tag)) {
            return new TrItemLsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_item_ls is invalid. Received: " + tag);
        }
        case  LAYOUT_TRLSDIALOG: {
          if ("layout/tr_ls_dialog_0".equals(tag)) {
            return new TrLsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_ls_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TRPICKERSPINNERLAYOUT: {
          if ("layout/tr_picker_spinner_layout_0".equals(tag)) {
            return new TrPickerSpinnerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tr_picker_spinner_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout, so it can try the
    // dependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array cannot be bound and yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; no case here builds a binding from several roots, so
      // a known layout still ends in null once its tag is present.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for ids not put in InnerBrLookup; for example 8 gives "vm" while
    // 2 gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, like an unknown one, maps to 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each returned mapper covers the layouts of another module, so lookups that give null or 0
    // here can be retried there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the name table is built only when it is first read, by Java's class
   * initialisation rules.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(6);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.dialog, "dialog");
      sKeys.put(BR.frag, "frag");
      sKeys.put(BR.model, "model");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag; its keys must match the tag strings
   * checked in getDataBinder, or getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/tr_activity_copy_0", com.alvolor.R.layout.tr_activity_copy);
      sKeys.put("layout/tr_activity_ls_0", com.alvolor.R.layout.tr_activity_ls);
      sKeys.put("layout/tr_fragment_camera_0", com.alvolor.R.layout.tr_fragment_camera);
      sKeys.put("layout/tr_fragment_copy_dialog_0", com.alvolor.R.layout.tr_fragment_copy_dialog);
      sKeys.put("layout/tr_fragment_translate_0", com.alvolor.R.layout.tr_fragment_translate);
      sKeys.put("layout/tr_item_ls_0", com.alvolor.R.layout.tr_item_ls);
      sKeys.put("layout/tr_ls_dialog_0", com.alvolor.R.layout.tr_ls_dialog);
      sKeys.put("layout/tr_picker_spinner_layout_0", com.alvolor.R.layout.tr_picker_spinner_layout);
    }
  }
}
