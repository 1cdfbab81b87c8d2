/*
 * Declares no fields, methods or supertype beyond Object, so instances hold nothing.
 */
package com.wellaza.funnyclipsvid;

public class ImageThreadLoader {
}
