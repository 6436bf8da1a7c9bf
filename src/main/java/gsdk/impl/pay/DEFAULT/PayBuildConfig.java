/*
 * Compile-time constants describing the pay module's release build in the i18n flavor, read
 * directly as static finals.
 */
package gsdk.impl.pay.DEFAULT;

public final class PayBuildConfig {
    public final static boolean DEBUG = false;
    public final static String PACKAGE_NAME = "com.bytedance.ttgame.module.pay";
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "i18n";
    public final static int DEFAULT_CODE = -1;
    public final static String VERSION_NAME = "3.12.77";

}
