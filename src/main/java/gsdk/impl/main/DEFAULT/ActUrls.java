/*
 * Chooses activity hosts by region: when I18nUtils.isAmerica is true the America hosts are
 * returned, and every other region gets the Singapore production host or the default sandbox host.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.sdk.module.utils.I18nUtils;

public class ActUrls {

    private static final String PROD_AMERICA_HOST = "https://act.us-service.example";

    private static final String PROD_SINGAPORE_HOST = "https://act.sg-service.example";

    private static final String SANDBOX_AMERICA_HOST = "https://act-sandbox.us-service.example";

    private static final String SANDBOX_DEFAULT_HOST = "https://act-sandbox.cloud-service.example";

    /**
     * These two hosts are public, unlike the production and sandbox ones, and neither getter
     * returns them.
     */
    public static final String BOE_SECOND_HOST = "https://boe-act.internal.example";
    public static final String BOE_FIRST_HOST = "https://act-boe.service.example";

    public static String getActUrl(){
        if(I18nUtils.isAmerica()){
            return PROD_AMERICA_HOST;
        }else{
            return PROD_SINGAPORE_HOST;
        }
    }

    public static String getSandboxActUrl(){
        if(I18nUtils.isAmerica()){
            return SANDBOX_AMERICA_HOST;
        }else{
            return SANDBOX_DEFAULT_HOST;
        }
    }
}
