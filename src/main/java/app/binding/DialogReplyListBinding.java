package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

/**
 * Binds the reply list sheet of a post: the reply count, the list with its progress bar, and the
 * close, comment, collect and like buttons. The button ids are the ones PostDetailDialog switches
 * on; the same ids serve the second-level reply sheet (FragmentSearchBinding).
 */
public final class DialogReplyListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout commentButton;

  @NonNull
  public final LinearLayout collectButton;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvCollectNum;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikeNum;

  public DialogReplyListBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView tvReplyNum, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout commentButton,
      @NonNull LinearLayout collectButton, @NonNull ImageView ivCollect,
      @NonNull TextView tvCollectNum, @NonNull LinearLayout likeButton, @NonNull ImageView ivLike,
      @NonNull TextView tvLikeNum) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tvReplyNum = tvReplyNum;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.commentButton = commentButton;
    this.collectButton = collectButton;
    this.ivCollect = ivCollect;
    this.tvCollectNum = tvCollectNum;
    this.likeButton = likeButton;
    this.ivLike = ivLike;
    this.tvLikeNum = tvLikeNum;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so bind gets the layout root; parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.dialog_reply_list, parent, false);
    // True requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast below throws a ClassCastException.
   */
  @NonNull
  public static DialogReplyListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = 2131362204;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362887;
      TextView tvReplyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyNum == null) {
        break missingId;
      }

      id = 2131362498;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362586;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362374;
      LinearLayout commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = 2131362361;
      LinearLayout collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = 2131362164;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = 2131362773;
      TextView tvCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectNum == null) {
        break missingId;
      }

      id = 2131362384;
      LinearLayout likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = 2131362214;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = 2131362830;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      return new DialogReplyListBinding((LinearLayout) rootView, closeButton, tvReplyNum,
          progressBar, recyclerView, commentButton, collectButton, ivCollect, tvCollectNum,
          likeButton, ivLike, tvLikeNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
