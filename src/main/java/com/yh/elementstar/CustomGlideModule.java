/*
 * Registers an app-level Glide module with no custom options, so Glide runs on its default
 * settings.
 */
package com.yh.elementstar;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {

}
