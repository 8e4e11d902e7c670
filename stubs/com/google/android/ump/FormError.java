/*
 * Stand-in for Google's consent SDK (not the real one): consent is required, and the form, when
 * shown, is dismissed at once with consent obtained. The status is kept in the app's preferences.
 */
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
