/*
 * Wraps the like button layout, whose root is itself an AppCompatImageView with no children to
 * look up. bind only casts that view and stores it twice, as rootView and likeButtonImageView.
 */
package app.quanonex.church.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.quanonex.church.R;

/**
 * The binding class for the `like_button` view layout.
 */
public final class LikeButtonBinding {

    @NonNull
    private final AppCompatImageView rootView;

    @NonNull
    public final AppCompatImageView likeButtonImageView;

    public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View view = inflater.inflate(R.layout.like_button, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LikeButtonBinding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatImageView button =  (AppCompatImageView) view;
        return new LikeButtonBinding(button, button);
    }

    @NonNull
    public AppCompatImageView getRoot() {
        return rootView;
    }

    private LikeButtonBinding(@NonNull AppCompatImageView rootView, @NonNull AppCompatImageView likeButtonImageView) {
        this.rootView = rootView;
        this.likeButtonImageView = likeButtonImageView;
    }
}
