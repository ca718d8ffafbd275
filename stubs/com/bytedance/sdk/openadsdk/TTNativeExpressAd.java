/*
 * Stand-in for the rewarded-video ad SDK (com.bytedance.sdk.openadsdk), which no registry serves and
 * which is not rebuilt here: just the members that the app calls. The settings screen only declares
 * a field of this type.
 */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
