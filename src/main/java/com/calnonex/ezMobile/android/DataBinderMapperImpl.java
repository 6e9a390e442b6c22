/*
 * Maps layout resource ids to their data-binding classes for two header fragment layouts, checking
 * each root view's tag before building the binding. Unknown layout ids yield null so the
 * dependency mapper from collectDependencies can be tried. Two lookup tables convert tag strings
 * to layout ids and binding-resource numbers to property names.
 */
package com.calnonex.ezMobile.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnonex.ezMobile.android.databinding.FragmentHeaderBindingImpl;
import com.calnonex.ezMobile.android.databinding.FragmentHeaderRenterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTHEADER = 1;

  private static final int LAYOUT_FRAGMENTHEADERRENTER = 2;

  /**
   * Translates R.layout ids into the local constants 1 and 2; SparseIntArray.get returns 0 for any
   * other id, which the checks below treat as not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header, LAYOUT_FRAGMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header_renter, LAYOUT_FRAGMENTHEADERRENTER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal "layout/<name>_0" exactly; a missing tag throws RuntimeException and a
      // different tag throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTHEADER: {
          if ("layout/fragment_header_0".equals(tag)) {
            return new FragmentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADERRENTER: {
          if ("layout/fragment_header_renter_0".equals(tag)) {
            return new FragmentHeaderRenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header_renter is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-view layouts are registered, so a known id still falls through to null after the
      // tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Returns 0 for a null or unregistered tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for numbers outside 0 to 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters mapper from the data binding library as the only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventlistener");
      sKeys.put(2, "header");
      sKeys.put(3, "showSchedule");
      sKeys.put(4, "showStart");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/fragment_header_0", com.calnonex.ezMobile.android.R.layout.fragment_header);
      sKeys.put("layout/fragment_header_renter_0", com.calnonex.ezMobile.android.R.layout.fragment_header_renter);
    }
  }
}
