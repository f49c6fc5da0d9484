/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.lorvetec.ylyk.beans;

public class EmptyBean {
}
