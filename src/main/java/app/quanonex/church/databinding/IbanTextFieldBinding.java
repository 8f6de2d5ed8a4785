/*
 * Collects typed references to the IBAN field's bank list, country code label, edit text and hint
 * label. The inflate overloads create the tree from R.layout.iban_text_field and delegate to bind.
 * bind checks each of the four ids in turn and throws a NullPointerException naming the first
 * missing one. It then casts the root to ConstraintLayout for the private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.iban.IbanEditText;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The binding class for the `iban_text_field` view layout.
 */
public final class IbanTextFieldBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BetterRecyclerView ibanBanksRecyclerView;

    @NonNull
    public final MaterialTextView ibanCountryCodeTextView;

    @NonNull
    public final IbanEditText ibanEditText;

    @NonNull
    public final MaterialTextView ibanHintTextView;

    /**
     * Leaves the inflated root unattached, with no parent to supply layout parameters.
     */
    public static IbanTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or parent.addView throws a
     * NullPointerException.
     */
    public static IbanTextFieldBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false, so inflate returns the field's root rather than parent; the
        // addView below does any attaching.
        View view = inflater.inflate(R.layout.iban_text_field, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * If several ids are absent, the message names only the first in the order banks list, country
     * code, edit text, hint. Each cast throws ClassCastException when the found view has another
     * type, for example if iban_edit_text is not an IbanEditText.
     */
    public static IbanTextFieldBinding bind(@NonNull View view) {
        int banksRecyclerViewId = R.id.iban_banks_recycler_view;
        BetterRecyclerView banksRecyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(view, banksRecyclerViewId);
        if (banksRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(banksRecyclerViewId)));
        }

        int countryCodeTextViewId = R.id.iban_country_code_text_view;
        MaterialTextView countryCodeTextView = (MaterialTextView) ViewBindings.findChildViewById(view, countryCodeTextViewId);
        if (countryCodeTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(countryCodeTextViewId)));
        }

        int editTextId = R.id.iban_edit_text;
        IbanEditText editText = (IbanEditText) ViewBindings.findChildViewById(view, editTextId);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(editTextId)));
        }

        int hintTextViewId = R.id.iban_hint_text_view;
        MaterialTextView hintTextView = (MaterialTextView) ViewBindings.findChildViewById(view, hintTextViewId);
        if (hintTextView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(hintTextViewId)));
        }

        // The root is cast here, after all four lookups; a root of any other type throws
        // ClassCastException.
        return new IbanTextFieldBinding((ConstraintLayout) view, banksRecyclerView, countryCodeTextView, editText, hintTextView);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private IbanTextFieldBinding(@NonNull ConstraintLayout rootView,
                                @NonNull BetterRecyclerView recyclerView,
                                @NonNull MaterialTextView countryCodeTextView,
                                @NonNull IbanEditText editText,
                                @NonNull MaterialTextView hintTextView) {
        this.rootView = rootView;
        this.ibanBanksRecyclerView = recyclerView;
        this.ibanCountryCodeTextView = countryCodeTextView;
        this.ibanEditText = editText;
        this.ibanHintTextView = hintTextView;
    }
}
