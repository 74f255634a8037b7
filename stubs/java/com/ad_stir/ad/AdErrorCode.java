/* Stand-in for the AdStir SDK's error code: a run or test hands its own to AdListener.onError. */
package com.ad_stir.ad;

public class AdErrorCode {
}
