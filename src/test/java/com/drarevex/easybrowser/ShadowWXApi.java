/*
 * Robolectric swaps this shadow in for sendReq of the named WeChat SDK class. Each request is kept
 * in order in SENT and reported as sent.
 */
package com.drarevex.easybrowser;

import com.tencent.mm.opensdk.modelbase.BaseReq;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records the requests sent through the WeChat SDK: WeChat itself is absent under Robolectric. */
@Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
public class ShadowWXApi {

    /**
     * Static and never emptied here; each test must clear it first.
     */
    public static final List<BaseReq> SENT = new ArrayList<>();

    @Implementation
    protected boolean sendReq(BaseReq req) {
        SENT.add(req);
        return true;
    }
}
