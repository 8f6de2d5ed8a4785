package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for R.layout.page_fullscreen_media_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PageFullscreenMediaViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fullscreenPageImageView;

  @NonNull
  public final PlayerView fullscreenPagePlayerView;

  private PageFullscreenMediaViewBinding(@NonNull View rootView,
      @NonNull ImageView fullscreenPageImageView, @NonNull PlayerView fullscreenPagePlayerView) {
    this.rootView = rootView;
    this.fullscreenPageImageView = fullscreenPageImageView;
    this.fullscreenPagePlayerView = fullscreenPagePlayerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageFullscreenMediaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageFullscreenMediaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_fullscreen_media_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageFullscreenMediaViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fullscreenPageImageView;
      ImageView fullscreenPageImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPageImageView == null) {
        break missingId;
      }

      id = R.id.fullscreenPagePlayerView;
      PlayerView fullscreenPagePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenPagePlayerView == null) {
        break missingId;
      }

      return new PageFullscreenMediaViewBinding(rootView, fullscreenPageImageView,
          fullscreenPagePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
