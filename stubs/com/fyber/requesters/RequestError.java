/*
 * Stand-in for the Fyber SDK, which this build cannot have: a request failure. The stand-in's
 * requests never fail, so it never makes one.
 */
package com.fyber.requesters;

public class RequestError {

    private RequestError() {
    }
}
