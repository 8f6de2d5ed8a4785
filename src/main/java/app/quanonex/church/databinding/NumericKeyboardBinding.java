/*
 * Binds the numeric keyboard layout, exposing key0 through key9, keyRemove and keySeparator as
 * fields, so callers can wire up each key without their own id lookups. inflate builds the tree
 * and passes its root to bind. bind checks the twelve ids in a fixed order, from key0 up to
 * keySeparator. It returns a complete binding through the private constructor or throws for the
 * first id it cannot find. Eleven of the keys are held as plain Views and only keySeparator as a
 * TextView.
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

/**
 * Binding for R.layout.numeric_keyboard.
 * Each field is typed as narrowly as its users need; the layout may use any subclass.
 */
public final class NumericKeyboardBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate it is the layout root, never the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View key0;

  @NonNull
  public final View key1;

  @NonNull
  public final View key2;

  @NonNull
  public final View key3;

  @NonNull
  public final View key4;

  @NonNull
  public final View key5;

  @NonNull
  public final View key6;

  @NonNull
  public final View key7;

  @NonNull
  public final View key8;

  @NonNull
  public final View key9;

  @NonNull
  public final View keyRemove;

  /**
   * The only key typed as TextView, so callers can change its text directly. The other eleven keys
   * are plain Views.
   */
  @NonNull
  public final TextView keySeparator;

  /**
   * Private, so only bind creates instances, after confirming all twelve keys exist.
   */
  private NumericKeyboardBinding(@NonNull View rootView, @NonNull View key0, @NonNull View key1,
      @NonNull View key2, @NonNull View key3, @NonNull View key4, @NonNull View key5,
      @NonNull View key6, @NonNull View key7, @NonNull View key8, @NonNull View key9,
      @NonNull View keyRemove, @NonNull TextView keySeparator) {
    this.rootView = rootView;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyRemove = keyRemove;
    this.keySeparator = keySeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters come from a parent for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumericKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand so that bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.numeric_keyboard, parent, false);
    // Passing true requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out past the return, leaving id at that key. For example, if key0
    // through key4 are found and key5 is not, id is R.id.key5, keys 6 to 9 and the two others are
    // skipped, and the message names key5.
    missingId: {
      id = R.id.key0;
      // Searches only inside rootView's children, so a root that is not a ViewGroup makes this
      // first lookup return null and key0 is reported.
      View key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      View key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      View key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      View key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      View key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      View key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      View key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      View key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      View key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      View key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyRemove;
      View keyRemove = ViewBindings.findChildViewById(rootView, id);
      if (keyRemove == null) {
        break missingId;
      }

      id = R.id.keySeparator;
      // The found view is cast to TextView on assignment, so a separator of another view type
      // throws ClassCastException rather than the exception below.
      TextView keySeparator = ViewBindings.findChildViewById(rootView, id);
      if (keySeparator == null) {
        break missingId;
      }

      // Eleven consecutive View parameters mean a swapped pair of keys would still compile, so
      // this argument order must match the constructor exactly, or a key field would point at the
      // wrong view.
      return new NumericKeyboardBinding(rootView, key0, key1, key2, key3, key4, key5, key6, key7,
          key8, key9, keyRemove, keySeparator);
    }
    // getResourceName gives the package:type/entry name, so the message identifies which key is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
