/*
 * Compile-time constants describing the toutiao pay module's release build in the i18n flavor,
 * read as static finals.
 */
package gsdk.impl.pay.toutiao;

public final class ToutiaoBuildConfig {
    public final static boolean DEBUG = false;
    public final static String PACKAGE_NAME = "com.bytedance.ttgame.module.pay.toutiao";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "i18n";
    public final static int DEFAULT_CODE = -1;
    public final static String VERSION_NAME = "3.12.83";

}
