/*
 * Resolves ten views by id in a layout inflated from R.layout.view_enter_direct_debit_amount and
 * keeps them in final public fields. Callers either inflate through this class or hand an
 * already-inflated root to bind, and both paths go through bind. bind fills a binding only when
 * every id is found under the root, and otherwise throws with the first missing id's resource
 * name. The fields are assigned once in the private constructor, so a binding always refers to the
 * same views.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.NumericKeyboard;
import app.quanonex.church.common.ui.widget.BetterEditText;

/**
 * Binding for R.layout.view_enter_direct_debit_amount.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class ViewEnterDirectDebitAmountBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as TextView, so callers can change its text directly; views typed as plain View offer
   * only View methods.
   */
  @NonNull
  public final TextView descriptionAfterAmountTextView;

  @NonNull
  public final View enterDirectDebitAmountContainer;

  @NonNull
  public final View enterDirectDebitAmountContinueButton;

  /**
   * Typed as NestedScrollView so callers can scroll it programmatically without casting.
   */
  @NonNull
  public final NestedScrollView enterDirectDebitAmountNestedScrollView;

  @NonNull
  public final View enterDirectDebitAmountNoEndDateTextView;

  @NonNull
  public final TextView enterDirectDebitAmountNumberOfTermsTextView;

  /**
   * Declared as NumericKeyboard; the lookup in bind casts to it, so a layout view of a different
   * class with this id throws ClassCastException there.
   */
  @NonNull
  public final NumericKeyboard enterDirectDebitAmountNumericKeyboard;

  /**
   * Declared as BetterEditText, so the view with this id in the layout must be that class or a
   * subclass of it for the cast in bind to succeed.
   */
  @NonNull
  public final BetterEditText enterDirectDebitAmountTextField;

  @NonNull
  public final TextView enterDirectDebitAmountTotalAmountTextView;

  @NonNull
  public final View enterDirectDebitAmountWithEndDateContainer;

  /**
   * Private; only bind calls it, after all ten lookups have returned non-null views.
   */
  private ViewEnterDirectDebitAmountBinding(@NonNull View rootView,
      @NonNull TextView descriptionAfterAmountTextView,
      @NonNull View enterDirectDebitAmountContainer,
      @NonNull View enterDirectDebitAmountContinueButton,
      @NonNull NestedScrollView enterDirectDebitAmountNestedScrollView,
      @NonNull View enterDirectDebitAmountNoEndDateTextView,
      @NonNull TextView enterDirectDebitAmountNumberOfTermsTextView,
      @NonNull NumericKeyboard enterDirectDebitAmountNumericKeyboard,
      @NonNull BetterEditText enterDirectDebitAmountTextField,
      @NonNull TextView enterDirectDebitAmountTotalAmountTextView,
      @NonNull View enterDirectDebitAmountWithEndDateContainer) {
    this.rootView = rootView;
    this.descriptionAfterAmountTextView = descriptionAfterAmountTextView;
    this.enterDirectDebitAmountContainer = enterDirectDebitAmountContainer;
    this.enterDirectDebitAmountContinueButton = enterDirectDebitAmountContinueButton;
    this.enterDirectDebitAmountNestedScrollView = enterDirectDebitAmountNestedScrollView;
    this.enterDirectDebitAmountNoEndDateTextView = enterDirectDebitAmountNoEndDateTextView;
    this.enterDirectDebitAmountNumberOfTermsTextView = enterDirectDebitAmountNumberOfTermsTextView;
    this.enterDirectDebitAmountNumericKeyboard = enterDirectDebitAmountNumericKeyboard;
    this.enterDirectDebitAmountTextField = enterDirectDebitAmountTextField;
    this.enterDirectDebitAmountTotalAmountTextView = enterDirectDebitAmountTotalAmountTextView;
    this.enterDirectDebitAmountWithEndDateContainer = enterDirectDebitAmountWithEndDateContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnterDirectDebitAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no LayoutParams from its XML layout_ attributes until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnterDirectDebitAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_enter_direct_debit_amount, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnterDirectDebitAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup break to the single throw below. Only the return
    // at the end of the block avoids it.
    missingId: {
      id = R.id.descriptionAfterAmountTextView;
      TextView descriptionAfterAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAfterAmountTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountContainer;
      View enterDirectDebitAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountContainer == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountContinueButton;
      View enterDirectDebitAmountContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountContinueButton == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNestedScrollView;
      // findChildViewById is generic, so this assignment performs the cast to NestedScrollView. A
      // wrongly typed view fails with ClassCastException, not with the missing-view exception.
      NestedScrollView enterDirectDebitAmountNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountNestedScrollView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNoEndDateTextView;
      View enterDirectDebitAmountNoEndDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountNoEndDateTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNumberOfTermsTextView;
      TextView enterDirectDebitAmountNumberOfTermsTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountNumberOfTermsTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountNumericKeyboard;
      NumericKeyboard enterDirectDebitAmountNumericKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountNumericKeyboard == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountTextField;
      BetterEditText enterDirectDebitAmountTextField = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountTextField == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountTotalAmountTextView;
      TextView enterDirectDebitAmountTotalAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountTotalAmountTextView == null) {
        break missingId;
      }

      id = R.id.enterDirectDebitAmountWithEndDateContainer;
      View enterDirectDebitAmountWithEndDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterDirectDebitAmountWithEndDateContainer == null) {
        break missingId;
      }

      // All ten locals are non-null here. The order must match the constructor's parameters;
      // several share a type (View or TextView), so a swap would still compile but bind the wrong
      // views.
      return new ViewEnterDirectDebitAmountBinding(rootView, descriptionAfterAmountTextView,
          enterDirectDebitAmountContainer, enterDirectDebitAmountContinueButton,
          enterDirectDebitAmountNestedScrollView, enterDirectDebitAmountNoEndDateTextView,
          enterDirectDebitAmountNumberOfTermsTextView, enterDirectDebitAmountNumericKeyboard,
          enterDirectDebitAmountTextField, enterDirectDebitAmountTotalAmountTextView,
          enterDirectDebitAmountWithEndDateContainer);
    }
    // For example, if the keyboard and the text field are both missing, only the keyboard is
    // reported, because its lookup comes first: "Missing required view with ID:
    // app.quanonex.church:id/enterDirectDebitAmountNumericKeyboard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
