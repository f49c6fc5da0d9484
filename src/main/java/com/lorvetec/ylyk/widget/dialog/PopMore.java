/*
 * Empty class with no members; PopMore_ViewBinding uses it only as its target type.
 */
package com.lorvetec.ylyk.widget.dialog;

public class PopMore {
}
