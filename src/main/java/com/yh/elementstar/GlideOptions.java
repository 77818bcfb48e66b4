package com.yh.elementstar;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options type that GlideRequests stores for every request.
 */
public class GlideOptions extends RequestOptions {

}
