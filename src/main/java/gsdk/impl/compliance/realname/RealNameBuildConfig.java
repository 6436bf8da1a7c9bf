/*
 * Compile-time constants for this module build: debug off, release build type, i18n region, plus
 * the module package and version name.
 */
package gsdk.impl.compliance.realname;

public final class RealNameBuildConfig {

    public static final boolean DEBUG = false;
    public static final String MODULE_PACKAGE = "com.bytedance.ttgame.module.compliance.impl.realname";
    public static final String BUILD_TYPE = "release";
    public static final String REGION = "i18n";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "1.0.58";
}
