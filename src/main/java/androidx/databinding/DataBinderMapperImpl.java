package androidx.databinding;

/** The app-level mapper that DataBindingUtil loads by name (normally generated). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app module's generated mapper so its layouts can be bound.
    addMapper(new solribex.dk.porcus.DataBinderMapperImpl());
  }
}
