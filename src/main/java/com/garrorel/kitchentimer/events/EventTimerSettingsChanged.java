/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.garrorel.kitchentimer.events;

public class EventTimerSettingsChanged {
}
