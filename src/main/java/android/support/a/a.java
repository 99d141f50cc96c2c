/*
 * Holds fixed int constant tables. Nested class b pairs two int arrays with index constants that
 * name positions inside them, and nested class a_2 holds named int constants.
 */
package android.support.a;

public final class a {
    public static final class b {

        /**
         * Each FontFamily_* constant below is a position in this six-entry array, from 0 to 5. An
         * entry moved here must have its index constant changed to match.
         */
        public static final int[] FontFamily = new int[]{2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * The index constants do not follow the declaration order of their names.
         * FontFamilyFont_android_fontWeight is 1 and FontFamilyFont_android_fontStyle is 2,
         * matching the second and third array entries. Keep each constant equal to its entry's
         * real position.
         */
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903243, 2130903251, 2130903252};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }

    /**
     * Every name here also appears in android.support.transition.r.a with the same value, for
     * example action_container 2131230767. Both classes must keep these values in agreement.
     */
    public static final class a_2 {
        public static final int action_container = 2131230767;
        public static final int action_divider = 2131230769;
        public static final int action_image = 2131230770;
        public static final int action_text = 2131230776;
        public static final int actions = 2131230777;
        public static final int async = 2131230785;
        public static final int blocking = 2131230794;
        public static final int chronometer = 2131230821;
        public static final int forever = 2131230895;
        public static final int icon = 2131230901;
        public static final int icon_group = 2131230902;
        public static final int info = 2131230913;
        public static final int italic = 2131230916;
        public static final int line1 = 2131230923;
        public static final int line3 = 2131230924;
        public static final int normal = 2131230969;
        public static final int notification_background = 2131230970;
        public static final int notification_main_column = 2131230971;
        public static final int notification_main_column_container = 2131230972;
        public static final int right_icon = 2131231000;
        public static final int right_side = 2131231001;
        public static final int tag_transition_group = 2131231062;
        public static final int text = 2131231063;
        public static final int text2 = 2131231064;
        public static final int time = 2131231072;
        public static final int title = 2131231073;
    }
}
