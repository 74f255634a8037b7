/* Stand-in for the AMoAd SDK: a loaded trigger, made only by a run or test. */
package com.amoad.amoadsdk.video;

public class APVideoTrigger {
}
