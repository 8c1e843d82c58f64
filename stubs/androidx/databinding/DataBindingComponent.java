// Stand-in for the interface the data binding compiler generates in every app (empty: no instance binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
