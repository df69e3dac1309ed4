/*
 * Binds the container tap zone layout. The base class takes the title, message and button, and
 * this class adds the nested tap zone container, bound from its include.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.s.ah.TapZoneContainerBinding;
import com.stripe.cots.R;

/** Binding for cots_container_zone: a tap zone container with its title, message and button. */
public class ContainerZoneBinding extends ZoneBinding {
  @NonNull
  public final TapZoneContainerBinding tapZoneContainer;

  ContainerZoneBinding(@NonNull View rootView) {
    super(rootView);
    // require throws, naming tapZoneContainer, if the layout lacks it, so bind never receives
    // null.
    this.tapZoneContainer = TapZoneContainerBinding.bind(require(rootView, R.id.tapZoneContainer));
  }

  @NonNull
  public static ContainerZoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return new ContainerZoneBinding(
        inflate(inflater, R.layout.cots_container_zone, parent, attachToParent));
  }
}
