package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates. It would list a getter for
 * every class holding instance binding adapters; the app's layouts use only the library's static
 * adapters, so it has none. The BindingImpl constructors take it and pass it on.
 */
public interface DataBindingComponent {
}
