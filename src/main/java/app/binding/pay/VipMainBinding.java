/*
 * Binds the five required children of the activity_vip_main layout to public final fields: two
 * FrameLayout containers, two image views and a text view. Both inflate overloads inflate the
 * layout and call bind. bind looks up each child by id in a fixed order and builds the binding
 * only when none is missing. The first absent id is reported through a NullPointerException
 * carrying its resource name.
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

public final class VipMainBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; bind casts the passed view to ConstraintLayout to fill
     * it.
     */
    private final ConstraintLayout rootView;

    public final FrameLayout flContainer;

    public final FrameLayout flUserInfoContainer;

    public final AppCompatImageView ivClose;

    public final AppCompatImageView ivUpper;

    public final AppCompatTextView tvRestore;

    private VipMainBinding(ConstraintLayout rootView, FrameLayout flContainer,
            FrameLayout flUserInfoContainer, AppCompatImageView ivClose, AppCompatImageView ivUpper,
            AppCompatTextView tvRestore) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.flUserInfoContainer = flUserInfoContainer;
        this.ivClose = ivClose;
        this.ivUpper = ivUpper;
        this.tvRestore = tvRestore;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VipMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VipMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; parent only shapes the root's layout params, and
        // attachToParent adds it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_vip_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VipMainBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is declared before the block so its last value survives a break and names the failing
        // lookup.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.flUserInfoContainer;
            FrameLayout flUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (flUserInfoContainer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivUpper;
            AppCompatImageView ivUpper = ViewBindings.findChildViewById(rootView, id);
            if (ivUpper == null) {
                break missingId;
            }

            id = R.id.tv_restore;
            AppCompatTextView tvRestore = ViewBindings.findChildViewById(rootView, id);
            if (tvRestore == null) {
                break missingId;
            }

            // All five lookups succeeded here, so no field is null; a root that is not a
            // ConstraintLayout fails this cast.
            return new VipMainBinding((ConstraintLayout) rootView, flContainer, flUserInfoContainer,
                    ivClose, ivUpper, tvRestore);
        }
        // If tv_restore were the only one missing, id would still be R.id.tv_restore here and the
        // message would end in id/tv_restore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
