/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvatro.duckhunting.duck_class;

public class Placeholder 
{
	
}
