/*
 * An unchecked exception that holds the rejected configuration key and value and builds its
 * message from them when asked.
 */
package ru.cydatia.sdk.exc;

import java.util.Locale;

public class InvalidConfigurationException extends RuntimeException {

    public final String value;
    public final String key;

    public InvalidConfigurationException(String key, String value) {
        this.value = value;
        this.key = key;
    }

    @Override
    public String getMessage() {
        // Locale.US keeps the formatting the same on every device locale.
        return String.format(
                Locale.US,
                "Tried to set invalid value '%s' for key '%s' ",
                value, key);
    }
}
