// Stand-in for the Pangolin ad SDK (an ad service, not served by any registry): plain ads answered
// asynchronously on the main looper, no network.
package com.bytedance.sdk.openadsdk;

/** Only a type here: the project keeps a field of it and never loads one. */
public interface TTInteractionAd {
}
