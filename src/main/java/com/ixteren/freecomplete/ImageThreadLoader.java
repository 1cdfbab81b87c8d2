/*
 * Declares no fields, methods or supertype beyond Object, so instances hold nothing.
 */
package com.ixteren.freecomplete;

public class ImageThreadLoader {
}
