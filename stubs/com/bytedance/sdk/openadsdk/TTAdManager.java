/*
 * Stand-in for the rewarded-video ad SDK (com.bytedance.sdk.openadsdk), which no registry serves and
 * which is not rebuilt here: just the members that the app calls. Its ad loader answers
 * every request with onError: no ad is ever served.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /** The real SDK may ask for phone-state or storage permissions here; the stand-in needs none. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                listener.onError(-1, "no ad for " + adSlot.codeId);
            }
        };
    }
}
