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
 * Binding for R.layout.view_giving_information.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewGivingInformationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BetterRecyclerView givingInformationRecyclerView;

  private ViewGivingInformationBinding(@NonNull View rootView,
      @NonNull BetterRecyclerView givingInformationRecyclerView) {
    this.rootView = rootView;
    this.givingInformationRecyclerView = givingInformationRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGivingInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGivingInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_giving_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGivingInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.givingInformationRecyclerView;
      BetterRecyclerView givingInformationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (givingInformationRecyclerView == null) {
        break missingId;
      }

      return new ViewGivingInformationBinding(rootView, givingInformationRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
