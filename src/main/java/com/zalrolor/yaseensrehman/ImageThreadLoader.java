/*
 * Declares no fields, methods or supertype beyond Object, so instances hold nothing.
 */
package com.zalrolor.yaseensrehman;

public class ImageThreadLoader {
}
