package ly.img.android.pesdk.assets.overlay.basic;

public final class R {
    public static final class drawable {
        /**
         * Each overlay has a full image and a _thumb entry, and the thumb always sits one ID above its
         * image. For example, golden is 2131231641 and golden_thumb is 2131231642.
         */
        public static final int imgly_overlay_golden = 2131231641;
        public static final int imgly_overlay_golden_thumb = 2131231642;
        public static final int imgly_overlay_lightleak1 = 2131231643;
        public static final int imgly_overlay_lightleak1_thumb = 2131231644;
        public static final int imgly_overlay_mosaic = 2131231645;
        public static final int imgly_overlay_mosaic_thumb = 2131231646;
        public static final int imgly_overlay_paper = 2131231647;
        public static final int imgly_overlay_paper_thumb = 2131231648;
        public static final int imgly_overlay_rain = 2131231649;
        public static final int imgly_overlay_rain_thumb = 2131231650;
        public static final int imgly_overlay_vintage = 2131231651;
        public static final int imgly_overlay_vintage_thumb = 2131231652;
    }
}
