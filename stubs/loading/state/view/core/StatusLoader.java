/*
 * Stand-in for Gloading under the anonymised name loading.state.view.core.StatusLoader that
 * widget/GlobalAdapter uses: the same class, so StatusLoader.Adapter and StatusLoader.Holder are
 * Gloading.Adapter and Gloading.Holder.
 */
package loading.state.view.core;

import com.billy.android.loading.Gloading;

public class StatusLoader extends Gloading {

    private StatusLoader() {
    }
}
