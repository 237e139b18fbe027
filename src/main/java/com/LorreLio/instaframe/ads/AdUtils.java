/*
 * Holds no fields or methods; it only declares a final class in the ads package.
 */
package com.LorreLio.instaframe.ads;

public final class AdUtils {
}
