/*
 * Binds the money transfer receipt layout, exposing an outer-circle view, a title text and a
 * BetterRecyclerView as typed fields. inflate builds the tree and hands its root to bind, which
 * looks the three ids up in order. bind returns a binding only when all three are present and
 * otherwise throws for the first absent one. The private constructor is reachable only through
 * bind, so every instance holds non-null views.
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
 * Binding for R.layout.money_transfer_receipt_view.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class MoneyTransferReceiptViewBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot. After inflate it is the layout root, not the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View moneyTransferReceiptOuterCircleImageView;

  @NonNull
  public final BetterRecyclerView moneyTransferReceiptRecyclerView;

  @NonNull
  public final TextView moneyTransferReceiptTitleTextView;

  /**
   * Private, so bind's null checks are the only way its arguments are produced.
   */
  private MoneyTransferReceiptViewBinding(@NonNull View rootView,
      @NonNull View moneyTransferReceiptOuterCircleImageView,
      @NonNull BetterRecyclerView moneyTransferReceiptRecyclerView,
      @NonNull TextView moneyTransferReceiptTitleTextView) {
    this.rootView = rootView;
    this.moneyTransferReceiptOuterCircleImageView = moneyTransferReceiptOuterCircleImageView;
    this.moneyTransferReceiptRecyclerView = moneyTransferReceiptRecyclerView;
    this.moneyTransferReceiptTitleTextView = moneyTransferReceiptTitleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyTransferReceiptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are taken from one for the root, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyTransferReceiptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.money_transfer_receipt_view, parent, false);
    // A true flag with a null parent fails at this call, because the parent is not checked first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyTransferReceiptViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out past the return to the throw, with id still set to that lookup.
    // If the outer circle is found but the list is not, the message names
    // R.id.moneyTransferReceiptRecyclerView, and the title is never looked up.
    missingId: {
      id = R.id.moneyTransferReceiptOuterCircleImageView;
      View moneyTransferReceiptOuterCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptOuterCircleImageView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptRecyclerView;
      // Assignment casts the result to BetterRecyclerView, so a view under this id that is not one
      // throws ClassCastException instead of the exception below.
      BetterRecyclerView moneyTransferReceiptRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptRecyclerView == null) {
        break missingId;
      }

      id = R.id.moneyTransferReceiptTitleTextView;
      TextView moneyTransferReceiptTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (moneyTransferReceiptTitleTextView == null) {
        break missingId;
      }

      // Reached only once all three views were found.
      return new MoneyTransferReceiptViewBinding(rootView, moneyTransferReceiptOuterCircleImageView,
          moneyTransferReceiptRecyclerView, moneyTransferReceiptTitleTextView);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
