/*
 * Stand-in for the Fyber SDK, which this build cannot have: the answer to an offer-wall or
 * rewarded-video request. The stand-in only ever calls onAdAvailable.
 */
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public interface RequestCallback {

    void onAdAvailable(Intent intent);

    void onAdNotAvailable(AdFormat adFormat);

    void onRequestError(RequestError requestError);
}
