/*
 * Builds payment analytics events and sends them through `IMainInternalService.sendLog`. Each
 * public method fills a `JSONObject` with event-specific keys and then passes it to one of three
 * helpers: `logWithPayInfo` adds role data from a `RocketPayInfo`, `logWithOrder` adds order data
 * from an `OrderParams`, and `logWithAmount` adds role data plus price. All three helpers end in
 * `logEvent`, which adds the shared fields (payment channel, timestamp, `pay_way`, `pay_version`,
 * device and network details under `extra_info`) and then sends the log. The companion keeps one
 * shared `purchaseId`, set by `savePurchaseId`, that is stamped onto every later event.
 * Caller-supplied `extra` objects are changed in place rather than copied.
 */
package gsdk.impl.pay.DEFAULT

import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.module.account.api.OrderParams
import com.bytedance.ttgame.module.pay.api.IPayService
import com.bytedance.ttgame.module.pay.api.ProductInfo
import com.bytedance.ttgame.module.pay.api.SubscriptionInfo
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams
import com.bytedance.ttgame.rocketapi.pay.RocketGoods
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo
import com.google.gson.Gson
import org.json.JSONObject

/**
 * 支付埋点
 */
class PurchaseTracker {

    /**
     * Named companion, so Kotlin callers write `PurchaseTracker.logX(...)` and there is one
     * `purchaseId` per process.
     */
    companion object PayEvents {

        /**
         * Once `savePurchaseId` stores a value it stays non-null, because that method only accepts
         * a non-null `String`. `logEvent` then writes it last, so it overrides the `purchase_id`
         * that `putRoleInfo` takes from each `payInfo`.
         */
        private var purchaseId: String? = null

        @JvmOverloads
        fun logPurchaseCall(
            payInfo: RocketPayInfo,
            extra: JSONObject = JSONObject()
        ) {
            // Always reported as 0; this path does no device check.
            extra.put("is_jailbreak", 0) // 是否为越狱设备
            logWithPayInfo("purchase_call", payInfo, extra)
        }

        //确认支付渠道
        fun logConfirmPaymentChannel() {
            val extra = JSONObject()
            // `version_id` is always sent empty.
            extra.put("version_id", "")
            logEvent("confirm_payment_channel", extra)
        }

        //商店区服查询
        fun logQueryStoreRegionCall() {
            // A null `payInfo` makes `logWithPayInfo` skip role fields, so this event carries only
            // the shared fields from `logEvent`.
            logWithPayInfo("query_store_region_call", null, JSONObject())
        }

        fun logObtainGoodsInfoStart(
            order: OrderParams,
            extra: JSONObject = JSONObject()
        ) {
            extra.put("request_scene", "main")
            logWithOrder("obtain_goods_information_start", order, extra)
        }

        fun logObtainGoodsInfoEnd(
            order: OrderParams,
            extra: JSONObject = JSONObject(),
            info: ProductInfo? = null
        ) {
            // Maps the product id to its price, for example `{"sku1": 0.99}`. When `info` is null
            // the list is an empty object.
            val goodsList = JSONObject().apply {
                info?.let {
                    put(info.productId, info.price)
                }
            }
            extra.put("request_scene", "main")
            // Amount and currency come from the order's actual price, not from `info`.
            extra.put("amount", order.actuallyPrice)
            extra.put("currency", order.actuallyCurrency)
            extra.put("goods_list", goodsList)
            logWithOrder("obtain_goods_information_end", order, extra)
        }

        fun logObtainGoodsInfoEnd(
            order: OrderParams,
            extra: JSONObject = JSONObject(),
            info: SubscriptionInfo? = null
        ) {
            val goodsList = JSONObject().apply {
                info?.let {
                    // Here the value is the whole `SubscriptionInfo` as a Gson JSON string rather
                    // than a single price.
                    put(info.productId, Gson().toJson(info))
                }
            }
            extra.put("request_scene", "main")
            extra.put("amount", order.actuallyPrice)
            extra.put("currency", order.actuallyCurrency)
            extra.put("goods_list", goodsList)
            logWithOrder("obtain_goods_information_end", order, extra)
        }


        fun logObtainGoodsInfoStartNotMain(
            extra: JSONObject = JSONObject()
        ) {
            // The `not_main` variants send no order fields, only this scene marker plus the shared
            // fields.
            extra.put("request_scene", "not_main")
            logEvent("obtain_goods_information_start", extra)
        }

        fun logObtainGoodsInfoEndNotMain(
            error: GSDKError,
            extra: JSONObject = JSONObject()
        ) {
            extra.put("request_scene", "not_main")
            // `putResult` writes `result` and the `error_g_*`, `error_code` and `error_extra` keys
            // taken from the `GSDKError`.
            putResult(error.isSuccess, error.code, error.message, error.extraErrorCode, error.extraErrorMessage, extra)
            logEvent("obtain_goods_information_end", extra)
        }


        fun logStartCreateOrder(
            payInfo: RocketPayInfo,
            extra: JSONObject = JSONObject()
        ) {
            logWithAmount("start_create_order", payInfo, extra)
        }

        fun logCreateOrder(
            payInfo: RocketPayInfo,
            extra: JSONObject
        ) {
            logWithAmount("create_order", payInfo, extra)
        }

        fun logCreateOrderFail(
            payInfo: RocketPayInfo,
            extra: JSONObject
        ) {
            logWithAmount("create_order_fail", payInfo, extra)
        }

        fun logStartPurchase(
            payInfo: RocketPayInfo,
            extra: JSONObject = JSONObject()
        ) {
            logWithAmount("start_purchase", payInfo, extra)
        }

        fun logPurchaseSuccess(
            payInfo: RocketPayInfo,
            extra: JSONObject
        ) {
            // The same `extra` feeds both events below. The second call rewrites the same role
            // fields and refreshes `timestamp`, so both events carry matching content.
            extra.put("pay_type", "googleplay")
            logWithPayInfo("purchase_success", payInfo, extra)
            logWithPayInfo("user_complete_payment", payInfo, extra)
        }

        fun logCashierReturnClick(
            payInfo: RocketPayInfo,
            extra: JSONObject
        ) {
            extra.put("pay_type", "googleplay")
            logWithPayInfo("cashier_return_click", payInfo, extra)
        }

        fun logPurchaseFail(
            payInfo: RocketPayInfo,
            extra: JSONObject
        ) {
            extra.put("pay_type", "googleplay")
            logWithPayInfo("purchase_fail", payInfo, extra)
            logWithPayInfo("user_complete_payment", payInfo, extra)
        }

        fun logPurchaseCallResult(
            info: RocketPayInfo?,
            extra: JSONObject
        ) {
            // With a null `info` nothing is logged at all.
            info?.let {
                logWithPayInfo("purchase_call_result", info, extra)
            }
        }


        private fun logWithPayInfo(
            event: String,
            payInfo: RocketPayInfo?,
            extra: JSONObject
        ) {
            // Role fields are added only when `payInfo` is present; the event is logged either
            // way.
            payInfo?.let {
                putRoleInfo(extra, payInfo)
            }
            logEvent(event, extra)
        }

        private fun logWithAmount(
            event: String,
            payInfo: RocketPayInfo,
            extra: JSONObject
        ) {
            putRoleInfo(extra, payInfo)
            // Written after any caller-supplied value, so every `logWithAmount` event reports an
            // empty `pay_type` even if `extra` already held one.
            extra.put("pay_type", "") // 支付渠道
            extra.put("amount", payInfo.amount) // 下单商品的销售价格
            extra.put("currency", payInfo.currency) // 下单的商品币种
            logEvent(event, extra)
        }

        private fun putRoleInfo(extra: JSONObject, payInfo: RocketPayInfo) {
            extra.put("role_id", payInfo.roleId ?: "") // 游戏角色Id
            extra.put("server_id", payInfo.serverId ?: "") // 下单的商品所在的服务器编号
            // Both product-id keys take the same `payInfo.productId`, with "" when it is null.
            extra.put("channel_product_id", payInfo.productId ?: "") // 下单的商品 ID
            extra.put("game_product_id", payInfo.productId ?: "") // 游戏商品ID
            extra.put("purchase_id", payInfo.purchaseId ?: "") // 用户订单id
            // 商品类型 3 为订阅
            extra.put(
                "payment_type",
                if (payInfo.goodType == 3) "subscription" else "one_time"
            )
            extra.put("scene_type", "-1") // 场景类型
        }

        private fun logWithOrder(
            event: String,
            order: OrderParams,
            extra: JSONObject
        ) {
            // No null fallback here: with `org.json`, putting a null value removes the key, so a
            // missing `roleId` or `serverId` simply drops that field.
            extra.put("role_id", order.roleId) // 游戏角色Id
            extra.put("server_id", order.serverId) // 下单的商品所在的服务器编号
            extra.put("channel_product_id", order.productId) // 下单的商品 ID
            extra.put(
                "payment_type",
                if (order.goodsType == 3) "subscription" else "one_time"
            )
            logEvent(event, extra)
        }

        private fun logEvent(
            event: String,
            extra: JSONObject
        ) {
            val payService = ModuleManager.getService(IPayService::class.java)
            // "googleplay" is used when the pay service reports `isBsdkPay`. Otherwise the
            // configured `payChannelOp` is used, and if any link in that chain is null the key is
            // removed.
            if (payService != null && payService.isBsdkPay) {
                extra.put("payment_channel", "googleplay")
            } else {
                val mainInternalService = ModuleManager.getService(IMainInternalService::class.java)
                extra.put("payment_channel", mainInternalService?.sdkConfig?.payChannelOp)
            }
            extra.put("timestamp", System.currentTimeMillis())
            extra.put("pay_way", "in_app_pay") // 支付渠道 预留字段（值恒等于 in_app_pay）
            // Applied after the callers' fields, so a saved id always wins over the id from
            // `payInfo`.
            if (purchaseId != null) {
                extra.put("purchase_id", purchaseId) // 用户订单id
            }
            extra.put("pay_version", 4)
            val internalService = ModuleManager.getService(IMainInternalService::class.java)
            // `extra_info` may arrive as a JSON string or as an object. Strings are parsed,
            // extended with the Play version and stored back as a string; if parsing fails, the
            // original string is kept unchanged.
            val extraInfo = extra.opt("extra_info")
            if (extraInfo is String && extraInfo.isNotEmpty()) {
                // Any parse failure becomes null here, so malformed `extra_info` text never stops
                // the event from being sent.
                val extraJson = try {
                    JSONObject(extraInfo)
                } catch (e: Throwable) {
                    null
                }
                if (internalService != null && extraJson != null) {
                    extraJson.put(
                        "google_play_version",
                        DeviceInfoUtils.getGooglePlayVersion(internalService.appContext)
                    )
                }
                extra.put("extra_info", extraJson?.toString() ?: extraInfo)
            } else {
                // This branch also catches the empty string from `buildErrorExtra`.
                // `optJSONObject` returns null for "", so a new object replaces it, but only when
                // `internalService` is available. If the service is missing, "" stays as it was.
                val json = extra.optJSONObject("extra_info") ?: JSONObject()
                if (internalService != null) {
                    val version = DeviceInfoUtils.getGooglePlayVersion(internalService.appContext)
                    json.put("google_play_version", version)
                    json.put("net_vpn_enable", DeviceInfoUtils.isVpnEnabled(internalService.appContext)) //VPN状态
                    json.put("net_proxy_enable", DeviceInfoUtils.isProxyEnabled(internalService.appContext)) //proxy状态
                    json.put("net_conn_type", DeviceInfoUtils.getNetConnType()) //联网类型
                    extra.put("extra_info", json)
                }
            }
            // Requires `IMainInternalService` to be registered: `!!` throws a
            // `NullPointerException` otherwise. The fully populated `extra` object itself is what
            // gets sent.
            ModuleManager.getService(IMainInternalService::class.java)!!.sendLog(event, extra)
        }

        // 开始查询商品列表
        fun logQueryCommodityListStart(queryGoodsParams: QueryGoodsParams = QueryGoodsParams()) {
            val extra = JSONObject().apply {
                put("role_id", queryGoodsParams.roleId ?: "")
                put("server_id", queryGoodsParams.serverId ?: "")
                // Scene "2" is added only for the channel-detail-path pay flow; otherwise no
                // `scene` key is sent.
                if (queryGoodsParams.isChannelDetailPathPay) {
                    put("scene", "2")
                }
            }
            logEvent("query_commodity_list_start", extra)
        }

        // 结束查询商品列表
        fun logQueryCommodityListEnd(
            result: GSDKError,
            goods: RocketGoods? = null,
            params: QueryGoodsParams? = null
        ) {
            // Starts with the `result`, `error_code`, `error_msg` and `extra_info` keys from the
            // error.
            val extra = buildErrorExtra(result)
            val goodsList = JSONObject().apply {
                // Keys are product ids, with "" for null. A duplicate id overwrites the earlier
                // entry, so two goods with the same id yield one entry.
                goods?.rocketGoods?.goods?.forEach {
                    put(
                        "${it.productId ?: ""}",
                        "priceDesc: ${it.priceDesc}, goodsType: ${it.goodsType}"
                    )
                }
            }
            // Stored as a JSON string here, unlike the nested object used by the
            // `obtain_goods_information` events.
            extra.put("goods_list", goodsList.toString())
            if (params != null) {
                extra.put("role_id", params.roleId ?: "")
                extra.put("server_id", params.serverId ?: "")
            }
            
            logEvent("query_commodity_list_end", extra)
        }

        /**
         * 构建错误信息的 JSONObject，用于日志打点
         */
        fun buildErrorExtra(
            e: GSDKError?,
            extra: JSONObject = JSONObject()
        ): JSONObject {
            // A null error counts as failure: result "0" with empty code and message. On success,
            // code and message are the string "0".
            if (e != null && e.isSuccess) {
                extra.put("result", "1")
                extra.put("error_code", "0")
                extra.put("error_msg", "0")
            } else {
                extra.put("result", "0")
                extra.put("error_code", e?.extraErrorCode ?: "")
                extra.put("error_msg", e?.extraErrorMessage ?: "")
            }
            // This value later steers the `extra_info` branch in `logEvent`: a non-empty string is
            // parsed as JSON, while "" is replaced by a device-info object.
            extra.put("extra_info", e?.additionalInfo ?: "")
            return extra
        }

        fun putResult(
            isSuccess: Boolean?, errorCode: Int?, errorMessage: String?,
            extraCode: Int?, extraMessage: String?,
            extra: JSONObject = JSONObject()
        ): JSONObject {
            // A null `isSuccess` counts as failure. A null `errorCode` becomes the text "null"
            // through `toString()`; for example, code 1002 becomes "1002".
            if (isSuccess == true) {
                extra.put("result", "1") // 0/1
                extra.put("error_g_code", "0")
                extra.put("error_g_msg", "0")
                extra.put("error_code", "0")
                extra.put("error_extra", "0")
            } else {
                extra.put("result", "0") // 0/1
                extra.put("error_g_code", errorCode.toString())
                // A null message removes the key instead of storing an empty value.
                extra.put("error_g_msg", errorMessage)
                extra.put("error_code", extraCode.toString())
                extra.put("error_extra", extraMessage)
            }
            return extra
        }

        fun savePurchaseId(purchaseId: String) {
            PurchaseTracker.purchaseId = purchaseId
        }

        fun logGoodsListCallback(goods: RocketGoods?) {

            val extra = JSONObject().apply {
                put("goods_list", JSONObject().apply {
                    goods?.rocketGoods?.goods?.forEach {
                        // Goods with a null `productId` share the "" key, so only the last of them
                        // is kept.
                        put(it.productId ?: "", "priceDesc:${it.priceDesc}, discountPrice:${it.discountPrice}")
                    }
                }.toString())
            }
            logEvent("goods_list_cb", extra)
        }

        fun logConnectPaymentChannelStart() {
            val extra = JSONObject()
            extra.put("connect_scene", "intl")
            logEvent("connect_payment_channel_start", extra)
        }

        fun logConnectPaymentChannelEnd() {
            val extra = JSONObject()
            extra.put("connect_scene", "intl")
            // Result is fixed at 1 with no error, so this event always reports a successful
            // connection.
            extra.put("result", 1)
            extra.put("error_code", 0)
            extra.put("error_msg", "")
            logEvent("connect_payment_channel_end", extra)
        }
    }
}
