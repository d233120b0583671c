/*
 * Binds the overlay-tips layout to typed fields so callers can reach its views without calling
 * findViewById. inflate loads activity_file_overlay_tips without attaching it, adds it to a parent
 * if asked, then passes it to bind. bind casts the root and finds the one text child. The root
 * also serves as overlayLayout, so getRoot() and overlayLayout return the same RelativeLayout. If
 * the text child is absent, bind throws a NullPointerException that names its resource.
 */
package app.binding.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class ActivityFileOverlayTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * Private, so an instance can only come from bind, after the required child has been found.
   */
  private ActivityFileOverlayTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout overlayLayout, @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileOverlayTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached to any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileOverlayTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view itself below, so a non-null
    // parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_overlay_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileOverlayTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself becomes overlayLayout. A root that is not a RelativeLayout throws
      // ClassCastException here, before the text lookup runs.
      RelativeLayout overlayLayout = (RelativeLayout) rootView;

      id = R.id.tvFileOverlayTips;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      return new ActivityFileOverlayTipsBinding((RelativeLayout) rootView, overlayLayout, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
