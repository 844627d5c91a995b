/*
 * Declares an empty public class with no fields or methods.
 */
package io.itit.yixiang.utils;

public class Cn2Spell {
}
