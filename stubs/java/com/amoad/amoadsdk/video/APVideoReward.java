/* Stand-in for the AMoAd SDK: a reward judgement, made only by a run or test. */
package com.amoad.amoadsdk.video;

public class APVideoReward {
}
