package android.databinding;

/**
 * Component passed to the bindings. The app declares no binding adapters on instances, so it has
 * no methods.
 */
public interface DataBindingComponent {
}
