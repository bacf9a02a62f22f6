// Stands in for the renderer's primitive.
package com.belratix.dolphin.drive;

public class Primitive {
}
