package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.syvitro.cal.R;

/**
 * Binds activity_room_create. The create button carries R.id.right_text, the id RoomCreateAct
 * checks in onClick.
 */
public final class RoomCreateBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final SwitchButton publicSwitch;

  @NonNull
  public final ProgressBar progressView;

  public RoomCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView createButton,
      @NonNull EditText titleInput, @NonNull EditText passwordInput, @NonNull EditText contentInput,
      @NonNull SwitchButton publicSwitch, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.titleInput = titleInput;
    this.passwordInput = passwordInput;
    this.contentInput = contentInput;
    this.publicSwitch = publicSwitch;
    this.progressView = progressView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so bind gets the layout root; parent still supplies the
    // layout params.
    View root = inflater.inflate(R.layout.activity_room_create, parent, false);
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
  public static RoomCreateBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.right_text;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = R.id.room_title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.room_password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.room_content_input;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.room_public_switch;
      SwitchButton publicSwitch = ViewBindings.findChildViewById(rootView, id);
      if (publicSwitch == null) {
        break missingId;
      }

      id = R.id.room_create_progress;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new RoomCreateBinding((LinearLayout) rootView, createButton, titleInput, passwordInput,
          contentInput, publicSwitch, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
