package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.stripe.cots.R;

/** Binding of the configurable tap zone: the container zone's layout, placed where it is told. */
public final class ConfigurableZoneBinding extends ContainerZoneBinding {

  private ConfigurableZoneBinding(@NonNull View rootView) {
    super(rootView);
  }

  @NonNull
  public static ConfigurableZoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return new ConfigurableZoneBinding(
        inflate(inflater, R.layout.cots_container_zone, parent, attachToParent));
  }
}
