package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name. It merges the app's own mapper and,
 * through its dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.aldevel.android.DataBinderMapperImpl());
  }
}
