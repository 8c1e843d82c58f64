// Stand-in for the class the data binding compiler generates in every app: the app module's mapper and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.meizu.mcare.DataBinderMapperImpl());
    }
}
