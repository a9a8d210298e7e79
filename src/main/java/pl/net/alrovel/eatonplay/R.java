package pl.net.alrovel.eatonplay;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
        public static final int menuTextViewTextSize=0x7f040002;
    }
    public static final class drawable {
        public static final int contact_activity_background=0x7f020000;
        public static final int contact_activity_brackground=0x7f020001;
        public static final int eaton_ikona=0x7f020002;
        public static final int eaton_logo=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int klub_instalatora_logo=0x7f020005;
        public static final int main_activity_background=0x7f020006;
        public static final int main_activity_send_button=0x7f020007;
        public static final int main_activity_send_button_pressed=0x7f020008;
        public static final int promotion_code_button_background=0x7f020009;
        public static final int rules_activity_background=0x7f02000a;
        public static final int send_button_background=0x7f02000b;
        public static final int star_empty=0x7f02000c;
        public static final int star_full=0x7f02000d;
        public static final int status_activity_background=0x7f02000e;
        public static final int status_activity_prizes_remaining=0x7f02000f;
        public static final int text_clicked_color=0x7f020010;
        public static final int witaj_w_konkursie=0x7f020011;
    }
    public static final class id {
        public static final int action_settings=0x7f08001f;
        public static final int backToStatusButton=0x7f080005;
        public static final int contactHeaderTextView=0x7f080002;
        public static final int contactLinkTextView=0x7f080014;
        public static final int eatonClubImageView=0x7f080007;
        public static final int eatonContactTextView=0x7f080003;
        public static final int eatonEmailTextView=0x7f080004;
        public static final int eatonLogoImageView=0x7f080006;
        public static final int eatonTermsTextView=0x7f080017;
        public static final int hasWonPizeHeaderTextView=0x7f08001a;
        public static final int hasWonPrizeContentTextView=0x7f08001b;
        public static final int kiNumberEditText=0x7f08000a;
        public static final int kiNumberTextView=0x7f080001;
        public static final int logosRelativeLayout=0x7f080000;
        public static final int menuRelativeLayout=0x7f080011;
        public static final int prizeCountTextView=0x7f08000f;
        public static final int prizesRemainingImageView=0x7f08000e;
        public static final int promotionCodeEditText=0x7f08001c;
        public static final int rememberKiNumberLinkTextView=0x7f08000c;
        public static final int rememberYourKiNumber=0x7f080009;
        public static final int rememberYourKiNumber2=0x7f08000b;
        public static final int reset_settings=0x7f080020;
        public static final int rulesLinkTextView=0x7f080012;
        public static final int sendKiNumberButton=0x7f080008;
        public static final int sendPromotionCodeButton=0x7f08001d;
        public static final int starImageView=0x7f08001e;
        public static final int starsLinearLayout=0x7f08000d;
        public static final int statusCodeFragment=0x7f080010;
        public static final int termsHeaderTextView=0x7f080015;
        public static final int termsLinkTextView=0x7f080013;
        public static final int termsScrollView=0x7f080016;
        public static final int toast_layout_root=0x7f080018;
        public static final int toast_text=0x7f080019;
    }
    public static final class layout {
        public static final int activity_contact=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_rules=0x7f030002;
        public static final int activity_status=0x7f030003;
        public static final int activity_terms=0x7f030004;
        public static final int custom_toast=0x7f030005;
        public static final int fragment_has_not_won_notification=0x7f030006;
        public static final int fragment_has_won_notification=0x7f030007;
        public static final int fragment_send_code=0x7f030008;
        public static final int fragment_top_section=0x7f030009;
        public static final int logos=0x7f03000a;
        public static final int star_view=0x7f03000b;
        public static final int top_logos=0x7f03000c;
    }
    public static final class menu {
        public static final int contact=0x7f070000;
        public static final int main=0x7f070001;
        public static final int rules=0x7f070002;
        public static final int status=0x7f070003;
        public static final int status_acvitvity=0x7f070004;
        public static final int terms=0x7f070005;
    }
    public static final class string {
        public static final int ConnectionError=0x7f050000;
        public static final int ServerInternalError=0x7f050001;
        public static final int WrongKiNumber=0x7f050002;
        public static final int action_settings=0x7f050003;
        public static final int app_name=0x7f050004;
        public static final int backToStatusButtonText=0x7f050005;
        public static final int contactActivityHeaderText=0x7f050006;
        public static final int contactLinkTextViewText=0x7f050007;
        public static final int eatonClubLogoContentDescription=0x7f050008;
        public static final int eatonContactEmail=0x7f050009;
        public static final int eatonContactText=0x7f05000a;
        public static final int eatonLogoContentDescription=0x7f05000b;
        public static final int eatonTermsText=0x7f05000c;
        public static final int findYourKiNumberOnWebsite=0x7f05000d;
        public static final int hasNotWonPrizeContentString=0x7f05000e;
        public static final int hasNotWonPrizeHeaderString=0x7f05000f;
        public static final int hasWonPrizeContentString=0x7f050010;
        public static final int hasWonPrizeHeaderString=0x7f050011;
        public static final int hello_blank_fragment=0x7f050012;
        public static final int hello_world=0x7f050013;
        public static final int pleaseGiveYourKiNumberText=0x7f050014;
        public static final int rememberKiNumberWebsite=0x7f050015;
        public static final int rememberYourKiNumber1=0x7f050016;
        public static final int reset_settings=0x7f050017;
        public static final int rulesLinkTextViewText=0x7f050018;
        public static final int sendKiNumberButton=0x7f050019;
        public static final int termsActivityHeaderText=0x7f05001a;
        public static final int termsLinkTextViewText=0x7f05001b;
        public static final int title_activity_contact=0x7f05001c;
        public static final int title_activity_rules=0x7f05001d;
        public static final int title_activity_status=0x7f05001e;
        public static final int title_activity_status_acvitvity=0x7f05001f;
        public static final int title_activity_terms=0x7f050020;
        public static final int update_application_button_text=0x7f050021;
        public static final int update_application_dialog_title=0x7f050022;
        public static final int update_application_required=0x7f050023;
        public static final int welcomeScreenText1=0x7f050024;
        public static final int welcomeScreenText2=0x7f050025;
    }
    public static final class style {
        public static final int EatonPlayTheme=0x7f060000;
        public static final int HasWonContentTextStyle=0x7f060001;
        public static final int HasWonHeaderTextStyle=0x7f060002;
        public static final int MenuTextViewStyle=0x7f060003;
        public static final int TextViewStyle=0x7f060004;
        public static final int backToStatusButtonStyle=0x7f060005;
    }
}
