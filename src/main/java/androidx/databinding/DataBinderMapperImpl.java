package androidx.databinding;

/**
 * DataBindingUtil creates this class by name to find the bindings of the app's layouts. It hands
 * every lookup to the app's own mapper, alrira.com.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new alrira.com.DataBinderMapperImpl());
    }
}
