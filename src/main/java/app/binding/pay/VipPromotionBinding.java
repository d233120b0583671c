/*
 * Gives typed access to the three required children of the activity_vip_promotion layout: a
 * FrameLayout container, a close image and a restore text view. inflate inflates the layout
 * without attaching, optionally adds it to the parent, and calls bind. bind finds each child by id
 * and throws a NullPointerException with the resource name of the first one missing.
 */
package app.binding.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class VipPromotionBinding implements ViewBinding {
    /**
     * Returned by getRoot; set from bind's cast of the root view to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout flContainer;

    public final AppCompatImageView ivClose;

    public final AppCompatTextView tvRestore;

    private VipPromotionBinding(ConstraintLayout rootView, FrameLayout flContainer,
            AppCompatImageView ivClose, AppCompatTextView tvRestore) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivClose = ivClose;
        this.tvRestore = tvRestore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipPromotionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipPromotionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout params; with attachToParent true it must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.activity_vip_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipPromotionBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id outlives the block so the code after it can name the lookup that failed.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            // Reached only when fl_container, iv_close and tv_restore were all found; a root that
            // is not a ConstraintLayout fails the cast.
            return new VipPromotionBinding((ConstraintLayout) rootView, flContainer, ivClose,
                    tvRestore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
