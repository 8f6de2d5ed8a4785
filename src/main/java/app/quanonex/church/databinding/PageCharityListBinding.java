/*
 * Collects the nine required children of the charity list page layout into typed final fields, so
 * callers reach its text, thumbnail, list and refresh views without searching the hierarchy. Both
 * inflate overloads hand the new root to bind, which can also be called on a root inflated
 * elsewhere. bind checks the children one by one in a fixed order and constructs the binding only
 * after the last one resolves. A failed lookup ends bind with a NullPointerException naming the
 * first absent id, so an existing binding has every field set.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ThumbnailView;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterNestedScrollView;

/**
 * Binding for R.layout.page_charity_list.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class PageCharityListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View charitiesActivityIndicator;

  @NonNull
  public final BetterNestedScrollView charityListNestedScrollView;

  @NonNull
  public final TextView charityPageBalanceTextView;

  @NonNull
  public final View charityPageBalanceTopUpButton;

  @NonNull
  public final ThumbnailView charityPageUserThumbnailView;

  @NonNull
  public final BetterRecyclerView charityRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefreshCharitiesLayout;

  @NonNull
  public final TextView zeroCharitiesTextView;

  @NonNull
  public final View charityListFakeToolbarForElevation;

  /**
   * Parameter order must match the call at the end of bind; four parameters are plain View and two
   * are TextView, so a misplaced argument compiles and binds the wrong view.
   */
  private PageCharityListBinding(@NonNull View rootView, @NonNull View charitiesActivityIndicator,
      @NonNull BetterNestedScrollView charityListNestedScrollView,
      @NonNull TextView charityPageBalanceTextView, @NonNull View charityPageBalanceTopUpButton,
      @NonNull ThumbnailView charityPageUserThumbnailView,
      @NonNull BetterRecyclerView charityRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefreshCharitiesLayout,
      @NonNull TextView zeroCharitiesTextView,
      @NonNull View charityListFakeToolbarForElevation) {
    this.rootView = rootView;
    // Assignment order differs from parameter order but has no effect, since each final field is
    // set once from its own parameter.
    this.charityListFakeToolbarForElevation = charityListFakeToolbarForElevation;
    this.charitiesActivityIndicator = charitiesActivityIndicator;
    this.charityListNestedScrollView = charityListNestedScrollView;
    this.charityPageBalanceTextView = charityPageBalanceTextView;
    this.charityPageBalanceTopUpButton = charityPageBalanceTopUpButton;
    this.charityPageUserThumbnailView = charityPageUserThumbnailView;
    this.charityRecyclerView = charityRecyclerView;
    this.swipeToRefreshCharitiesLayout = swipeToRefreshCharitiesLayout;
    this.zeroCharitiesTextView = zeroCharitiesTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCharityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCharityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.page_charity_list, parent, false);
    // Attaching needs a non-null parent; a null one with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCharityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.charitiesActivityIndicator;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so an id placed on the root element is reported as missing.
      View charitiesActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (charitiesActivityIndicator == null) {
        break missingId;
      }

      id = R.id.charityListNestedScrollView;
      BetterNestedScrollView charityListNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (charityListNestedScrollView == null) {
        break missingId;
      }

      id = R.id.charityPageBalanceTextView;
      TextView charityPageBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (charityPageBalanceTextView == null) {
        break missingId;
      }

      id = R.id.charityPageBalanceTopUpButton;
      View charityPageBalanceTopUpButton = ViewBindings.findChildViewById(rootView, id);
      if (charityPageBalanceTopUpButton == null) {
        break missingId;
      }

      id = R.id.charityPageUserThumbnailView;
      ThumbnailView charityPageUserThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (charityPageUserThumbnailView == null) {
        break missingId;
      }

      id = R.id.charityRecyclerView;
      BetterRecyclerView charityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (charityRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeToRefreshCharitiesLayout;
      // Generic return, so a view under this id that is not a SwipeRefreshLayout throws
      // ClassCastException at this assignment rather than reaching the null check.
      SwipeRefreshLayout swipeToRefreshCharitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefreshCharitiesLayout == null) {
        break missingId;
      }

      id = R.id.zeroCharitiesTextView;
      TextView zeroCharitiesTextView = ViewBindings.findChildViewById(rootView, id);
      if (zeroCharitiesTextView == null) {
        break missingId;
      }

      id = R.id.charityListFakeToolbarForElevation;
      View charityListFakeToolbarForElevation = ViewBindings.findChildViewById(rootView, id);
      if (charityListFakeToolbarForElevation == null) {
        break missingId;
      }

      // Arguments are positional; keep them in the constructor's parameter order.
      return new PageCharityListBinding(rootView, charitiesActivityIndicator,
          charityListNestedScrollView, charityPageBalanceTextView, charityPageBalanceTopUpButton,
          charityPageUserThumbnailView, charityRecyclerView, swipeToRefreshCharitiesLayout,
          zeroCharitiesTextView, charityListFakeToolbarForElevation);
    }
    // Only a break reaches here. Example: if the first eight lookups succeed and
    // charityListFakeToolbarForElevation is absent, id holds that last id and the message names
    // it; the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
