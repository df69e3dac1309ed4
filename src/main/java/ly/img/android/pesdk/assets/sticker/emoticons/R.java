package ly.img.android.pesdk.assets.sticker.emoticons;

public final class R {
    /**
     * Drawable IDs for the emoticon stickers, one per sticker. They go up by one in alphabetical name
     * order, from alien 2131231659 to wrestler 2131231716, which is 58 entries. The same 58 names
     * appear in the same order as imgly_sticker_name_emoticons_* string IDs, so the two lists must
     * stay in step when a sticker is added or renamed. Resource IDs may change from one build to the
     * next, so store the field name rather than the number. Callers compiled against an older set of
     * numbers need to be recompiled.
     */
    public static final class drawable {
        public static final int imgly_sticker_emoticons_alien = 2131231659;
        public static final int imgly_sticker_emoticons_angel = 2131231660;
        public static final int imgly_sticker_emoticons_angry = 2131231661;
        public static final int imgly_sticker_emoticons_anxious = 2131231662;
        public static final int imgly_sticker_emoticons_asleep = 2131231663;
        public static final int imgly_sticker_emoticons_attention = 2131231664;
        public static final int imgly_sticker_emoticons_baby_chicken = 2131231665;
        public static final int imgly_sticker_emoticons_batman = 2131231666;
        public static final int imgly_sticker_emoticons_beer = 2131231667;
        public static final int imgly_sticker_emoticons_blush = 2131231668;
        public static final int imgly_sticker_emoticons_boxer = 2131231669;
        public static final int imgly_sticker_emoticons_business = 2131231670;
        public static final int imgly_sticker_emoticons_chicken = 2131231671;
        public static final int imgly_sticker_emoticons_cool = 2131231672;
        public static final int imgly_sticker_emoticons_cry = 2131231673;
        public static final int imgly_sticker_emoticons_deceased = 2131231674;
        public static final int imgly_sticker_emoticons_devil = 2131231675;
        public static final int imgly_sticker_emoticons_duckface = 2131231676;
        public static final int imgly_sticker_emoticons_furious = 2131231677;
        public static final int imgly_sticker_emoticons_grin = 2131231678;
        public static final int imgly_sticker_emoticons_guitar = 2131231679;
        public static final int imgly_sticker_emoticons_harry_potter = 2131231680;
        public static final int imgly_sticker_emoticons_hippie = 2131231681;
        public static final int imgly_sticker_emoticons_hitman = 2131231682;
        public static final int imgly_sticker_emoticons_humourous = 2131231683;
        public static final int imgly_sticker_emoticons_idea = 2131231684;
        public static final int imgly_sticker_emoticons_impatient = 2131231685;
        public static final int imgly_sticker_emoticons_kiss = 2131231686;
        public static final int imgly_sticker_emoticons_kisses = 2131231687;
        public static final int imgly_sticker_emoticons_laugh = 2131231688;
        public static final int imgly_sticker_emoticons_loud_cry = 2131231689;
        public static final int imgly_sticker_emoticons_loving = 2131231690;
        public static final int imgly_sticker_emoticons_masked = 2131231691;
        public static final int imgly_sticker_emoticons_music = 2131231692;
        public static final int imgly_sticker_emoticons_nerd = 2131231693;
        public static final int imgly_sticker_emoticons_ninja = 2131231694;
        public static final int imgly_sticker_emoticons_not_speaking_to_you = 2131231695;
        public static final int imgly_sticker_emoticons_pig = 2131231696;
        public static final int imgly_sticker_emoticons_pumpkin = 2131231697;
        public static final int imgly_sticker_emoticons_question = 2131231698;
        public static final int imgly_sticker_emoticons_rabbit = 2131231699;
        public static final int imgly_sticker_emoticons_sad = 2131231700;
        public static final int imgly_sticker_emoticons_sick = 2131231701;
        public static final int imgly_sticker_emoticons_skateboard = 2131231702;
        public static final int imgly_sticker_emoticons_skull = 2131231703;
        public static final int imgly_sticker_emoticons_sleepy = 2131231704;
        public static final int imgly_sticker_emoticons_smile = 2131231705;
        public static final int imgly_sticker_emoticons_smoking = 2131231706;
        public static final int imgly_sticker_emoticons_sobbing = 2131231707;
        public static final int imgly_sticker_emoticons_star = 2131231708;
        public static final int imgly_sticker_emoticons_steaming_furious = 2131231709;
        public static final int imgly_sticker_emoticons_sunbathing = 2131231710;
        public static final int imgly_sticker_emoticons_tired = 2131231711;
        public static final int imgly_sticker_emoticons_tongue_out_wink = 2131231712;
        public static final int imgly_sticker_emoticons_wave = 2131231713;
        public static final int imgly_sticker_emoticons_wide_grin = 2131231714;
        public static final int imgly_sticker_emoticons_wink = 2131231715;
        public static final int imgly_sticker_emoticons_wrestler = 2131231716;
    }

