package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

/**
 * Binding for R.layout.post_likes_sheet.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PostLikesSheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View postLikesSheetCardView;

  @NonNull
  public final BetterRecyclerView postLikesSheetRecyclerView;

  private PostLikesSheetBinding(@NonNull View rootView, @NonNull View postLikesSheetCardView,
      @NonNull BetterRecyclerView postLikesSheetRecyclerView) {
    this.rootView = rootView;
    this.postLikesSheetCardView = postLikesSheetCardView;
    this.postLikesSheetRecyclerView = postLikesSheetRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PostLikesSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostLikesSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.post_likes_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostLikesSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.postLikesSheetCardView;
      View postLikesSheetCardView = ViewBindings.findChildViewById(rootView, id);
      if (postLikesSheetCardView == null) {
        break missingId;
      }

      id = R.id.postLikesSheetRecyclerView;
      BetterRecyclerView postLikesSheetRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postLikesSheetRecyclerView == null) {
        break missingId;
      }

      return new PostLikesSheetBinding(rootView, postLikesSheetCardView, postLikesSheetRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
