// What the data-binding compiler generates for the app: the interface through which bindings reach
// instance (non-static) @BindingAdapter methods. Every binding adapter of this app is static, so it
// declares no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
