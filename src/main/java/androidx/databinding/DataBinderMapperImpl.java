package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands every layout lookup to the app's mapper, which
 * collects the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorvetec.ylyk.DataBinderMapperImpl());
    }
}
