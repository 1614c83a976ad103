/*
 * Keeps its message in its own field and returns it from getMessage, so the message given to the
 * constructor is the one callers see.
 */
package auth;

/** The reCAPTCHA config could not be fetched; the token flow goes on without a token. */
final class ConfigFetchException extends RecaptchaException {

  private final String message;

  ConfigFetchException(String message) {
    this.message = message;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
