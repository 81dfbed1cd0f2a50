package cn.drarenia.buy.netutils;

import f.e.a.m.a;

/**
 * Declares no members; everything it does comes from its superclass.
 */
public class OkHttpAppGlideModule extends a {
}
