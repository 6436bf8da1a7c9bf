package gsdk.impl.main.DEFAULT;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.bytedance.ttgame.main";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "i18n";
    public static final String VERSION_NAME = "5.3.31488";
    public static final String BUILD_MARK = "XXXX";

    public static final int VERSION_CODE = -1;

    public static final String release_name = "release_2024.3.12.0";
    public static final String commit_id = "7542c30";
}
