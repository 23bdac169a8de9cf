/*
 * Declares an empty class with no fields or methods.
 */
package com.garrorel.kitchentimer.view;

public class ButtonsView {
}
