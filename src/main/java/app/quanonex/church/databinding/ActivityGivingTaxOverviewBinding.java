/*
 * Binds the activity_giving_tax_overview layout, whose ConstraintLayout root holds one required
 * BetterRecyclerView. inflate builds the view tree, and bind looks the recycler up by ID,
 * returning a binding only when it is found.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityGivingTaxOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BetterRecyclerView givingTaxOverviewRecyclerView;

  private ActivityGivingTaxOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BetterRecyclerView givingTaxOverviewRecyclerView) {
    this.rootView = rootView;
    this.givingTaxOverviewRecyclerView = givingTaxOverviewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGivingTaxOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGivingTaxOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so bind always receives the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_giving_tax_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGivingTaxOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds a single lookup, so after a break id is always the recycler's ID;
    // the code below turns it into a NullPointerException naming that resource.
    missingId: {
      id = R.id.giving_tax_overview_recycler_view;
      BetterRecyclerView givingTaxOverviewRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (givingTaxOverviewRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a ConstraintLayout, or it
      // throws ClassCastException.
      return new ActivityGivingTaxOverviewBinding((ConstraintLayout) rootView,
          givingTaxOverviewRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
