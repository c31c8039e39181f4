package android.databinding;

/**
 * The per-app mapper that DataBindingUtil creates by name. It hands every layout over to the app's
 * own mapper, which in turn lists the adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talnonex.marryapp.DataBinderMapperImpl());
  }
}
