/*
 * Reports the choice a user made on a permission prompt as a "permission_click" log event,
 * enriched with game info saved earlier in shared preferences. setGameInfo writes that info as
 * JSON text under one preferences key, and reportUserSelect reads it back through getGameInfo,
 * parses it, adds the permission name, the action code and the user unique id, and hands the
 * object to the main internal service's sendLog. A report only carries game info if setGameInfo
 * stored some before it.
 */
package com.bytedance.ttgame.channel.utils

import android.content.Context
import com.bytedance.ttgame.framework.module.util.SpUtil
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.IMainInternalService
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class PermissionUserActionHelper {

    companion object{

        const val ACTION_DENIED_WITH_NO_REMIND = -2 //用户拒绝，且勾选了【不再弹出】
        private const val TAG = "PermissionUserActionHelper"
        /**
         * Preferences key shared by the writer setGameInfo and the reader getGameInfo.
         */
        private const val KEY_GAME_INFO = "permission_user_select_game_info"
        /**
         * Fallback text that parses to an empty JSONObject, used for a null context, a null
         * gameInfo and as the preferences default.
         */
        private const val NULL_JSON = "{}"
        private const val REPORT_EVENT_NAME = "permission_click"

        /**
         * 上报 获取权限时，用户选择情况
         * @param permission 权限名
         * @param userAction 用户操作
         */
        @JvmStatic
        fun reportUserSelect(context: Context?, permission: String?, userAction: Int) {
            // A null context returns before anything is read, built or logged.
            context ?: return

            try {
                var json = getGameInfo(context)
                // Stored text that is not valid JSON throws JSONException here, which the catch
                // below logs, so no event is sent.
                val params = JSONObject(json)
                // A null permission is reported as an empty name rather than leaving the field
                // out.
                params.put("permission_name", permission ?: "")
                params.put("permission_id", userAction)
                val configService: IGameSdkConfigService = ModuleManager.getService(IGameSdkConfigService::class.java)!!
                params.put("user_unique_id", configService.uniqueId)

                val mainService = ModuleManager.getService(IMainInternalService::class.java)
                // If no main service is registered the event is not sent, yet the debug line below
                // still prints the params.
                mainService?.sendLog(REPORT_EVENT_NAME, params)
                Timber.tag(TAG).d("reportUserSelect -> report info : $params")

            } catch (ex: JSONException) {
                Timber.tag(TAG).d("reportUserSelect -> report error : $ex")
            }
        }

        private fun getGameInfo(context: Context?): String {
            return context?.let { SpUtil.getSharedPreferences(KEY_GAME_INFO, it, NULL_JSON) } ?: NULL_JSON
        }

        @JvmStatic
        fun setGameInfo(context: Context?, gameInfo: JSONObject?): Context? {
            if (context != null) {
                Timber.tag(TAG).d("setGameInfo -> gameInfo:$gameInfo")
                // A null gameInfo is stored as "{}", so later reports start from an empty object
                // instead of failing to parse.
                SpUtil.setSharedPreferences(KEY_GAME_INFO, gameInfo?.toString() ?: NULL_JSON, context)
            }
            // The context is returned unchanged, null included.
            return context
        }

    }
}
