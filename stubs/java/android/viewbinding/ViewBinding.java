// Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, served by no
// registry here): the interface that android.databinding's ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
