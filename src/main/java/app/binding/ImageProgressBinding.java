/*
 * Binds a relative-layout item that must contain two images, a progress bar and a text view, and
 * keeps the second image and the progress bar as fields. Lookups use literal resource ID integers;
 * on failure the missing one is turned into its resource name for the exception message.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ImageProgressBinding {
  public final ImageView rightImage;

  public final ProgressBar loadingView;

  public ImageProgressBinding(RelativeLayout paramRelativeLayout, ImageView paramImageView1, ImageView paramImageView2, ProgressBar paramProgressBar, TextView paramTextView) {
    // rightImage receives the second ImageView argument, which bind fills from its second lookup.
    this.rightImage = paramImageView2;
    this.loadingView = paramProgressBar;
  }

  public static ImageProgressBinding bind(View paramView) {
    int i = 2131362148;
    ImageView imageView1 = ViewBindings.findChildViewById(paramView, 2131362148);
    if (imageView1 != null) {
      i = 2131362228;
      ImageView imageView2 = ViewBindings.findChildViewById(paramView, 2131362228);
      if (imageView2 != null) {
        i = 2131362731;
        ProgressBar progressBar = ViewBindings.findChildViewById(paramView, 2131362731);
        if (progressBar != null) {
          i = 2131362932;
          TextView textView = ViewBindings.findChildViewById(paramView, 2131362932);
          if (textView != null) {
            return new ImageProgressBinding((RelativeLayout) paramView, imageView1, imageView2, progressBar, textView);
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
