/*
 * Resolves data-binding layout ids and root-view tags to the binding class for each of fifteen
 * layouts, and translates variable ids back to names. A layout resource id is first reduced to a
 * small internal number through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against
 * the one tag string expected for that layout before the matching Impl is constructed.
 * InnerLayoutIdLookup maps the other way, from tag string to resource id, and InnerBrLookup maps
 * BR ids to names. The internal map and both nested tables are filled once in static initializers
 * and only read afterwards, and collectDependencies lists two further mappers for layouts this one
 * does not know.
 */
package com.valvimex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvimex.databinding.EsFragmentAudioBindingImpl;
import com.valvimex.databinding.EsFragmentAudioTrimBindingImpl;
import com.valvimex.databinding.EsFragmentCameraBindingImpl;
import com.valvimex.databinding.EsFragmentCropBindingImpl;
import com.valvimex.databinding.EsFragmentGalleryAudioBindingImpl;
import com.valvimex.databinding.EsFragmentHomeBindingImpl;
import com.valvimex.databinding.EsFragmentMediaBindingImpl;
import com.valvimex.databinding.EsFragmentResultBindingImpl;
import com.valvimex.databinding.EsFragmentSaveShareBindingImpl;
import com.valvimex.databinding.EsFragmentTrimBindingImpl;
import com.valvimex.databinding.EsItemAudioFileBindingImpl;
import com.valvimex.databinding.EsItemGalleryFileBindingImpl;
import com.valvimex.databinding.EsItemMediaHeaderBindingImpl;
import com.valvimex.databinding.EsItemSampleBindingImpl;
import com.valvimex.databinding.EsNoItemLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each R.layout id to a case number from 1 to 15 used by the switch below. The capacity of
   * 15 matches the number of entries, and absent keys read as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_audio, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_audio_trim, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_camera, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_crop, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_gallery_audio, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_home, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_media, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_result, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_save_share, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_fragment_trim, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_audio_file, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_gallery_file, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_media_header, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_item_sample, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.es_no_item_layout, 15);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, so 0 means the layout
    // belongs to another mapper and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case accepts only its one exact tag string, so a missing tag fails here with a
      // RuntimeException instead of reaching the string comparisons.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: the id of es_fragment_crop maps to 4. A root tagged "layout/es_fragment_crop_0"
      // yields an EsFragmentCropBindingImpl, while any other tag, such as one from a different
      // layout, throws IllegalArgumentException naming the received tag.
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the literal keeps the comparison valid for a tag of any type,
          // because a non-String tag simply fails to match.
          if("layout/es_fragment_audio_0".equals(tag)) {
            return new EsFragmentAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_audio is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/es_fragment_audio_trim_0".equals(tag)) {
            return new EsFragmentAudioTrimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_audio_trim is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/es_fragment_camera_0".equals(tag)) {
            return new EsFragmentCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_camera is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/es_fragment_crop_0".equals(tag)) {
            return new EsFragmentCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_crop is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/es_fragment_gallery_audio_0".equals(tag)) {
            return new EsFragmentGalleryAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_gallery_audio is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/es_fragment_home_0".equals(tag)) {
            return new EsFragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_home is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/es_fragment_media_0".equals(tag)) {
            return new EsFragmentMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_media is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/es_fragment_result_0".equals(tag)) {
            return new EsFragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_result is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/es_fragment_save_share_0".equals(tag)) {
            return new EsFragmentSaveShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_save_share is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/es_fragment_trim_0".equals(tag)) {
            return new EsFragmentTrimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_fragment_trim is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/es_item_audio_file_0".equals(tag)) {
            return new EsItemAudioFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_audio_file is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/es_item_gallery_file_0".equals(tag)) {
            return new EsItemGalleryFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_gallery_file is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/es_item_media_header_0".equals(tag)) {
            return new EsItemMediaHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_media_header is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/es_item_sample_0".equals(tag)) {
            return new EsItemSampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_item_sample is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/es_no_item_layout_0".equals(tag)) {
            return new EsNoItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for es_no_item_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the internal table, which tells the caller that this
    // mapper does not handle the layout.
    return null;
  }

  /**
   * A null or empty array returns null. For a known layout only the first view's tag is checked,
   * throwing when it is missing, and every path that does not throw returns null because no case
   * builds a binding here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the R.layout id registered for a root tag, or 0 for a null or unknown tag. For
   * example, "layout/es_fragment_home_0" gives R.layout.es_fragment_home.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get gives null for an id with no entry, so BR.vm (8) yields "vm" while an
   * unregistered id such as 3 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * A new list is built on each call, with capacity 2 for its two entries: the base-adapters
   * mapper from the data binding library and the mapper of the other imported library module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    return result;
  }

  /**
   * Names of this module's BR ids.
   */
  private static class InnerBrLookup {
    /**
     * Keyed by the BR constants, so 0 maps to "_all" and 8 maps to "vm"; the capacity of 2 fits
     * both entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.vm, "vm");
    }
  }

  /**
   * Every tag string that getDataBinder accepts is a key here, paired with the layout id whose
   * internal case expects that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings. An unknown key returns null, which
     * getLayoutId turns into 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/es_fragment_audio_0", R.layout.es_fragment_audio);
      sKeys.put("layout/es_fragment_audio_trim_0", R.layout.es_fragment_audio_trim);
      sKeys.put("layout/es_fragment_camera_0", R.layout.es_fragment_camera);
      sKeys.put("layout/es_fragment_crop_0", R.layout.es_fragment_crop);
      sKeys.put("layout/es_fragment_gallery_audio_0", R.layout.es_fragment_gallery_audio);
      sKeys.put("layout/es_fragment_home_0", R.layout.es_fragment_home);
      sKeys.put("layout/es_fragment_media_0", R.layout.es_fragment_media);
      sKeys.put("layout/es_fragment_result_0", R.layout.es_fragment_result);
      sKeys.put("layout/es_fragment_save_share_0", R.layout.es_fragment_save_share);
      sKeys.put("layout/es_fragment_trim_0", R.layout.es_fragment_trim);
      sKeys.put("layout/es_item_audio_file_0", R.layout.es_item_audio_file);
      sKeys.put("layout/es_item_gallery_file_0", R.layout.es_item_gallery_file);
      sKeys.put("layout/es_item_media_header_0", R.layout.es_item_media_header);
      sKeys.put("layout/es_item_sample_0", R.layout.es_item_sample);
      sKeys.put("layout/es_no_item_layout_0", R.layout.es_no_item_layout);
    }
  }
}
