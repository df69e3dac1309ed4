package ly.img.android.pesdk.backend.text_design;

public final class R {
    /**
     * Drawable resource IDs for the text design assets. Each field is a compile-time constant, so Java
     * copies the value into every class that reads it. Editing a number here has no effect on callers
     * until they are recompiled too.
     */
    public static final class drawable {
        /**
         * IDs are assigned at build time and can change between builds. Do not store them in saved
         * state. To refer to an asset across builds, keep the field name and resolve the ID with
         * Resources.getIdentifier.
         */
        public static final int imgly_icon_text_design_padding_thumb = 2131231532;
        public static final int imgly_text_design_asset_badge1 = 2131231737;
        public static final int imgly_text_design_asset_badge2 = 2131231738;
        public static final int imgly_text_design_asset_badge3 = 2131231739;
        public static final int imgly_text_design_asset_badge4 = 2131231740;
        public static final int imgly_text_design_asset_banderole_small = 2131231741;
        public static final int imgly_text_design_asset_black_background = 2131231742;
        /**
         * The numbered families use two-digit suffixes (01, 02, …). Any name built from an index must
         * be zero-padded, so asset 5 becomes "_05" and not "_5".
         */
        public static final int imgly_text_design_asset_celebrate_01 = 2131231743;
        public static final int imgly_text_design_asset_celebrate_02 = 2131231744;
        public static final int imgly_text_design_asset_celebrate_03 = 2131231745;
        public static final int imgly_text_design_asset_celebrate_04 = 2131231746;
        public static final int imgly_text_design_asset_celebrate_05 = 2131231747;
        public static final int imgly_text_design_asset_decorative_01 = 2131231748;
        public static final int imgly_text_design_asset_decorative_02 = 2131231749;
        public static final int imgly_text_design_asset_decorative_03 = 2131231750;
        public static final int imgly_text_design_asset_decorative_04 = 2131231751;
        public static final int imgly_text_design_asset_decorative_05 = 2131231752;
        public static final int imgly_text_design_asset_decorative_06 = 2131231753;
        public static final int imgly_text_design_asset_decorative_07 = 2131231754;
        public static final int imgly_text_design_asset_decorative_08 = 2131231755;
        public static final int imgly_text_design_asset_speech_bubble3 = 2131231756;
        public static final int imgly_text_design_asset_speech_bubble4 = 2131231757;
        public static final int imgly_text_design_asset_speech_bubble5 = 2131231758;
        public static final int imgly_text_design_asset_speech_bubble_small = 2131231759;
        public static final int imgly_text_design_asset_speech_bubble_small2 = 2131231760;
        public static final int imgly_text_design_asset_watercolor_01 = 2131231761;
        public static final int imgly_text_design_asset_watercolor_02 = 2131231762;
        public static final int imgly_text_design_asset_watercolor_03 = 2131231763;
        /**
         * There are ten brush particles and ten circle particles, numbered 01 to 10. Code that picks
         * one by index has valid values 1 to 10 only.
         */
        public static final int imgly_text_design_particle_brush_01 = 2131231764;
        public static final int imgly_text_design_particle_brush_02 = 2131231765;
        public static final int imgly_text_design_particle_brush_03 = 2131231766;
        public static final int imgly_text_design_particle_brush_04 = 2131231767;
        public static final int imgly_text_design_particle_brush_05 = 2131231768;
        public static final int imgly_text_design_particle_brush_06 = 2131231769;
        public static final int imgly_text_design_particle_brush_07 = 2131231770;
        public static final int imgly_text_design_particle_brush_08 = 2131231771;
        public static final int imgly_text_design_particle_brush_09 = 2131231772;
        public static final int imgly_text_design_particle_brush_10 = 2131231773;
        public static final int imgly_text_design_particle_circle_01 = 2131231774;
        public static final int imgly_text_design_particle_circle_02 = 2131231775;
        public static final int imgly_text_design_particle_circle_03 = 2131231776;
        public static final int imgly_text_design_particle_circle_04 = 2131231777;
        public static final int imgly_text_design_particle_circle_05 = 2131231778;
        public static final int imgly_text_design_particle_circle_06 = 2131231779;
        public static final int imgly_text_design_particle_circle_07 = 2131231780;
        public static final int imgly_text_design_particle_circle_08 = 2131231781;
        public static final int imgly_text_design_particle_circle_09 = 2131231782;
        public static final int imgly_text_design_particle_circle_10 = 2131231783;
        /**
         * There are only six holder particles. A loop that assumes ten per family, like brush, circle
         * and triangle, would ask for names that are not in this class.
         */
        public static final int imgly_text_design_particle_holder_01 = 2131231784;
        public static final int imgly_text_design_particle_holder_02 = 2131231785;
        public static final int imgly_text_design_particle_holder_03 = 2131231786;
        public static final int imgly_text_design_particle_holder_04 = 2131231787;
        public static final int imgly_text_design_particle_holder_05 = 2131231788;
        public static final int imgly_text_design_particle_holder_06 = 2131231789;
        public static final int imgly_text_design_particle_triangle_01 = 2131231790;
        public static final int imgly_text_design_particle_triangle_02 = 2131231791;
        public static final int imgly_text_design_particle_triangle_03 = 2131231792;
        public static final int imgly_text_design_particle_triangle_04 = 2131231793;
        public static final int imgly_text_design_particle_triangle_05 = 2131231794;
        public static final int imgly_text_design_particle_triangle_06 = 2131231795;
        public static final int imgly_text_design_particle_triangle_07 = 2131231796;
        public static final int imgly_text_design_particle_triangle_08 = 2131231797;
        public static final int imgly_text_design_particle_triangle_09 = 2131231798;
        public static final int imgly_text_design_particle_triangle_10 = 2131231799;
        /**
         * Names follow backgroundN_M, where N is the background and M is its variant. The variant
         * counts differ: 3, 2, 2 and 3 for backgrounds 1 to 4.
         */
        public static final int imgly_xib_image_text_design_equal_width_background1_1 = 2131231804;
        public static final int imgly_xib_image_text_design_equal_width_background1_2 = 2131231805;
        public static final int imgly_xib_image_text_design_equal_width_background1_3 = 2131231806;
        public static final int imgly_xib_image_text_design_equal_width_background2_1 = 2131231807;
        public static final int imgly_xib_image_text_design_equal_width_background2_2 = 2131231808;
        public static final int imgly_xib_image_text_design_equal_width_background3_1 = 2131231809;
        public static final int imgly_xib_image_text_design_equal_width_background3_2 = 2131231810;
        public static final int imgly_xib_image_text_design_equal_width_background4_1 = 2131231811;
        public static final int imgly_xib_image_text_design_equal_width_background4_2 = 2131231812;
        public static final int imgly_xib_image_text_design_equal_width_background4_3 = 2131231813;
    }
}
