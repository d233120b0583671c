/*
 * Binds the help-feed layout (activity_help_feed) to typed fields. The layout has a back image, a
 * title bar and a WebView under a ConstraintLayout root. inflate loads the layout without
 * attaching it, optionally adds it to a parent, and hands it to bind. bind looks up the three
 * children in field order. If one is missing it throws a NullPointerException that names the first
 * absent id; otherwise it casts the root and builds the binding.
 */
package app.binding.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sysalor.notes.R;

public final class HelpFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final WebView webView;

  private HelpFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout titleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching happens through addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so a layout missing both iv_back and wv reports iv_back.
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wv;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only after all three children exist. A root of another type therefore
      // gets past the lookups and then fails with ClassCastException instead of the missing-view
      // error.
      return new HelpFeedBinding((ConstraintLayout) rootView, backButton, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
