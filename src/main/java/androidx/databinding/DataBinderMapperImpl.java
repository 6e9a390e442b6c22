// Stands where the Android Gradle plugin would generate it: the root mapper DataBindingUtil creates.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app module's mapper, so lookups made through this root reach the app's own
    // bindings.
    addMapper(new com.calnonex.ezMobile.android.DataBinderMapperImpl());
  }
}
