/*
 * Extends Glide's AppGlideModule without overriding anything, keeping Glide's default options.
 */
package cn.drarenia.buy.netutils;

import com.bumptech.glide.module.AppGlideModule;

public class OkHttpAppGlideModule extends AppGlideModule {
}
