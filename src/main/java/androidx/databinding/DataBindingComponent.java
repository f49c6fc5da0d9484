package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler generates it with one getter per
 * instance binding adapter; the layouts here use only static adapters, so it is empty.
 */
public interface DataBindingComponent {
}
