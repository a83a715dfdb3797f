// Stand-in for androidx.databinding:viewbinding, which no reachable registry serves: the one interface
// that generated view-binding classes implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
