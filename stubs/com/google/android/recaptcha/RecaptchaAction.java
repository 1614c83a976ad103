// Stand-in for the reCAPTCHA SDK's action type (the project only passes it on).
package com.google.android.recaptcha;

/**
 * Holds no action name, unlike the SDK's class.
 */
public final class RecaptchaAction {
}
