package com.selnotia.enums;

/** Gradient fill type: linear, or a path gradient whose lowercased name is the DrawingML path. */
public enum E_2
{
	/**
	 * Names are used as they stand, so renaming a path constant changes the path name written.
	 */
	Liniar, Circle, Rect, Shape
}
