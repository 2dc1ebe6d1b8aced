/*
 * Inflates a layout with a ViewPager2 inside a NestedScrollableHost and keeps typed references to
 * them and to the RelativeLayout root. The inflate overloads build the tree and pass it to bind.
 * bind resolves the two id lookups in order and either returns a binding with all fields set or
 * throws.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.vallalor.cloudmeeting.meet.ui.NestedScrollableHost;
import com.vallalor.cloudmeeting.mobilesdk.R;

public final class GalleryVideoFragBinding implements ViewBinding {
  private final RelativeLayout root;

  public final NestedScrollableHost scrollableHost;

  public final RelativeLayout content;

  public final ViewPager2 galleryPager;

  private GalleryVideoFragBinding(RelativeLayout root, NestedScrollableHost scrollableHost,
      RelativeLayout content, ViewPager2 galleryPager) {
    this.root = root;
    this.scrollableHost = scrollableHost;
    this.content = content;
    this.galleryPager = galleryPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GalleryVideoFragBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shorthand: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryVideoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; attaching
    // happens only through the addView call below.
    View root = inflater.inflate(R.layout.meet_galleryvideo_frg, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryVideoFragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The scrollable host is looked up first, so if both it and the pager are absent, the
      // message names the host.
      id = R.id.nestedScrollableHost;
      NestedScrollableHost scrollableHost = rootView.findViewById(id);
      if (scrollableHost == null) {
        break missingId;
      }

      // content is the root cast rather than a lookup, so content and root are the same object. It
      // sets no id, so it never changes which id is reported.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.vp_gallery;
      ViewPager2 galleryPager = rootView.findViewById(id);
      if (galleryPager == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a RelativeLayout.
      return new GalleryVideoFragBinding((RelativeLayout) rootView, scrollableHost, content,
          galleryPager);
    }
    // id holds the id of the first failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
