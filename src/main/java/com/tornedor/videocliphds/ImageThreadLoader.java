/*
 * Declares no fields, methods or supertype beyond Object, so instances hold nothing.
 */
package com.tornedor.videocliphds;

public class ImageThreadLoader {
}
