package com.lanvenex.activity;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
         */
        public static final int backgroundColor = 0x7f010000;
        /** <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         */
        public static final int backgroundTransparent = 0x7f010002;
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
         */
        public static final int textColor = 0x7f010001;
    }
    public static final class color {
        public static final int red=0x7f040000;
        public static final int white=0x7f040001;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int back=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int exit=0x7f020003;
        public static final int help=0x7f020004;
        public static final int home=0x7f020005;
        public static final int icon=0x7f020006;
    }
    public static final class id {
        public static final int adView=0x7f060002;
        public static final int description_tv=0x7f060003;
        public static final int rss_description_title=0x7f060001;
        public static final int rss_help_content_a=0x7f060004;
        public static final int rss_help_content_b=0x7f060005;
        public static final int rss_help_content_c=0x7f060006;
        public static final int rss_help_content_d=0x7f060007;
        public static final int rss_help_content_e=0x7f060008;
        public static final int rss_list_name=0x7f06000b;
        public static final int rss_list_name_edit=0x7f060009;
        public static final int rss_list_url=0x7f06000c;
        public static final int rss_list_url_edit=0x7f06000a;
        public static final int rss_type_add_edit=0x7f06000d;
        public static final int rss_type_name=0x7f06000e;
        public static final int rss_type_title=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int rss_description=0x7f030001;
        public static final int rss_help=0x7f030002;
        public static final int rss_list_add=0x7f030003;
        public static final int rss_list_row=0x7f030004;
        public static final int rss_type_add=0x7f030005;
        public static final int rss_type_row=0x7f030006;
    }
    public static final class string {
        public static final int app_exit=0x7f050002;
        public static final int app_help_a=0x7f05001a;
        public static final int app_help_b=0x7f05001b;
        public static final int app_help_c=0x7f05001c;
        public static final int app_help_d=0x7f05001d;
        public static final int app_help_e=0x7f05001e;
        public static final int app_help_title=0x7f05001f;
        public static final int app_name=0x7f050000;
        public static final int app_ok=0x7f050001;
        public static final int pd_content=0x7f050018;
        public static final int pd_title=0x7f050019;
        public static final int rss_list_add_title=0x7f050013;
        public static final int rss_list_menu_add=0x7f050010;
        public static final int rss_list_menu_back=0x7f050011;
        public static final int rss_list_menu_exit=0x7f050012;
        public static final int rss_list_name=0x7f050014;
        public static final int rss_list_news_null=0x7f050017;
        public static final int rss_list_toast_url_error=0x7f050016;
        public static final int rss_list_url=0x7f050015;
        public static final int rss_out_app_content=0x7f050021;
        public static final int rss_out_app_title=0x7f050020;
        public static final int rss_toast_Type_add_ok=0x7f05000e;
        public static final int rss_toast_Type_null=0x7f05000d;
        public static final int rss_toast_add_error=0x7f05000f;
        public static final int rss_type_add_text=0x7f050008;
        public static final int rss_type_add_title=0x7f050007;
        public static final int rss_type_delete_content=0x7f05000a;
        public static final int rss_type_delete_title=0x7f050009;
        public static final int rss_type_menu_add=0x7f050004;
        public static final int rss_type_menu_exit=0x7f050006;
        public static final int rss_type_menu_help=0x7f050005;
        public static final int rss_type_title=0x7f050003;
        public static final int rss_url_delete_content=0x7f05000c;
        public static final int rss_url_delete_title=0x7f05000b;
    }
    public static final class styleable {
        /** Attributes that can be used with a net_youmi_android_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #net_youmi_android_AdView_backgroundColor net.youmi.android:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #net_youmi_android_AdView_backgroundTransparent net.youmi.android:backgroundTransparent}</code></td><td></td></tr>
           <tr><td><code>{@link #net_youmi_android_AdView_textColor net.youmi.android:textColor}</code></td><td></td></tr>
           </table>
           @see #net_youmi_android_AdView_backgroundColor
           @see #net_youmi_android_AdView_backgroundTransparent
           @see #net_youmi_android_AdView_textColor
         */
        public static final int[] net_youmi_android_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.lanvenex.activity.R.attr#backgroundColor}
          attribute's value can be found in the {@link #net_youmi_android_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name net.youmi.android:backgroundColor
        */
        public static final int net_youmi_android_AdView_backgroundColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.lanvenex.activity.R.attr#backgroundTransparent}
          attribute's value can be found in the {@link #net_youmi_android_AdView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          @attr name net.youmi.android:backgroundTransparent
        */
        public static final int net_youmi_android_AdView_backgroundTransparent = 2;
        /**
          <p>This symbol is the offset where the {@link com.lanvenex.activity.R.attr#textColor}
          attribute's value can be found in the {@link #net_youmi_android_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name net.youmi.android:textColor
        */
        public static final int net_youmi_android_AdView_textColor = 1;
    };
}
