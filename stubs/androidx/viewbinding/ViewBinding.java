/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime). That artifact is not
 * served here, and the 27 hand-written binding classes of the app implement this interface.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding class: typed references to the views of one layout. */
public interface ViewBinding {
  /** The outermost view of the bound layout. */
  @NonNull
  View getRoot();
}
