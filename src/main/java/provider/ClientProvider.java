package provider;

/** Source of the reCAPTCHA client that a {@link auth.RecaptchaHandler} is built with. */
public interface ClientProvider {
}
