package air.net.yvant.domination;

/**
 * Wrapper class for the resources of the Air application
 */
public final class R
{
    /** Private constructor to prevent instantiation */
    private R() { }

    public static final class id
    {
        /** Private constructor to prevent instantiation */
        private id() { }

        public static int WarningImage          = 2131230743;
        public static int TrustQuestion         = 2131230742;
        public static int CertificateDetails    = 2131230723;
        public static int CertDetailsScrollView = 2131230722;
        public static int ServerName            = 2131230741;
        public static int Header                = 2131230726;
        public static int Footer                = 2131230725;
        public static int Line1                 = 2131230727;
        public static int Line2                 = 2131230728;

        public static int ROW1                  = 2131230734;
        public static int ROW2                  = 2131230735;

        public static int PositiveButton        = 2131230733;
        public static int NeutralButton         = 2131230732;
        public static int NegativeButton        = 2131230731;

        public static int button_cancel         = 2131230855;
        public static int button_ok             = 2131230857;

        public static int empty                 = 2131230924;

        public static int file_save_name        = 2131230931;
        public static int file_save_label       = 2131230930;
        public static int file_save_button      = 2131230929;
        public static int file_save_panel       = 2131230932;
        public static int filename              = 2131230934;
        public static int filepath              = 2131230935;
        public static int filecheck             = 2131230933;

        public static int list                  = 2131230983;
        public static int adview                = 2131230816;
    }

    public static final class color
    {
        /** Private constructor to prevent instantiation */
        private color(){}

        public static int opaque_blue = 2131034219;
    }

    public static final class drawable
    {
        /** Private constructor to prevent instantiation */
        private drawable(){}

        public static int icon = 2131165318;

        public static int banner = 2131165270;

        public static int home = 2131165306;
        public static int mp_warning_32x32_n = 2131165320;

        public static int ic_stat_icon = 2131165317;

        public static int ic_adobe_logo = 2131165307;
        public static int ic_adobe_tm_logo = 2131165308;
        public static int ic_harman_logo = 2131165315;

        public static int air_72px_mobile_eula = 2131165269;

        public static int ouya_icon = 2131165336;

        public static int splash_landscape = 2131165338;
        public static int splash_portrait = 2131165339;
    }

    public static final class raw
    {
        /** Private constructor to prevent instantiation */
        private raw(){}

        public static int icon = 2131558407;
        public static int debugger = 2131558403;
        public static int debuginfo = 2131558404;
        public static int startga = 2131558412;
        public static int adobelogo = 2131558400;
        public static int rgba8888 = 2131558409;

        public static int mms_cfg = 2131558408;
        public static int ss_cfg = 2131558410;
        public static int ss_sgn = 2131558411;
    }

    public static final class mipmap
    {
        /** Private constructor to prevent instantiation */
        private mipmap(){}

        public static int icon = 2131492864;
        public static int ouya_icon = 2131492865;
    }

    public static final class string
    {
        /** Private constructor to prevent instantiation */
        private string(){}

        public static int app_version = 2131623981;

        public static int app_name = 2131623980;

        // DIALOG BUTTONS
        public static int button_ok = 2131623987;
        public static int button_cancel = 2131623983;

        // CERTIFICATE PROMPT
        public static int IDA_CERTIFICATE_DETAILS = 2131623936;
        public static int IDA_CURL_INTERFACE_ALLSESS = 2131623937;
        public static int IDA_CURL_INTERFACE_NOSESS = 2131623940;
        public static int IDA_CURL_INTERFACE_THISSESS = 2131623943;
        public static int IDA_CURL_INTERFACE_TRUSTSER = 2131623944;
        public static int IDA_CURL_INTERFACE_VIEW_CERT = 2131623946;
        public static int IDA_CURL_INTERFACE_SERVER = 2131623942;
        public static int IDA_CURL_SSL_SECURITY_WARNING = 2131623947;
        public static int IDA_CURL_INTERFACE_OK = 2131623941;
        public static int IDA_CURL_INTERFACE_CERTIFICATE_DETAILS_TITLE = 2131623938;
        public static int IDA_CURL_INTERFACE_CNAME_MSG = 2131623939;
        public static int IDA_CURL_INTERFACE_UNVERSER_2 = 2131623945;

        // FILE CONTROL
        public static int file_download = 2131624034;
        public static int file_upload = 2131624036;
        public static int file_save_as = 2131624035;

        public static int image_files = 2131624049;
        public static int audio_files = 2131623982;
        public static int video_files = 2131624092;

        public static int empty_file_list = 2131624029;

        // RUNTIME INSTALL
        public static int button_install = 2131623985;
        public static int button_exit = 2131623984;
        public static int title_adobe_air = 2131624090;
        public static int text_air_missing_header = 2131624081;
        public static int text_air_missing_text = 2131624082;
        public static int button_install_air_from_playstore = 2131623986;
        public static int text_runtime_on_external_storage = 2131624088;
        public static int text_runtime_required = 2131624089;
        public static int text_install_runtime = 2131624087;
        public static int text_dont_show_again = 2131624083;

        // GAME PREVIEW
        public static int text_install_gamepreview_app = 2131624086;
        public static int text_gamepreview_loading = 2131624084;
        public static int text_gamepreview_loading_error = 2131624085;

        public static int google_app_id = 2131624046;
        public static int google_api_key = 2131624045;

        public static int com_crashlytics_android_build_id = 2131623995;
        public static int gcm_defaultSenderId = 2131624044;
        public static int google_crash_reporting_api_key = 2131624047;
        public static int google_storage_bucket = 2131624048;

        public static int default_web_client_id = 2131624027;
        public static int firebase_database_url = 2131624037;
        public static int project_id = 2131624069;
    }

    public static final class layout
    {
        /** Private constructor to prevent instantiation */
        private layout(){}

        public static int splash_screen_layout = 2131427399;
        public static int main = 2131427377;
        public static int multiple_file_selection_panel = 2131427378;

        public static int expandable_chooser_row = 2131427369;
        public static int expandable_multiple_chooser_row = 2131427370;

        public static int ssl_certificate_warning = 2131427400;
        public static int activity_static_page = 2131427356;
    }

    public static final class xml
    {
        /** Private constructor to prevent instantiation */
        private xml(){}

        public static int gma_ad_services_config = 2131820548;
        public static int provider_paths = 2131820550;
    }

    public static final class style
    {
        /** Private constructor to prevent instantiation */
        private style(){}

        public static int Theme_NoShadow  = 2131689746;
    }
}
