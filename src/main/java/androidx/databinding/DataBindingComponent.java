package androidx.databinding;

/**
 * What the data-binding compiler generates in an app that declares no binding adapters: an empty
 * component interface, which ViewDataBinding and the mappers take.
 */
public interface DataBindingComponent {
}
