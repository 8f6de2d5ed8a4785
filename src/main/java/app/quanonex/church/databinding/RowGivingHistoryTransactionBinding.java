/*
 * Wraps a giving-history transaction row: date and time text views plus a nested
 * BetterRecyclerView, each held as a final field. bind resolves the three ids in order under the
 * given root and builds the binding only when all are found; otherwise it throws, naming the first
 * missing id. Both inflate overloads end in bind, so every path to an instance goes through the
 * same checks.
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
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

/**
 * Binding for R.layout.row_giving_history_transaction.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class RowGivingHistoryTransactionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView givingHistoryTransactionRowDateTextView;

  /**
   * Typed as BetterRecyclerView, so the view with this id must be that class or a subclass; a view
   * of any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final BetterRecyclerView givingHistoryTransactionRowRecyclerView;

  @NonNull
  public final TextView givingHistoryTransactionRowTimeTextView;

  /**
   * Private, so instances exist only through bind, after all three views are found.
   */
  private RowGivingHistoryTransactionBinding(@NonNull View rootView,
      @NonNull TextView givingHistoryTransactionRowDateTextView,
      @NonNull BetterRecyclerView givingHistoryTransactionRowRecyclerView,
      @NonNull TextView givingHistoryTransactionRowTimeTextView) {
    this.rootView = rootView;
    this.givingHistoryTransactionRowDateTextView = givingHistoryTransactionRowDateTextView;
    this.givingHistoryTransactionRowRecyclerView = givingHistoryTransactionRowRecyclerView;
    this.givingHistoryTransactionRowTimeTextView = givingHistoryTransactionRowTimeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGivingHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGivingHistoryTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.row_giving_history_transaction, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the row's own root, not the parent, so lookups and getRoot refer to the row.
    return bind(root);
  }

  @NonNull
  public static RowGivingHistoryTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.givingHistoryTransactionRowDateTextView;
      TextView givingHistoryTransactionRowDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryTransactionRowDateTextView == null) {
        break missingId;
      }

      id = R.id.givingHistoryTransactionRowRecyclerView;
      // The generic lookup is cast to BetterRecyclerView on assignment, so a mismatched class
      // fails here with ClassCastException rather than the missing-view error.
      BetterRecyclerView givingHistoryTransactionRowRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryTransactionRowRecyclerView == null) {
        break missingId;
      }

      id = R.id.givingHistoryTransactionRowTimeTextView;
      TextView givingHistoryTransactionRowTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (givingHistoryTransactionRowTimeTextView == null) {
        break missingId;
      }

      // Only reached once all three lookups are non-null, so none of the fields can be null.
      return new RowGivingHistoryTransactionBinding(rootView,
          givingHistoryTransactionRowDateTextView, givingHistoryTransactionRowRecyclerView,
          givingHistoryTransactionRowTimeTextView);
    }
    // For example, if the date and time views were both absent, id still holds the date view's id,
    // checked first, and its name is reported in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
