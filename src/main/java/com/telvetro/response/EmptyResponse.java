package com.telvetro.response;

/**
 * Class empty response from API.
 */
public class EmptyResponse extends BaseResponse {
    // Template class.
}
