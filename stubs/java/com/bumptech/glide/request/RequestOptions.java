// Stand-in for Glide's RequestOptions: options built apart from a request, then applied to it.
package com.bumptech.glide.request;

import com.bumptech.glide.load.Key;

public class RequestOptions extends BaseRequestOptions {
    public RequestOptions signature(Key signature) {
        // Accepts null here, while Glide's checks it and throws.
        this.signature = signature;
        fields |= 1024;
        return this;
    }
}
