/*
 * Declares an empty final class with no fields or methods.
 */
package com.LorreLio.instaframe.constants;

public final class ExtrasHolderB {
}
