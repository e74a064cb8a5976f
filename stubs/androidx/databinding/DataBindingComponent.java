package androidx.databinding;

/**
 * Stand-in for the data binding runtime's component, which hands binding adapters to the bindings.
 */
public interface DataBindingComponent {
}
