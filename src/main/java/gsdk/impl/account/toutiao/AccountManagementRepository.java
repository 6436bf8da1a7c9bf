/*
 * Declares the account-management operations: binding or changing a bind and unbinding, each
 * offered both as a LiveData stream of Resource and as a callback variant, plus callback-only
 * mobile change and mobile password setting; each request takes its parameters as a string-keyed
 * map.
 */
package gsdk.impl.account.toutiao;

import androidx.lifecycle.LiveData;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.net.Resource;
import com.bytedance.ttgame.module.account.toutiao.account.pojo.UserInfoResponse;

import java.util.HashMap;

public interface AccountManagementRepository {

    LiveData<Resource<UserInfoResponse>> bindOrChangeBind(HashMap<String, Object> params);
    void bindOrChangeBindWithCallback(HashMap<String, Object> params,
        ICallback<UserInfoResponse> callback);

    LiveData<Resource<UserInfoResponse>> unBind(HashMap<String, Object> params);
    void unBindWithCallback(HashMap<String, Object> params, ICallback<UserInfoResponse> callback);

    void changeMobile(HashMap<String, Object> params,
        ICallback<MobileChangeResult> callback);

    void setMobilePassword(HashMap<String, Object> params,
        ICallback<GSDKError> callback);

}
