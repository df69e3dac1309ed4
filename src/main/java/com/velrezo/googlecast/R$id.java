package com.velrezo.googlecast;

/**
 * Android resource ID constants for view IDs used by this package.
 */
public final class R$id {
   public static final int media_route_menu_item = 2131428038;
   
}
