/*
 * Tinker application shell that enables all patch types and loads ApplicationLike, named by its
 * class string, through TinkerLoader.
 */
package com.telbeno.miviza.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {
    public SampleApplication() {
        // 注册ApplicationLike
        super(ShareConstants.TINKER_ENABLE_ALL, "com.telbeno.miviza.base.ApplicationLike", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
