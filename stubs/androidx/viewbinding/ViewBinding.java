// Stand-in for AndroidX View Binding's runtime interface (androidx.databinding:viewbinding is not served on Maven Central).
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
