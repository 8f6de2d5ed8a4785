/*
 * Finds four views by id in a layout inflated from R.layout.view_enable_software_token and keeps
 * them in final fields. Both inflate overloads pass the root to bind, which builds the binding
 * only when every id resolves and otherwise throws, naming the missing id.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;

/**
 * Binding for R.layout.view_enable_software_token.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewEnableSoftwareTokenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View activityIndicator;

  @NonNull
  public final View continueButton;

  /**
   * Typed as TextView, unlike its siblings, so callers can set its text without casting.
   */
  @NonNull
  public final TextView secretCode;

  @NonNull
  public final View secretCodeContainer;

  /**
   * Private; bind calls it only after all four lookups return non-null views.
   */
  private ViewEnableSoftwareTokenBinding(@NonNull View rootView, @NonNull View activityIndicator, @NonNull View continueButton, @NonNull TextView secretCode, @NonNull View secretCodeContainer) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.continueButton = continueButton;
    this.secretCode = secretCode;
    this.secretCodeContainer = secretCodeContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnableSoftwareTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnableSoftwareTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout root itself. With
    // true it would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_enable_software_token, parent, false);
    // parent must be non-null whenever attachToParent is true; addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnableSoftwareTokenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw below, which runs only when a lookup
    // returned null.
    missingId: {
      id = R.id.activityIndicator;
      View activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.continueButton;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.secretCode;
      TextView secretCode = ViewBindings.findChildViewById(rootView, id);
      if (secretCode == null) {
        break missingId;
      }

      id = R.id.secretCodeContainer;
      View secretCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeContainer == null) {
        break missingId;
      }

      return new ViewEnableSoftwareTokenBinding(rootView, activityIndicator, continueButton, secretCode, secretCodeContainer);
    }
    // The message names the first missing id in lookup order, e.g. "Missing required view with ID:
    // app.quanonex.church:id/secretCode" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
