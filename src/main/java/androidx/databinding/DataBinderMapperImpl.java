package androidx.databinding;

/**
 * What the data-binding compiler generates in an app: the mapper that DataBindingUtil creates,
 * joining the app's own mapper (which adds the library's through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new dev.game.a4baccarat.DataBinderMapperImpl());
  }
}
