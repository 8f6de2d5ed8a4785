/*
 * Binds a layout with no child lookups at all: bind can fail only on a null root or on a root that
 * is not a MaterialTextView.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quanonex.church.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for a layout that is a single text view. The root and brandingQuanoNexTextView are
 * the same object.
 */
public final class BrandingQuanoNexViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView brandingQuanoNexTextView;

  private BrandingQuanoNexViewBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView brandingQuanoNexTextView) {
    this.rootView = rootView;
    this.brandingQuanoNexTextView = brandingQuanoNexTextView;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandingQuanoNexViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandingQuanoNexViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the text view itself is returned, then added to
    // parent only when attachToParent is true; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.branding_donkey_mobile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandingQuanoNexViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this explicit check a null argument would
    // produce a binding whose root and text view are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView brandingQuanoNexTextView = (MaterialTextView) rootView;
    return new BrandingQuanoNexViewBinding((MaterialTextView) rootView,
        brandingQuanoNexTextView);
  }
}
