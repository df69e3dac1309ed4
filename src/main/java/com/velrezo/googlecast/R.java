package com.velrezo.googlecast;

public final class R {
   /**
    * Android resource ID constants for view IDs used by this package.
    */
   public static final class id {
      public static final int media_route_menu_item = 2131428038;
   }
}
