package auth;

/** Store of fetched reCAPTCHA configs, kept by {@link RecaptchaHandler}. */
abstract class ConfigStore {
}
