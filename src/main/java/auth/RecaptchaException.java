package auth;

/**
 * Generic Recaptcha Exception.
 */
abstract class RecaptchaException extends Exception {
}
