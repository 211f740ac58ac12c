package com.zenmeria.cookingrecipes;

public final class R {
    private R() {}

    public static final class anim {
        public static final int list_layout_controller = 2130837537;
        public static final int scale = 2130837549;

        private anim() {}
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int colorDialogDarkTheme = 2131034164;
        public static final int colorNavigationBarDark = 2131034165;
        public static final int colorPrimaryDarkTheme = 2131034166;
        public static final int purple_200 = 2131034890;
        public static final int purple_500 = 2131034891;
        public static final int purple_700 = 2131034892;
        public static final int teal_200 = 2131034905;
        public static final int teal_700 = 2131034906;
        public static final int white = 2131034909;

        private color() {}
    }

    public static final class drawable {
        public static final int add = 2131165303;
        public static final int copy = 2131165336;
        public static final int desserts = 2131165342;
        public static final int edit = 2131165343;
        public static final int favorites = 2131165344;
        public static final int ic_launcher_background = 2131165357;
        public static final int listview_transparent = 2131165367;
        public static final int no_image = 2131165427;
        public static final int others = 2131165443;
        public static final int pervoe = 2131165444;
        public static final int recycler = 2131165445;
        public static final int rounded_corner_item = 2131165446;
        public static final int salats = 2131165447;
        public static final int save = 2131165448;
        public static final int search = 2131165449;
        public static final int share = 2131165450;
        public static final int snacks = 2131165451;
        public static final int speaktext = 2131165452;
        public static final int vtoroe = 2131165456;

        private drawable() {}
    }

    public static final class id {
        public static final int about = 2131230734;
        public static final int adView = 2131230791;
        public static final int add = 2131230792;
        public static final int buttonChoose = 2131230827;
        public static final int copy = 2131230860;
        public static final int deleteall = 2131230874;
        public static final int deletesel = 2131230875;
        public static final int edit = 2131230905;
        public static final int font = 2131230931;
        public static final int font_20 = 2131230932;
        public static final int font_default = 2131230933;
        public static final int gridview = 2131230943;
        public static final int header = 2131230947;
        public static final int help = 2131230949;
        public static final int imagepart = 2131230963;
        public static final int ing = 2131230968;
        public static final int iview = 2131230973;
        public static final int izbrannoe = 2131230974;
        public static final int listView_search = 2131230987;
        public static final int listview = 2131230989;
        public static final int rateit = 2131231109;
        public static final int rec = 2131231111;
        public static final int save = 2131231121;
        public static final int scroll = 2131231127;
        public static final int search = 2131231132;
        public static final int share = 2131231146;
        public static final int speak = 2131231163;
        public static final int textViewIng = 2131231207;
        public static final int textViewRec = 2131231208;
        public static final int textViewZag = 2131231209;
        public static final int textViewZagIng = 2131231210;
        public static final int textpart = 2131231220;
        public static final int theme_coffee = 2131231221;
        public static final int theme_dark = 2131231222;
        public static final int theme_light = 2131231223;
        public static final int themes = 2131231224;
        public static final int tvheader = 2131231244;
        public static final int webview = 2131231259;
        public static final int zag = 2131231270;

        private id() {}
    }

    public static final class layout {
        public static final int activity_add = 2131427356;
        public static final int activity_favorites = 2131427357;
        public static final int activity_full_recipe = 2131427358;
        public static final int activity_help = 2131427359;
        public static final int activity_main = 2131427360;
        public static final int activity_my_json = 2131427361;
        public static final int activity_search = 2131427362;
        public static final int item = 2131427384;
        public static final int item1 = 2131427385;
        public static final int itemgrid = 2131427386;

        private layout() {}
    }

    public static final class menu {
        public static final int menu = 2131558400;
        public static final int menu_add = 2131558401;
        public static final int menu_favorites = 2131558402;
        public static final int menu_full_rec = 2131558403;
        public static final int menu_full_rec_edit = 2131558404;
        public static final int menu_json = 2131558405;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {}
    }

    public static final class string {
        public static final int admob_add_banner_id = 2131755035;
        public static final int admob_app_id = 2131755036;
        public static final int admob_fav_banner_id = 2131755037;
        public static final int admob_full_banner_id = 2131755038;
        public static final int admob_help_banner_id = 2131755039;
        public static final int admob_intertitle1_id = 2131755040;
        public static final int admob_json_banner_id = 2131755041;
        public static final int admob_main_banner_id = 2131755042;
        public static final int admob_search_banner_id = 2131755043;
        public static final int app_add = 2131755045;
        public static final int app_edit = 2131755046;
        public static final int app_favotites = 2131755047;
        public static final int app_name = 2131755048;
        public static final int app_search = 2131755049;
        public static final int app_version = 2131755050;
        public static final int item_allrecipes = 2131755098;
        public static final int item_alreadyindb = 2131755099;
        public static final int item_cancel = 2131755100;
        public static final int item_connectfailure = 2131755101;
        public static final int item_connectinternet = 2131755102;
        public static final int item_copytoclipboard = 2131755103;
        public static final int item_deleteall = 2131755104;
        public static final int item_deletesel = 2131755105;
        public static final int item_entertext = 2131755106;
        public static final int item_helpUrl = 2131755107;
        public static final int item_ingredients = 2131755108;
        public static final int item_menu_about = 2131755109;
        public static final int item_menu_deserts = 2131755110;
        public static final int item_menu_font = 2131755111;
        public static final int item_menu_help = 2131755112;
        public static final int item_menu_other = 2131755113;
        public static final int item_menu_pervoe = 2131755114;
        public static final int item_menu_salats = 2131755115;
        public static final int item_menu_themes = 2131755116;
        public static final int item_menu_vtoroe = 2131755117;
        public static final int item_menu_zakuski = 2131755118;
        public static final int item_rateit = 2131755119;
        public static final int item_recept = 2131755120;
        public static final int item_save = 2131755121;
        public static final int item_selimage = 2131755122;
        public static final int item_setingred = 2131755123;
        public static final int item_setpecipe = 2131755124;
        public static final int item_setzagolovok = 2131755125;
        public static final int item_themeblack = 2131755126;
        public static final int item_themecoffee = 2131755127;
        public static final int item_themelight = 2131755128;
        public static final int item_url_cooking = 2131755129;
        public static final int item_zagolovok = 2131755131;
        public static final int urlEmail = 2131755265;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogCoffee = 2131820546;
        public static final int AlertDialogDark = 2131820547;
        public static final int AppThemeCoffee = 2131820557;
        public static final int AppThemeDark = 2131820558;
        public static final int Theme_CookingRecipes = 2131821093;
        public static final int menu_item_color = 2131821676;

        private style() {}
    }
}
