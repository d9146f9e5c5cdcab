/*
 * An empty class that declares no fields, methods or constructors.
 */
package com.galberex.yikatong.bean;

public class LodingAgain {}