    /**
     * String IDs for the emoticon sticker category title and for each sticker's display name. The
     * category entry comes first. The per-sticker names follow in the same alphabetical order as the
     * emoticon drawable IDs, so the n-th name here pairs with the n-th drawable there.
     */
    public static final class string {
        /**
         * 2131951915 is not listed between the category name and the first sticker name. Because of
         * that gap, a sticker's name ID is not the category ID plus its index. Look entries up by
         * field, not by arithmetic. For example, alien is 2131951916, two above the category at
         * 2131951914.
         */
        public static final int imgly_sticker_category_name_emoticons = 2131951914;
        /**
         * The 58 name IDs run consecutively from 2131951916 to 2131951973. Inserting a sticker shifts
         * every later value when the file is regenerated. Since callers copy these numbers in at
         * compile time, they must be rebuilt and must not rely on the old values.
         */
        public static final int imgly_sticker_name_emoticons_alien = 2131951916;
        public static final int imgly_sticker_name_emoticons_angel = 2131951917;
        public static final int imgly_sticker_name_emoticons_angry = 2131951918;
        public static final int imgly_sticker_name_emoticons_anxious = 2131951919;
        public static final int imgly_sticker_name_emoticons_asleep = 2131951920;
        public static final int imgly_sticker_name_emoticons_attention = 2131951921;
        public static final int imgly_sticker_name_emoticons_baby_chicken = 2131951922;
        public static final int imgly_sticker_name_emoticons_batman = 2131951923;
        public static final int imgly_sticker_name_emoticons_beer = 2131951924;
        public static final int imgly_sticker_name_emoticons_blush = 2131951925;
        public static final int imgly_sticker_name_emoticons_boxer = 2131951926;
        public static final int imgly_sticker_name_emoticons_business = 2131951927;
        public static final int imgly_sticker_name_emoticons_chicken = 2131951928;
        public static final int imgly_sticker_name_emoticons_cool = 2131951929;
        public static final int imgly_sticker_name_emoticons_cry = 2131951930;
        public static final int imgly_sticker_name_emoticons_deceased = 2131951931;
        public static final int imgly_sticker_name_emoticons_devil = 2131951932;
        public static final int imgly_sticker_name_emoticons_duckface = 2131951933;
        public static final int imgly_sticker_name_emoticons_furious = 2131951934;
        public static final int imgly_sticker_name_emoticons_grin = 2131951935;
        public static final int imgly_sticker_name_emoticons_guitar = 2131951936;
        public static final int imgly_sticker_name_emoticons_harry_potter = 2131951937;
        public static final int imgly_sticker_name_emoticons_hippie = 2131951938;
        public static final int imgly_sticker_name_emoticons_hitman = 2131951939;
        public static final int imgly_sticker_name_emoticons_humourous = 2131951940;
        public static final int imgly_sticker_name_emoticons_idea = 2131951941;
        public static final int imgly_sticker_name_emoticons_impatient = 2131951942;
        public static final int imgly_sticker_name_emoticons_kiss = 2131951943;
        public static final int imgly_sticker_name_emoticons_kisses = 2131951944;
        public static final int imgly_sticker_name_emoticons_laugh = 2131951945;
        public static final int imgly_sticker_name_emoticons_loud_cry = 2131951946;
        public static final int imgly_sticker_name_emoticons_loving = 2131951947;
        public static final int imgly_sticker_name_emoticons_masked = 2131951948;
        public static final int imgly_sticker_name_emoticons_music = 2131951949;
        public static final int imgly_sticker_name_emoticons_nerd = 2131951950;
        public static final int imgly_sticker_name_emoticons_ninja = 2131951951;
        public static final int imgly_sticker_name_emoticons_not_speaking_to_you = 2131951952;
        public static final int imgly_sticker_name_emoticons_pig = 2131951953;
        public static final int imgly_sticker_name_emoticons_pumpkin = 2131951954;
        public static final int imgly_sticker_name_emoticons_question = 2131951955;
        public static final int imgly_sticker_name_emoticons_rabbit = 2131951956;
        public static final int imgly_sticker_name_emoticons_sad = 2131951957;
        public static final int imgly_sticker_name_emoticons_sick = 2131951958;
        public static final int imgly_sticker_name_emoticons_skateboard = 2131951959;
        public static final int imgly_sticker_name_emoticons_skull = 2131951960;
        public static final int imgly_sticker_name_emoticons_sleepy = 2131951961;
        public static final int imgly_sticker_name_emoticons_smile = 2131951962;
        public static final int imgly_sticker_name_emoticons_smoking = 2131951963;
        public static final int imgly_sticker_name_emoticons_sobbing = 2131951964;
        public static final int imgly_sticker_name_emoticons_star = 2131951965;
        public static final int imgly_sticker_name_emoticons_steaming_furious = 2131951966;
        public static final int imgly_sticker_name_emoticons_sunbathing = 2131951967;
        public static final int imgly_sticker_name_emoticons_tired = 2131951968;
        public static final int imgly_sticker_name_emoticons_tongue_out_wink = 2131951969;
        public static final int imgly_sticker_name_emoticons_wave = 2131951970;
        public static final int imgly_sticker_name_emoticons_wide_grin = 2131951971;
        public static final int imgly_sticker_name_emoticons_wink = 2131951972;
        public static final int imgly_sticker_name_emoticons_wrestler = 2131951973;
    }
}
