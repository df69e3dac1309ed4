/*
 * Holds what each tap zone binding shares: the ConstraintLayout root, its title, and two nested
 * bindings for the message and the button. Subclasses pass a freshly inflated root to the
 * constructor and look up their own views with require, which fails fast on a missing id.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/** What every tap zone binding holds: its root, a title, a message and an action button. */
public abstract class ZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Message messageLayout;

  @NonNull
  public final Action buttonLayout;

  ZoneBinding(@NonNull View rootView) {
    this.title = require(rootView, R.id.title);
    this.messageLayout = new Message(require(rootView, R.id.messageLayout));
    this.buttonLayout = new Action(require(rootView, R.id.buttonLayout));
    // The cast comes after the lookups, so a root that is not a ConstraintLayout fails only here,
    // with ClassCastException.
    this.rootView = (ConstraintLayout) rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params. Unlike
    // inflating with true, which returns the parent, this always returns the layout's own root.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return root;
  }

  /** Finds a view below rootView, or throws naming the id that is missing. */
  @NonNull
  static <T extends View> T require(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the id's package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /** Binding for cots_zone_message. */
  public static final class Message {
    @NonNull
    public final TextView text;

    Message(@NonNull View rootView) {
      // The lookup is made below the message include's root, not the zone's root.
      this.text = require(rootView, R.id.text);
    }
  }

  /** Binding for cots_zone_button. */
  public static final class Action {
    @NonNull
    public final Button button;

    Action(@NonNull View rootView) {
      this.button = require(rootView, R.id.button);
    }
  }
}
