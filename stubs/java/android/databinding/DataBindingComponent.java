// Stand-in for the interface the data binding compiler generates (missing from the data binding 1.3.1 runtime): no instance adapters are used.
package android.databinding;

public interface DataBindingComponent {
}
