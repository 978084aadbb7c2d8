/*
 * Maps data-binding layout resource ids and view tags to binding classes for this module, and
 * hands other modules' lookups to the mappers returned by collectDependencies. A layout id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag
 * must then match the expected tag string before a binding is built. InnerBrLookup and
 * InnerLayoutIdLookup are reverse tables for BR ids and tag strings, filled once in static
 * initialisers.
 */
package com.zalvitra;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvitra.databinding.CcCallscreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CCCALLSCREEN = 1;

  /**
   * SparseIntArray.get returns 0 for an unknown key, so any layout not registered here yields 0
   * and both getDataBinder methods fall through to null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc_callscreen, LAYOUT_CCCALLSCREEN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CCCALLSCREEN: {
          // The tag must be exactly "layout/cc_callscreen_0"; a view with this layout id but any
          // other tag throws instead of being bound.
          if("layout/cc_callscreen_0".equals(tag)) {
            return new CcCallscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cc_callscreen is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown and null tags both give 0, the same "no layout" value the SparseIntArray lookups
    // use.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.lanvotor.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.activity, "activity");
      sKeys.put(BR.callViewModel, "callViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/cc_callscreen_0", R.layout.cc_callscreen);
    }
  }
}
