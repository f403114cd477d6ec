/*
 * Resolves data-binding classes for the app's layouts by translating between three kinds of key:
 * Android layout resource ids, small local ids from 1 to 20, and root-view tag strings.
 * getDataBinder turns a resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the matching "layout/<name>_0" string and constructs that
 * layout's binding class. getLayoutId works in the reverse direction, from tag string back to
 * resource id, through InnerLayoutIdLookup, while convertBrIdToString turns numeric property ids
 * into names through InnerBrLookup. All three tables are static, filled once in static
 * initializers and afterwards only read.
 */
package com.aldevel.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.databinding.FragmentCourseInfoBindingImpl;
import com.aldevel.android.databinding.ItemCourseBindingImpl;
import com.aldevel.android.databinding.ItemCourseCategoryBindingImpl;
import com.aldevel.android.databinding.ItemCourseInfoFeatureBindingImpl;
import com.aldevel.android.databinding.ItemCourseInfoHtmlCellBindingImpl;
import com.aldevel.android.databinding.ItemCourseInfoMaterialBindingImpl;
import com.aldevel.android.databinding.ItemExploreCategoriesVerticalBindingImpl;
import com.aldevel.android.databinding.ItemExploreCategoryAllCategoriesBindingImpl;
import com.aldevel.android.databinding.ItemExploreCategoryBindingImpl;
import com.aldevel.android.databinding.ItemExploreCategoryNameBindingImpl;
import com.aldevel.android.databinding.ItemExploreCourseCardBindingImpl;
import com.aldevel.android.databinding.ItemExploreCourseCategoryBindingImpl;
import com.aldevel.android.databinding.ItemExploreShowAllBindingImpl;
import com.aldevel.android.databinding.ItemLessonCardBindingImpl;
import com.aldevel.android.databinding.ItemLoadingCategoryCourseBindingImpl;
import com.aldevel.android.databinding.ItemLoadingHorizontalCategoriesListBindingImpl;
import com.aldevel.android.databinding.ItemMyCourseCardBindingImpl;
import com.aldevel.android.databinding.LayoutSkeletonExploreCourseBindingImpl;
import com.aldevel.android.databinding.LayoutSkeletonExploreCoursesHorizontalListBindingImpl;
import com.aldevel.android.databinding.LayoutSkeletonHorizontalCategoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The LAYOUT_ constants below are local ids used only inside this mapper; they start at 1 so that
 * 0 can mean "not found", which is what SparseIntArray.get returns for a missing key.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCOURSEINFO = 1;

  private static final int LAYOUT_ITEMCOURSE = 2;

  private static final int LAYOUT_ITEMCOURSECATEGORY = 3;

  private static final int LAYOUT_ITEMCOURSEINFOFEATURE = 4;

  private static final int LAYOUT_ITEMCOURSEINFOHTMLCELL = 5;

  private static final int LAYOUT_ITEMCOURSEINFOMATERIAL = 6;

  private static final int LAYOUT_ITEMEXPLORECATEGORIESVERTICAL = 7;

  private static final int LAYOUT_ITEMEXPLORECATEGORY = 8;

  private static final int LAYOUT_ITEMEXPLORECATEGORYALLCATEGORIES = 9;

  private static final int LAYOUT_ITEMEXPLORECATEGORYNAME = 10;

  private static final int LAYOUT_ITEMEXPLORECOURSECARD = 11;

  private static final int LAYOUT_ITEMEXPLORECOURSECATEGORY = 12;

  private static final int LAYOUT_ITEMEXPLORESHOWALL = 13;

  private static final int LAYOUT_ITEMLESSONCARD = 14;

  private static final int LAYOUT_ITEMLOADINGCATEGORYCOURSE = 15;

  private static final int LAYOUT_ITEMLOADINGHORIZONTALCATEGORIESLIST = 16;

  private static final int LAYOUT_ITEMMYCOURSECARD = 17;

  private static final int LAYOUT_LAYOUTSKELETONEXPLORECOURSE = 18;

  private static final int LAYOUT_LAYOUTSKELETONEXPLORECOURSESHORIZONTALLIST = 19;

  /**
   * Highest local id; the lookup below holds exactly 20 entries, one per constant.
   */
  private static final int LAYOUT_LAYOUTSKELETONHORIZONTALCATEGORY = 20;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants; the capacity of 20
   * matches the number of puts in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Adding a layout takes four matching edits: a new constant above, a put in this block, a
    // switch case in getDataBinder, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_course_info, LAYOUT_FRAGMENTCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course, LAYOUT_ITEMCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_category, LAYOUT_ITEMCOURSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_info_feature, LAYOUT_ITEMCOURSEINFOFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_info_html_cell, LAYOUT_ITEMCOURSEINFOHTMLCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_course_info_material, LAYOUT_ITEMCOURSEINFOMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_categories_vertical, LAYOUT_ITEMEXPLORECATEGORIESVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_category, LAYOUT_ITEMEXPLORECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_category_all_categories, LAYOUT_ITEMEXPLORECATEGORYALLCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_category_name, LAYOUT_ITEMEXPLORECATEGORYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_course_card, LAYOUT_ITEMEXPLORECOURSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_course_category, LAYOUT_ITEMEXPLORECOURSECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_explore_show_all, LAYOUT_ITEMEXPLORESHOWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lesson_card, LAYOUT_ITEMLESSONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_category_course, LAYOUT_ITEMLOADINGCATEGORYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading_horizontal_categories_list, LAYOUT_ITEMLOADINGHORIZONTALCATEGORIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_course_card, LAYOUT_ITEMMYCOURSECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_skeleton_explore_course, LAYOUT_LAYOUTSKELETONEXPLORECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_skeleton_explore_courses_horizontal_list, LAYOUT_LAYOUTSKELETONEXPLORECOURSESHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_skeleton_horizontal_category, LAYOUT_LAYOUTSKELETONHORIZONTALCATEGORY);
  }

  /**
   * Builds the binding for a layout whose root is a single view, or returns null when layoutId is
   * not one of the twenty layouts listed above.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id with no entry yields 0, so unknown layouts skip to the final null; for example
    // R.layout.item_lesson_card yields 14 and selects the LAYOUT_ITEMLESSONCARD case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and checked once for all cases, so a known layout whose root has no tag
      // throws a RuntimeException before any case runs, rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCOURSEINFO: {
          // equals is called on the literal, so a tag that is not a String, or a String with
          // another value, fails the match and reaches the throw below instead of causing a cast
          // failure.
          if ("layout/fragment_course_info_0".equals(tag)) {
            return new FragmentCourseInfoBindingImpl(component, view);
          }
          // Every case ends in a return or a throw, so no case falls through into the next one;
          // the message shows the received tag through its toString.
          throw new IllegalArgumentException("The tag for fragment_course_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSE: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSECATEGORY: {
          if ("layout/item_course_category_0".equals(tag)) {
            return new ItemCourseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEINFOFEATURE: {
          if ("layout/item_course_info_feature_0".equals(tag)) {
            return new ItemCourseInfoFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_info_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEINFOHTMLCELL: {
          if ("layout/item_course_info_html_cell_0".equals(tag)) {
            return new ItemCourseInfoHtmlCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_info_html_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOURSEINFOMATERIAL: {
          if ("layout/item_course_info_material_0".equals(tag)) {
            return new ItemCourseInfoMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_course_info_material is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORECATEGORIESVERTICAL: {
          if ("layout/item_explore_categories_vertical_0".equals(tag)) {
            return new ItemExploreCategoriesVerticalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_categories_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORECATEGORY: {
          if ("layout/item_explore_category_0".equals(tag)) {
            return new ItemExploreCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORECATEGORYALLCATEGORIES: {
          if ("layout/item_explore_category_all_categories_0".equals(tag)) {
            return new ItemExploreCategoryAllCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_category_all_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORECATEGORYNAME: {
          if ("layout/item_explore_category_name_0".equals(tag)) {
            return new ItemExploreCategoryNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_category_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORECOURSECARD: {
          if ("layout/item_explore_course_card_0".equals(tag)) {
            return new ItemExploreCourseCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_course_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORECOURSECATEGORY: {
          if ("layout/item_explore_course_category_0".equals(tag)) {
            return new ItemExploreCourseCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_course_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPLORESHOWALL: {
          if ("layout/item_explore_show_all_0".equals(tag)) {
            return new ItemExploreShowAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_explore_show_all is invalid. Received: " + tag);
        }
        // Same pattern as the other cases: for item_lesson_card the root tag must be exactly
        // "layout/item_lesson_card_0".
        case  LAYOUT_ITEMLESSONCARD: {
          if ("layout/item_lesson_card_0".equals(tag)) {
            return new ItemLessonCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lesson_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGCATEGORYCOURSE: {
          if ("layout/item_loading_category_course_0".equals(tag)) {
            return new ItemLoadingCategoryCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_category_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGHORIZONTALCATEGORIESLIST: {
          if ("layout/item_loading_horizontal_categories_list_0".equals(tag)) {
            return new ItemLoadingHorizontalCategoriesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_horizontal_categories_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOURSECARD: {
          if ("layout/item_my_course_card_0".equals(tag)) {
            return new ItemMyCourseCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_course_card is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSKELETONEXPLORECOURSE: {
          if ("layout/layout_skeleton_explore_course_0".equals(tag)) {
            return new LayoutSkeletonExploreCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_skeleton_explore_course is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSKELETONEXPLORECOURSESHORIZONTALLIST: {
          if ("layout/layout_skeleton_explore_courses_horizontal_list_0".equals(tag)) {
            return new LayoutSkeletonExploreCoursesHorizontalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_skeleton_explore_courses_horizontal_list is invalid. Received: " + tag);
        }
        // Last of the 20 cases; the lookup stores only the LAYOUT_ constants, so no other positive
        // local id can reach this switch.
        case  LAYOUT_LAYOUTSKELETONHORIZONTALCATEGORY: {
          if ("layout/layout_skeleton_horizontal_category_0".equals(tag)) {
            return new LayoutSkeletonHorizontalCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_skeleton_horizontal_category is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each known
    // local id returns or throws inside its case.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views; the tag of the first view in the
   * array stands for the whole layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view variant, a known layout with an untagged first view throws rather
      // than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout id with a tagged first view still leads to the
      // null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a root tag such as "layout/item_course_0" to
   * R.layout.item_course, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that class is not initialized
    // by this call.
    if (tag == null) {
      return 0;
    }
    // Referencing sKeys runs InnerLayoutIdLookup's static initializer on first use, so the 20
    // string keys are built only when a tag lookup is first made.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unmatched tag gives a null Integer; the conditional avoids unboxing it, which would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric id, or null for any id outside 0 to 9, since
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here runs InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers to consult alongside this one; the list holds one entry, the mapper from
   * the androidx base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Numeric property ids mapped to the names used in binding expressions; as a nested class its
   * table is built on first use rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 10 matches the ten puts, ids 0 through 9.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is named "_all"; the remaining names run in alphabetical order with consecutive ids,
      // for example "course" is 2 and "title" is 9.
      sKeys.put(0, "_all");
      sKeys.put(1, "attachment");
      sKeys.put(2, "course");
      sKeys.put(3, "currentItem");
      sKeys.put(4, "description");
      sKeys.put(5, "feature");
      sKeys.put(6, "lastPosition");
      sKeys.put(7, "lesson");
      sKeys.put(8, "listener");
      sKeys.put(9, "title");
    }
  }

  /**
   * Tag strings mapped to layout resource ids; these strings must match the literals in
   * getDataBinder's switch exactly, or getLayoutId and getDataBinder will disagree about a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Twenty keys, one per layout, each ending in "_0" like the tags checked in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key pairs with the resource id it names; "layout/fragment_course_info_0" gives
      // R.layout.fragment_course_info, the same layout that LAYOUT_FRAGMENTCOURSEINFO covers.
      sKeys.put("layout/fragment_course_info_0", R.layout.fragment_course_info);
      sKeys.put("layout/item_course_0", R.layout.item_course);
      sKeys.put("layout/item_course_category_0", R.layout.item_course_category);
      sKeys.put("layout/item_course_info_feature_0", R.layout.item_course_info_feature);
      sKeys.put("layout/item_course_info_html_cell_0", R.layout.item_course_info_html_cell);
      sKeys.put("layout/item_course_info_material_0", R.layout.item_course_info_material);
      sKeys.put("layout/item_explore_categories_vertical_0", R.layout.item_explore_categories_vertical);
      sKeys.put("layout/item_explore_category_0", R.layout.item_explore_category);
      sKeys.put("layout/item_explore_category_all_categories_0", R.layout.item_explore_category_all_categories);
      sKeys.put("layout/item_explore_category_name_0", R.layout.item_explore_category_name);
      sKeys.put("layout/item_explore_course_card_0", R.layout.item_explore_course_card);
      sKeys.put("layout/item_explore_course_category_0", R.layout.item_explore_course_category);
      sKeys.put("layout/item_explore_show_all_0", R.layout.item_explore_show_all);
      sKeys.put("layout/item_lesson_card_0", R.layout.item_lesson_card);
      sKeys.put("layout/item_loading_category_course_0", R.layout.item_loading_category_course);
      sKeys.put("layout/item_loading_horizontal_categories_list_0", R.layout.item_loading_horizontal_categories_list);
      sKeys.put("layout/item_my_course_card_0", R.layout.item_my_course_card);
      sKeys.put("layout/layout_skeleton_explore_course_0", R.layout.layout_skeleton_explore_course);
      sKeys.put("layout/layout_skeleton_explore_courses_horizontal_list_0", R.layout.layout_skeleton_explore_courses_horizontal_list);
      sKeys.put("layout/layout_skeleton_horizontal_category_0", R.layout.layout_skeleton_horizontal_category);
    }
  }
}
