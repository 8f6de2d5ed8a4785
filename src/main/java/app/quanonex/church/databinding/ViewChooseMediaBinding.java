/*
 * Binds the media chooser layout from R.layout.view_choose_media, whose root is a
 * ConstraintLayout. bind fetches a progress bar, a chip group, a grid recycler view and a
 * horizontal scroll view. It throws with the resource name of the first one absent, so a built
 * binding has all four fields non-null.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.recyclerview.EasyGridRecyclerView;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class ViewChooseMediaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final EasyGridRecyclerView gridRecyclerView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  private ViewChooseMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull ChipGroup filterChipGroup,
      @NonNull EasyGridRecyclerView gridRecyclerView,
      @NonNull HorizontalScrollView horizontalScrollView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.filterChipGroup = filterChipGroup;
    this.gridRecyclerView = gridRecyclerView;
    this.horizontalScrollView = horizontalScrollView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root comes back for bind. parent only supplies
    // layout parameters unless attachToParent adds the root below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_choose_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseMediaBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, so if both filterChipGroup and gridRecyclerView are absent, the
    // error names filterChipGroup.
    missingId: {
      id = R.id.activityIndicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.gridRecyclerView;
      EasyGridRecyclerView gridRecyclerView = (EasyGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewChooseMediaBinding((ConstraintLayout) rootView, activityIndicator,
          filterChipGroup, gridRecyclerView, horizontalScrollView);
    }
    // When a break leaves the block, id holds the last ID tried, and getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
