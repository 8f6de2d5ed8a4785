/*
 * Gives typed access to nine child views of the like selector layout, each held as a plain View,
 * so callers get only View operations without a cast. inflate builds the tree and passes its root
 * to bind. bind looks up the nine ids in a fixed order. It either returns a fully populated
 * binding through the private constructor or throws for the first id it cannot find. Instances
 * hold no other state, and nothing reassigns the fields after construction.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.like_selector_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class LikeSelectorViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate this is the inflated layout root, never the parent it may
   * have been added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View likeSelectorChai;

  @NonNull
  public final View likeSelectorFaith;

  @NonNull
  public final View likeSelectorFlower;

  @NonNull
  public final View likeSelectorHope;

  @NonNull
  public final View likeSelectorLove;

  @NonNull
  public final View likeSelectorPraise;

  @NonNull
  public final View likeSelectorPray;

  @NonNull
  public final View likeSelectorThumbsUp;

  /**
   * Found by id among the root's descendants like the eight others, so it is a child view and not
   * the root itself.
   */
  @NonNull
  public final View likeSelectorView;

  /**
   * Private, so only bind creates instances, and only after all nine lookups returned non-null.
   */
  private LikeSelectorViewBinding(@NonNull View rootView, @NonNull View likeSelectorChai,
      @NonNull View likeSelectorFaith, @NonNull View likeSelectorFlower,
      @NonNull View likeSelectorHope, @NonNull View likeSelectorLove,
      @NonNull View likeSelectorPraise, @NonNull View likeSelectorPray,
      @NonNull View likeSelectorThumbsUp, @NonNull View likeSelectorView) {
    this.rootView = rootView;
    this.likeSelectorChai = likeSelectorChai;
    this.likeSelectorFaith = likeSelectorFaith;
    this.likeSelectorFlower = likeSelectorFlower;
    this.likeSelectorHope = likeSelectorHope;
    this.likeSelectorLove = likeSelectorLove;
    this.likeSelectorPraise = likeSelectorPraise;
    this.likeSelectorPray = likeSelectorPray;
    this.likeSelectorThumbsUp = likeSelectorThumbsUp;
    this.likeSelectorView = likeSelectorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters from a parent are applied to the root, and the
    // result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.like_selector_view, parent, false);
    // Passing true with a null parent fails here, because addView is called on the parent without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeSelectorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip the remaining lookups and the return in one
    // step. For example, if the first seven views are found and R.id.likeSelectorThumbsUp is not,
    // the message names the thumbs-up id, and the last lookup never runs.
    missingId: {
      id = R.id.likeSelectorChai;
      // Searches the subtrees of rootView's children only, so if rootView is not a ViewGroup every
      // lookup returns null and the first id is reported.
      View likeSelectorChai = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorChai == null) {
        break missingId;
      }

      id = R.id.likeSelectorFaith;
      View likeSelectorFaith = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorFaith == null) {
        break missingId;
      }

      id = R.id.likeSelectorFlower;
      View likeSelectorFlower = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorFlower == null) {
        break missingId;
      }

      id = R.id.likeSelectorHope;
      View likeSelectorHope = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorHope == null) {
        break missingId;
      }

      id = R.id.likeSelectorLove;
      View likeSelectorLove = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorLove == null) {
        break missingId;
      }

      id = R.id.likeSelectorPraise;
      View likeSelectorPraise = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorPraise == null) {
        break missingId;
      }

      id = R.id.likeSelectorPray;
      View likeSelectorPray = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorPray == null) {
        break missingId;
      }

      id = R.id.likeSelectorThumbsUp;
      View likeSelectorThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorThumbsUp == null) {
        break missingId;
      }

      id = R.id.likeSelectorView;
      View likeSelectorView = ViewBindings.findChildViewById(rootView, id);
      if (likeSelectorView == null) {
        break missingId;
      }

      // Every parameter after rootView is a View, so a swap in this argument list would still
      // compile. The order must match the constructor exactly.
      return new LikeSelectorViewBinding(rootView, likeSelectorChai, likeSelectorFaith,
          likeSelectorFlower, likeSelectorHope, likeSelectorLove, likeSelectorPraise,
          likeSelectorPray, likeSelectorThumbsUp, likeSelectorView);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
