package android.support.transition;

public final class r {
    public static final class a {
        public static final int action_container = 2131230767;
        public static final int action_divider = 2131230769;
        public static final int action_image = 2131230770;
        public static final int action_text = 2131230776;
        public static final int actions = 2131230777;
        public static final int async = 2131230785;
        public static final int blocking = 2131230794;
        public static final int chronometer = 2131230821;
        public static final int forever = 2131230895;
        public static final int ghost_view = 2131230896;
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
        public static final int parent_matrix = 2131230984;
        public static final int right_icon = 2131231000;
        public static final int right_side = 2131231001;
        public static final int save_image_matrix = 2131231014;
        public static final int save_non_transition_alpha = 2131231015;
        public static final int save_scale_type = 2131231016;
        public static final int tag_transition_group = 2131231062;
        public static final int text = 2131231063;
        public static final int text2 = 2131231064;
        public static final int time = 2131231072;
        public static final int title = 2131231073;
        public static final int transition_current_scene = 2131231082;
        public static final int transition_layout_save = 2131231083;
        public static final int transition_position = 2131231084;
        public static final int transition_scene_layoutid_cache = 2131231085;
        public static final int transition_transform = 2131231086;
    }
}
