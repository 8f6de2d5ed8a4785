/*
 * Binds the search screen's layout, activity_search, to typed references whose root is a
 * ConstraintLayout. inflate builds the layout and hands it to bind, which finds nine required
 * children by id, one after another, and only then calls the private constructor. A missing child
 * ends binding with a NullPointerException carrying that child's resource name, so a returned
 * binding never holds a null view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.CreateGroupCard;
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView;
import app.quanonex.church.common.ui.widget.BetterEditText;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding {
  /**
   * Held as ConstraintLayout because bind casts the given root to it; a root of another type
   * throws ClassCastException at the end of bind.
   */
  private final ConstraintLayout rootView;

  public final AppCompatImageButton clearSearchButton;

  public final CreateGroupCard createGroupCard;

  public final ConstraintLayout noResultsContainer;

  public final MaterialTextView noResultsDescriptionTextView;

  public final MaterialTextView noResultsTitleTextView;

  public final BetterRecyclerView recyclerView;

  public final BetterEditText searchEditText;

  public final AppCompatImageView searchImageView;

  public final MaterialToolbar toolbar;

  /**
   * Called only from bind; noResultsDescriptionTextView and noResultsTitleTextView are adjacent
   * parameters of the same type, so their order must match the fields.
   */
  private ActivitySearchBinding(ConstraintLayout rootView,
      AppCompatImageButton clearSearchButton,
      CreateGroupCard createGroupCard,
      ConstraintLayout noResultsContainer,
      MaterialTextView noResultsDescriptionTextView,
      MaterialTextView noResultsTitleTextView,
      BetterRecyclerView recyclerView, BetterEditText searchEditText,
      AppCompatImageView searchImageView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.clearSearchButton = clearSearchButton;
    this.createGroupCard = createGroupCard;
    this.noResultsContainer = noResultsContainer;
    this.noResultsDescriptionTextView = noResultsDescriptionTextView;
    this.noResultsTitleTextView = noResultsTitleTextView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means nothing is attached and the root's XML layout parameters are not applied
   * against a container.
   */
  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the manual addView below runs only when attachToParent is
    // true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in alphabetical order of field name, so the earliest missing one is reported:
   * with searchEditText and toolbar both absent, the message names searchEditText.
   */
  public static ActivitySearchBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id was not found.
    missingId: {
      // Setting id first means that after a break it identifies the lookup that returned null.
      id = R.id.clearSearchButton;
      AppCompatImageButton clearSearchButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.createGroupCard;
      // A view with this id but a different class fails the cast with ClassCastException, not the
      // missing-view error.
      CreateGroupCard createGroupCard = (CreateGroupCard) ViewBindings.findChildViewById(rootView, id);
      if (createGroupCard == null) {
        break missingId;
      }

      id = R.id.noResultsContainer;
      ConstraintLayout noResultsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.noResultsDescriptionTextView;
      MaterialTextView noResultsDescriptionTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.noResultsTitleTextView;
      MaterialTextView noResultsTitleTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitleTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = (BetterRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      BetterEditText searchEditText = (BetterEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      AppCompatImageView searchImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearSearchButton,
          createGroupCard, noResultsContainer, noResultsDescriptionTextView, noResultsTitleTextView,
          recyclerView, searchEditText, searchImageView, toolbar);
    }
    // Turns the id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
