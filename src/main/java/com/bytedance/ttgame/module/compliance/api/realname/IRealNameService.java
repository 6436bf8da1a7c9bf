package com.bytedance.ttgame.module.compliance.api.realname;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * An API of RealName Module.
 */
public interface IRealNameService extends IModuleApi {
}
