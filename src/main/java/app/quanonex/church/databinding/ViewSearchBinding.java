package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.widget.BetterEditText;

/**
 * Binding for R.layout.view_search.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View clearSearchButton;

  @NonNull
  public final View closeSearchButton;

  @NonNull
  public final BetterEditText searchEditText;

  private ViewSearchBinding(@NonNull View rootView, @NonNull View clearSearchButton,
      @NonNull View closeSearchButton, @NonNull BetterEditText searchEditText) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.closeSearchButton = closeSearchButton;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clearSearchButton;
      View clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.closeSearchButton;
      View closeSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      BetterEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      return new ViewSearchBinding(rootView, clearSearchButton, closeSearchButton, searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
