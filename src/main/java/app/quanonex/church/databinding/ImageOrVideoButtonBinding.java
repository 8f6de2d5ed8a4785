/*
 * Binds the single media button layout's image, panorama image, play indicator and delete button
 * to typed fields. inflate creates the tree from R.layout.image_or_video_button and passes its
 * root to bind. bind resolves the four ids, throws a NullPointerException naming the first missing
 * one, casts the root to ConstraintLayout and calls the private constructor.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.quanonex.church.R;

import androidx.viewbinding.ViewBindings;

/**
 * The binding class for the `image_or_video_button` layout file.
 */
public final class ImageOrVideoButtonBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A platform ImageButton, unlike the three AppCompatImageView fields; the view under
     * image_or_video_delete_button must be an ImageButton or a subclass of it.
     */
    @NonNull
    public final ImageButton imageOrVideoDeleteButton;

    @NonNull
    public final AppCompatImageView imageOrVideoImageView;

    @NonNull
    public final AppCompatImageView imageOrVideoPanoramaImageView;

    @NonNull
    public final AppCompatImageView imageOrVideoPlayButton;

    public static ImageOrVideoButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it.
     */
    public static ImageOrVideoButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot false makes inflate return the button's root, not parent, so bind searches
        // the right tree.
        View view = inflater.inflate(R.layout.image_or_video_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookup order is delete button, image, panorama image, play button; the first absent id ends
     * bind with its resource name in the message.
     */
    public static ImageOrVideoButtonBinding bind(@NonNull View view) {
        int deleteButtonId = R.id.image_or_video_delete_button;
        ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(view, deleteButtonId);
        if (deleteButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(deleteButtonId)));
        }

        int imageViewId = R.id.image_or_video_image_view;
        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, imageViewId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(imageViewId)));
        }

        int panoramaImageViewId = R.id.image_or_video_panorama_image_view;
        AppCompatImageView panoramaImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, panoramaImageViewId);
        if (panoramaImageView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(panoramaImageViewId)));
        }

        int playButtonId = R.id.image_or_video_play_button;
        AppCompatImageView playButton = (AppCompatImageView) ViewBindings.findChildViewById(view, playButtonId);
        if (playButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(playButtonId)));
        }

        // The root is cast last, after all four children were found; a root of another type throws
        // ClassCastException.
        return new ImageOrVideoButtonBinding((ConstraintLayout) view, deleteButton, imageView, panoramaImageView, playButton);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this, with arguments already checked non-null.
     */
    private ImageOrVideoButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton deleteButton,
            @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView panoramaImageView,
            @NonNull AppCompatImageView playButton) {
        this.rootView = rootView;
        this.imageOrVideoDeleteButton = deleteButton;
        this.imageOrVideoImageView = imageView;
        this.imageOrVideoPanoramaImageView = panoramaImageView;
        this.imageOrVideoPlayButton = playButton;
    }
}
