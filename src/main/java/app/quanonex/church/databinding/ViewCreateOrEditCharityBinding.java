package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.TextField;

/**
 * Binding for R.layout.view_create_or_edit_charity.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewCreateOrEditCharityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextField createOrEditCharityDescriptionTextField;

  @NonNull
  public final TextField createOrEditCharityNameTextField;

  private ViewCreateOrEditCharityBinding(@NonNull View rootView,
      @NonNull TextField createOrEditCharityDescriptionTextField,
      @NonNull TextField createOrEditCharityNameTextField) {
    this.rootView = rootView;
    this.createOrEditCharityDescriptionTextField = createOrEditCharityDescriptionTextField;
    this.createOrEditCharityNameTextField = createOrEditCharityNameTextField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateOrEditCharityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateOrEditCharityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_create_or_edit_charity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateOrEditCharityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.createOrEditCharityDescriptionTextField;
      TextField createOrEditCharityDescriptionTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditCharityDescriptionTextField == null) {
        break missingId;
      }

      id = R.id.createOrEditCharityNameTextField;
      TextField createOrEditCharityNameTextField = ViewBindings.findChildViewById(rootView, id);
      if (createOrEditCharityNameTextField == null) {
        break missingId;
      }

      return new ViewCreateOrEditCharityBinding(rootView, createOrEditCharityDescriptionTextField,
          createOrEditCharityNameTextField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
