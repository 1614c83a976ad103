/*
 * Adds nothing to ConfigStore and is final, so nothing extends it.
 */
package auth;

final class ConfigCache extends ConfigStore {
}
