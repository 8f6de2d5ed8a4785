/*
 * Resolves the media grid layout's views into typed fields: five ImageOrVideoButton slots, two row
 * containers, an overlay view and a remaining-count text view. The inflate overloads build the
 * grid from R.layout.image_and_video_view and hand the root to bind. bind finds each child id,
 * throws a NullPointerException for the first missing one, and builds the object through the
 * private constructor. The root appears in two fields, rootView and imageOrVideoContainerView,
 * which refer to the same view.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;
import app.quanonex.church.common.ui.media.ImageOrVideoButton;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The binding class for the `image_and_video_view` layout file.
 */
public final class ImageAndVideoViewBinding {

    /**
     * The top-level view, taken by casting bind's argument rather than by an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageOrVideoButton fifthMediaButton;

    @NonNull
    public final ImageOrVideoButton firstMediaButton;

    @NonNull
    public final ConstraintLayout firstRow;

    @NonNull
    public final ImageOrVideoButton fourthMediaButton;

    /**
     * Same object as rootView: bind casts the root once into this local and once more in the
     * constructor call.
     */
    @NonNull
    public final ConstraintLayout imageOrVideoContainerView;

    @NonNull
    public final View lastImageOverlayView;

    @NonNull
    public final MaterialTextView numberOfRemainingImagesOrVideos;

    @NonNull
    public final ImageOrVideoButton secondMediaButton;

    @NonNull
    public final ConstraintLayout secondRow;

    @NonNull
    public final ImageOrVideoButton thirdMediaButton;

    public static ImageAndVideoViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ImageAndVideoViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attachToRoot false keeps the return value as the grid root instead of parent; the
        // addView below attaches it when asked.
        View view = inflater.inflate(R.layout.image_and_video_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups follow the order written below, starting with fifth_media_button. So if both the
     * fifth and first buttons were missing, the message would name fifth_media_button.
     */
    public static ImageAndVideoViewBinding bind(@NonNull View view) {
        int fifthMediaButtonId = R.id.fifth_media_button;
        ImageOrVideoButton fifth = (ImageOrVideoButton) ViewBindings.findChildViewById(view, fifthMediaButtonId);
        if (fifth == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(fifthMediaButtonId)));
        }

        int firstMediaButtonId = R.id.first_media_button;
        ImageOrVideoButton first = (ImageOrVideoButton) ViewBindings.findChildViewById(view, firstMediaButtonId);
        if (first == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(firstMediaButtonId)));
        }

        int firstRowId = R.id.first_row;
        ConstraintLayout firstRow = (ConstraintLayout) ViewBindings.findChildViewById(view, firstRowId);
        if (firstRow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(firstRowId)));
        }

        int fourthMediaButtonId = R.id.fourth_media_button;
        ImageOrVideoButton fourth = (ImageOrVideoButton) ViewBindings.findChildViewById(view, fourthMediaButtonId);
        if (fourth == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(fourthMediaButtonId)));
        }

        // The root cast sits between the lookups, so a root that is not a ConstraintLayout fails
        // here only if the fifth button, first button, first row and fourth button were all found.
        ConstraintLayout imageOrVideoContainerView = (ConstraintLayout) view;

        int lastImageOverlayViewId = R.id.last_image_overlay_view;
        View lastImageOverlayView = ViewBindings.findChildViewById(view, lastImageOverlayViewId);
        if (lastImageOverlayView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(lastImageOverlayViewId)));
        }

        int numberOfRemainingImagesOrVideosId = R.id.number_of_remaining_images_or_videos;
        // Each cast to the expected class throws ClassCastException if the view found under the id
        // has another type.
        MaterialTextView numberOfRemainingImagesOrVideos = (MaterialTextView) ViewBindings.findChildViewById(view, numberOfRemainingImagesOrVideosId);
        if (numberOfRemainingImagesOrVideos == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(numberOfRemainingImagesOrVideosId)));
        }

        int secondMediaButtonId = R.id.second_media_button;
        ImageOrVideoButton second = (ImageOrVideoButton) ViewBindings.findChildViewById(view, secondMediaButtonId);
        if (second == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(secondMediaButtonId)));
        }

        int secondRowId = R.id.second_row;
        ConstraintLayout secondRow = (ConstraintLayout) ViewBindings.findChildViewById(view, secondRowId);
        if (secondRow == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(secondRowId)));
        }

        int thirdMediaButtonId = R.id.third_media_button;
        ImageOrVideoButton third = (ImageOrVideoButton) ViewBindings.findChildViewById(view, thirdMediaButtonId);
        if (third == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(thirdMediaButtonId)));
        }

        // (ConstraintLayout) view repeats the cast already held in imageOrVideoContainerView; both
        // yield the same instance, so rootView and imageOrVideoContainerView are identical.
        return new ImageAndVideoViewBinding((ConstraintLayout) view, fifth, first, firstRow, fourth, imageOrVideoContainerView, lastImageOverlayView, numberOfRemainingImagesOrVideos, second, secondRow, third);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The argument order follows the lookup order in bind, not the button numbers, so fifth comes
     * before first. Swapping two arguments of the same type would still compile but would bind the
     * wrong buttons.
     */
    private ImageAndVideoViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageOrVideoButton fifth,
            @NonNull ImageOrVideoButton first,
            @NonNull ConstraintLayout firstRow,
            @NonNull ImageOrVideoButton fourth,
            @NonNull ConstraintLayout imageOrVideoContainerView,
            @NonNull View lastImageOverlayView,
            @NonNull MaterialTextView numberOfRemainingImagesOrVideos,
            @NonNull ImageOrVideoButton second,
            @NonNull ConstraintLayout secondRow,
            @NonNull ImageOrVideoButton third) {
        this.rootView = rootView;
        this.fifthMediaButton = fifth;
        this.firstMediaButton = first;
        this.firstRow = firstRow;
        this.fourthMediaButton = fourth;
        this.imageOrVideoContainerView = imageOrVideoContainerView;
        this.lastImageOverlayView = lastImageOverlayView;
        this.numberOfRemainingImagesOrVideos = numberOfRemainingImagesOrVideos;
        this.secondMediaButton = second;
        this.secondRow = secondRow;
        this.thirdMediaButton = third;
    }
}
