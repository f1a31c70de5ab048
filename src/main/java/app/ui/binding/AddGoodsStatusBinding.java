/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout with two title texts, a
 * status text, two Buttons and two Groups. Instances come from the constructor or from bind. bind
 * looks up each child under the root by resource id and passes them to the constructor, or throws
 * a NullPointerException naming the first id it could not find. getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class AddGoodsStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addGoodsTextSubtitle;

  @NonNull
  public final TextView addGoodsTextTitle;

  @NonNull
  public final ConstraintLayout addGoodsWrapper;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final Group overLimitGroup;

  @NonNull
  public final Button statusButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Group underLimitGroup;

  /**
   * Fields take the arguments of the same name. The three TextViews, two Buttons and two Groups
   * share types, so a swapped pair still compiles but binds the wrong view.
   */
  public AddGoodsStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addGoodsTextSubtitle, @NonNull TextView addGoodsTextTitle,
      @NonNull ConstraintLayout addGoodsWrapper, @NonNull Button infoButton,
      @NonNull Group overLimitGroup, @NonNull Button statusButton, @NonNull TextView statusText,
      @NonNull Group underLimitGroup) {
    this.rootView = rootView;
    this.addGoodsTextSubtitle = addGoodsTextSubtitle;
    this.addGoodsTextTitle = addGoodsTextTitle;
    this.addGoodsWrapper = addGoodsWrapper;
    this.infoButton = infoButton;
    this.overLimitGroup = overLimitGroup;
    this.statusButton = statusButton;
    this.statusText = statusText;
    this.underLimitGroup = underLimitGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGoodsStatusBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that returned null.
    int id;
    // Lookups run in this order and stop at the first null, so only that view is reported. For
    // example, with info_button absent, over_limit_group and the later ids are never looked up.
    missingId: {
      id = R.id.add_goods_text_subtitle;
      TextView addGoodsTextSubtitle = rootView.findViewById(id);
      if (addGoodsTextSubtitle == null) {
        break missingId;
      }

      id = R.id.add_goods_text_title;
      TextView addGoodsTextTitle = rootView.findViewById(id);
      if (addGoodsTextTitle == null) {
        break missingId;
      }

      // The wrapper is the root cast, not found, so addGoodsWrapper and rootView are one object. A
      // root of another type throws ClassCastException here.
      ConstraintLayout addGoodsWrapper = (ConstraintLayout) rootView;

      id = R.id.info_button;
      Button infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.over_limit_group;
      Group overLimitGroup = rootView.findViewById(id);
      if (overLimitGroup == null) {
        break missingId;
      }

      id = R.id.status_button;
      Button statusButton = rootView.findViewById(id);
      if (statusButton == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.under_limit_group;
      Group underLimitGroup = rootView.findViewById(id);
      if (underLimitGroup == null) {
        break missingId;
      }

      return new AddGoodsStatusBinding((ConstraintLayout) rootView, addGoodsTextSubtitle,
          addGoodsTextTitle, addGoodsWrapper, infoButton, overLimitGroup, statusButton, statusText,
          underLimitGroup);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
