package gsdk.impl.account.toutiao;

import com.bytedance.ttgame.module.account.toutiao.account.api.TTUserInfo;

/**
 * Keeps the signed-in TT user; setting null clears it back to an empty user.
 */
public class TTUserInfoManager {

    private static final TTUserInfoManager INSTANCE = new TTUserInfoManager();

    private TTUserInfo ttUserInfo = new TTUserInfo();

    public static TTUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setTTUserInfo(TTUserInfo ttUserInfo) {
        this.ttUserInfo = ttUserInfo == null ? new TTUserInfo() : ttUserInfo;
    }

    public synchronized TTUserInfo getTTUserInfo() {
        return ttUserInfo;
    }
}
