package ly.img.android.pesdk.assets.frame.basic;

public final class R {
    /**
     * Drawable resource IDs for this asset module's frames. Each field is a static final int, so
     * callers copy the number in when they compile. Editing a value here does not change classes that
     * are already compiled, so regenerate this file rather than editing it by hand.
     */
    public static final class drawable {
        /**
         * Every frame style has the same nine entries: four edges, four corners and a thumb. The IDs
         * go up by one in name order, from art_decor_bottom 2131231315 to wood_passepartout_top_right
         * 2131231350, which is 36 entries.
         */
        public static final int imgly_frame_art_decor_bottom = 2131231315;
        public static final int imgly_frame_art_decor_bottom_left = 2131231316;
        public static final int imgly_frame_art_decor_bottom_right = 2131231317;
        public static final int imgly_frame_art_decor_left = 2131231318;
        public static final int imgly_frame_art_decor_right = 2131231319;
        public static final int imgly_frame_art_decor_thumb = 2131231320;
        public static final int imgly_frame_art_decor_top = 2131231321;
        public static final int imgly_frame_art_decor_top_left = 2131231322;
        public static final int imgly_frame_art_decor_top_right = 2131231323;
        public static final int imgly_frame_black_passepartout_bottom = 2131231324;
        public static final int imgly_frame_black_passepartout_bottom_left = 2131231325;
        public static final int imgly_frame_black_passepartout_bottom_right = 2131231326;
        public static final int imgly_frame_black_passepartout_left = 2131231327;
        public static final int imgly_frame_black_passepartout_right = 2131231328;
        public static final int imgly_frame_black_passepartout_thumb = 2131231329;
        public static final int imgly_frame_black_passepartout_top = 2131231330;
        public static final int imgly_frame_black_passepartout_top_left = 2131231331;
        public static final int imgly_frame_black_passepartout_top_right = 2131231332;
        public static final int imgly_frame_dia_bottom = 2131231333;
        public static final int imgly_frame_dia_bottom_left = 2131231334;
        public static final int imgly_frame_dia_bottom_right = 2131231335;
        public static final int imgly_frame_dia_left = 2131231336;
        public static final int imgly_frame_dia_right = 2131231337;
        public static final int imgly_frame_dia_thumb = 2131231338;
        public static final int imgly_frame_dia_top = 2131231339;
        public static final int imgly_frame_dia_top_left = 2131231340;
        public static final int imgly_frame_dia_top_right = 2131231341;
        public static final int imgly_frame_wood_passepartout_bottom = 2131231342;
        public static final int imgly_frame_wood_passepartout_bottom_left = 2131231343;
        public static final int imgly_frame_wood_passepartout_bottom_right = 2131231344;
        public static final int imgly_frame_wood_passepartout_left = 2131231345;
        public static final int imgly_frame_wood_passepartout_right = 2131231346;
        public static final int imgly_frame_wood_passepartout_thumb = 2131231347;
        public static final int imgly_frame_wood_passepartout_top = 2131231348;
        public static final int imgly_frame_wood_passepartout_top_left = 2131231349;
        public static final int imgly_frame_wood_passepartout_top_right = 2131231350;
    }

    public static final class string {
        public static final int pesdk_frame_asset_artDecor = 2131952260;
        public static final int pesdk_frame_asset_blackPassepartout = 2131952261;
        public static final int pesdk_frame_asset_dia = 2131952262;
        public static final int pesdk_frame_asset_woodPassepartout = 2131952263;
        /**
         * The IDs are not always consecutive. This one is two above woodPassepartout (2131952263).
         */
        public static final int pesdk_frame_button_none = 2131952265;
    }
}
