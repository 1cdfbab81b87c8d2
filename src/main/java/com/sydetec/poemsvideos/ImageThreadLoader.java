/*
 * Declares no fields, methods or supertype beyond Object, so instances hold nothing.
 */
package com.sydetec.poemsvideos;

public class ImageThreadLoader {
}
